package push;

/** What an offline push of a chat message shows: the text, and who sent it. */
public class OfflinePushPayload {
    public String content;
    public String sender;
    public String nickname;
    public String faceUrl;
}
