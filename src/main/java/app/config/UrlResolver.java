package app.config;

import android.webkit.URLUtil;

import app.util.TestConfig;
import app.util.digest.UrlEncoder;
import app.util.Logger;

import i.t.Charsets;
import i.t.m_2;

public final class UrlResolver {

    public static final UrlResolver instance = new UrlResolver();

    public final String resolveResourceUrl(String url, String version) {
        // Joins with the domain from getCurrentDomain.
        return resolveVersionedUrl(url, version, DomainConfig.INSTANCE.getCurrentDomain());
    }

    // aaa.zip 格式化 aaa1.0.0.zip
    public final String resolveVersionedUrl(String urlStr, String version, String domain) {
        // A null url or version gives null; an empty formatted url is returned as it is.
        if (urlStr != null && version != null) {
            String url = formatUrl(urlStr, domain);
            if (url != null && url.length() > 0) {
                StringBuilder sb = new StringBuilder();
                sb.append("resource url=");
                sb.append(urlStr);
                sb.append(", format url=");
                sb.append(url);
                sb.append(", old=");
                sb.append(m_2.i(url, ".zip", version + ".zip", false, 4, null));
                Logger.debug(sb.toString());
                return m_2.i(url, ".zip", version + ".zip", false, 4, null);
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
        // Null, empty and already absolute http/https urls are returned unchanged.
        if (url != null &&
                !m_2.k(url, "http://", false, 2, null) &&
                !m_2.k(url, "https://", false, 2, null) &&
                url.length() != 0) {
            try {
                // 先尝试按base64编码的地址解码
                byte[] bytes = URLUtil.decode(UrlEncoder.base64Decode(url));
                String decoded = new String(bytes, Charsets.a);
                // An already absolute decoded address is returned without any domain. Otherwise
                // the decoded text replaces url for the join below.
                if (m_2.k(decoded, "http://", false, 2, null)
                        || m_2.k(decoded, "https://", false, 2, null)) {
                    return decoded;
                }
                url = decoded;
            } catch (Exception e) {
                // A value that fails to decode is used as given. With TestConfig enabled, the
                // failure is rethrown instead.
                e.printStackTrace();
                if (TestConfig.isEnabled()) {
                    throw e;
                }
            }

            String baseUrl = domain;
            // A null domain only starts a fetch for later calls; this call still joins with the
            // null value.
            if (baseUrl == null) {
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
