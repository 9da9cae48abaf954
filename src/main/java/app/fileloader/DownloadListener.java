/*
 * Callbacks for one download; DownloadTask passes its url as each path argument.
 */
package app.fileloader;

public interface DownloadListener {
    //开始下载，参数为下载任务的地址
    public void onStart(String path);
    public void onProgress(String path,int progress);
    public void onError(String path,String error);
    public void onComplete(String path,String localUrl);
}
