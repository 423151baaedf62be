/*
 * Binds one chat message to a recycled list row. convert stores the holder's view, context and
 * message, then inflate looks up the shared row widgets and fills the content slot with the
 * subclass layout. Next, refresh sets the avatar, name, time, send status, listeners, bubble
 * placement and multi-select box, and bindHolder lets subclasses finish. Subclasses supply the
 * content layout id and the lookup and binding of its views. The public fields are overwritten on
 * each bind, so every helper works on the message last passed to convert.
 */
package app.chat.item;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalbebex.im.R;
import com.dalbebex.im.uikit.business.session.module.list.MsgAdapter;
import com.dalbebex.im.uikit.common.ui.imageview.HeadImageView;
import com.dalbebex.im.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.dalbebex.im.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.norrovio.hospital.im.message.MedIMMessage;

import listitem.BaseItem;

import com.dalbebex.comm.utils.DateUtils;

import options.AppForegroundState;

abstract public class MessageItem extends BaseItem<BaseMultiItemFetchLoadAdapter, BaseViewHolder, MedIMMessage> {

    private TextView timeTextView;
    private HeadImageView avatarLeft;
    private HeadImageView avatarRight;
    private CheckBox multiCheckBox;
    public View alertButton;
    public ProgressBar progressBar;
    private TextView nameTextView;
    private ImageView nameIconView;
    private FrameLayout contentContainer;
    private LinearLayout nameContainer;
    private TextView readReceiptTextView;
    private TextView ackMsgTextView;
    private int layoutPosition;

    /**
     * Reassigned on every convert so subclasses can read the current row, context and message;
     * they stay null until the first bind.
     */
    public Context context;
    public BaseMultiItemFetchLoadAdapter adapter;
    public View view;
    public View.OnLongClickListener longClickListener;
    public MedIMMessage message;

    public MessageItem(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
        this.adapter = adapter;
    }

    @Override
    public void convert(BaseViewHolder holder, MedIMMessage data, int position, boolean isScrolling) {
        view = holder.getItemView();
        context = holder.getContext();
        message = data;
        layoutPosition = holder.getLayoutPosition();
        // inflate has to run before refresh, because refresh dereferences the widgets it looks up;
        // they are looked up again on each bind since the holder may carry a different row.
        inflate();
        refresh();
        bindHolder(holder);
    }

    private void inflate() {
        timeTextView = findViewById(R.id.message_item_time);
        avatarLeft = findViewById(R.id.message_item_portrait_left);
        avatarRight = findViewById(R.id.message_item_portrait_right);
        multiCheckBox = findViewById(R.id.message_item_multi_check_box);
        alertButton = findViewById(R.id.message_item_alert);
        progressBar = findViewById(R.id.message_item_progress);
        nameTextView = findViewById(R.id.message_item_nickname);
        contentContainer = findViewById(R.id.message_item_content);
        nameIconView = findViewById(R.id.message_item_name_icon);
        nameContainer = findViewById(R.id.message_item_name_layout);
        readReceiptTextView = findViewById(R.id.textViewAlreadyRead);
        ackMsgTextView = findViewById(R.id.team_ack_msg);
        // A recycled row keeps the content layout from its earlier bind, so the subclass layout is
        // inflated only while the slot is empty; inflating again would stack a second copy inside
        // the container.
        if (contentContainer.getChildCount() == 0) {
            View.inflate(view.getContext(), getContentResId(), contentContainer);
        }
        // Runs after the inflation above so the subclass can find views inside its own content
        // layout.
        inflateContentView();
    }

    /**
     * bindContentView comes last, so subclass binding sees the shared widgets already set and any
     * visibility or listener it sets wins over the ones set here.
     */
    private void refresh() {
        setHeadImageView();
        setNameTextView();
        setTimeTextView();
        setStatus();
        setOnClickListener();
        setLongClickListener();
        setContent();
        setMultiCheckBox();
        bindContentView();
    }

    private void setHeadImageView() {
        // Received messages use the left avatar and sent ones the right, and the other side is
        // always hidden; since isShowHeadImage defaults to isReceivedMessage, a sent message hides
        // both unless a subclass overrides it.
        HeadImageView show = isReceivedMessage() ? avatarLeft : avatarRight;
        HeadImageView hide = isReceivedMessage() ? avatarRight : avatarLeft;
        hide.setVisibility(View.GONE);
        if (!isShowHeadImage()) {
            show.setVisibility(View.GONE);
        } else {
            // Middle items hide the avatar even when showing one is allowed.
            if (isMiddleItem()) {
                show.setVisibility(View.GONE);
            } else {
                show.setVisibility(View.VISIBLE);
                show.setFaceUrl(message.getFaceUrl());
            }
        }
    }

    private void setNameTextView() {
        // shouldDisplayNick returns false here, so the nickname stays hidden and getNameText is
        // not called.
        if (!shouldDisplayNick()) {
            nameTextView.setVisibility(View.GONE);
        } else {
            nameTextView.setVisibility(View.VISIBLE);
            // 名称
            nameTextView.setText(getNameText());
        }
    }

    private void setTimeTextView() {
        // The time row appears only for messages the adapter reports through isChecked, formatted
        // from the message timestamp.
        if (getMsgAdapter().isChecked(message)) {
            timeTextView.setVisibility(View.VISIBLE);
            String time = DateUtils.formatTime(message.getTimestamp(), false);
            timeTextView.setText(time);
        } else {
            timeTextView.setVisibility(View.GONE);
        }
    }

    private void setStatus() {
        // 1：发送中显示进度，3：发送失败显示提示按钮
        switch (message.getStatus()) {
            case 1:
                progressBar.setVisibility(View.VISIBLE);
                alertButton.setVisibility(View.GONE);
                break;
            case 3:
                progressBar.setVisibility(View.GONE);
                alertButton.setVisibility(View.VISIBLE);
                break;
            // Any other status hides both indicators, so a recycled row does not keep the previous
            // message's spinner or alert.
            default:
                progressBar.setVisibility(View.GONE);
                alertButton.setVisibility(View.GONE);
                break;
        }
    }

    private void setOnClickListener() {
        // Passes the box's new checked state, together with the message, to the adapter's
        // listener.
        multiCheckBox.setOnClickListener(v -> getMsgAdapter().getListener().onChecked(message, multiCheckBox.isChecked()));
        // Clickability is cleared first to reset views from a previous bind; setOnClickListener
        // makes a view clickable again, so each view below ends up clickable only if it receives a
        // listener here.
        alertButton.setClickable(false);
        contentContainer.setClickable(false);
        avatarLeft.setClickable(false);
        avatarRight.setClickable(false);
        ackMsgTextView.setClickable(false);
        if (getMsgAdapter().getListener() != null) {
            alertButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        // content
        contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Content clicks go to onItemClick, which subclasses override; the base version
                // ignores them.
                onItemClick(context, message);
            }
        });

        // Both avatars share one listener and become clickable only when AppForegroundState holds
        // an avatar listener.
        if (AppForegroundState.getAvatarListener() != null) {
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            };
            avatarLeft.setOnClickListener(onClickListener);
            avatarRight.setOnClickListener(onClickListener);
        }

        if (AppForegroundState.getAvatarListener() != null) {
            ackMsgTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    private void setLongClickListener() {
        longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Consumes the long click only when onItemLongClick did not handle it and the
                // adapter has a listener; as onItemLongClick returns false, the result rests on
                // the listener alone.
                return !onItemLongClick() && getMsgAdapter().getListener() != null;
            }
        };
        contentContainer.setOnLongClickListener(longClickListener);

        // Avatar long clicks are consumed only when an avatar listener is set.
        if (AppForegroundState.getAvatarListener() != null) {
            View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            };
            avatarLeft.setOnLongClickListener(onLongClickListener);
            avatarRight.setOnLongClickListener(onLongClickListener);
        }
    }

    private void setContent() {
        if (!isShowBubble() && !isMiddleItem()) {
            return;
        }

        LinearLayout parent = (LinearLayout) view.findViewById(R.id.message_item_body);
        // Received content moves to child slot 0 of the message body and sent content to slot 4;
        // it is removed and re-added only when it is not already in that slot.
        int index = isReceivedMessage() ? 0 : 4;
        View oldContent = parent.getChildAt(index);
        if (oldContent != contentContainer) {
            parent.removeView(contentContainer);
            parent.addView(contentContainer, index);
        }

        // Middle items are centered and keep their current background; others align left or right
        // and take the matching bubble background from the config.
        if (isMiddleItem()) {
            setGravity(parent, Gravity.CENTER);
        } else {
            if (isReceivedMessage()) {
                setGravity(parent, Gravity.LEFT);
                contentContainer.setBackgroundResource(leftBackground());
            } else {
                setGravity(parent, Gravity.RIGHT);
                contentContainer.setBackgroundResource(rightBackground());
            }
        }
    }

    /**
     * Subclasses return true for centered rows, which also hides the avatar.
     */
    public boolean isMiddleItem() {
        return false;
    }

    private boolean isShowBubble() {
        return true;
    }

    public boolean isShowHeadImage() {
        return isReceivedMessage();
    }

    public abstract void bindContentView();

    /**
     * Hook run after refresh with the holder itself; the base version does nothing.
     */
    public void bindHolder(BaseViewHolder holder) {
    }

    public int leftBackground() {
        return AppForegroundState.getConfig().leftBubbleBackground;
    }

    public int rightBackground() {
        return AppForegroundState.getConfig().rightBubbleBackground;
    }

    private boolean onItemLongClick() {
        return false;
    }

    private boolean shouldDisplayNick() {
        return false;
    }

    public boolean shouldDisplayReceipt() {
        return false;
    }

    /**
     * Layout inflated into the content container once per row, the first time it is empty.
     */
    public abstract int getContentResId();

    /**
     * Called on every bind, after the content layout exists, so subclasses can look up its views.
     */
    public abstract void inflateContentView();

    private void setMultiCheckBox() {
        Boolean checked = message.isChecked();
        // A null flag hides the box; true or false shows it and sets its state explicitly, so a
        // recycled box does not keep the last message's tick.
        multiCheckBox.setVisibility(checked == null ? View.GONE : View.VISIBLE);
        if (Boolean.TRUE.equals(checked)) {
            multiCheckBox.setChecked(true);
        } else if (Boolean.FALSE.equals(checked)) {
            multiCheckBox.setChecked(false);
        }
    }

    /**
     * Re-runs refresh for the message from the last convert; it is skipped before the first bind,
     * while the widgets are still null.
     */
    public void refreshCurrentItem() {
        if (message != null) {
            refresh();
        }
    }

    /**
     * Searches the bound row view, so it only works after convert has set view; the generic return
     * lets callers assign without a cast.
     */
    public <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    public boolean isReceivedMessage() {
        return !message.isSelf();
    }

    /**
     * Callers need the constructor's adapter to be a MsgAdapter; otherwise the cast throws
     * ClassCastException.
     */
    public final MsgAdapter getMsgAdapter() {
        return (MsgAdapter) adapter;
    }

    /**
     * Needs target's layout params to be FrameLayout.LayoutParams or the cast throws; the params
     * object is changed in place.
     */
    public final void setGravity(View target, int gravity) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) target.getLayoutParams();
        params.gravity = gravity;
    }

    public String getNameText() {
        return "";
    }

    public void onItemClick(Context context, MedIMMessage message) {
    }

    /**
     * Applies the same width and height to every view given; setting the params back makes each
     * view request a new layout.
     */
    public void setLayoutParams(int imageMinSize, int imageMinSize1, View... view) {
        for (View imageView : view) {
            ViewGroup.LayoutParams maskParams = imageView.getLayoutParams();
            maskParams.width = imageMinSize;
            maskParams.height = imageMinSize1;
            imageView.setLayoutParams(maskParams);
        }
    }
}
