/*
 * Runs a chat message list. It binds a RecyclerView to a MsgAdapter built over the messages list,
 * pages history from a server endpoint through a HistoryLoader, and merges fetched, live and
 * locally added messages. Every incoming message passes through shouldDisplay, which can hide it
 * and also delete it. Divider state in the adapter is recomputed through applyMessages after each
 * merge. Construction builds the list and starts the first page request before the Handler exists.
 * Retrofit delivers the response later on the main thread, so handler is set by the time results
 * are applied.
 */
package com.dalbebex.im.uikit.business.session.module.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.dalbebex.comm.base.BaseAppActivity;
import com.dalbebex.comm.network.bean.BaseDataList;
import com.dalbebex.comm.network.bean.BaseResponse;
import com.dalbebex.im.R;
import com.dalbebex.im.uikit.common.ui.recyclerview.adapter.BaseFetchLoadAdapter;
import com.norrovio.hospital.im.constant.IMQueryDirectionEnum;
import com.norrovio.hospital.im.entity.MedImHistoryEntity;
import com.norrovio.hospital.im.imconfig.IMUserInfo;
import com.norrovio.hospital.im.message.MedIMMessage;
import com.norrovio.hospital.im.message.MessageInfoUtil;
import com.norrovio.hospital.im.network.AppClient;
import com.norrovio.hospital.im.session.custom.CustomTipAttachment;
import com.norrovio.hospital.im.session.custom.PenetrateAttachment;
import com.norrovio.hospital.im.session.custom.PrescriptionAttachment;
import com.norrovio.hospital.im.session.extension.CustomAttachment;
import com.norrovio.hospital.im.session.messagebean.BaseTipEntity;
import com.norrovio.hospital.im.session.messagebean.PrescriptionEntity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import chat.SessionContext;
import loadmore.MsgLoadMoreView;
import logger.LogUtils;
import options.AppForegroundState;
import prefs.SessionPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.im.chat.ImMessageSender;
import state.SessionStateHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * 消息展示界面
 */
public class MessageListPanel {

    /**
     * Created in setupList with the messages list, and it receives every fetched page.
     */
    public MsgAdapter adapter;

    public SessionContext session;

    /**
     * Runs message replacements and delayed scrolls; onDestroy clears whatever is still queued.
     */
    public Handler handler;

    public RecyclerView messageList;

    public final View rootView;

    /**
     * Handed to the adapter at construction. The panel edits it in place and then notifies the
     * adapter.
     */
    public List<MedIMMessage> messages;

    /**
     * Chooses the history mode. True queries by consultation id and pages newer through load-more;
     * false queries by the two accounts and pages older through fetch-more.
     */
    public final boolean isConsult;

    /**
     * Only the loader stored here may apply a server response. requestHistory replaces it, so
     * callbacks of an older loader return early.
     */
    private HistoryLoader currentLoader;

    public MessageListPanel(SessionContext sessionSubmitContextEx, View rootView, MedIMMessage anchorPoint, boolean isConsult) {
        this.session = sessionSubmitContextEx;
        this.rootView = rootView;
        this.isConsult = isConsult;
        init(anchorPoint);
    }

    public void reloadSession() {
        // Copies the persisted no-more-older flag into the activity's in-memory state without
        // writing it back.
        applyFlag(SessionPrefs.isNoMoreOlder(), false);
    }

    public void updateMessage(MedIMMessage messageNew) {
        // Linear search by message ID. The first match is replaced; if nothing matches, nothing
        // changes.
        for (int i = 0; i < messages.size(); i++) {
            MedIMMessage medIMMessage = messages.get(i);
            if (medIMMessage.getMsgID().equals(messageNew.getMsgID())) {
                replaceMessageAt(i, messageNew);
                return;
            }
        }
    }

    public final void replaceMessageAt(final int position, MedIMMessage newMessage) {
        // The replacement is posted, so it runs after the current work on the handler's thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A -1 from indexOfMessage is ignored here; no upper bound is checked.
                if (position < 0) {
                    return;
                }

                // 替换掉消息
                messages.remove(position);
                // Removing and re-inserting at the same index keeps the list size and order
                // unchanged.
                messages.add(position, newMessage);
                adapter.notifyDataItemChanged(position);
            }
        });
    }

    /**
     * 切换会话
     */
    public void resetSession(SessionContext submitContext, MedIMMessage anchorPoint) {
        // The session is switched and the adapter cleared before the new loader starts, because
        // the loader's constructor fetches page 1 at once.
        this.session = submitContext;
        if (adapter != null) {
            adapter.reset();
        }
        // 再从服务器拉取消息
        requestHistory(anchorPoint);
    }

    public void scrollToLatestDelayed() {
        // Waits 200 ms on the handler before scrolling; onDestroy cancels a scroll still pending.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollToLatest();
            }
        }, 200L);
    }

    public final void applyFlag(boolean hasNoMoreOlder, boolean needUpdateSession) {
        // Writes to persistent prefs only when asked, but the activity's state holder is updated
        // on every call.
        if (needUpdateSession) {
            SessionPrefs.setNoMoreOlder(hasNoMoreOlder);
        }

        SessionStateHolder.get(session.activity).setNoMoreOlder(hasNoMoreOlder);
    }

    /**
     * 从小到大排序
     */
    public final void sortMessages(List<MedIMMessage> messages) {

        // Empty list returns early.
        if (messages.size() == 0) {
            return;
        }
        // Sorts in place, oldest first, by compareMessages.
        Collections.sort(messages, (lhs, rhs) -> compareMessages(lhs,rhs));
    }

    public final void deleteMessage(MedIMMessage message, boolean streming) {
        List<V2TIMMessage> timMessages = new ArrayList<>();
        timMessages.add(message.getTimMessage());
        // Removes the message from the IM SDK's local store, with no callback for the result.
        V2TIMManager.getMessageManager().deleteMessages(timMessages, null);

        List<MedIMMessage> deleteList = new ArrayList<>();

        for (MedIMMessage i : messages) {
            if (i.getFromUser().equals(message.getFromUser())) {
                continue;
            }
            deleteList.add(i);
        }

        // The flag is passed as forceRemoveAll, so the adapter moves the time divider only when it
        // is true.
        adapter.removeMessage(message, streming);
    }

    /**
     * 划到列表底部
     */
    public final void scrollToLatest() {
        messageList.scrollToPosition(adapter.getBottomDataPosition());
    }

    public static int compareMessages(MedIMMessage o1, MedIMMessage o2) {
        // Orders by timestamp, falling back to seq on a tie. Example: both at 1000 with seq 5 and
        // 7 gives diff -2, so the result is -1. The result is always -1, 0 or 1.
        long diff = o1.getTimestamp() - o2.getTimestamp();
        if (diff == 0) {
            diff = o1.getSeq() - o2.getSeq();
            return (diff == 0) ? 0 : ((diff < 0) ? -1 : 1);
        }

        return diff < 0 ? -1 : 1;
    }

    public final void removePrescription(String prescriptionId) {
        // Drops only the first type-128 message whose prescription id matches, then redraws the
        // whole list.
        for (int i = 0; i < messages.size(); i++) {
            MedIMMessage message = messages.get(i);
            if (message.getMsgType() == 128) {
                CustomAttachment attachment = message.getAttachment();
                if (attachment instanceof PrescriptionAttachment) {
                    PrescriptionEntity entity = ((PrescriptionAttachment) attachment).getEntity();
                    if (entity.getPrescriptionId().equals(prescriptionId)) {
                        messages.remove(message);
                        adapter.notifyDataSetChanged();
                        break;
                    }

                }
            }
        }
    }

    public final int indexOfMessage(String msgId) {
        for (int i = 0; i < messages.size(); i++) {
            // TextUtils.equals accepts null IDs on either side; the method returns -1 when no
            // message matches.
            if (TextUtils.equals(messages.get(i).getMsgID(), msgId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 初始化
     */
    public final void init(MedIMMessage anchorPoint) {
        // setupList also starts the first history request, so the Handler is created after the
        // fetch is already queued.
        setupList(anchorPoint);
        handler = new Handler();
    }

    public final void requestHistory(MedIMMessage anchorPoint) {
        // The loader sends its page-1 request inside its constructor, and it becomes current
        // before any response can arrive. The adapter then calls it for later pages.
        HistoryLoader loader = new HistoryLoader(anchorPoint, isConsult);
        currentLoader = loader;
        if (isConsult) {
            adapter.setOnLoadMoreListener(loader);
        } else {
            adapter.setOnFetchMoreListener(loader);
        }
    }

    /**
     * One paging session that counts pages from 1. It serves both directions through a single page
     * counter and a single direction field.
     */
    public class HistoryLoader implements BaseFetchLoadAdapter.NewerLoader, BaseFetchLoadAdapter.OlderLoader {
        public final MedIMMessage anchor;
        public boolean isNewer;

        /**
         * Read once from AppForegroundState. A fetched page shorter than this ends paging in the
         * current direction.
         */
        public final int pageSize;
        /**
         * Set before each request and read when the response arrives, to choose the end of the
         * list where new items join.
         */
        public IMQueryDirectionEnum direction = IMQueryDirectionEnum.QUERY_OLD;
        /**
         * True until the first non-empty page is handled. That page removes duplicates, adds the
         * anchor and stores the divider anchor.
         */
        public boolean firstLoad;

        public int page;

        public HistoryLoader(MedIMMessage anchor, boolean isNewer) {
            firstLoad = true;
            pageSize = AppForegroundState.getInstance().pageSize;

            page = 1;

            this.anchor = anchor;
            this.isNewer = isNewer;

            direction = (isNewer ? IMQueryDirectionEnum.QUERY_NEW : direction);

            // Fetching begins here, so requestHistory must assign currentLoader right after
            // construction.
            requestPage(1);
        }

        @Override
        public void onLoadNewer() {
            direction = IMQueryDirectionEnum.QUERY_NEW;
            // Only consultation mode requests newer pages.
            if (isNewer) {
                requestPage(++page);
            }
        }

        @Override
        public void onLoadOlder() {
            direction = IMQueryDirectionEnum.QUERY_OLD;
            // The counter is pre-incremented, so after page 1 the next request is page 2.
            requestPage(++page);
        }

        public final void requestPage(int page2) {
            // The full-screen loading view appears only for the first page; later pages rely on
            // the adapter's load views.
            if (session.activity instanceof BaseAppActivity && page2 == 1) {
                ((BaseAppActivity) session.activity).showLoadingView(true, "");
            }
            HashMap<String, Object> params = new HashMap<>(4);
            params.put("page", page2);
            params.put("limit", pageSize);
            // Consultation mode queries by consultation id; otherwise the query uses the peer
            // session id and the logged-in user's id.
            if (isNewer) {
                // 接诊
                params.put("consultId", session.sessionProxy.getConsultationId());
            } else {
                // 会话
                params.put("fromAccount", session.sessionId);
                params.put("toAccount", IMUserInfo.getInstance().getUserId());
            }
            AppClient.getConsultImApi().getImRecordPage(params).enqueue(new Callback<BaseResponse<BaseDataList<MedImHistoryEntity>>>() {
                @Override
                public void onResponse(@NonNull Call<BaseResponse<BaseDataList<MedImHistoryEntity>>> call, @NonNull Response<BaseResponse<BaseDataList<MedImHistoryEntity>>> response) {
                    // A response for a superseded loader is dropped, so it cannot overwrite the
                    // list of a newer session.
                    if (HistoryLoader.this != currentLoader) {
                        return;
                    }
                    BaseResponse<BaseDataList<MedImHistoryEntity>> body = response.body();
                    // A success code must come with data; requireNonNull throws otherwise. An
                    // empty list ends paging in the current direction.
                    if (ObjectUtils.isNotEmpty(body) && body.getCode() == 0) {
                        BaseDataList<MedImHistoryEntity> data = body.getData();
                        List<MedImHistoryEntity> messageInfos = Objects.requireNonNull(data).getList();
                        if (CollectionUtils.isNotEmpty(messageInfos)) {
                            List<MedIMMessage> result = MessageInfoUtil.medImHistoryList2MedIMMessages(false, messageInfos);
                            // Sorts, filters and merges the page into the list.
                            handleResult(result);
                        } else if (direction == IMQueryDirectionEnum.QUERY_NEW) {
                            adapter.loadMoreEnd(new ArrayList<>(), true);
                        } else {
                            adapter.fetchMoreEnd(new ArrayList<>(), true);
                        }
                        // Success is shown for any zero code, including an empty page.
                        if (session.activity instanceof BaseAppActivity) {
                            ((BaseAppActivity) session.activity).showLoadSuccess(true, "");
                        }
                    } else {
                        // A missing body or a non-zero code only logs and shows the failure view;
                        // the page counter has already advanced.
                        com.blankj.utilcode.util.LogUtils.e(String.format("获取历史记录失败.response==%s", response.toString()));
                        if (session.activity instanceof BaseAppActivity) {
                            ((BaseAppActivity) session.activity).showLoadFailed(true, "");
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<BaseResponse<BaseDataList<MedImHistoryEntity>>> call, @NonNull Throwable t) {
                    // The same stale-loader check applies to network failures.
                    if (HistoryLoader.this != currentLoader) {
                        return;
                    }
                    com.blankj.utilcode.util.LogUtils.e(String.format("获取历史记录失败==%s", t.toString()));
                    if (session.activity instanceof BaseAppActivity) {
                        ((BaseAppActivity) session.activity).showLoadFailed(true, "");
                    }
                }
            });
        }

        /**
         * 处理拉取漫游的返回结果
         *
         * @param items 返回漫游消息结果
         */
        public final void handleResult(List<MedIMMessage> items) {
            // An empty conversion returns without telling the adapter that paging finished.
            if (CollectionUtils.isEmpty(items)) {
                return;
            }
            sortMessages(items);
            // Measured before filtering, so hidden messages still count. Example: with pageSize
            // 20, a page of 20 with 3 hidden keeps paging open.
            boolean noMoreOlder = items.size() < pageSize;
            for (Iterator<MedIMMessage> it = items.iterator(); it.hasNext(); ) {
                MedIMMessage newMsg = it.next();

                // Every fetched message is passed to ImMessageSender, including those removed on
                // the next line.
                ImMessageSender.getInstance().onMessageSent("消息列表", newMsg);

                // shouldDisplay may delete the message or drop an older copy of the same
                // prescription as a side effect; the iterator removes hidden messages in place.
                if (!shouldDisplay(newMsg)) {
                    it.remove();
                }
            }

            // On the first page, each fetched message already in the list is removed through the
            // adapter at its index in messages, so it is not shown twice.
            if (firstLoad && messages.size() > 0) {
                for (MedIMMessage item : items) {
                    int idx = 0;
                    for (MedIMMessage toCheck : messages) {
                        if (item.equals(toCheck)) {
                            adapter.remove(idx);
                            break;
                        }
                        idx++;
                    }
                }
            }

            if (firstLoad && anchor != null) {
                // The anchor is appended after sorting, so it ends up after every fetched message
                // of the first page.
                items.add(anchor);
            }

            // New items go after the current list for newer pages and before it for older ones.
            List<MedIMMessage> newData = new ArrayList<>(messages);
            boolean hasNewer = (direction == IMQueryDirectionEnum.QUERY_NEW);
            if (hasNewer) {
                newData.addAll(items);
            } else {
                newData.addAll(0, items);
            }

            // Recomputes dividers from an empty anchor over the whole merged list. The resulting
            // anchor is stored only on the first load.
            adapter.applyMessages(newData, true, firstLoad);

            // The adapter receives only this page's items. A short page ends load-more or
            // fetch-more; otherwise it is marked complete for the next request.
            if (hasNewer) {
                if (noMoreOlder) {
                    adapter.loadMoreEnd(items, true);
                } else {
                    adapter.loadMoreComplete(items);
                }
            } else {
                if (noMoreOlder) {
                    adapter.fetchMoreEnd(items, true);
                } else {
                    adapter.fetchMoreComplete(items);
                }
            }

            // The first page in session mode scrolls to the newest message.
            if (firstLoad && !isNewer) {
                scrollToLatestDelayed();

            }
            firstLoad = false;
        }
    }

    /**
     * 设置消息列表
     */
    public final void setupList(MedIMMessage anchor) {
        messageList = rootView.findViewById(R.id.messageListView);
        messageList.setLayoutManager(new LinearLayoutManager(session.activity));
        // Asks the parent views not to intercept touch events.
        messageList.requestDisallowInterceptTouchEvent(true);
        messageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any drag or fling dismisses the input panel through the session proxy.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    session.sessionProxy.onDismissInput();
                }
            }
        });
        messageList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // A fresh list given to the adapter; the panel keeps editing this same reference.
        messages = new ArrayList<>();
        adapter = new MsgAdapter(messageList, messages, session);

        adapter.setFetchMoreView(new MsgLoadMoreView());
        adapter.setLoadMoreView(new MsgLoadMoreView());
        adapter.setListener(new MessageListPanel.CheckedStateListener());
        // Paging listeners are registered before setAdapter, so they are in place before the list
        // can trigger a load.
        requestHistory(anchor);
        messageList.setAdapter(adapter);
    }

    /**
     * Copies a check change onto the matching message in the list and redraws every row; unknown
     * IDs are ignored.
     */
    public class CheckedStateListener extends MsgAdapter.NoOpCheckListener {
        @Override
        public void onChecked(MedIMMessage item, Boolean isChecked) {
            super.onChecked(item, isChecked);
            int index = indexOfMessage(item.getMsgID());
            if (index >= 0 && index < messages.size()) {
                MedIMMessage medIMMessage = messages.get(index);
                medIMMessage.setChecked(isChecked);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public final boolean shouldDisplay(MedIMMessage message) {
        // Only type-128 messages can be hidden. Every other message, or a tip with a null entity,
        // is shown.
        if (message.getMsgType() == 128) {
            CustomAttachment attachment = message.getAttachment();
            if (attachment instanceof PenetrateAttachment) {
                PenetrateAttachment entity = (PenetrateAttachment) attachment;
                deleteMessage(message, false);
                // Pass-through messages are deleted from the SDK store and the adapter as well as
                // hidden.
                return false; // 透传消息都不显示在界面上
            } else if (attachment instanceof CustomTipAttachment) {
                BaseTipEntity tipEntity = ((CustomTipAttachment) attachment).getTipEntity();
                if (tipEntity != null) {
                    String actionType = tipEntity.getActionType();
                    if (actionType.equals("99")) {
                        // 隐藏并删除该消息
                        deleteMessage(message, false);
                        List<V2TIMMessage> timMessages = new ArrayList<>();
                        timMessages.add(message.getTimMessage());
                        V2TIMManager.getMessageManager().deleteMessages(timMessages, null);
                        return false;
                    } else if (actionType.equals("3")) {
                        // Tips of action "3" older than a fixed timestamp are deleted; later ones
                        // fall through and are shown.
                        if (message.getTimestamp() < 1586275140000L) {
                            // 早于该时间的消息隐藏并删除
                            deleteMessage(message, false);
                            List<V2TIMMessage> timMessages = new ArrayList<>();
                            timMessages.add(message.getTimMessage());
                            V2TIMManager.getMessageManager().deleteMessages(timMessages, null);
                            return false;
                        }
                    } else {
                        // Any other action type is shown, except "77", which is hidden but not
                        // deleted.
                        return !actionType.equals("77");
                    }
                }
            } else if (attachment instanceof PrescriptionAttachment) {
                // 移除列表中同一处方的旧消息
                PrescriptionEntity entity = ((PrescriptionAttachment) attachment).getEntity();
                // The older message for the same prescription is removed, so only the latest one
                // stays in the list.
                removePrescription(entity.getPrescriptionId());
            }
        }
        return true;
    }

    public boolean isEmpty() {
        // Reads the adapter's data rather than messages.
        return CollectionUtils.isEmpty(adapter.getData());
    }

    public final boolean isLastVisible() {
        // The cast relies on the LinearLayoutManager set in setupList.
        LinearLayoutManager layoutManager = (LinearLayoutManager) messageList.getLayoutManager();
        int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        // True when the last fully visible row is at or past the bottom data position.
        return lastVisibleItemPosition >= adapter.getBottomDataPosition();
    }

    public final boolean isSessionMessage(MedIMMessage imMessage) {

        // A message with no sender is never treated as part of the session.
        if (imMessage.getFromUser() == null) {
            return false;
        }

        String sessionId = imMessage.getSessionId();
        return sessionId.equals(session.sessionId);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Only a successful result with request code 101 is handled. Its prescription extra is
        // wrapped in a custom message and sent through the session proxy.
        switch (requestCode) {
            case 101:
                PrescriptionEntity presc = (PrescriptionEntity) data.getSerializableExtra("prescriptionInfo");
                PrescriptionAttachment attachment = new PrescriptionAttachment();
                attachment.setEntity(presc);
                MedIMMessage message = MessageInfoUtil.buildCustomMessage(attachment);
                session.sessionProxy.onSendMessage(message);
                break;
            default:
                break;
        }
    }

    public void onNewMessage(MedIMMessage message) {
        // 加入到列表中
        boolean isLastVisible = isLastVisible();

        List<MedIMMessage> newData = new ArrayList<>(messages.size() + 1);
        newData.addAll(messages);
        boolean addNew = false;

        // add到当前页面
        if (isSessionMessage(message)) {
            // A hidden message returns before any list or divider update.
            if (!shouldDisplay(message)) {
                LogUtils.log("MessageListPanelEx", "该消息不显示的界面上");
                return;
            }
            messages.add(message);
            newData.add(message);
            addNew = true;
        }
        if (addNew) {
            // The panel's list is re-sorted, but newData keeps the arrival order for the divider
            // pass.
            sortMessages(messages);
            adapter.notifyDataSetChanged();
        }

        //在旧数据上根据新消息的情况更新
        adapter.applyMessages(newData, false, true);

        if (isSessionMessage(message) && isLastVisible) {
            scrollToLatest();
        }
    }

    /**
     * 重新获取消息
     */
    public void reloadHistory() {
        // A new loader with no anchor; unlike resetSession, the adapter is not cleared.
        requestHistory(null);
    }

    public void addMessage(MedIMMessage messageChecked) {
        if (!shouldDisplay(messageChecked)) {
            LogUtils.log("MessageListPanelEx", "该消息不显示的界面上");
        } else {
            List<MedIMMessage> newList = new ArrayList<>(1);
            newList.add(messageChecked);
            // The divider for this one message is measured against the stored anchor, which is
            // then updated before the message is appended.
            adapter.applyMessages(newList, false, true);
            adapter.appendData(messageChecked);
            scrollToLatest();
        }
    }

    public void markRead() {
        SessionStateHolder.get(session.activity).markRead();
    }

    public void onResume() {

    }

    public void onDestroy() {
        // Removes pending replacements and delayed scrolls so none run after the panel is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

}
