package text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/** Small string helpers. */
public final class StringUtils {
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    public static String concat(String... parts) {
        return String.join("", parts);
    }

    public static String capitalize(String value) {
        if (value == null || value.isEmpty()) {
            return value;
        }
        return value.substring(0, 1).toUpperCase(Locale.getDefault()) + value.substring(1);
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static String append(String value, String suffix) {
        return value + suffix;
    }

    public static String replace(String value, String target, String replacement) {
        return value.replace(target, replacement);
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }

    public static boolean areEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** The text in Unicode's composed form. */
    public static String normalize(String value) {
        return java.text.Normalizer.normalize(value, java.text.Normalizer.Form.NFC);
    }
}
