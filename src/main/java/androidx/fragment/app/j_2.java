package androidx.fragment.app;

/**
 * String-joining outline helper: appends the three parts to the builder and returns its text.
 */
public final class j_2 {
    public static String b(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }
}
