package app.util.display;

import android.content.res.Resources;

public class DensityUtil {
    /** The same helper, for callers that name it Companion. */
    public static final DensityUtil Companion = new DensityUtil();
    /**
     * 0 means not loaded yet; it is read once from the system display metrics on the first
     * conversion.
     */
    public static float density;

    /**
     *  dp 转 px
     */
    public static int dpToPx(float dp) {
        if (density == 0) {
            density = Resources.getSystem().getDisplayMetrics().density;
        }

        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which is 28.
        return (int) (dp * density + 0.5f);
    }

    /**
     * dip 转 px
     */
    public static int dipToPx(float dip) {
        if (density == 0) {
            density = Resources.getSystem().getDisplayMetrics().density;
        }

        return (int) (dip * density + 0.5f);
    }

    /**
     *  px 转 dp
     */
    public static int pxToDp(float px) {
        if (density == 0) {
            density = Resources.getSystem().getDisplayMetrics().density;
        }

        // 100 px at density 3 gives 33.33 + 0.5, which is 33 dp.
        return (int) (px / density + 0.5f);
    }
}
