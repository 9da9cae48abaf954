/*
 * Tracks whether the app is in the foreground by counting started activities through lifecycle
 * callbacks registered in init. The first start after zero is reported as a normal launch or as a
 * return from background. Dropping back to zero marks the app as backgrounded and stores the time.
 * Tracking begins only once init has been called.
 */
package cn.com.dranelix.lemonpet.business.startup.monitor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.util.Logger;
import app.util.PrefsHelper;

public enum ForegroundSwitchUpMonitor {

    INSTANCE;

    private int mActivityCount;
    /**
     * Starts false, so the very first activity start counts as a normal launch rather than a
     * return from background.
     */
    private boolean mIsAppBackground = false;

    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                Logger.debug("onActivityStarted");
                mActivityCount++;
                // Only the 0-to-1 transition is reported; with two activities open, starting a
                // third raises the count to 3 and reports nothing.
                if (mActivityCount == 1) {
                    if (mIsAppBackground) {
                        onEnterForeground();
                    } else {
                        onNormalLaunch();
                    }
                    mIsAppBackground = false;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                mActivityCount--;
                if (mActivityCount == 0) {
                    mIsAppBackground = true;
                    onEnterBackground();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    public boolean isAppIntoForeground() {
        return !mIsAppBackground;
    }

    /**
     * app 切换到后台
     */
    public final void onEnterBackground() {
        Logger.debug("应用切换到后台");
        // Saves the current time in milliseconds under a preference key given by resource id.
        PrefsHelper.putLong2(2131820878, System.currentTimeMillis());
    }

    /**
     * 从后台切换到前台
     */
    public final void onEnterForeground() {
        Logger.debug("应用从后台切换到前台");
    }

    public final void onNormalLaunch() {
        Logger.debug("普通启动");
    }
}
