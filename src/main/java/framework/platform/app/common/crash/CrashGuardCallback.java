package framework.platform.app.common.crash;

/**
 * What CrashGuard reports.
 */
public interface CrashGuardCallback {
    /**
     * A main-thread exception caught by the guard's loop; the app keeps running.
     */
    void onBandageExceptionHappened(Throwable error);

    /**
     * The main thread's loop has ended: the guard no longer runs.
     */
    void onFinish();

    /**
     * The uncaught main-thread exception that made the guard take over the main loop.
     */
    void onMainThreadExceptionHappened(Throwable error);

    void onUncaughtExceptionHappened(Thread thread, Throwable error);
}
