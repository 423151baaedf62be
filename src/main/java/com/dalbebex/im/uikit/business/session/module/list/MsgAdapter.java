/*
 * Adapts messages to a multi-type list. Each registered MessageItem class gets its own view type
 * over one shared layout, and items are keyed by message ID. A message is "checked" when it shows
 * a time divider, and checkedIds holds those IDs. applyMessages walks messages in order, checking
 * one when it is the first or lies at least timeTipInterval after the last checked message, the
 * anchor. Recall tips are never checked. anchorMessage keeps that anchor between calls.
 * removeMessage can move a removed message's divider onto a neighbour.
 */
package com.dalbebex.im.uikit.business.session.module.list;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbebex.im.R;
import com.dalbebex.im.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.dalbebex.im.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.norrovio.hospital.im.message.MedIMMessage;
import com.norrovio.hospital.im.session.custom.CustomTipAttachment;
import com.norrovio.hospital.im.session.extension.CustomAttachment;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import chat.SessionContext;
import options.AppForegroundState;
import app.chat.item.MessageItem;
import app.chat.item.MessageItemRegistry;

public class MsgAdapter extends BaseMultiItemFetchLoadAdapter<MedIMMessage, BaseViewHolder> {

    public final SessionContext sessionInfo;

    /**
     * The last checked message, so later batches measure their gaps from it. It is null when
     * nothing is checked or after a fresh start.
     */
    public MedIMMessage anchorMessage;

    public CheckListener listener;

    // 处于选中状态的消息ID
    public final Set<String> checkedIds = new HashSet<>();

    public final Map<String, Float> heights = new HashMap<>();
    /**
     * Maps each item class to its view type, filled once in the constructor.
     */
    public final Map<Class<? extends MessageItem>, Integer> typeToViewType = new HashMap<>();

    public MsgAdapter(RecyclerView recyclerView, List<MedIMMessage> medIMMessages, SessionContext sessionInfo) {
        super(recyclerView, medIMMessages);
        int offset = 0;
        for (Class<? extends MessageItem> baseItem : MessageItemRegistry.getItemClasses()) {
            // Pre-increment numbers the view types 1, 2, 3… in registry order.
            addItemType(++offset, R.layout.nim_message_item, baseItem);
            typeToViewType.put(baseItem, offset);
        }
        this.sessionInfo = sessionInfo;
    }

    @Override
    public String getMessageKey(MedIMMessage item) {
        return item.getMsgID();
    }

    @Override
    public int getItemViewType(MedIMMessage message) {
        return typeToViewType.get(MessageItemRegistry.getItemClass(message));
    }

    /**
     * 移除某条消息
     *
     * @param medIMMessage   需要被移除的消息
     * @param forceRemoveAll 移除后是否更新anchor
     */
    public void removeMessage(MedIMMessage medIMMessage, boolean forceRemoveAll) {
        // Linear search by equals. If no item matches, index ends at the data size and nothing is
        // removed.
        int index = 0;

        if (medIMMessage == null) {
            return;
        }
        for (MedIMMessage item : getData()) {
            if (item.equals(medIMMessage)) {
                break;
            }
            index++;
        }
        if (index < getDataSize()) {
            // The divider is moved only when forceRemoveAll is true.
            remove(index);
            if (forceRemoveAll) {
                updateAnchorAfterRemove(medIMMessage, index);
            }
        }

    }

    public final boolean isRecallTip(MedIMMessage message) {
        if (message.getMsgType() == 128) {
            CustomAttachment attachment = message.getAttachment();
            if (attachment instanceof CustomTipAttachment) {
                // A custom tip with action type "6" is a recall tip.
                return ((CustomTipAttachment) attachment).getTipEntity().getActionType().equals("6");
            }
        }
        return false;
    }

    public boolean isChecked(MedIMMessage item) {
        String messageId = item.getMsgID();
        return checkedIds.contains(messageId);
    }

    /**
     * 删除某条消息后，需要更新anchor
     *
     * @param medIMMessage message
     * @param index        当前message的index
     */
    public final void updateAnchorAfterRemove(MedIMMessage medIMMessage, int index) {
        // Only a removed message that showed a divider needs follow-up. Example: removing checked
        // B at index 1 from [A, B, C] makes C the next message; removing the last item backs up to
        // the one before it.
        if (isChecked(medIMMessage)) {
            setChecked(medIMMessage, false);
            if (getDataSize() <= 0) {
                // 所有消息都被删除
                this.anchorMessage = null;
                return;
            }
            // 删除时，该条消息已被选中，移动anchor到它的下一条
            MedIMMessage next = (index == getDataSize() ? // 删除的是最后一条
                    getItem(index - 1) // 向前回溯
                    : getItem(index)); // 使用后面的item替代
            // A recall tip never carries a divider. If the current anchor is the removed message, the
            // anchor is re-derived as the last checked message, or null if none remain.
            if (isRecallTip(next)) {
                setChecked(next, false);
                if (anchorMessage != null && anchorMessage.equals(medIMMessage)) {
                    // 从后往前找到最后一条已选中的消息作为anchor
                    anchorMessage = null;
                    // Scans from the end, so the anchor becomes the latest remaining checked
                    // message.
                    for (int i = getDataSize() - 1; i >= 0; i--) {
                        MedIMMessage messageToCheck = getItem(i);
                        if (isChecked(messageToCheck)) {
                            anchorMessage = messageToCheck;
                            break;
                        }
                    }
                }
            } else {
                // 用下一条消息替换anchor
                setChecked(next, true);
                // An anchor other than the removed message is kept. The moved divider does not replace
                // it.
                if (anchorMessage == null || anchorMessage.equals(medIMMessage)) {
                    anchorMessage = next;
                }
            }
        }
    }

    public void setListener(CheckListener listener) {
        this.listener = listener;
    }

    public CheckListener getListener() {
        return listener;
    }

    public final void setChecked(MedIMMessage imMessage, boolean shouldCheck) {
        // Keyed by message ID, so checking twice or unchecking an unknown ID changes nothing.
        if (shouldCheck) {
            checkedIds.add(imMessage.getMsgID());
        } else {
            checkedIds.remove(imMessage.getMsgID());
        }
    }

    /**
     * 新进来的消息和上一条比较 看是否需要显示分隔线
     *
     * @param current 当前消息
     * @param pre     上一条消息
     * @return 是否作为新的anchor
     */
    public final boolean updateCheckState(MedIMMessage current, MedIMMessage pre) {
        if (isRecallTip(current)) {
            setChecked(current, false);
            return false;
        } else {
            if (pre == null) {
                // A. 是第一条记录
                setChecked(current, true);
                return true;
            }
            long warpTime = AppForegroundState.getInstance().timeTipInterval;
            // The gap is measured from the anchor, not from the previous message. Example: with
            // interval 300000, anchor at 0, a message at 120000 gets no divider; one at 360000
            // gets a divider and becomes the new anchor.
            if ((current.getTimestamp() - pre.getTimestamp()) < warpTime) {
                // 间隔小于warpTime不显示时间分隔
                setChecked(current, false);
                return false;
            } else {
                // 显示分隔线
                setChecked(current, true);
                return true;
            }
        }
    }

    /**
     * Does nothing when notified; MessageListPanel subclasses it to react to check changes.
     */
    public static class NoOpCheckListener implements CheckListener {

        @Override
        public void onChecked(MedIMMessage medIMMessage, Boolean isChecked) {
        }
    }

    /**
     * 对新进来的消息更新选中状态
     *
     * @param items             新进来的消息
     * @param isSetThisAnchor   是否从空anchor开始计算
     * @param flagMessageListen 是否保存计算得到的anchor
     */
    public void applyMessages(List<MedIMMessage> items, boolean isSetThisAnchor, boolean flagMessageListen) {
        // A fresh start leaves no anchor, so the first message that is not a recall tip always
        // gets a divider.
        MedIMMessage anchor = isSetThisAnchor ? null : anchorMessage;
        for (MedIMMessage imMessage : items) {
            boolean needDrawCheckFlag = updateCheckState(imMessage, anchor);
            if (needDrawCheckFlag) {
                anchor = imMessage;
            }
        }
        // When not saving, the walk only updates checkedIds and leaves the stored anchor
        // unchanged.
        if (flagMessageListen) {
            anchorMessage = anchor;
        }
    }

    /**
     * 选中状态变化的回调
     */
    public interface CheckListener {
        void onChecked(MedIMMessage item, Boolean isChecked);
    }

}
