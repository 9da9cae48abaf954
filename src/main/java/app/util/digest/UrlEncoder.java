package app.util.digest;

import android.util.Base64;

/**
 * Base64 of the app's hidden resource paths: the server sends some paths Base64-encoded.
 */
public final class UrlEncoder {
    private UrlEncoder() {
    }

    /** The bytes that the Base64 text stands for; text that is not Base64 throws IllegalArgumentException. */
    public static byte[] base64Decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }

    /** Same as base64Decode. */
    public static byte[] encode(String text) {
        return base64Decode(text);
    }
}
