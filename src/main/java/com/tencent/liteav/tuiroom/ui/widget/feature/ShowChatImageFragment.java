/*
 * Lists the images of one chat group in a three-column bottom-sheet grid. The constructor binds
 * views, requests up to 1000 group history messages and keeps the first image URL of each image
 * message. It then registers a message listener that puts each newly received image from the same
 * group at the top of the grid. The listener is added in the constructor, re-added in onStart and
 * removed in onStop. Tapping an image opens a preview over the whole list from that position, and
 * an empty history shows the empty-state text instead of the grid.
 */
package com.tencent.liteav.tuiroom.ui.widget.feature;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dalbebex.comm.weiget.GridSpacingItemDecoration;
import com.dalbebex.comm.weiget.adapter.ImageListAdapter;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.liteav.tuiroom.R;

import java.util.ArrayList;
import java.util.List;

import app.image.ImageLoaderHolder;
import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 群聊图片列表弹窗
 */
public class ShowChatImageFragment extends BottomSheetDialog {
    private RecyclerView recyclerView;
    private ImageListAdapter adapter;
    private TextView tvEmpty;
    /**
     * Kept as a field so the same instance can be removed and re-added across onStart and onStop.
     */
    private V2TIMAdvancedMsgListener msgListener;

    public ShowChatImageFragment(@NonNull Context context, String gId) {
        super(context, R.style.TUIRoomBaseFragmentDialogTheme);
        setContentView(R.layout.tuiroom_fragment_show_chat_img_list);
        initView(context);
        initData(gId);
        msgListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                super.onRecvNewMessage(msg);
                // Only image messages whose group id equals gId are taken; a null gId accepts
                // none.
                if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE && gId != null && gId.equals(msg.getGroupID())) {
                    // Uses the first entry of the image list, as the history load does, and
                    // inserts at position 0 so the newest arrival comes first.
                    adapter.addData(0, msg.getImageElem().getImageList().get(0).getUrl());
                    // After the insert the data is non-empty, so the grid is shown and the empty
                    // text hidden.
                    if (CollectionUtils.isNotEmpty(adapter.getData())) {
                        recyclerView.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        tvEmpty.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Removing before adding keeps the listener from being registered twice, since the
        // constructor already added it before the first start.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
    }

    @Override
    protected void onStop() {
        // While stopped, no listener is registered, so images that arrive then are not added to
        // the grid.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        super.onStop();
    }

    private void initData(String gId) {
        // Asks for at most 1000 messages; null as the last message starts from the most recent
        // one.
        V2TIMManager.getMessageManager().getGroupHistoryMessageList(gId, 1000, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> list) {
                List<String> imgList = new ArrayList<>();
                for (V2TIMMessage msg : list) {
                    // Non-image messages are skipped, and each image message contributes one URL.
                    if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                        imgList.add(msg.getImageElem().getImageList().get(0).getUrl());
                    }
                }

                if (CollectionUtils.isNotEmpty(imgList)) {
                    recyclerView.setVisibility(View.VISIBLE);
                    tvEmpty.setVisibility(View.GONE);
                    // setList replaces the adapter's current data with this list.
                    adapter.setList(imgList);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    private void initView(Context context) {
        recyclerView = findViewById(R.id.rv_list);
        tvEmpty = findViewById(R.id.tv_empty);

        ImageView ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(v -> dismiss());

        // Three columns, matching the span count given to the spacing decoration; 10dp of spacing
        // is converted to pixels for the current screen.
        GridLayoutManager manager = new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, AutoSizeUtils.dp2px(context, 10), false));
        adapter = new ImageListAdapter(true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ImageLoaderHolder.Companion companion = ImageLoaderHolder.Companion;
                // The adapter holds only URL strings, so its data is cast to List<String> for the
                // preview, which opens at the tapped position.
                companion.openPreview(context, (List<String>) adapter.getData(), position);
            }
        });
    }
}
