package session;

import com.norrovio.hospital.im.entity.PatientMemberEntity;
import com.norrovio.hospital.im.message.MedIMMessage;

/** What a chat session's panels and input actions ask of the screen that hosts the session. */
public interface SessionView {
    /** Sends the message; returns whether it was taken. */
    boolean onSendMessage(MedIMMessage message);

    /** Puts a picked quick reply into the input box. */
    void onQuickReply(String reply);

    /** The input panel opened: the list scrolls to the latest message. */
    void onLoadMoreMessages();

    /** The list was scrolled: open input panels close. */
    void onDismissInput();

    void onSessionEnd();

    void showLoading();

    void dismissLoadingDialog();

    String getConsultationId();

    PatientMemberEntity getPatientMember();

    boolean isTeamSession();
}
