/*
 * Keeps a handful of counters and settings in static fields, reached through getters and setters
 * on a shared singleton. Because the fields are static, a setter called on any reference changes
 * the value every caller reads. Nothing here saves the values, so they return to their initial
 * values (mostly 0, dayInterval and maxTimes 3, lastTimestamp -1) whenever the class is loaded
 * again.
 */
package app.jalveza;

public final class AppCounters {
    public static final AppCounters instance = new AppCounters();
    /**
     * INSTANCE points to the same object as instance, so either name reaches the same fields.
     */
    public static final AppCounters INSTANCE = instance;

    public static int openCount = 0;
    public static int dayInterval = 3;
    public static int dialogCount = 0;
    public static int guideCount = 0;
    public static int maxTimes = 3;
    /**
     * Starts at -1, not 0 like the counters.
     */
    public static long lastTimestamp = -1;
    public static int hintCount = 0;

    public final int getOpenCount() {
        return openCount;
    }

    public final int getMaxTimes() {
        return maxTimes;
    }

    public final int getDayInterval() {
        return dayInterval;
    }

    public final int getDialogCount() {
        return dialogCount;
    }

    public final long getLastTimestamp() {
        return lastTimestamp;
    }

    public final int getGuideCount() {
        return guideCount;
    }

    /**
     * Unlike the other getters this one is static, so it can be called without the singleton.
     */
    public static int getHintCount() {
        return hintCount;
    }

    public final void setOpenCount(int value) {
        openCount = value;
    }

    public final void setMaxTimes(int value) {
        maxTimes = value;
    }

    public final void setHintCount(int value) {
        hintCount = value;
    }

    public final void setDayInterval(int value) {
        dayInterval = value;
    }

    public final void setDialogCount(int value) {
        dialogCount = value;
    }

    public final void setLastTimestamp(long value) {
        lastTimestamp = value;
    }

    public final void setGuideCount(int value) {
        guideCount = value;
    }
}
