package android.support.v4.media;

/**
 * Shared helper body that the code calls under this name: joins three texts.
 */
public final class m_2 {

    public static String a(String first, String second, String third) {
        return first + second + third;
    }
}
