package androidx.activity;

import java.util.List;

/** List and string helpers. */
public final class s_2 {

    /** The element at the given place from the end: 1 is the last one. */
    public static Object fromEnd(int fromEnd, List<?> list) {
        return list.get(list.size() - fromEnd);
    }

    /** The two texts joined. */
    public static String g(String first, String second) {
        return first + second;
    }
}
