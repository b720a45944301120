/*
 * Appends value and suffix to the caller's builder and returns its full text.
 */
package app.util2;

public final class Strings {

    public static String concat(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
