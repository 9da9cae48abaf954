/*
 * Shared state for a download that runs on a DownloadManager pool thread: its progress, a volatile
 * cancel flag that the download loop polls from that thread, and the key under which the manager
 * maps it. Subclasses supply run().
 */
package app.fileloader;

import android.content.Context;
import android.os.Handler;

import okhttp3.OkHttpClient;

public class BaseDownloadTask extends Thread implements Runnable {
    //当前进度
    public int progress = 0;
    //是否取消
    public volatile boolean cancelled = false;
    //上下文信息
    public Context context;
    //文件下载任务队列管理器
    public DownloadManager manager;
    //消息执行Handler
    public Handler handler;
    public OkHttpClient client;
    /**
     * DownloadTask passes its url here, so the manager holds at most one task per url.
     */
    public String key;
    /**
     * 默认为true，表示主线程执行，方便UI操作；
     * 为false，表示工作线程执行；
     */
    public boolean postToMain = true;

    public BaseDownloadTask(Context context, OkHttpClient client,
                            DownloadManager manager, Handler handler,
                            String key, boolean postToMain,
							DownloadListener listener) {
        super();
        this.postToMain = postToMain;
        this.client = client;
        this.context = context;
        this.manager = manager;
        this.handler = handler;
        this.key = key;
    }

    /**
     * Only sets the flag; a running loop notices it after its next chunk is written.
     */
    public void cancel(){
        cancelled = true;
    }
}
