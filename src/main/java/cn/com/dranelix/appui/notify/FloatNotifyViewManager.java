/*
 * A single shared instance registers for activity lifecycle callbacks in init and follows resume
 * and pause events. It holds a weak reference to the activity currently in front, which callers
 * read through getResumedActivity.
 */
package cn.com.dranelix.appui.notify;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Keeps track of the activity in front, the window that floating notification bubbles are shown
 * in.
 */
public final class FloatNotifyViewManager implements Application.ActivityLifecycleCallbacks {
    public static final FloatNotifyViewManager INSTANCE = new FloatNotifyViewManager();

    private Application application;
    /**
     * Weak so that a destroyed activity can still be collected; starting with an empty reference
     * means no null checks are needed.
     */
    private WeakReference<Activity> resumedActivity = new WeakReference<Activity>(null);

    private FloatNotifyViewManager() {
    }

    /**
     * Only the first call registers; later calls are ignored even with another Application, and an
     * activity resumed before that first call stays unknown until it resumes again.
     */
    public void init(Application application) {
        if (this.application == null) {
            this.application = application;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    /**
     * The activity in front, or null while none is.
     */
    public Activity getResumedActivity() {
        return resumedActivity.get();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedActivity = new WeakReference<Activity>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Clears only when the paused activity is the one held, so a pause that arrives after
        // another activity has resumed leaves the newer one in place.
        if (resumedActivity.get() == activity) {
            resumedActivity = new WeakReference<Activity>(null);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
