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
}
