package checks;

/** The trial stamp's text form: the time in milliseconds, in decimal. */
public final class ActivityUtils {

    public static String encodeTimestamp(long time) {
        return Long.toString(time);
    }

    public static long decodeTimestamp(String text) {
        return Long.parseLong(text.trim());
    }
}
