/*
 * Singleton entry point for file transfers. A download request is checked, optionally answered
 * from an existing local file, and otherwise queued as a DownloadTask on a DownloadManager that
 * shares this object's main-looper Handler. Error and cache-hit callbacks reach the
 * DownloadListener either on the calling thread or posted to the main thread, chosen per call by
 * isUiCallback. Downloads are keyed by URL, the same key used for cancel, progress and loading
 * queries. setHttpClient must run before any transfer, since the error paths read text through the
 * stored Context and each task receives the stored client and Context.
 */
package cn.com.dranelix.fileloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.URLUtil;

import app.fileloader.DownloadListener;
import app.fileloader.DownloadManager;
import app.fileloader.DownloadTask;

import java.io.File;
import java.util.HashMap;

import okhttp3.OkHttpClient;

/**
 * A single enum constant gives one process-wide instance, created on first use of the class.
 */
public enum FileLoader{
    INSTANCE;

    private Handler mHandler;//主线程用户执行回调
    private DownloadManager mLoadingEngine;//下载引擎
    private OkHttpClient mHttpClient;
    private Context mContext;

    private FileLoader() {
        // The handler is bound to the main looper and shared with the engine, so callbacks can run
        // on the UI thread whatever thread made the request.
        mHandler = new Handler(Looper.getMainLooper());
        mLoadingEngine = new DownloadManager(mHandler);
    }

    /**
     * 分发回调
     * @param url
     * @param errorMsg
     * @param isUiCallback
     * @param listener
     */
    public final void dispatchCallback(final String url, final String errorMsg, boolean isUiCallback, final DownloadListener listener) {
        // Without UI delivery, or without a handler, the listener runs inline on the caller's
        // thread; otherwise onError runs later on the main thread. A null listener is ignored in
        // both cases.
        if (!isUiCallback || mHandler == null) {
            if (listener != null) listener.onError(url, errorMsg);
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onError(url, errorMsg);
                }
            });
        }
    }

    /**
     * 取消下载
     * @param url 下载地址
     */
    public void cancel(String url){
        mLoadingEngine.cancel(url);
    }

    /**
     * 下载文件<br/>
     * @param path 下载文件的本地地址
     * @param url 下载文件的url地址
     * @param l 下载结果回调
     * */
    public void downloadFile(String path, String url, DownloadListener l){
        // Shorthand that never checks for a cached file and delivers callbacks on the main thread.
        downloadFile(path, url, false, true, l);
    }

    /**
     * 当前下载进度
     * @param url 下载的网络地址
     * @return 返回当前下载进度
     * */
    public int getCurrentProg(String url){
        return mLoadingEngine.getProgress(url);
    }

    /**
     * 返回url对应的文件是否正在加载中
     * @param url
     * @return
     */
    public boolean isLoading(String url) {
        return mLoadingEngine.isDownloading(url);
    }

    public void setHttpClient(OkHttpClient client, Context context) {
        mHttpClient = client;
        mContext = context;
    }

    /**
     * 上传文件
     * @param path 上传文件的本地路径
     * @param url 文件上传地址
     * @param isUiCallback 是否回调到UI线程
     * @param listener 上传结果回调
     * */
    public void uploadFile(String path, String url, boolean isUiCallback, DownloadListener listener){
        uploadFile(path, url, null, isUiCallback, listener);
    }

    /**
     *
     * 下载文件
     * @param desPath 下载保存的文件路径
     * @param url 下载文件的链接
     * @param useCache 如果文件已存在是否直接使用缓存文件
     * @param isUiCallback 回调是否在主线程执行
     * @param listener 回调接口
     */
    public void downloadFile(String desPath, final String url, boolean useCache, boolean isUiCallback, final DownloadListener listener){
        // isNetworkUrl accepts only http and https URLs; a rejected URL is reported via onError
        // with the URL as the key.
        if(!URLUtil.isNetworkUrl(url)){//url不合法
            dispatchCallback(url, mContext.getString(R.string.content_parameter_error), isUiCallback, listener);
            return;
        }
        if (useCache) {
            File file = new File(desPath);
            // A zero-length file counts as missing, so an empty leftover at desPath is downloaded
            // again rather than reported complete.
            if (file.exists() && file.length() > 0) {
                if(listener != null){
                    if (!isUiCallback || mHandler == null) {
                        listener.onComplete(url, desPath);
                    }else{
                        final String path = desPath;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onComplete(url, path);
                            }
                        });
                    }
                }
                // Returns on a cache hit even with no listener, so no task is queued.
                return;
            }
        }
        mLoadingEngine.addTask(new DownloadTask(mContext, mHttpClient, mLoadingEngine, mHandler, desPath, url, isUiCallback, listener));
    }

    /**
     * 上传文件<br/>
     * @param path 上传文件地址
     * @param url 文件上传地址
     * @param param 上传文件参数
     * @param isUiCallback 是否回调到UI线程
     * @param listener 文件上传监听
     */
    public void uploadFile(String path, String url, HashMap<String, String> param, boolean isUiCallback, DownloadListener listener){
        // Unlike downloads, upload errors are keyed by the local path; a whitespace-only path is
        // treated as invalid.
        if(!URLUtil.isNetworkUrl(url) || "".equals(path.trim())){//非法地址
            dispatchCallback(path, mContext.getString(R.string.content_parameter_error), isUiCallback, listener);
            return;
        }
        File file = new File(path);
        if(!file.exists()){//上传文件不存在
            dispatchCallback(path, mContext.getString(R.string.content_file_not_exist), isUiCallback, listener);
            return;
        }
    }
}
