/*
 * Routes URLs either to native pages or to a WebView page, using settings read from manifest
 * meta-data into RouterConfig. loadMetaData has to run first, because the share check reads the
 * configured host and the WebView fallback opens the configured page class. dispatchUrl is the
 * entry point. Share URLs are parsed for a pageType and then either shown in the WebView page or
 * sent through the optional static interceptor to Framework's openPage. Other recognized schemes
 * go straight to the WebView page.
 */
package app.router;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import app.core.manager.Framework;
import app.util2.BundleBuilder;

import java.util.Map;

/**
 * 页面路由
 *
 */
public class PageRouter {

    /**
     * 获取AndroidManifest文件中meta-data配置的数据
     *
     * @param context 上下文环境
     */
    public static String readMetaData(Context context, String key) {
        // Stays null when context or key is null, the app has no meta-data bundle, the key is
        // absent, or the package lookup fails.
        String ret = null;
        if (context != null && key != null) {
            try {
                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
                Bundle metaData = ai != null ? ai.metaData : null;
                if (metaData != null) {
                    ret = metaData.getString(key);
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("PageRouter", "error " + e.getMessage());
            }
        }
        return ret;
    }

    /**
     * 记录没有配置的meta-data信息
     */
    public static void logMissingMetaData() {
        if (RouterConfig.scheme == null) {
            Log.e("PageRouter", "缺少meta-data：<meta-data android:name=\"page_router_scheme\" android:value=\"@string/app_scheme\" />");
        }
        if (RouterConfig.host == null) {
            Log.e("PageRouter", "缺少meta-data：<meta-data android:name=\"page_router_host\" android:value=\"@string/app_scheme_host\" />");
        }
        if (RouterConfig.webViewClass == null) {
            Log.e("PageRouter", "缺少meta-data：<meta-data android:name=\"page_router_webview_class\" android:value=\"@string/webview_fragment_class\" />");
        }
    }

    /**
     * @param webView 调用者，可为null
     * @param url     要跳的 url
     */
    public static void openInWebView(WebView webView, String url) {
        Bundle bundle = new BundleBuilder().putString("url", url).getBundle();
        Framework.getInstance().getEnvironment().openPage(RouterConfig.webViewClass, bundle);
    }

    public static RouteInterceptor interceptor;

    /**
     * The bundle drops pageType and gains from_url_jump, so both the interceptor and the opened
     * page see only the real parameters.
     */
    public static void navigate(String pageType, Map<String, String> params) {
        Bundle bundle = UrlUtils.toBundle(params);
        // 拦截器未处理时才打开页面
        if (interceptor == null || !interceptor.intercept(pageType, bundle)) {
            Framework.getInstance().getEnvironment().openPage(pageType, bundle);
        }
    }

    /**
     * 按pageType打开原生页面，否则在webview中打开
     */
    public static int routeUrl(WebView webView, String url) {
        UrlParser parser = new UrlParser(url);
        String pageType = parser.getPageType();
        String pageUrl = parser.getUrl();
        // With ?pageType=h5&url=X the WebView shows X, and with pageType=detail&id=7 the router
        // navigates to detail with id 7. A bare pageType= yields an empty string, so the next
        // branch opens the full original URL instead.
        if (pageType == null || "h5".equalsIgnoreCase(pageType)) {
            openInWebView(webView, pageUrl);
        } else if (TextUtils.isEmpty(pageType)) {
            openInWebView(webView, url);
        } else {
            navigate(pageType, parser.getParams());
        }
        // Returns 1 whichever branch ran.
        return 1;
    }

    /**
     * 读取配置
     */
    public static void loadMetaData(Context context) {
        RouterConfig.scheme = readMetaData(context, "page_router_scheme");
        RouterConfig.host = readMetaData(context, "page_router_host");
        RouterConfig.webViewClass = readMetaData(context, "page_router_webview_class");
        logMissingMetaData();
    }

    /**
     * @param webView 来源webview，可为null
     */
    public static boolean dispatchUrl(WebView webView, String url) {
        // Share URLs are checked first because every share URL also passes isRouteScheme; in the
        // other order they would all go to the WebView.
        if (UrlUtils.isShareUrl(url)) {
            routeUrl(webView, url);
            return true;
        } else if (UrlUtils.isRouteScheme(url)) {
            // 可识别的scheme在webview中打开
            openInWebView(null, url);
            return true;
        } else {
            // 无法处理
            return false;
        }
    }

    public static boolean handleUrl(String url) {
        return dispatchUrl(null, url);
    }

    /**
     * 在外部浏览器打开
     */
    public static void openExternal(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // setFlags replaces any existing flags and addFlags then adds NEW_TASK, which lets a
        // non-Activity context start the browser.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void setInterceptor(RouteInterceptor interceptor) {
        // The interceptor is static, so one instance serves every navigate call until it is
        // replaced or set to null.
        PageRouter.interceptor = interceptor;
    }
}
