/*
 * Holds an AES key and IV and decrypts Base64 text with them. The static initializer fetches both
 * values once through UrlDecryptor. decryptBase64 decodes the text and passes the bytes to
 * decryptAes, which runs AES/CBC with PKCS5 padding. The IV always comes from aesIv, while the key
 * is a parameter, so callers such as BitmapUtil pass aesKey themselves.
 */
package app.common;

import android.util.Base64;

import app.security.UrlDecryptor;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {
    public static String aesKey;
    public static String aesIv;

    // A failed lookup leaves the key and IV null.
    static  {
        try {
            aesKey = UrlDecryptor.decrypt("aes_key");
            aesIv = UrlDecryptor.decrypt("aes_iv");
        } catch (Throwable e) {
        }
    }

    // AES/CBC decryption; the key must be 16 characters, otherwise null is returned.
    public static byte[] decryptAes(byte[] byteMi, String key) {
        if (key == null || key.length() != 16) {
            return null;
        }
        byte[] decryptedText;
        try {
            // getBytes uses the platform charset, so 16 characters give a 16-byte AES-128 key only
            // when every character encodes as one byte. A longer byte key makes init throw, and
            // the method returns null.
            byte[] byteKey = key.getBytes();
            SecretKeySpec secretKeySpec = new SecretKeySpec(byteKey, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // A null aesIv throws here and is caught, so decryption then yields null.
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(aesIv.getBytes()));
            decryptedText = cipher.doFinal(byteMi);
            return decryptedText;
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] decryptBase64(String base64, String key, int base64Flags) {
        // Malformed Base64 throws IllegalArgumentException to the caller rather than returning
        // null.
        byte[] data = Base64.decode(base64, base64Flags);
        if (data == null) {
            return null;
        }
        return decryptAes(data, key);
    }
}
