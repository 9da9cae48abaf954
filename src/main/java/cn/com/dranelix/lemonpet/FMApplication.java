/*
 * Starts the app process. attachBaseContext applies the saved locale, then onCreate sets up on the
 * main thread: HTTP, file loading, analytics, notification bubbles, image loading and ads. A
 * background task then loads router metadata, bumps the launch count, configures Bugly, installs
 * the crash guard and sends first-launch locale statistics. CommonDBCache is the shared store: it
 * holds the launch count, which that task writes and then reads, and the cached Umeng key. The
 * static appInstance exposes this application to code that needs it after onCreate.
 */
package cn.com.dranelix.lemonpet;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.util.Log;

import cn.com.dranelix.appbase.env.RuntimeContext;
import cn.com.dranelix.appbase.thread.excutor.task.NGRunnableEnum;
import cn.com.dranelix.appbase.util.AppCacheFileUtil;
import cn.com.dranelix.appui.notify.FloatNotifyViewManager;
import cn.com.dranelix.db.CommonDBCache;
import cn.com.dranelix.fileloader.FileLoader;
import cn.com.dranelix.lemonpet.business.startup.monitor.ForegroundSwitchUpMonitor;
import cn.com.dranelix.network.HttpMaster;

import com.dranelix.appbase.utils.KVCache;
import com.pet.admob.AdManager;
import com.dranelix.appbase.ad.dranelix.FMAdManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import app.init.AppInit;
import app.launch.Launcher;
import app.net.ApiHelper;
import app.net.SignInterceptor;
import app.base.BaseApplication;
import framework.platform.app.common.crash.CrashGuard;
import framework.platform.app.common.crash.CrashGuardCallback;
import app.locale.LocaleHelper;
import app.base.thread.AppExecutors;
import app.thread.task.BaseTask;
import app.util.CommonUtils;
import app.util.Logger;
import app.util.MetaDataReader;
import app.util.TestConfig;
import app.http.HttpSetup;
import app.http.RequestOptions;
import app.router.PageRouter;
import app.config.UrlResolver;
import app.common.LocaleUtil;
import app.common.ToastUtil;
import app.image.FrescoHelper;
import app.log.sink.StatisticsUtil;

import androidx.multidex.MultiDex;

import com.facebook.imagepipeline.core.ImagePipelineFactory;

import java.util.Random;

public class FMApplication extends BaseApplication {
    /**
     * Set in onCreate right after super.onCreate, before FloatNotifyViewManager reads it; it is
     * still null during attachBaseContext.
     */
    public static Application appInstance;

    @Override
    public void attachBaseContext(Context base) {
        // The base context is wrapped before being passed to super, so resources resolved through
        // this application use the saved locale; MultiDex is installed afterwards.
        super.attachBaseContext(LocaleHelper.INSTANCE.wrapWithSavedLocale(base));
        MultiDex.install(this);
    }

    /**
     * Runs inside the background task started in onCreate. Uploads are enabled only for the main
     * process: when the current process name equals the package name, or when it cannot be read
     * and is null. The channel comes from the UMENG_CHANNEL metadata, and debug mode follows
     * TestConfig.
     */
    public final void initCrashReport(){
        String packageName = this.getPackageName();
        String processName = RuntimeContext.getCurrentProcessName();
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        strategy.setAppChannel(CommonUtils.getMetaDataString(this,"UMENG_CHANNEL"));
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", TestConfig.isEnabled(), strategy);
    }
    /**
     * Reads the stored count, defaulting to 0, and writes it back plus one, so the very first
     * launch stores 1.
     */
    public final void incrementLaunchCount() {
        CommonDBCache.INSTANCE.put(R.string.api_idx_launch_times, CommonDBCache.INSTANCE.getInt(R.string.api_idx_launch_times, 0) + 1);
    }
    /**
     * Picks the Umeng key once and caches it in CommonDBCache, so later launches reuse the same
     * key. It then initialises Umeng with that key and with the UMENG_CHANNEL metadata channel,
     * which falls back to "google".
     */
    public final void initUmeng() {
        String appKey = CommonDBCache.INSTANCE.getString(R.string.api_idx_umeng_key, null);
        Logger.debug("get umeng appKey cache: " + appKey);
        // No cached key yet: pick one of the two keys at random and keep it
        if (appKey == null) {
            int randomValue = new Random().nextInt(50);
            // nextInt(50) yields 0–49: the values 3–49 (47 of 50) select the primary key, and 0–2
            // (3 of 50) the secondary.
            if (randomValue >= 3) {
                appKey = "YOUR_UMENG_APP_KEY_PRIMARY";
            } else {
                appKey = "YOUR_UMENG_APP_KEY_SECONDARY";
            }
            Logger.debug("get umeng appKey=" + appKey + "; random=" + randomValue);
            CommonDBCache.INSTANCE.put(R.string.api_idx_umeng_key, appKey);
        }
        String channel = MetaDataReader.INSTANCE.getMetaData(this,"UMENG_CHANNEL", "google");
        UMConfigure.setLogEnabled(false);
        UMConfigure.init(this, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);
        Logger.debug("init umeng appKey=" + appKey + "; channel=" + channel + "; final appKey=" + UMConfigure.sAppkey);
    }
    /**
     * Sends the four locale events only when the stored count is exactly 1, that is, on the first
     * launch. It depends on incrementLaunchCount having run earlier in the same task; otherwise a
     * first launch would read 0 and send nothing.
     */
    public final void reportLaunchStats() {
        int launchTime = CommonDBCache.INSTANCE.getInt(R.string.api_idx_launch_times, 0);
        Logger.debug("launch time=" + launchTime);
        if (launchTime == 1) {
            String language = LocaleUtil.INSTANCE.getLanguage().toLowerCase();
            String simCountry = LocaleUtil.INSTANCE.getSimCountry().toLowerCase();
            String networkCountry = LocaleUtil.INSTANCE.getNetworkCountry().toLowerCase();
            String localeCountry = LocaleUtil.INSTANCE.getCountry().toLowerCase();

            Logger.debug(String.format("lang=%s; sim=%s; net=%s; local=%s", language, simCountry, networkCountry, localeCountry));

            StatisticsUtil.onEventWithLabel("language", language);
            StatisticsUtil.onEventWithLabel("sim_country", simCountry);
            StatisticsUtil.onEventWithLabel("net_country", networkCountry);
            StatisticsUtil.onEventWithLabel("locale_country", localeCountry);
        }
    }

    /**
     * Bandaged and main-thread exceptions are logged, shown in a long toast and posted to Bugly as
     * caught exceptions. Uncaught exceptions on other threads are only logged and posted.
     */
    public final void setupExceptionHandler() {
        CrashGuard.install(new CrashGuardCallback() {
            @Override
            public void onBandageExceptionHappened(Throwable error) {
                error.printStackTrace();
                Log.e("AndroidRuntime", "--->onBandageExceptionHappened:", error);
                ToastUtil.showLongMessage("");
                CrashReport.postCatchedException(error);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onMainThreadExceptionHappened(Throwable error) {
                Log.e("AndroidRuntime", "--->onUncaughtExceptionHappened:" + Looper.getMainLooper().getThread() +  "<---", error);
                ToastUtil.showLongMessage("");
                CrashReport.postCatchedException(error);
            }

            @Override
            public void onUncaughtExceptionHappened(Thread thread, Throwable error) {
                Log.e("AndroidRuntime", "--->onUncaughtExceptionHappened:" + thread + "<---", error);
                CrashReport.postCatchedException(error);
            }
        });
    }

    @Override
    public void onCreate() {
        // The flag is fixed to false before super.onCreate, so statistics are enabled and the
        // crash guard is installed by the background task below.
        TestConfig.setEnabled( false);
        StatisticsUtil.setEnabled(!TestConfig.isEnabled());
        super.onCreate();
        appInstance = this;

        Launcher.init(this);
        HttpSetup.init(this);

        // All three timeouts are set to 60, and requests are based on ApiHelper's base URL.
        RequestOptions requestOptions = new RequestOptions.Builder()
                .setWriteTimeout(60)
                .setReadTimeout(60)
                .setConnectTimeout(60)
                .setUrl(ApiHelper.getBaseUrl())
                .build();
        // A failure here is only printed; startup continues to the FileLoader setup below.
        try {
            HttpMaster.INSTANCE.init(new SignInterceptor(),requestOptions);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Has to follow HttpMaster.init, because FileLoader is handed HttpMaster's client.
        FileLoader.INSTANCE.setHttpClient(HttpMaster.INSTANCE.getHttpClient(),this);
        AppCacheFileUtil.init(this);

        AppInit.initialize(this);

        initUmeng();

        CommonUtils.enableArrayMapCache();
        //气泡管理
        FloatNotifyViewManager.INSTANCE.init(appInstance);
        // FrescoHelper is given UrlResolver.resolveUrl as a function, alongside the context.
        FrescoHelper.init(this, UrlResolver.instance::resolveUrl);

        ForegroundSwitchUpMonitor.INSTANCE.init(this);
        AdManager.INSTANCE.init(this);
        AdManager.INSTANCE.preloadAd();
        FMAdManager.INSTANCE.init();

        // Remaining startup work runs off the main thread
        AppExecutors.execute(new BaseTask(NGRunnableEnum.OTHER) {
            @Override
            public void run() {
                PageRouter.loadMetaData(FMApplication.this);
                // Increment comes before invokeLaunchReport so that the first launch reads a count
                // of 1.
                invokeIncrementLaunchCount(FMApplication.this);
                invokeCrashReportInit(FMApplication.this);
                if (!TestConfig.isEnabled()) {
                    invokeExceptionHandlerSetup(FMApplication.this);
                }
                invokeLaunchReport(FMApplication.this);
            }
        });

    }

    /**
     * Static delegates for the background task; each one calls the matching instance method on the
     * given application.
     */
    public static void invokeLaunchReport(FMApplication thiz) {
        thiz.reportLaunchStats();
    }

    public static void invokeExceptionHandlerSetup(FMApplication thiz) {
        thiz.setupExceptionHandler();
    }

    public static void invokeCrashReportInit(FMApplication thiz) {
        thiz.initCrashReport();
    }

    public static void invokeIncrementLaunchCount(FMApplication thiz) {
        thiz.incrementLaunchCount();
    }

    @Override
    public void onTerminate() {
        // Releases the KV cache before the framework's own teardown.
        KVCache.INSTANCE.destroy();
        super.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // TRIM_MEMORY_MODERATE and stronger levels such as TRIM_MEMORY_COMPLETE clear Fresco's
        // in-memory image caches; milder levels such as TRIM_MEMORY_BACKGROUND keep them.
        if (level >= TRIM_MEMORY_MODERATE) {
            ImagePipelineFactory.getInstance().getImagePipeline().clearMemoryCaches();
        }
    }

}
