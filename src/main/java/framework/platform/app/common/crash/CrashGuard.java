package framework.platform.app.common.crash;

import android.os.Looper;

/**
 * Keeps the app alive after uncaught exceptions. An exception that would end the main thread is
 * reported and the main loop is run again, catching and reporting each later exception; an
 * exception on another thread is reported and ends only that thread.
 */
public final class CrashGuard {
    private static volatile CrashGuardCallback callback;

    private CrashGuard() {
    }

    public static synchronized void install(CrashGuardCallback guardCallback) {
        if (callback != null) {
            callback = guardCallback;
            return;
        }
        callback = guardCallback;
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable error) {
                if (thread == Looper.getMainLooper().getThread()) {
                    callback.onMainThreadExceptionHappened(error);
                    keepMainLoopRunning();
                } else {
                    callback.onUncaughtExceptionHappened(thread, error);
                }
            }
        });
    }

    /**
     * Runs on the main thread, in place of the loop that the exception ended.
     */
    static void keepMainLoopRunning() {
        while (true) {
            try {
                Looper.loop();
                callback.onFinish();
                return;
            } catch (Throwable error) {
                callback.onBandageExceptionHappened(error);
            }
        }
    }
}
