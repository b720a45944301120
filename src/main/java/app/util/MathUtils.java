/*
 * Static helpers: concat joins a string with a value's string form, and lerp returns (a - b) * f +
 * start; for example, 10, 4, 0.5, 1 gives 4.
 */
package app.util;

public final class MathUtils {
    public static String concat(String str, Object value) {
        return str + value;
    }

    public static float lerp(float a, float b, float f, float start) {
        return (a - b) * f + start;
    }
}
