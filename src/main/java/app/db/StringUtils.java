/*
 * String helpers that join text: concat returns two strings joined with +, and appendAll writes
 * four strings into a builder that the caller owns.
 */
package app.db;

public final class StringUtils {
    public static String concat(String str1, String str2) {
        return str1 + str2;
    }

    /**
     * Appends the four strings in argument order; a null argument is appended as "null".
     */
    public static void appendAll(StringBuilder builder, String str1, String str2, String str3, String str4){
        builder.append(str1);
        builder.append(str2);
        builder.append(str3);
        builder.append(str4);
    }
}
