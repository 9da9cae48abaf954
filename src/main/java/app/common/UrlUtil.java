package app.common;

import android.text.TextUtils;
import android.webkit.URLUtil;

import app.config.DomainConfig;
import app.util.digest.UrlEncoder;

public class UrlUtil {
    public static String resolveUrl(String url, String baseUrl) {
        if (TextUtils.isEmpty(url)) {
            return "";
        } else if (url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://")) {
            return url;
        }

        try {
            byte[] encodedUrl = UrlEncoder.encode(url);
            url = new String(URLUtil.decode(encodedUrl));
            if (TextUtils.isEmpty(url)) {
                return "";
            }

            if (!url.toLowerCase().startsWith("http://") && !url.toLowerCase().startsWith("https://")) {
                // Example: baseUrl "b" and decoded path "img/a.png" give "b/img/a.png".
                return baseUrl + "/" + url;
            }

            return url;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // This gets the original url, because the reassignment above never ran when encode or
            // decode threw.
            return toAbsoluteUrl(url);
        }
    }

    /** Same as resolveUrl: a base64-hidden path is decoded and put under the given domain. */
    public static String getBase64Url(String url, String domain) {
        return resolveUrl(url, domain);
    }

    /** Same as getImageHost. */
    public static String getDomain() {
        return getImageHost();
    }

    public static String getImageHost() {
        String dm = DomainConfig.INSTANCE.getStaticDomain();
        if (TextUtils.isEmpty(dm)) {
            dm = "http://img.example";
        }

        return dm;
    }

    public static String toAbsoluteUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        if (url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://")) {
            return url;
        }

        // Example: with no static domain configured, "a/b.png" becomes the fallback host followed
        // by "/a/b.png".
        return getImageHost() + "/" + url;
    }
}
