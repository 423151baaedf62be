/*
 * Runs one chat screen on top of the Tencent IM SDK. onCreateView inflates the layout, and then
 * onActivityCreated calls loadSession, which reads the fragment arguments, builds the message list
 * and input panels, and registers the SDK listener. Both steps must come before the lifecycle
 * callbacks that touch the panels. Incoming messages go from the listener through
 * addReceivedMessage to onMessageReceived, where handleCustomTip reads type 128 tips that change
 * consultationId, sessionState or the UI before the list shows them. Outgoing messages pass
 * through onSendMessage. It either sends at once or first starts the consultation over REST and
 * sends a start tip, and sessionState decides which path is taken.
 */
package com.dalbebex.im.uikit.business.session.fragment;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalbebex.comm.user.UserControl;
import com.dalbebex.comm.utils.UIUtil;
import com.dalbebex.im.R;
import com.dalbebex.im.uikit.api.model.session.SessionCustomization;
import com.dalbebex.im.uikit.business.session.actions.BaseAction;
import com.dalbebex.im.uikit.business.session.actions.ImageAction;
import com.dalbebex.im.uikit.business.session.actions.TakePhotoAction;
import com.dalbebex.im.uikit.business.session.activity.BaseMessageActivity;
import com.dalbebex.im.uikit.business.session.activity.P2PMessageActivity;
import com.dalbebex.im.uikit.business.session.module.list.MessageListPanel;
import com.dalbebex.im.uikit.common.fragment.TFragment;
import com.dalbebex.comm.network.bean.BaseResponse;
import com.norrovio.hospital.im.constant.ConsultationConst;
import com.norrovio.hospital.im.entity.ConsultInfoEntity;
import com.norrovio.hospital.im.entity.ConsultationInfoEntity;
import com.norrovio.hospital.im.entity.ImRemoteExtensionEntity;
import com.norrovio.hospital.im.entity.MedImHistoryEntity;
import com.norrovio.hospital.im.entity.PatientMemberEntity;
import com.norrovio.hospital.im.message.MedIMMessage;
import com.norrovio.hospital.im.message.MessageInfoUtil;
import com.norrovio.hospital.im.network.AppClient;
import com.norrovio.hospital.im.session.action.CaseAction;
import com.norrovio.hospital.im.session.action.InitiateFollowAction;
import com.norrovio.hospital.im.session.action.PrescriptionAction;
import com.norrovio.hospital.im.session.action.QuestionnaireSummaryAction;
import com.norrovio.hospital.im.session.action.QuickReplyAction;
import com.norrovio.hospital.im.session.action.RecommendationAction;
import com.norrovio.hospital.im.session.action.SufferingAction;
import com.norrovio.hospital.im.session.custom.CustomTipAttachment;
import com.norrovio.hospital.im.session.extension.CustomAttachParser;
import com.norrovio.hospital.im.session.extension.CustomAttachment;
import com.norrovio.hospital.im.session.messagebean.BaseTipEntity;
import com.norrovio.hospital.im.session.messagebean.ConsultationStartEntity;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import options.AppForegroundState;
import callback.ResultCallback;
import app.im.chat.ImMessageSender;
import im.input.MsgSendLayout;
import chat.SessionContext;
import session.SessionView;
import state.SessionStateManager;

public class MessageFragment extends TFragment implements SessionView, View.OnClickListener {
    public View rootView;
    public SessionCustomization sessionCustomization;

    /**
     * Peer id of the conversation: every send targets it, and markRead marks the C2C conversation
     * with it as read.
     */
    public String account;
    /**
     * Read from the "type" argument; handleCustomTip only schedules the delayed loading for a "6"
     * tip when this is 2.
     */
    public int sessionType;
    public String appId;
    public String from;
    public String consultationId;
    public String source;
    // modules
    public MessageListPanel messageListPanel;
    public MsgSendLayout inputPanel;

    /**
     * Starts at 3. onSendMessage sends directly only when timerRunning is true or this is 1; any
     * other value sends a consultation start first, which sets it to 1. endConsultationUi sets it to 4. The value is
     * also passed with every ordinary send.
     */
    public int sessionState = 3;
    /**
     * When true, onSendMessage skips the consultation start request; endConsultationUi cancels
     * countDownTimer and clears this flag.
     */
    public boolean timerRunning = false;
    public CountDownTimer countDownTimer;
    public RelativeLayout timeInfoLayout;
    public TextView timerText;
    public TextView immediatelyEndText;
    /**
     * Created up front so updateTitle and sendConsultationStartMessage can read it without a null
     * check.
     */
    public PatientMemberEntity patientMember = new PatientMemberEntity();
    /**
     * Compared with the logged-in user's id when a "6" tip arrives; the delayed loading runs only
     * when they differ.
     */
    public String currentUserId;
    public boolean hasPendingAction = false;
    /**
     * Kept in a final field so that registerMessageListener removes the same instance it added;
     * removal goes by reference.
     */
    public final V2TIMAdvancedMsgListener advancedMsgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvMessageModified(V2TIMMessage v2TIMMessage) {
            super.onRecvMessageModified(v2TIMMessage);
            LogUtils.i("消息被修改");
        }


        @Override
        public void onRecvNewMessage(V2TIMMessage message) {
            super.onRecvNewMessage(message);
            // Converts the SDK message and sends it down the same path as other received messages,
            // then marks the conversation read so arrivals seen on screen do not stay unread.
            MessageFragment.addReceivedMessage(MessageFragment.this, MessageInfoUtil.timMessage2MessageInfo(message));
            MessageFragment.markRead(MessageFragment.this);
        }
    };


    @Override
    public void onQuickReply(String reply) {
        LogUtils.i("快捷回复====" + reply);
        EditText inputEdit = inputPanel.getInputEdit();
        // Appends the reply to whatever is already typed rather than replacing it: with "Hi " in
        // the box and reply "ok", the box ends up as "Hi ok".
        inputPanel.setInputText(inputEdit.getText().toString() + reply);
        inputPanel.setTextLayoutVisible(true);
        inputPanel.showInputMode(true);
    }

    @Override
    public void onLoadMoreMessages() {
        this.messageListPanel.scrollToLatestDelayed();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Order matters: loadSession needs rootView from onCreateView, and showLoadingIfNeeded
        // reads messageListPanel, which loadSession creates on the first call.
        super.onActivityCreated(savedInstanceState);
        loadSession();
        showLoadingIfNeeded(consultationId);
        SessionStateManager.getInstance().init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both panels see every result first; the request codes below then add screen-level work
        // on top.
        super.onActivityResult(requestCode, resultCode, data);
        inputPanel.handleActivityResult(requestCode, resultCode, data);
        messageListPanel.onActivityResult(requestCode, resultCode, data);
        // The title is refreshed only for 1001/1001 and only when hosted by P2PMessageActivity;
        // 1003 shows loading if the list is empty, and 999/1005 runs loadSession again, which
        // reuses the existing panels.
        if (requestCode == 1001 && resultCode == 1001) {
            if (getActivity() instanceof P2PMessageActivity) {
                updateTitle();
            }
        } else if (requestCode == 1003) {
            showLoadingIfNeeded(consultationId);
        }
        if (requestCode == 999 && resultCode == 1005) {
            loadSession();
        }
    }

    public boolean onBackPressed() {
        // Returns true only when the input panel consumed the back press by closing something;
        // false lets the activity handle it.
        boolean handled = inputPanel.dismissPanels(true);
        if (handled) {
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        UIUtil.INSTANCE.isDoubleClick();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the timer views are looked up here, and a
        // tap on the immediate-end text goes to onClick.
        rootView = inflater.inflate(R.layout.nim_message_fragment, container, false);
        timeInfoLayout = rootView.findViewById(R.id.rl_time_info);
        timerText = rootView.findViewById(R.id.tv_timer);
        immediatelyEndText = rootView.findViewById(R.id.tv_immediately_end);
        immediatelyEndText.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the listener here stops new SDK messages from reaching this fragment;
        // registerMessageListener(false) also marks the conversation read one last time.
        messageListPanel.onDestroy();
        registerMessageListener(false);
        if (inputPanel != null) {
            inputPanel.hideSoftKeyboard();
        }
        dismissLoadingDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Stops any countdown together with the view; endConsultationUi cancels it only when
        // timerRunning is true, so this covers the other case.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The shared flag is set true here and set back to false in onResume, so it tracks whether
        // this screen is showing; a recording in progress is stopped and shown messages are marked
        // read.
        AppForegroundState.getInstance().inBackground = true;
        inputPanel.onRecordStopRequested();
        messageListPanel.markRead();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (inputPanel != null) {
            inputPanel.handlePermissionResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The session is reloaded on every resume, and while the screen is showing the volume keys
        // control the voice-call stream.
        messageListPanel.reloadSession();
        AppForegroundState.getInstance().inBackground = false;
        getActivity().setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
    }

    /**
     * Can run more than once: the first call creates both panels, and later calls hand the new
     * SessionContext to the existing panels. The action list comes from buildActions only when the
     * input panel is first created. Each call ends by adding the listener and marking the
     * conversation read.
     */
    public final void loadSession() {
        Bundle arguments = getArguments();
        account = arguments.getString("account");
        // The cast and unboxing throw if "type" is missing from the arguments, so callers must
        // always supply it.
        sessionType = (Integer) arguments.getSerializable("type");
        appId = arguments.getString("appId");
        consultationId = arguments.getString("consultationId");
        from = arguments.getString("from");
        MedIMMessage anchor = (MedIMMessage) arguments.getSerializable("anchor");
        this.sessionCustomization = (SessionCustomization) arguments.getSerializable("customization");
        SessionContext context = new SessionContext((AppCompatActivity) getActivity(), this.account, this.sessionType, this, true);
        if (this.messageListPanel == null) {
            this.messageListPanel = new MessageListPanel(context, this.rootView, anchor, false);
        } else {
            this.messageListPanel.resetSession(context, anchor);
        }

        if (inputPanel == null) {
            this.inputPanel = new MsgSendLayout(context, this.rootView, buildActions());
            inputPanel.setCustomization(sessionCustomization);
        } else {
            this.inputPanel.updateSession(context, this.sessionCustomization);
        }
        registerMessageListener(true);
    }

    public final void showLoadingIfNeeded(String consultId) {
        // Whether loading shows depends only on the message list being empty.
        if (this.messageListPanel.isEmpty()) {
            this.showLoading();
        }
    }

    public final List<BaseAction> buildActions() {
        // The nine built-in actions come first, in this order, and any actions from the
        // customization are appended after them; a null customization or a null actions list adds
        // nothing.
        List<BaseAction> baseActions = new ArrayList<>();
        baseActions.add(new RecommendationAction());
        baseActions.add(new QuickReplyAction());
        baseActions.add(new SufferingAction());
        baseActions.add(new ImageAction());
        baseActions.add(new TakePhotoAction());
        baseActions.add(new QuestionnaireSummaryAction());
        baseActions.add(new CaseAction());
        baseActions.add(new PrescriptionAction());
        baseActions.add(new InitiateFollowAction());
        if (sessionCustomization != null && sessionCustomization.actions != null) {
            baseActions.addAll(sessionCustomization.actions);
        }
        return baseActions;
    }

    public final void registerMessageListener(boolean register) {
        // Adding and removing both use the single advancedMsgListener instance, and both branches
        // end in markRead.
        V2TIMMessageManager messageManager = V2TIMManager.getMessageManager();
        if (register) {
            messageManager.addAdvancedMsgListener(this.advancedMsgListener);
        } else {
            messageManager.removeAdvancedMsgListener(this.advancedMsgListener);
        }
        markRead();
    }

    public void refreshMessageList() {
        messageListPanel.reloadHistory();
    }

    public final void onMessageReceived(MedIMMessage message) {
        // Null messages are dropped; tips are applied before the message reaches the list, so
        // state such as consultationId is updated first.
        if (message == null) {
            return;
        }
        // 处理自定义消息
        handleCustomTip(message);
        messageListPanel.onNewMessage(message);
    }

    public final void handleCustomTip(MedIMMessage message) {
        // Every received message is first reported to ImMessageSender, whatever its type; only
        // type 128 messages are parsed further.
        ImMessageSender.getInstance().onMessageSent("收到的消息", message);

        if (message.getMsgType() == 128) {
            String data;
            byte[] customElemData;

            String cloudCustomStr = null;
            // History messages keep the custom payload inside the parsed message body, and live
            // SDK messages keep it in the custom element; both also provide cloud custom data,
            // which only action "1" uses.
            if (message.isHistoryMsg()) {
                MedImHistoryEntity medImHistoryEntity = message.getHistoryMessage();
                customElemData = MessageInfoUtil.getMsgAttachmentBean(medImHistoryEntity.getMsgBody()).getMsgContent().getData().getBytes();
                cloudCustomStr = medImHistoryEntity.getCloudCustomData();
            } else {
                V2TIMMessage timMessage = message.getTimMessage();
                V2TIMCustomElem v2TIMCustomElem = timMessage.getCustomElem();
                customElemData = v2TIMCustomElem.getData();
                cloudCustomStr = timMessage.getCloudCustomData();
            }

            // Decodes the payload bytes with the platform default charset.
            data = new String(customElemData);
            CustomAttachment parse = CustomAttachParser.parse(data);
            if (parse instanceof CustomTipAttachment) {
                CustomTipAttachment customTipAttachment = (CustomTipAttachment) parse;
                BaseTipEntity baseTipAction = customTipAttachment.getTipEntity();
                if (baseTipAction != null) {
                    // Actions "3" and "12" both end the consultation UI; "6" and "1" replace
                    // consultationId, and "5" only shows loading when the list is empty; other
                    // action types do nothing.
                    if ("3".equals(baseTipAction.getActionType())) {
                        //  会话结束
                        endConsultationUi();
                    } else if ("6".equals(baseTipAction.getActionType())) {
                        ConsultationStartEntity consultationStartEntity = (ConsultationStartEntity) customTipAttachment.getTipEntity();
                        if (consultationStartEntity != null) {
                            consultationId = consultationStartEntity.getConsultationId();
                            if (sessionType == 2 && !TextUtils.equals(currentUserId, UserControl.Companion.getInstance().getUserId())) {
                                // The runnable reads consultationId when it runs, not when it is
                                // posted, so a later tip that changes the id within the second
                                // decides which id is used.
                                postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        MessageFragment fragment = MessageFragment.this;
                                        showLoadingForSession(fragment, getConsultationIdOf(fragment));
                                    }
                                }, 1000);
                            }
                        }
                    } else if ("5".equals(baseTipAction.getActionType())) {
                        showLoadingIfNeeded(consultationId);
                    } else if ("1".equals(baseTipAction.getActionType())) {
                        // For this action the new id comes from the message's cloud custom data
                        // JSON, not from the tip entity.
                        ImRemoteExtensionEntity imRemoteExtensionEntity = GsonUtils.fromJson(cloudCustomStr, ImRemoteExtensionEntity.class);
                        this.consultationId = imRemoteExtensionEntity.getId();
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MessageFragment fragment = MessageFragment.this;
                                showLoadingForSession(fragment, getConsultationIdOf(fragment));
                            }
                        }, 2000);
                    } else if ("12".equals(baseTipAction.getActionType())) {
                        endConsultationUi();
                    }
                }
            }
        }
    }

    @Override
    public String getConsultationId() {
        return consultationId;
    }

    public final void updateTitle() {
        // Prefers the remark name and falls back to getName() when StringUtils.isEmpty(name) holds.
        String name = patientMember.getPatientRemarkName();
        if (StringUtils.isEmpty(name)) {
            name = patientMember.getName();
        }
        // Skipped while detached; when attached, the host is cast to BaseMessageActivity, so any
        // other host activity throws ClassCastException.
        if (getActivity() != null) {
            ((BaseMessageActivity) getActivity()).setToolbarTitle(name, true);
            ((BaseMessageActivity) getActivity()).setToolbarSubtitle("来源：" + source);
        }
    }

    public void onConsultationInfo(ConsultationInfoEntity consultationInfoEntity) {

    }

    @Override
    public void onDismissInput() {
        inputPanel.dismissPanels(false);
    }

    @Override
    public void onSessionEnd() {
        // Ending the session here only dismisses the loading dialog; the input and timer views are
        // left as they are.
        dismissLoadingDialog();
    }

    @Override
    public boolean onSendMessage(MedIMMessage message) {

        // Always returns true, even when the send is deferred or later fails. On the deferred path
        // the calls run in this order: the REST start request, then the start tip, then the user's
        // message. Example: after endConsultationUi sets sessionState to 4 with the timer stopped,
        // the next send takes the deferred path again.
        if (timerRunning || sessionState == 1) {
            sendMessage(message);
        } else {
            requestConsultationId(consultationId, (success, sessionId, requestCode) -> {
                startConsultationThenSend(message, success, sessionId, requestCode);
            });
        }
        return true;
    }

    private void startConsultationThenSend(MedIMMessage message, boolean success, String sessionId, int requestCode) {
        // On failure the message is never passed to sendMessage, so it is not added to the list;
        // the user sees only the toast.
        if (success) {
            // 协议接口返回true后才进行实时消息发送
            sendConsultationStartMessage((success1, result, code) -> handleStartResult(message, success1, result, code));
        } else {
            LogUtils.e("开始咨询失败, code=" + requestCode);
            ToastUtils.showShort("消息发送失败，请重试");
        }
    }


    private void handleStartResult(MedIMMessage message, boolean success, MedIMMessage result, int code) {
        // sessionState is updated before sendMessage so that the user's message is sent with the
        // new state; the start tip goes into the list ahead of it.
        if (success) {
            // The consultation is now in service, so later messages are sent directly.
            sessionState = ConsultationConst.CONSULTATION_STATUS_SERVING;
            messageListPanel.addMessage(result);
            showLoadingIfNeeded(consultationId);
            sendMessage(message);
        } else {
            ToastUtils.showShort("消息发送失败，请重试");
        }
    }

    /**
     * Starts the consultation on the server; the callback gets its id, or false and the error code.
     */
    public final void requestConsultationId(String consultationId, ResultCallback<String> callback) {
        // A null or empty id fails at once with code -1 and makes no network call.
        if (TextUtils.isEmpty(consultationId)) {
            callback.onResult(false, null, -1);
            return;
        }
        AppClient.getConsultApi().startConsult(consultationId).enqueue(new Callback<BaseResponse<ConsultInfoEntity>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<ConsultInfoEntity>> call, @NonNull Response<BaseResponse<ConsultInfoEntity>> response) {
                BaseResponse<ConsultInfoEntity> body = response.body();
                if (body != null && body.getCode() == 0 && body.getData() != null) {
                    callback.onResult(true, body.getData().getId(), 0);
                } else {
                    // The reported code is the server's business code when there is a body, and
                    // otherwise the HTTP status: an HTTP 500 with no parsed body reports 500, and
                    // a network failure reports -1.
                    callback.onResult(false, null, body != null ? body.getCode() : response.code());
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<ConsultInfoEntity>> call, @NonNull Throwable t) {
                callback.onResult(false, null, -1);
            }
        });
    }

    /**
     * Builds the same "6" tip that handleCustomTip reacts to on receipt. It is always sent with
     * state 1, whatever sessionState is. Returns the id from sendMessage.
     */
    public final String sendConsultationStartMessage(ResultCallback<MedIMMessage> callback) {
        ConsultationStartEntity consultationStartEntity = new ConsultationStartEntity();
        consultationStartEntity.setConsultationId(consultationId);
        consultationStartEntity.setPatientId(patientMember.getPatientId());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        // "咨询开始" followed by TimeUtils.getNowString applied to a "yyyy-MM-dd HH:mm" formatter in the default
        // locale.
        consultationStartEntity.setContentDesc("咨询开始" + TimeUtils.getNowString(formatter));
        consultationStartEntity.setActionType("6");
        CustomTipAttachment customTipAttachment = new CustomTipAttachment();
        customTipAttachment.setTipEntity(consultationStartEntity);
        // The tip carries this.consultationId, the same id that was passed to startConsult.
        return ImMessageSender.sendMessage(MessageInfoUtil.buildCustomMessage(customTipAttachment), this.account, this.consultationId, 1, callback);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    public final void sendMessage(MedIMMessage msg) {

        // The id returned by ImMessageSender is stored on the message before it is added to the
        // list.
        msg.setMsgID(ImMessageSender.sendMessage(msg, this.account, this.consultationId, sessionState, (success, result, requestCode) -> {
            onMessageSent(success, result, requestCode);
        }));
        // Added to the list straight away, before the send result arrives; a later success
        // replaces the entry through updateMessage, while a failure leaves it as first added.
        messageListPanel.addMessage(msg);
    }

    private void onMessageSent(boolean success, MedIMMessage result, int requestCode) {
        if (success) {
            messageListPanel.updateMessage(result);
        }
    }


    public final void endConsultationUi() {
        // Hides the timer and end-now views, hides the text input and action bar, and shows the
        // relaunch control in their place.
        timeInfoLayout.setVisibility(View.GONE);
        immediatelyEndText.setVisibility(View.GONE);
        inputPanel.setTextLayoutVisible(false);
        inputPanel.setActionBottomVisible(false);
        inputPanel.postDelayedHide(true);
        inputPanel.setRelaunchVisible(true);

        if (timerRunning) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            timerRunning = false;
        }
        // Any value other than 1 sends later messages through the consultation start path again,
        // unless timerRunning is true.
        sessionState = 4;

    }

    public final void markRead() {
        String userId = account;
        // The null callback means the outcome of the read mark is neither checked nor reported.
        V2TIMManager.getMessageManager().markC2CMessageAsRead(userId, null);
    }

    @Override
    public PatientMemberEntity getPatientMember() {
        return patientMember;
    }

    /**
     * The static helpers below forward to instance methods; the SDK listener and the delayed
     * runnables call them with MessageFragment.this.
     */
    public static void addReceivedMessage(MessageFragment fragment, MedIMMessage message) {
        fragment.onMessageReceived(message);

    }

    public static void markRead(MessageFragment fragment) {
        fragment.markRead();
    }

    public static String getConsultationIdOf(MessageFragment fragment) {
        return fragment.consultationId;
    }

    public static void showLoadingForSession(MessageFragment fragment, String consultationId) {

        fragment.showLoadingIfNeeded(consultationId);
    }

    @Override
    public boolean isTeamSession() {
        // Fixed to false; TeamMessageFragment inherits this unchanged.
        return false;
    }


}
