/*
 * Keeps the resource domains, website and request state in static fields shared by DomainCallback
 * and UrlResolver. The static block restores both domains from CommonDBCache, uses built-in
 * defaults when a cached value is null or empty, and starts the current domain at the primary one.
 * requestDomain then sends one request at a time, and DomainCallback writes the results back
 * through the setters.
 */
package app.config;

import cn.com.dranelix.db.CommonDBCache;
import cn.com.dranelix.network.HttpMaster;

import com.dranelix.appbase.R;

import app.util.Logger;

public final class DomainConfig {

    public static final DomainConfig INSTANCE = new DomainConfig();

    public static int retryCount = 3;
    public static boolean requesting;
    public static String currentDomain;
    public static String staticDomain = "https://cdn2.static.example";
    public static String staticDomain2 = "https://cdn.static.example";
    public static String website;


    static {

        staticDomain = CommonDBCache.INSTANCE.getString(R.string.db_static_domain);
        if (staticDomain == null || staticDomain.length() == 0) {
            staticDomain = "https://cdn2.static.example";
        }

        staticDomain2 = CommonDBCache.INSTANCE.getString(R.string.db_static_domain2);
        if (staticDomain2 == null || staticDomain2.length() == 0) {
            staticDomain2 = "https://cdn.static.example";
        }
        currentDomain = staticDomain;

    }

    // 供回调访问的静态字段存取方法
    public static final int getRetryCount(DomainConfig config) {
        // The config argument is not read; every accessor works on the static fields.
        return retryCount;
    }

    public static final void setRetryCount(DomainConfig config, int count) {
        retryCount = count;
    }

    public static final void setRequesting(DomainConfig config, boolean value) {
        requesting = value;
    }

    public static final void setStaticDomain(DomainConfig config, String domain) {
        staticDomain = domain;
        // Only the primary domain becomes the current domain that UrlResolver puts in front of
        // relative paths.
        currentDomain = domain;
    }

    public static final void setStaticDomain2(DomainConfig config, String domain) {
        staticDomain2 = domain;
    }

    public static final void setWebsite(DomainConfig config, String url) {
        website = url;
    }


    public final String getCurrentDomain() {
        return currentDomain;
    }


    /**
     * 获静态域名
     */
    public void requestDomain() {
        // Together with the flag cleared in DomainCallback, this keeps at most one domain request
        // in flight; calls made meanwhile are dropped, not queued.
        if (requesting) return;//正在请求时，不处理
        Logger.debug("request domain");
        requesting = true;
        SystemLoginRequest req = new SystemLoginRequest();
        HttpMaster.INSTANCE.request(req, new DomainCallback());
    }


    public final String getStaticDomain() {
        return staticDomain;
    }
}
