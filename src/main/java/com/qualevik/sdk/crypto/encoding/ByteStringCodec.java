/*
 * Converts bytes to and from two lower-case hex characters per byte, the text form in which
 * SecureStorageFactory keeps its key.
 */
package com.qualevik.sdk.crypto.encoding;

/**
 * Lower-case hexadecimal form of bytes, as SecureStorageFactory stores its key in preferences.
 */
public final class ByteStringCodec {

    private ByteStringCodec() {
    }

    public static String encode(byte[] data) {
        StringBuilder builder = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // Masking after the shift drops sign extension: the byte -1 (0xFF) gives 15 and 15, so
            // "ff".
            builder.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return builder.toString();
    }

    public static byte[] decode(String hex) {
        // Integer division: an odd-length string ignores its last character, so "abc" gives one
        // byte.
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) ((Character.digit(hex.charAt(2 * i), 16) << 4) + Character.digit(hex.charAt(2 * i + 1), 16));
        }
        return data;
    }
}
