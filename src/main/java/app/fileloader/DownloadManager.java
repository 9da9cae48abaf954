package app.fileloader;

import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 多文件下载管理DownloadManager
 */
public class DownloadManager {
    //同时下载的最大任务数
    public final int maxConcurrent = 5;
    //下载文件任务等待队列
    public ArrayList<BaseDownloadTask> waitingQueue = new ArrayList<>();
    //下载文件任务队列
    public HashMap<String, BaseDownloadTask> runningTasks = new HashMap<>();
    //下载任务名字映射表
    public HashMap<String, DownloadTask> tasksByKey = new HashMap<>();
    //主线程Handler，用于通知UI更新
    public Handler mainHandler;
    //用于添加线程到等待队列中
    public Executor addExecutor = Executors.newFixedThreadPool(maxConcurrent);
    //用于从等待队列启动下载线程
    public Executor downloadExecutor = Executors.newFixedThreadPool(maxConcurrent);

    public DownloadManager(Handler mainHandler) {
        this.mainHandler = mainHandler;
    }

    /**
     * @param url 取消指定url的下载
     */
    public void cancel(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        synchronized (runningTasks) {
            // The listener is cleared before the flag is set, so the canceled download delivers no
            // further callbacks.
            DownloadTask task = tasksByKey.get(url);
            if (task != null) {
                task.listener = null;
                task.cancel();
            }
        }
    }

    /**
     * @param key
     * @return 获取url下载的进度
     */
    public int getProgress(String key) {
        // Returns -1 for a key that is neither waiting nor running.
        BaseDownloadTask task = tasksByKey.get(key);
        if (task != null) {
            return task.progress;
        } else {
            return -1;
        }
    }

    /**
     * @param key
     * @return 判断url是否正在下载
     */
    public boolean isDownloading(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        // Also true for a task still in the waiting queue, since tasksByKey gets it as soon as it
        // is added.
        BaseDownloadTask task = tasksByKey.get(key);
        return task != null;
    }

    /**
     * 移除已经下载完毕的任务
     *
     * @param task 下载完毕的任务
     */
    public void removeTask(BaseDownloadTask task) {
        // Dropping the key from both maps lets a later addTask with the same key start a fresh
        // download. A map that holds a newer task under the key (one added after this task was
        // canceled) keeps it.
        synchronized (runningTasks) {
            if (runningTasks.get(task.key) == task) {
                runningTasks.remove(task.key);
            }
            if (tasksByKey.get(task.key) == task) {
                tasksByKey.remove(task.key);
            }
        }
    }

    /**
     * 传入一个下载任务，该任务不一定立刻启动，runningTasks达到最大并发数时在等待队列中等待；
     * 若任务已存在，则更新其监听器并通知当前进度。
     */
    public void addTask(final DownloadTask task) {
        // Runs on addExecutor, so the caller does not wait for the lock.
        addExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // One lock with startNextTask and removeTask, which change the same queue and maps.
                synchronized (runningTasks) {
                    DownloadTask t = tasksByKey.get(task.key);
                    // A canceled task that has not ended yet is replaced by the new one; one that
                    // is still waiting is dropped from the queue.
                    if (t == null || t.cancelled) {
                        FileLoaderLog.logDebug("下载任务不存在，新建个任务！");
                        waitingQueue.remove(t);
                        tasksByKey.put(task.key, task);
                        waitingQueue.add(task);
                        startNextTask();
                    } else {
                        // Same key: no second download is queued. The new listener replaces the
                        // old one and is sent onStart and the current progress.
                        t.listener = task.listener;
                        if (t.listener != null) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    FileLoaderLog.logDebug("下载任务已经存在，当前进度：" + t.progress);
                                    // Read again when the post runs: a cancel() since then has
                                    // cleared it, and the canceled task sends nothing more.
                                    DownloadListener current = t.listener;
                                    if (current != null) {
                                        current.onStart(t.key);
                                        current.onProgress(t.key, t.progress);
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * 根据下载线程数量和等待队列决定先启动哪个任务
     */
    public void startNextTask() {
        // Starts at most one task per call. It is called after each add and after each finished
        // task, so the queue drains one task per completion.
        synchronized (runningTasks) {
            //如果下载线程池的进程数量大于最大并发线程数，直接返回
            if (runningTasks.size() > maxConcurrent) {
                return;
            }
            //从初始化的队列中取出第一个任务，如果存在，则执行。不存在就空执行。
            if (waitingQueue.size() > 0) {
                BaseDownloadTask task = waitingQueue.remove(0);
                if (task != null) {
                    runningTasks.put(task.key, task);
                    //线程池执行一个线程
                    downloadExecutor.execute(task);
                }
            }
        }
    }
}
