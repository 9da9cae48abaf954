/*
 * Helpers that check URLs against RouterConfig and turn parsed query pairs into a page Bundle.
 */
package app.router;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.Map;

/**
 * Url定位的工具类
 *
 */
public class UrlUtils {
    public static Bundle toBundle(Map<String, String> params) {
        Bundle param = new Bundle();
        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            if (!"pageType".equals(entry.getKey())) {
                param.putString(entry.getKey(), entry.getValue());
            }
        }
        // For {pageType=detail, id=7} the result holds id=7 and from_url_jump=true.
        param.putBoolean("from_url_jump", true);
        return param;
    }

    /**
     * 判断是不是调用路由
     */
    public static boolean isRouteScheme(String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (!TextUtils.isEmpty(uri.getScheme())) {
                String scheme = uri.getScheme();
                // The configured scheme must match case-sensitively, while http and https match in
                // any case, so any web URL also counts as a route.
                if (scheme.equals(RouterConfig.scheme)) {
                    return true;
                }
                for (String httpScheme : RouterConfig.httpSchemes) {
                    if (scheme.equalsIgnoreCase(httpScheme)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 判断是不是调用分享
     */
    public static boolean isShareUrl(String url) {
        boolean isShare = false;
        if (isRouteScheme(url)) {
            Uri uri = Uri.parse(url);
            isShare = RouterConfig.host.equalsIgnoreCase(uri.getAuthority()) && "share".equalsIgnoreCase(uri.getLastPathSegment());
        }
        return isShare;
    }
}
