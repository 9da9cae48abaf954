/*
 * Returns an empty string for null or empty input and otherwise returns what Turing.a gives for
 * it.
 */
package app.security;

import android.text.TextUtils;

import mikasa.ackerman.eclipse.Turing;

public class UrlDecryptor
{
    public static String decrypt(String urlOrPath)
    {
        if (TextUtils.isEmpty(urlOrPath)) {
            return "";
        }
        return Turing.a(urlOrPath);
    }
}
