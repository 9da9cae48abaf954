/*
 * Downloads one url with OkHttp into path plus ".temp", then renames that file to path and reports
 * start, progress, error or completion to the listener, either posted through the handler or
 * called on the worker thread. It checks the inherited cancelled flag after each chunk; a cancel
 * deletes the temp file and sends nothing further. Whatever the outcome, the finally block frees
 * this task's slot in the manager and starts the next queued task. Each notification reads
 * listener once into a local, so a listener cleared by DownloadManager.cancel is skipped.
 */
package app.fileloader;

import android.content.Context;
import android.os.Handler;

import cn.com.dranelix.fileloader.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadTask extends BaseDownloadTask {
    public String path;
    public String url;
    /**
     * Read at each notification rather than fixed at construction: DownloadManager.addTask can
     * swap in a newer caller's listener, and DownloadManager.cancel sets it to null.
     */
    public DownloadListener listener;

    public DownloadTask(Context context,
                        OkHttpClient client,
                        DownloadManager manager,
                        Handler handler,
                        String path,
                        String url,
                        boolean postToMain,
                        DownloadListener listener) {
        // The url doubles as the key, so the manager's maps are keyed by url.
        super(context, client, manager, handler,url,postToMain,listener);
        this.path = path;
        this.url = url;
        this.listener = listener;
    }

    public void download(String path, String url){
        File tempFile = new File(path + ".temp");
        if (tempFile.exists()){
            tempFile.delete();
        }
        // onStart is sent before the request, so a failed request produces onStart followed by
        // onError.
        notifyStart(url);
        InputStream is = null;
        OutputStream os = null;
        Response response = null;
        try{
            Request request = new Request.Builder().url(url).build();
            response = client.newCall(request).execute();
            if (response == null || !response.isSuccessful()) {
                // On a non-success response no temp file has been opened, so only the localized
                // failure text is reported.
                notifyError(url,context.getString(R.string.download_fail));
            } else {
                // length falls back to -1 when the value is missing or not a number; progress then
                // stays negative and is not reported.
                long length = FileLoaderLog.parseLongOr(response.header("Content-Length", "-1"), -1L);
                is = response.body().byteStream();
                os = new FileOutputStream(tempFile);
                //存放长度
                long total = 0L;
                int len = 0;
                //进度
                int lastProgress = 0;
                //缓冲，用于获取输入流文本，不断读取文件输入流
                byte buf[] = new byte[8 * 1024];

                while ((len = is.read(buf)) > 0) {
                    os.write(buf, 0, len);
                    total += len;
                    // With length 1,000,000, after thirteen full 8192-byte reads total is 106,496
                    // and the percent is 10; a value is reported only when it exceeds the last
                    // one, so each percent is sent at most once.
                    int curProgress = (int) (total * 1.0f / length * 100f);
                    if (curProgress > lastProgress) {
                        // This field is what DownloadManager.getProgress returns and what addTask
                        // replays to a new listener.
                        progress = curProgress;
                        notifyProgress(url, curProgress);
                        lastProgress = curProgress;
                    }
                    if(cancelled){
                        deleteFile(tempFile);
                        break;
                    }
                }
                if(!cancelled){
                    // After the loop ends without a cancel, the temp file is renamed to path and
                    // path is reported as localUrl.
                    tempFile.renameTo(new File(path));
                    notifyComplete(url, path);
                }
            }
        }catch (Exception e){
            FileLoaderLog.logError(e.toString());
            e.printStackTrace();
            // An InterruptedException is only logged, keeping the temp file and sending no error;
            // any other exception deletes the temp file and reports e.getMessage(), which can be
            // null.
            if (!(e instanceof InterruptedException)) {
                deleteFile(tempFile);
                notifyError(url, e.getMessage());
            }
        } finally{
            try {
                if(response != null && response.body() != null){
                    response.body().close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            try {
                if (os != null) {
                    os.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // removeTask runs before startNextTask so that this task no longer counts in
            // runningTasks when the next one is chosen; removeTask drops only entries that still
            // map to this task.
            manager.removeTask(this);
            manager.startNextTask();
        }
    }

    public final void deleteFile(File file){
        if(file != null && file.exists()){
            file.delete();
        }
    }
    /**
     * Each notify method posts to the handler when postToMain is set and a handler exists;
     * otherwise it calls the listener directly on the download thread.
     */
    public void notifyStart(final String url){
        if(postToMain && handler != null){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The listener is read when the runnable runs, not when it is posted, so a
                    // cancel in between silences the callback.
                    DownloadListener current = listener;
                    if(current != null){
                        current.onStart(url);
                    }
                }
            });
        }else{
            DownloadListener current = listener;
            if(current != null){
                current.onStart(url);
            }
        }
    }

    /**
     * Same dispatch as notifyStart.
     */
    public void notifyProgress(final String url,final int progress){
        if(postToMain && handler != null){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DownloadListener current = listener;
                    if(current != null){
                        current.onProgress(url,progress);
                    }
                }
            });
        }else{
            DownloadListener current = listener;
            if(current != null){
                current.onProgress(url, progress);
            }
        }
    }

    /**
     * Same dispatch as notifyStart.
     */
    public void notifyError(final String url,final String msg){
        if(postToMain && handler != null){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DownloadListener current = listener;
                    if(current != null){
                        current.onError(url,msg);
                    }
                }
            });
        }else{
            DownloadListener current = listener;
            if(current != null){
                current.onError(url, msg);
            }
        }
    }

    /**
     * Same dispatch as notifyStart.
     */
    public void notifyComplete(final String url,final String localUrl){
        if(postToMain && handler != null){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DownloadListener current = listener;
                    if(current != null){
                        current.onComplete(url, localUrl);
                    }
                }
            });
        }else{
            DownloadListener current = listener;
            if(current != null){
                current.onComplete(url, localUrl);
            }
        }
    }

    /**
     * DownloadManager hands the task to an Executor, so this runs on a pool thread, not through
     * Thread.start.
     */
    @Override
    public void run() {
        download(path, url);
    }

    @Override
    public boolean equals(Object obj) {
        // DownloadManager.addTask's waitingQueue.remove relies on this, so it drops the first
        // queued task with the same url.
        if(obj != null && obj instanceof DownloadTask){
            try{
                // Tasks are equal when their urls match; a null url gives false.
                return url.equals(((DownloadTask)obj).url);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return false;
    }
}
