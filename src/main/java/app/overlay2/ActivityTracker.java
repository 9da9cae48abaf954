/*
 * Finds the foreground activity by reading the framework's private activity table through
 * reflection. It returns null when no record qualifies or when any step fails. The method is
 * static and keeps no state, so each call walks the records again.
 */
package app.overlay2;

import android.app.Activity;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.Map;

public class ActivityTracker {

    public ActivityTracker() {
    }

    public static Activity getCurrentActivity() {
        try {
            // ActivityThread and its fields are hidden framework API, so every lookup goes through
            // reflection. A missing class, method or field lands in the empty catch and yields
            // null.
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke((Object) null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = (Map) activitiesField.get(activityThread);
            Iterator iterator = activities.values().iterator();

            while (iterator.hasNext()) {
                Object activityRecord = iterator.next();
                Class<?> activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                // The first record whose paused flag is false wins and the scan stops there. If
                // several records are unpaused, the one returned depends on the map's iteration
                // order.
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    Activity activity = (Activity) activityField.get(activityRecord);
                    return activity;
                }
            }
        } catch (Exception e) {
        }

        return null;
    }
}
