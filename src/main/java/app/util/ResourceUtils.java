package app.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import cn.com.dranelix.appbase.env.RuntimeContext;

/**
 * Looks up the app's resources through the application context, so that code without a Context of its own
 * can read strings, colours and drawables.
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static Resources getResources2() {
        return RuntimeContext.getContext().getResources();
    }

    public static String getString(int resId) {
        return getResources2().getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return getResources2().getString(resId, formatArgs);
    }

    public static String getString2(int resId) {
        return getString(resId);
    }

    public static String getFormattedString(int resId, Object... formatArgs) {
        return getResources2().getString(resId, formatArgs);
    }

    /** The string resource of that name, or the name itself when the app has no such string. */
    public static String getStringByName(String name) {
        if (name == null) {
            return "";
        }
        int id = getResources2().getIdentifier(name, "string", RuntimeContext.getPackageName());
        return id != 0 ? getString(id) : name;
    }

    public static String safeText(String text) {
        return text != null ? text : "";
    }

    public static Drawable getDrawable(int resId) {
        return RuntimeContext.getContext().getDrawable(resId);
    }

    public static Drawable getDrawable2(int resId) {
        return getDrawable(resId);
    }

    public static int getColor2(int resId) {
        return RuntimeContext.getContext().getColor(resId);
    }
}
