/*
 * Maps each CacheFileType to a folder of its own name under one cache root and creates that folder
 * on request. init stores the context and makes every folder up front, and later lookups recreate
 * any folder that has since been removed.
 */
package cn.com.dranelix.appbase.util;

import android.content.Context;

import cn.com.dranelix.appbase.env.RuntimeContext;

import java.io.File;

/**
 * The app's cache folders, one per kind of file, under the app's external cache folder (the
 * internal one when there is no external storage).
 */
public final class AppCacheFileUtil {
    /**
     * Set by init; before that, getCacheDir uses RuntimeContext's application context instead.
     */
    private static Context context;

    public enum CacheFileType {
        AdApk("ad_apk"),
        AndrTempCache("temp"),
        FrescoCache("fresco"),
        Upgrade("upgrade"),
        RecommendApp("recommend_app");

        public final String folderName;

        CacheFileType(String folderName) {
            this.folderName = folderName;
        }

        public File cacheDir() {
            return getCacheDir(this);
        }
    }

    private AppCacheFileUtil() {
    }

    /**
     * Creates every cache folder.
     */
    public static void init(Context appContext) {
        // Storing the application context rather than the argument avoids holding on to a passed
        // Activity.
        context = appContext.getApplicationContext();
        for (CacheFileType type : CacheFileType.values()) {
            getCacheDir(type);
        }
    }

    public static File getCacheDir(CacheFileType type) {
        Context appContext = context != null ? context : RuntimeContext.getApplicationContext();
        // Null when external storage is unavailable, hence the fallback; for example, AdApk
        // resolves to <external cache>/ad_apk.
        File root = appContext.getExternalCacheDir();
        if (root == null) {
            root = appContext.getCacheDir();
        }
        File dir = new File(root, type.folderName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File c(CacheFileType type) {
        return getCacheDir(type);
    }
}
