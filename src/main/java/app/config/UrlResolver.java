/*
 * Turns resource paths into full URLs. formatUrl returns absolute, empty or null input unchanged;
 * otherwise it tries a base64 decode that may itself yield an absolute URL, then puts the domain
 * in front. The resolve methods supply DomainConfig's current domain, and resolveVersionedUrl also
 * inserts a version before ".zip".
 */
package app.config;

import android.webkit.URLUtil;

import app.util.TestConfig;
import app.util.digest.UrlEncoder;
import app.util.Logger;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class UrlResolver {

    public static final UrlResolver instance = new UrlResolver();

    public final String resolveResourceUrl(String url, String version) {
        return resolveVersionedUrl(url, version, DomainConfig.INSTANCE.getCurrentDomain());
    }

    // aaa.zip 格式化 aaa1.0.0.zip
    public final String resolveVersionedUrl(String urlStr, String version, String domain) {
        // Null in either argument gives null; an empty formatted result is returned without a
        // version.
        if (urlStr != null && version != null) {
            String url = formatUrl(urlStr, domain);
            if (url != null && url.length() > 0) {
                StringBuilder sb = new StringBuilder();
                sb.append("resource url=");
                sb.append(urlStr);
                sb.append(", format url=");
                sb.append(url);
                sb.append(", old=");
                sb.append(StringsKt.replace(url, ".zip", version + ".zip", false));
                Logger.debug(sb.toString());
                return StringsKt.replace(url, ".zip", version + ".zip", false);
            } else {
                return url;
            }
        }
        return null;
    }

    // 格式化成带完整路径的地址
    public final String resolveUrl(String url) {
        return formatUrl(url, DomainConfig.INSTANCE.getCurrentDomain());
    }

    public final String formatUrl(String url, String domain) {
        if (url != null &&
                !StringsKt.startsWith(url, "http://", false) &&
                !StringsKt.startsWith(url, "https://", false) &&
                url.length() != 0) {
            try {
                // 先尝试按base64编码的地址解码
                byte[] bytes = URLUtil.decode(UrlEncoder.base64Decode(url));
                String decoded = new String(bytes, Charsets.UTF_8);
                if (StringsKt.startsWith(decoded, "http://", false)
                        || StringsKt.startsWith(decoded, "https://", false)) {
                    return decoded;
                }
                // A decoded value that is not absolute replaces the input as the relative path.
                url = decoded;
            } catch (Exception e) {
                e.printStackTrace();
                // In test builds decode errors propagate; otherwise the undecoded input is used as
                // the path.
                if (TestConfig.isEnabled()) {
                    throw e;
                }
            }

            String baseUrl = domain;
            if (baseUrl == null) {
                // This starts a domain request for later calls; this call still builds its result
                // from the null base.
                DomainConfig.INSTANCE.requestDomain();
            }

            int slashIndex = -1;
            char[] chars = url.toCharArray();
            if (chars != null) {
                for (int length = chars.length, i = 0; i < length; ++i) {
                    boolean isSlash = false;
                    if (chars[i] == '/') {
                        isSlash = true;
                    }

                    if (isSlash) {
                        slashIndex = i;
                        break;
                    }
                }
            }

            String result;
            if (slashIndex == 0) {
                result = baseUrl + url;
            } else {
                result = baseUrl + "/" + url;
            }

            StringBuilder sb = new StringBuilder();
            sb.append("format url=");
            sb.append(result);
            Logger.debug(sb.toString());
            return result;
        } else {
            return url;
        }
    }

}
