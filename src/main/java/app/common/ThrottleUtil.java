package app.common;

public class ThrottleUtil {
    public static long lastActionTime = 0;
    private static final long ACTION_THROTTLE = 1000; // ms

    /**
     * True means the action may proceed, since more than 1000 ms have passed since the last
     * accepted call. The first call always passes.
     */
    public static boolean isActionAllowed() {
        return isIntervalElapsed(ACTION_THROTTLE);
    }

    /** Same as isActionAllowed: true when the action may proceed. */
    public static boolean isReady() {
        return isActionAllowed();
    }

    // Returns true and records the time when more than the interval has passed since the last accepted call.
    public static boolean isIntervalElapsed(final long interval) {
        if (System.currentTimeMillis() - lastActionTime > interval) {
            lastActionTime = System.currentTimeMillis();
            return true;
        }

        return false;
    }
}
