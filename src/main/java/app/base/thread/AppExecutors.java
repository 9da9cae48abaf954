/*
 * Routes runnables to one of two shared executors: a cached thread pool and a handler on the main
 * looper. Only execute and executeDelayed look at the task's type, and submit always uses the
 * pool. Every other posting method sends the task to the main thread whatever its type.
 */
package app.base.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.thread.task.BaseTask;
import cn.com.dranelix.appbase.thread.excutor.task.NGRunnableEnum;

/**
 * The app's threads: a background pool for IO, network and other work, and the main thread's handler for
 * UI work. A BaseTask of type UI given to execute runs on the main thread; any other task on the pool.
 */
public final class AppExecutors {
    /**
     * A cached pool has no upper bound on its threads: it reuses idle threads and starts a new one
     * when none is free.
     */
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AppExecutors() {
    }

    public static Future<?> submit(Runnable task) {
        return BACKGROUND.submit(task);
    }

    public static void execute(Runnable task) {
        if (isUiTask(task)) {
            MAIN.post(task);
        } else {
            BACKGROUND.execute(task);
        }
    }

    public static void executeDelayed(final Runnable task, long delayMillis) {
        if (isUiTask(task)) {
            MAIN.postDelayed(task, delayMillis);
        } else {
            // The delay is timed on the main thread's queue, and only when it ends does the
            // wrapper hand the task to the pool, so the task's own work never runs on the main
            // thread.
            MAIN.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BACKGROUND.execute(task);
                }
            }, delayMillis);
        }
    }

    public static void runOnUi(Runnable task) {
        MAIN.post(task);
    }

    public static void runOnMainThread(Runnable task) {
        MAIN.post(task);
    }

    public static void runOnMain(Runnable task) {
        MAIN.post(task);
    }

    public static void postToMain(Runnable task) {
        MAIN.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    public static void runDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    public static void removeCallbacks(Runnable task) {
        MAIN.removeCallbacks(task);
    }

    /**
     * A plain Runnable, or a BaseTask of any other type, counts as background work.
     */
    private static boolean isUiTask(Runnable task) {
        return task instanceof BaseTask && ((BaseTask) task).getType() == NGRunnableEnum.UI;
    }
}
