package push;

/** The extra data an IM offline push carries, which the notification's receiver reads. */
public class PushExtEntity {
    public OfflinePushPayload payload;
}
