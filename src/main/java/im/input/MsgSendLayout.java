/*
 * Drives a chat screen's bottom input bar: text entry with emoticons, a hold-to-record voice
 * button, an expandable actions grid and an emoticon/sticker picker. Each input becomes a
 * MedIMMessage handed to sessionContext.sessionProxy.onSendMessage. The constructor binds the
 * action list to the session, then finds every view under rootView and wires the listeners. Panels
 * exclude one another: each show method hides the other panels first and reveals its own through a
 * Runnable posted 200 ms later on a shared Handler. Recording is a handshake between the record
 * button's touch listener and the RecordCallback methods the AudioRecorder calls back, coordinated
 * through the recording, touchDown and inCancelArea flags. The host must forward activity and
 * permission results into handleActivityResult and handlePermissionResult.
 */
package im.input;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.dalbebex.im.R;
import com.dalbebex.im.uikit.api.model.session.SessionCustomization;
import com.dalbebex.im.uikit.business.session.actions.BaseAction;
import com.dalbebex.im.uikit.business.session.emoji.EmoticonPickerView;
import com.dalbebex.im.uikit.common.ui.widget.RecordWaveView;
import com.dalbebex.im.uikit.support.permission.BaseMPermission;
import com.norrovio.hospital.im.message.MedIMMessage;
import com.norrovio.hospital.im.message.MessageInfoUtil;
import com.norrovio.hospital.im.session.custom.ServicePackAttachment;
import com.norrovio.hospital.im.session.messagebean.ServicePackMsgEntity;

import a8.AppConfig;
import h8.InputPanelListener;
import h8.TextEditHelper;
import chat.SessionContext;
import logger.LogUtils;
import app.util.StringUtils;
import options.AppForegroundState;
import app.audio.AudioRecorder;
import app.audio.RecordCallback;
import app.permission.PermissionRequester;
import ui.common.ToastUtils2;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MsgSendLayout implements InputPanelListener, RecordCallback {
    /**
     * Checked first in handleActivityResult; 106 is 0x6A, so its bits 8..15 are zero and the
     * action decoding below would treat it as no action anyway.
     */
    private static final int REQUEST_SERVICE_PACK = 106;
    private static final String TAG = "InputPanel";
    private final View rootView;
    private final List<BaseAction> actions;
    private EmoticonPickerView emoticonPicker;
    private AudioRecorder audioRecorder;
    /**
     * Created on the constructing thread's Looper; all delayed reveals and the deferred hide run
     * here, which lets the hide methods cancel pending reveal Runnables with removeCallbacks.
     */
    private final Handler handler;
    private LinearLayout bottomLayout;
    private View audioLayout;
    private View playAudioLayout;
    private ImageView audioRecordButton;
    private TextView audioRecordTip;
    private RecordWaveView recordWave;
    private Chronometer recordChronometer;
    private ImageView recordCancelButton;
    private View textLayout;
    private View audioButton;
    private View moreButton;
    private View emojiButton;
    private View sendButton;
    private View actionBottomLayout;
    private View imgAction;
    private View takePhoneAction;
    private View prescriptionAction;
    protected TextView relaunchButton;
    protected RecyclerView remoteMenu; // 按钮列表
    private View actionsLayout;
    private EditText inputEdit;
    /**
     * True from onRecordStart until stopRecording; gates cancel-state redraws, the error toast and
     * onRecordStopRequested.
     */
    private boolean recording = false;
    /**
     * Whether the last move left the finger outside the record button; reset when a recording
     * starts, and while true the countdown tip is not overwritten.
     */
    private boolean inCancelArea = false;
    /**
     * Finger currently on the record button; onRecordStart uses it to skip the recording UI when
     * the finger was lifted before the recorder started.
     */
    private boolean touchDown = false;
    /**
     * Cleared whenever the keyboard is hidden, so the next showSoftKeyboard moves the cursor to
     * the end exactly once.
     */
    private boolean cursorPlaced = true;
    /**
     * Whether ActionBinder has bound the current action views; cleared when the actions layout is
     * inflated so the new views get bound.
     */
    private boolean actionsInflated = false;
    private CountDownTimer recordTimer;
    private SessionCustomization customization;
    private final Runnable showEmoticonRunnable = new Runnable() {
        @Override
        public void run() {
            emoticonPicker.setVisibility(View.VISIBLE);
        }
    };
    /**
     * Reveals the actions grid and keeps the more button drawn pressed; posted by showActions and
     * cancelled by hideActionsLayout.
     */
    private final Runnable showRecordRunnable = new Runnable() {
        @Override
        public void run() {
            moreButton.setPressed(true);
            actionsLayout.setVisibility(View.VISIBLE);
        }
    };
    private final Runnable showKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            showSoftKeyboard(inputEdit);
        }
    };
    private final Runnable showAudioPanelRunnable = new Runnable() {
        @Override
        public void run() {
            audioLayout.setVisibility(View.VISIBLE);
        }
    };
    private SessionContext sessionContext;
    /**
     * One listener shared by all bottom-bar buttons, dispatching by view identity. The image,
     * phone and prescription shortcuts call the actions at fixed positions 3, 4 and 7, so the
     * order of the caller's list decides what each shortcut does. Without RECORD_AUDIO granted, an
     * audio click only starts the permission request and the panel opens on a later click.
     */
    private final View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == sendButton) {
                sendTextMessage();
            } else if (view == audioButton) {
                if (!PermissionRequester.hasManifestPermissions(sessionContext.activity, Manifest.permission.RECORD_AUDIO)) {
                    requestRecordPermission();
                } else {
                    toggleAudioPanel();
                }
            } else if (view == moreButton) {
                toggleActionsPanel();
            } else if (view == emojiButton) {
                toggleEmoticonPicker();
            } else if (view == imgAction) {
                if (CollectionUtils.isNotEmpty(actions)) {
                    actions.get(3).onClick();
                }
            } else if (view == takePhoneAction) {
                if (CollectionUtils.isNotEmpty(actions)) {
                    actions.get(4).onClick();
                }
            } else if (view == prescriptionAction) {
                if (CollectionUtils.isNotEmpty(actions)) {
                    actions.get(7).onClick();
                }
            } else if (view == relaunchButton) {
                relaunchConsultation();
            }
        }
    };
    private boolean defaultEnabled = true;

    public MsgSendLayout(SessionContext sessionContext, View rootView,
                         List<BaseAction> actions) {
        this(sessionContext, rootView, actions, true);
    }

    /**
     * attachActions runs first because it needs both sessionContext and actions; views and
     * listeners are set up last, after the handler they post to exists.
     */
    public MsgSendLayout(SessionContext sessionContext, View rootView, List<BaseAction> actions, boolean defaultEnabled) {
        this.sessionContext = sessionContext;
        this.rootView = rootView;
        this.actions = actions;
        attachActions();
        handler = new Handler();
        this.defaultEnabled = defaultEnabled;
        initViews();
    }

    // Treats a touch left/right of the view or more than 40px above it as outside
    private static boolean isTouchOutside(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Example: button at screen x 100, y 1500, width 200. A raw touch at (350, 1600) is
        // outside since 350 > 300; (150, 1470) is inside since 1470 is not below 1460; any point
        // below the button counts as inside.
        return (event.getRawX() < location[0]) || (event.getRawX() > location[0] + view.getWidth()) || (event.getRawY() < location[1] - 40);
    }

    private void relaunchConsultation() {
    }

    /**
     * Hides keyboard, actions and audio panels, keeps focus on the input, makes the picker visible
     * now and again after 200 ms, and passes this to emoticonPicker.show so picks arrive in
     * onEmoticonInput and onStickerSelected.
     */
    private void showTextInput() {
        hideKeyboardInput();
        hideActionsLayout();
        hideAudioLayout();
        inputEdit.requestFocus();
        handler.postDelayed(showEmoticonRunnable, 200L);
        emoticonPicker.setVisibility(View.VISIBLE);
        emoticonPicker.show(this);
        sessionContext.sessionProxy.onLoadMoreMessages();
    }

    /**
     * The cursorPlaced check moves the cursor to the end only on the first show after a hide, so
     * repeated shows leave a cursor the user placed alone.
     */
    private void showSoftKeyboard(EditText editText) {
        editText.requestFocus();
        if (!cursorPlaced) {
            editText.setSelection(editText.getText().length());
            cursorPlaced = true;
        }
        InputMethodManager inputManager = (InputMethodManager) sessionContext.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
        sessionContext.sessionProxy.onLoadMoreMessages();
    }

    public void setActionBottomVisible(boolean visible) {
        if (visible) {
            actionBottomLayout.setVisibility(View.VISIBLE);
        } else {
            actionBottomLayout.setVisibility(View.GONE);
        }
    }

    public void setTextLayoutVisible(boolean visible) {
        if (visible) {
            textLayout.setVisibility(View.VISIBLE);
        } else {
            textLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the elapsed-time row to idle; rebasing to now makes the chronometer read zero when
     * shown again.
     */
    private void resetRecordView() {
        playAudioLayout.setVisibility(View.GONE);
        recordChronometer.stop();
        recordChronometer.setBase(SystemClock.elapsedRealtime());
    }

    /**
     * Closes every panel and restores the action and text rows. The keyboard opens through
     * showKeyboardRunnable after 200 ms, so a hideKeyboardInput within that window cancels it.
     */
    public void showInputMode(boolean showKeyboard) {
        hideEmoticonPicker();
        hideActionsLayout();
        hideAudioLayout();
        setActionBottomVisible(true);
        inputEdit.setVisibility(View.VISIBLE);
        textLayout.setVisibility(View.VISIBLE);
        if (showKeyboard) {
            handler.postDelayed(showKeyboardRunnable, 200L);
        } else {
            hideKeyboardInput();
        }
    }

    /**
     * actionsLayout stays null until first inflated and counts as hidden, so the first press
     * inflates and shows it.
     */
    private void toggleActionsPanel() {
        if (actionsLayout == null || actionsLayout.getVisibility() == View.GONE) {
            showActions();
        } else {
            hideActionsLayout();
        }
    }

    private void toggleAudioPanel() {
        if (audioLayout.getVisibility() == View.GONE) {
            showAudioPanel();
        } else {
            hideAudioLayout();
        }
    }

    /**
     * Opening the picker also hides the bottom action row; closing it brings the row back.
     */
    private void toggleEmoticonPicker() {
        if (emoticonPicker == null || emoticonPicker.getVisibility() == View.GONE) {
            showTextInput();
            setActionBottomVisible(false);
        } else {
            hideEmoticonPicker();
            setActionBottomVisible(true);
        }
    }

    /**
     * Switches tip text and cancel icon between the in-cancel-area look and the normal recording
     * look.
     */
    private void updateRecordStatus(boolean inCancelArea) {
        if (inCancelArea) {
            audioRecordTip.setText(R.string.recording_cancel);
            recordCancelButton.setBackgroundResource(R.drawable.im_msg_input_record_cancel_selected);
        } else {
            audioRecordTip.setText(R.string.record_audio_end);
            recordCancelButton.setBackgroundResource(R.drawable.im_msg_input_record_cancel_default);
        }
    }

    /**
     * The layout is inflated into bottomLayout only while actionsLayout is null; clearing
     * actionsInflated makes bindActions bind the fresh views, and later calls only hit its guard.
     */
    private void inflateActions() {
        if (actionsLayout == null) {
            View.inflate(sessionContext.activity, R.layout.nim_message_activity_actions_layout, bottomLayout);
            actionsLayout = rootView.findViewById(R.id.actionsLayout);
            actionsInflated = false;
        }
        bindActions();
    }

    /**
     * Ignored unless recording, and redraws only when the state flips, so each ACTION_MOVE costs
     * nothing otherwise.
     */
    private void setRecordCancelState(boolean inCancelArea) {
        if (!recording) {
            return;
        }
        if (this.inCancelArea == inCancelArea) {
            return;
        }
        this.inCancelArea = inCancelArea;
        updateRecordStatus(inCancelArea);
    }

    /**
     * Example: "  hi " with focus shows the send button; "   ", or any text without focus, shows
     * the more button instead.
     */
    private void updateSendButton(EditText editText) {
        if (!TextUtils.isEmpty(editText.getText().toString().trim()) && editText.hasFocus()) {
            moreButton.setVisibility(View.GONE);
            sendButton.setVisibility(View.VISIBLE);
        } else {
            moreButton.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.GONE);
        }
    }

    /**
     * Reports visibility at call time, while the hiding itself is posted through postDelayedHide,
     * so the panels are still showing when this returns.
     */
    public boolean dismissPanels(boolean dismissKeyboard) {
        // true if any panel was visible before hiding
        boolean needsToDismiss = (emoticonPicker != null && emoticonPicker.getVisibility() == View.VISIBLE) ||
                (actionsLayout != null && actionsLayout.getVisibility() == View.VISIBLE) ||
                (audioLayout != null && audioLayout.getVisibility() == View.VISIBLE);
        postDelayedHide(dismissKeyboard);
        return needsToDismiss;
    }

    public EditText getInputEdit() {
        return inputEdit;
    }

    /**
     * Removing the pending reveal first stops a show issued under 200 ms earlier from reopening
     * the grid after this hide.
     */
    private void hideActionsLayout() {
        handler.removeCallbacks(showRecordRunnable);
        if (actionsLayout != null) {
            actionsLayout.setVisibility(View.GONE);
            moreButton.setPressed(false);
        }
    }

    /**
     * One Runnable is created lazily and reused. The flag only picks the delay: 0 ms when true,
     * otherwise the system double-tap timeout; the keyboard and all panels are hidden either way
     * and the action row restored.
     */
    public void postDelayedHide(boolean showSystemKeyboard) {
        if (hideInputRunnable == null) {
            this.hideInputRunnable = new Runnable() {
                @Override
                public void run() {
                    hideKeyboardInput();
                    hideActionsLayout();
                    hideEmoticonPicker();
                    hideAudioLayout();
                    setActionBottomVisible(true);
                }
            };
        }
        long delayMills = showSystemKeyboard ? 0L : ViewConfiguration.getDoubleTapTimeout();
        handler.postDelayed(hideInputRunnable, delayMills);
    }

    private void hideAudioLayout() {
        audioLayout.setVisibility(View.GONE);
    }

    private void hideEmoticonPicker() {
        handler.removeCallbacks(showEmoticonRunnable);
        if (emoticonPicker != null) {
            emoticonPicker.setVisibility(View.GONE);
        }
    }

    private Runnable hideInputRunnable;

    @Override
    public void onRecordFinished(String recordPath, String displayName, int durationSeconds) {
        MedIMMessage audioMessage = MessageInfoUtil.buildAudioMessage(recordPath, displayName, durationSeconds);
        sessionContext.sessionProxy.onSendMessage(audioMessage);
    }

    /**
     * Clearing focus also fires the focus listener, which recomputes the send/more buttons;
     * cursorPlaced is reset for the next showSoftKeyboard.
     */
    private void hideKeyboardInput() {
        cursorPlaced = false;
        handler.removeCallbacks(showKeyboardRunnable);
        ((InputMethodManager) sessionContext.activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        inputEdit.clearFocus();
    }

    @Override
    public void onRecordStart(String s) {
        recording = true;
        if (!touchDown) {
            return;
        }
        audioRecordTip.setText(R.string.record_audio_end);
        audioRecordButton.setBackgroundResource(R.drawable.im_msg_input_record_down);
        recordCancelButton.setVisibility(View.VISIBLE);
        setTextLayoutVisible(false);
        updateRecordStatus(false);
        showRecordingUi();
    }

    /**
     * Views must be found before listeners bind; resetTextInput(false) sets the initial send/more
     * state without touching the text.
     */
    private void initViews() {
        findViews();
        bindClickListeners();
        setupInputListeners();
        setRecordTouchListener();
        resetTextInput(false);
    }

    @Override
    public void onStickerSelected(String catalogID, String emoticonName) {
        Log.i(TAG, "onStickerSelected, category =" + catalogID + ", sticker =" + emoticonName);
        if (customization != null) {
            MedIMMessage stickerMessage = MessageInfoUtil.buildCustomMessage(customization.createStickerAttachment(catalogID, emoticonName));
            sessionContext.sessionProxy.onSendMessage(stickerMessage);
        }
    }

    private void bindActions() {
        if (actionsInflated) {
            return;
        }
        ActionBinder.bind(rootView, actions);
        actionsInflated = true;
    }

    @Override
    public void onRecordCancel() {
        com.blankj.utilcode.util.LogUtils.d("录制取消");
    }

    /**
     * Built on the first touch, with the recordType read from AppForegroundState's config at that
     * moment; this instance receives the callbacks.
     */
    private void ensureAudioRecorder() {
        if (audioRecorder == null) {
            AppConfig appConfig = AppForegroundState.getConfig();
            audioRecorder = new AudioRecorder(sessionContext.activity, appConfig.recordType, this);
        }
    }

    @Override
    public void onEmoticonInput(String emoticonText) {
        Editable editable = inputEdit.getText();
        if ("/DEL".equals(emoticonText)) {
            inputEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            int start = inputEdit.getSelectionStart();
            int end = inputEdit.getSelectionEnd();
            start = (start >= 0) ? start : 0;
            end = (end >= 0) ? end : 0;
            editable.replace(start, end, emoticonText);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setRecordTouchListener() {
        audioRecordButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchDown = true;
                    ensureAudioRecorder();
                    keepScreenOn();
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    touchDown = false;
                    boolean outside = isTouchOutside(v, event);
                    stopRecording(outside);
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    touchDown = true;
                    boolean outside = isTouchOutside(v, event);
                    setRecordCancelState(outside);
                }
                return true;
            }
        });
    }

    @Override
    public void onAmplitude(short amplitude) {
        recordWave.updateAmplitude(amplitude);
    }

    private void bindClickListeners() {
        audioButton.setOnClickListener(actionClickListener);
        emojiButton.setOnClickListener(actionClickListener);
        sendButton.setOnClickListener(actionClickListener);
        moreButton.setOnClickListener(actionClickListener);
        imgAction.setOnClickListener(actionClickListener);
        takePhoneAction.setOnClickListener(actionClickListener);
        prescriptionAction.setOnClickListener(actionClickListener);
        relaunchButton.setOnClickListener(actionClickListener);
    }

    @Override
    public void onRecordError() {
        if (recording) {
            ToastUtils2.INSTANCE.showToast(sessionContext.activity.getResources().getString(R.string.recording_error));
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupInputListeners() {
        inputEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        inputEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showInputMode(true);
                }
                return false;
            }
        });

        // Any focus change clears the hint for good and recomputes which of send and more is
        // shown.
        inputEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                inputEdit.setHint("");
                updateSendButton(inputEdit);
            }
        });

        inputEdit.addTextChangedListener(new TextWatcher() {
            // onTextChanged's start and count are kept because afterTextChanged only receives the
            // Editable; they are passed on to TextEditHelper.replaceEmoticons.
            private int start;
            private int count;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.start = start;
                this.count = count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSendButton(inputEdit);
                TextEditHelper.replaceEmoticons(sessionContext.activity, s, start, count);

                int selection = inputEdit.getSelectionEnd();
                // The listener is detached while trimming because each s.delete would otherwise
                // re-enter afterTextChanged; it is reattached after the cursor is restored.
                inputEdit.removeTextChangedListener(this);
                // Deletes one character before the cursor at a time until the length from
                // StringUtils.getDisplayWidth fits the configured maximum. It stops at the start of
                // the text even if the limit is still exceeded.
                while (StringUtils.getDisplayWidth(s.toString()) > AppForegroundState.getConfig().maxInputLength && selection > 0) {
                    s.delete(selection - 1, selection);
                    selection--;
                }

                inputEdit.setSelection(selection);
                inputEdit.addTextChangedListener(this);
            }
        });
    }

    @Override
    public void onRecordWarning() {
        com.blankj.utilcode.util.LogUtils.e("剩余十秒啦");
        // Counts down ten seconds, ticking once a second and writing the remaining whole seconds
        // into the tip unless the finger is in the cancel area; e.g. a tick at 9000 ms shows 9.
        // stopRecording cancels it.
        recordTimer = new CountDownTimer(TimeUnit.SECONDS.toMillis(10), TimeUnit.SECONDS.toMillis(1)) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (inCancelArea) {
                    return;
                }
                audioRecordTip.setText(millisUntilFinished / 1000 + "秒后将停止录音");
            }

            @Override
            public void onFinish() {
                recordTimer.cancel();
            }
        }.start();
    }

    /**
     * All lookups go through rootView, so it must contain both the bottom bar and the audio
     * layout; the tip starts with its idle text.
     */
    private void findViews() {
        bottomLayout = rootView.findViewById(R.id.messageActivityBottomLayout);
        textLayout = rootView.findViewById(R.id.textMessageLayout);
        audioButton = rootView.findViewById(R.id.buttonAudioMessage);
        moreButton = rootView.findViewById(R.id.buttonMoreFunctionInText);
        emojiButton = rootView.findViewById(R.id.emoji_button);
        sendButton = rootView.findViewById(R.id.buttonSendMessage);
        inputEdit = rootView.findViewById(R.id.editTextMessage);

        actionBottomLayout = rootView.findViewById(R.id.med_msg_action_bottom);
        imgAction = rootView.findViewById(R.id.med_msg_action_img);
        takePhoneAction = rootView.findViewById(R.id.med_msg_action_take_phone);
        prescriptionAction = rootView.findViewById(R.id.med_msg_action_prescription);
        relaunchButton = rootView.findViewById(R.id.btn_relaunch_consultation);
        remoteMenu = rootView.findViewById(R.id.rv_bottom_remote_menu);

        audioLayout = rootView.findViewById(R.id.layoutAudio);
        audioRecordButton = rootView.findViewById(R.id.audioRecord);
        audioRecordTip = rootView.findViewById(R.id.audioRecordTip);
        audioRecordTip.setText(R.string.record_audio);
        playAudioLayout = rootView.findViewById(R.id.layoutPlayAudio);
        recordWave = rootView.findViewById(R.id.recordWaveView);
        recordChronometer = rootView.findViewById(R.id.recordTime);
        recordCancelButton = rootView.findViewById(R.id.recordCancel);
        emoticonPicker = rootView.findViewById(R.id.emoticon_picker_view);
        audioButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRecordTimeout(String recordPath, String displayName, int durationSeconds) {
        stopRecording(false);
    }

    public void setRelaunchVisible(boolean visible) {
        if (visible) {
            relaunchButton.setVisibility(View.VISIBLE);
        } else {
            relaunchButton.setVisibility(View.GONE);
        }
    }

    /**
     * Non-OK results are dropped. The service-pack code is handled here directly; any other code
     * is decoded to find the action that started the request.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_SERVICE_PACK) {
            // 服务包自定义信息处理
            final ServicePackMsgEntity servicePackInfo = (ServicePackMsgEntity) data.getSerializableExtra("servicePackInfo");
            ServicePackAttachment attachment = new ServicePackAttachment();
            attachment.setEntity(servicePackInfo);
            MedIMMessage customMessage = MessageInfoUtil.buildCustomMessage(attachment);
            sessionContext.sessionProxy.onSendMessage(customMessage);
            ToastUtils2.INSTANCE.showToast("发送成功");
            return;
        }

        // bits 8..15 of the request code hold the 1-based action index
        int actionType = requestCode << 16;
        // Example: requestCode 0x0305 gives 0x03050000 after the left shift and 3 after the
        // arithmetic right shift, so action index 2. With bit 15 set, e.g. 0x8001, sign extension
        // yields -128 and the range check rejects it.
        actionType = actionType >> 24;
        if (actionType == 0) {
            return;
        }
        int actionIndex = actionType - 1;
        if (actionIndex < 0 || actionIndex >= actions.size()) {
            LogUtils.error("MsgSendLayout", "request code out of actions' range");
            return;
        }
        BaseAction action = actions.get(actionIndex);
        if (action != null) {
            // The low 8 bits are the action's own code; for 0x0305 the action receives 5.
            int requestKey = requestCode & 0xFF;
            action.onActivityResult(requestKey, resultCode, data);
        }
    }

    public void hideSoftKeyboard() {
        if (sessionContext.activity != null) {
            KeyboardUtils.hideSoftInput(sessionContext.activity.getWindow());
        }
    }

    /**
     * Undoes what DOWN and onRecordStart set: setFlags(0, mask) clears only the keep-screen-on
     * bit, the recorder stops with the cancel flag, the idle UI and text row return, and a running
     * countdown is cancelled.
     */
    private void stopRecording(boolean cancelled) {
        recording = false;
        sessionContext.activity.getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (audioRecorder != null) {
            audioRecorder.stopRecord(cancelled);
        }
        audioRecordTip.setText(R.string.record_audio);
        audioRecordButton.setBackgroundResource(R.drawable.im_msg_input_record_default);
        recordCancelButton.setVisibility(View.GONE);
        setTextLayoutVisible(true);
        resetRecordView();
        if (recordTimer != null) {
            recordTimer.cancel();
        }
    }

    /**
     * An external stop request counts as a cancel and is ignored when nothing is recording.
     */
    public void onRecordStopRequested() {
        if (recording) {
            stopRecording(true);
        }
    }

    /**
     * Hands results to PermissionRequester, which resolves the request made with code 100 in
     * requestRecordPermission.
     */
    public void handlePermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionRequester.dispatchRequestResult(sessionContext.activity, requestCode, permissions, grantResults);
    }

    /**
     * Requires ensureAudioRecorder to have run; each new recording starts outside the cancel area.
     */
    private void keepScreenOn() {
        sessionContext.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        audioRecorder.startRecord();
        inCancelArea = false;
    }

    /**
     * The input is cleared only when onSendMessage returns true, so refused text stays in the
     * field.
     */
    private void sendTextMessage() {
        String text = inputEdit.getText().toString();
        MedIMMessage textMessage = MessageInfoUtil.buildTextMessage(text);
        if (sessionContext.sessionProxy.onSendMessage(textMessage)) {
            resetTextInput(true);
        }
    }

    private void showRecordingUi() {
        playAudioLayout.setVisibility(View.VISIBLE);
        recordChronometer.setBase(SystemClock.elapsedRealtime());
        recordChronometer.start();
    }

    /**
     * Re-running attachActions points every action at the new SessionContext before the
     * customization is applied.
     */
    public void updateSession(SessionContext sessionContext, SessionCustomization customization) {
        this.sessionContext = sessionContext;
        attachActions();
        setCustomization(customization);
    }

    // Each action learns its session and its position, which its request codes carry.
    private void attachActions() {
        for (int i = 0; i < actions.size(); i++) {
            actions.get(i).setIndex(i);
            actions.get(i).setContainer(sessionContext);
        }
    }

    /**
     * Marks the request with BaseMPermission, then asks for RECORD_AUDIO with request code 100.
     */
    private void requestRecordPermission() {
        BaseMPermission.markPermissionRequest(true, sessionContext.activity, new String[]{
                Manifest.permission.RECORD_AUDIO});
        PermissionRequester.with(sessionContext.activity)
                .setRequestCode(100)
                .setPermissions(Manifest.permission.RECORD_AUDIO)
                .execute();
    }

    private void resetTextInput(boolean clearText) {
        if (clearText) {
            inputEdit.setText("");
        }
        updateSendButton(inputEdit);
    }

    /**
     * A null customization is stored but leaves the picker's sticker setting as it was.
     */
    public void setCustomization(SessionCustomization customization) {
        this.customization = customization;
        if (customization != null) {
            emoticonPicker.setWithSticker(customization.withSticker);
        }
    }

    /**
     * Places the cursor after the new text.
     */
    public void setInputText(String text) {
        inputEdit.setText(text);
        inputEdit.setSelection(text.length());
    }

    /**
     * Inflation comes first so actionsLayout exists when showRecordRunnable runs 200 ms later.
     */
    private void showActions() {
        inflateActions();
        hideEmoticonPicker();
        hideKeyboardInput();
        hideAudioLayout();
        handler.postDelayed(showRecordRunnable, 200L);
        sessionContext.sessionProxy.onLoadMoreMessages();
    }

    /**
     * The panel appears through showAudioPanelRunnable 200 ms after the other panels and keyboard
     * are closed.
     */
    private void showAudioPanel() {
        hideKeyboardInput();
        hideEmoticonPicker();
        hideActionsLayout();
        handler.postDelayed(showAudioPanelRunnable, 200L);
        sessionContext.sessionProxy.onLoadMoreMessages();
    }
}
