package mediaplayer;

/** Class names inside the media player of the Leisures app. */
public final class MediaPlayerActivityNames {
    public static final String REQUEST_STATUS_RECEIVER_CLASS_NAME =
            "com.seldelin.leisures.mediaplayer.RequestStatusReceiver";

    /** The Applications app's receiver of forwarded package broadcasts. */
    public static final String receiverClassName =
            "com.seldelin.applications.receiver.ApplicationsBroadcastReceiver";
}
