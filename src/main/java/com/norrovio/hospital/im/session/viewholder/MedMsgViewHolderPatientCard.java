/*
 * Renders a patient card message that shows name, sex and age, an optional history section, an
 * optional condition section and an optional grid of inspection images. inflateContentView only
 * looks up the views. bindContentView reads the attachment's entity and shows or hides each
 * section on its own, depending on whether its data is empty. Tapping an image opens a preview of
 * the whole list, starting at that position.
 */
package com.norrovio.hospital.im.session.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.item.MessageItem;
import app.image.ImageLoaderHolder;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalbebex.comm.utils.CommonUtils;
import com.dalbebex.comm.weiget.GridSpacingItemDecoration;
import com.dalbebex.comm.weiget.adapter.ImageListAdapter;
import com.dalbebex.im.R;
import com.dalbebex.im.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.norrovio.hospital.im.session.custom.PatientCardAttachment;
import com.norrovio.hospital.im.session.messagebean.PatientCardEntity;

import me.jessyan.autosize.utils.AutoSizeUtils;

import n2.ItemClickListener;

public class MedMsgViewHolderPatientCard extends MessageItem {
    /**
     * Each title view is toggled together with its content view, so a missing section leaves no
     * orphan heading.
     */
    private TextView tvMemberInfo;
    private TextView tvPreviousHistoryTitle;
    private TextView tvPreviousHistory;
    private TextView tvConditionTitle;
    private TextView tvCondition;
    private TextView tvInspectionTitle;
    private RecyclerView rvInspection;

    public MedMsgViewHolderPatientCard(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Only the left bubble is replaced by 0, a return value that names no resource. The right side
     * keeps the base class's background.
     */
    @Override
    public int leftBackground() {
        return 0;
    }

    @Override
    public void inflateContentView() {
        tvMemberInfo = (TextView) findViewById(R.id.tv_patient_member_info);
        tvPreviousHistoryTitle = (TextView) findViewById(R.id.tv_member_previous_history_title);
        tvPreviousHistory = (TextView) findViewById(R.id.tv_member_previous_history);
        tvConditionTitle = (TextView) findViewById(R.id.tv_member_condition_title);
        tvCondition = (TextView) findViewById(R.id.tv_member_condition);
        tvInspectionTitle = (TextView) findViewById(R.id.tv_member_inspection_title);
        rvInspection = (RecyclerView) findViewById(R.id.rv_member_inspection);
    }

    @Override
    public int getContentResId() {
        return R.layout.med_nim_message_item_patient_card;
    }

    @Override
    public void bindContentView() {
        PatientCardEntity entity = ((PatientCardAttachment) message.getAttachment()).getEntity();
        if (entity != null) {
            String age = entity.getPatientMemberAge();
            // The sex field is a string passed through Integer.parseInt, so a value that is not a
            // decimal integer throws NumberFormatException during binding. The line reads as name,
            // sex text and age joined by middle dots, ending in the age suffix.
            tvMemberInfo.setText(entity.getPatientMemberName() + " · " +
                    CommonUtils.getSexText(Integer.parseInt(entity.getPatientMemberSex())) +
                    " · " + age + "岁");
            // StringUtils.isEmpty counts both null and the empty string as empty, so either one
            // hides the history title and text.
            if (!StringUtils.isEmpty(entity.getPreviousHistory())) {
                tvPreviousHistoryTitle.setVisibility(View.VISIBLE);
                tvPreviousHistory.setVisibility(View.VISIBLE);
                tvPreviousHistory.setText(entity.getPreviousHistory());
            } else {
                tvPreviousHistoryTitle.setVisibility(View.GONE);
                tvPreviousHistory.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(entity.getContentDesc())) {
                tvConditionTitle.setVisibility(View.VISIBLE);
                tvCondition.setVisibility(View.VISIBLE);
                tvCondition.setText(entity.getContentDesc());
            } else {
                tvConditionTitle.setVisibility(View.GONE);
                tvCondition.setVisibility(View.GONE);
            }

            // CollectionUtils.isNotEmpty is false for both null and an empty list, which hides the
            // inspection title and grid.
            if (CollectionUtils.isNotEmpty(entity.getImgList())) {
                tvInspectionTitle.setVisibility(View.VISIBLE);
                rvInspection.setVisibility(View.VISIBLE);

                // A new three-column vertical grid manager is set on every bind.
                rvInspection.setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false));
                // Each addItemDecoration call adds a further decoration, so rebinding a recycled
                // view would stack spacing. The count check keeps it at one 5dp spacing with edges
                // excluded.
                if (rvInspection.getItemDecorationCount() == 0) {
                    rvInspection.addItemDecoration(new GridSpacingItemDecoration(3,
                            AutoSizeUtils.dp2px(context, 5), false));
                }
                // Each bind builds a fresh adapter over the entity's list, so no image items carry
                // over from the message this view showed before.
                ImageListAdapter listAdapter = new ImageListAdapter();
                listAdapter.setList(entity.getImgList());
                rvInspection.setAdapter(listAdapter);
                listAdapter.setOnItemClickListener(new ItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter,
                                            @NonNull View view, int position) {
                        // The preview gets the full image list and the tapped index, so a tap on
                        // the third cell, index 2, opens the preview at that image.
                        ImageLoaderHolder.Companion.openPreview(context, entity.getImgList(), position);
                    }
                });
            } else {
                tvInspectionTitle.setVisibility(View.GONE);
                rvInspection.setVisibility(View.GONE);
            }
        }
    }

}
