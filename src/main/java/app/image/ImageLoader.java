/*
 * Fetches decoded bitmaps through Fresco's pipeline and delivers them to a callback. load parses
 * the string and calls fetchBitmap, which subscribes a Subscriber on the UI thread; the Subscriber
 * hands a bitmap snapshot to this loader's single worker thread, where BitmapCopy copies it and
 * postToMain reports success on the main looper.
 */
package app.image;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.CloseableImage;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ImageLoader
{
    public interface Callback<T>
    {
        void onStart(Uri uri);

        void onFailure(Uri uri, Throwable t);

        void onSuccess(Uri uri, T data);
    }

    /**
     * Created lazily by getInstance and then reused.
     */
    public static ImageLoader instance;

    public ExecutorService executor;


    public ImageLoader()
    {
        // One worker thread, so copy tasks run one at a time in submission order.
        this.executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Static bridges that BitmapCopy and Subscriber use to reach postToMain and submit.
     */
    public static void notifySuccess(ImageLoader loader, Object data, Uri uri, Callback callback)
    {
        loader.postToMain(data, uri, callback);
    }

    public static Future submitTask(ImageLoader loader, Callable task)
    {
        return loader.submit(task);
    }

    public static ImageLoader getInstance()
    {
        if (instance == null) {
            instance = new ImageLoader();
        }

        return instance;
    }

    public final <T> Future<T> submit(Callable<T> task)
    {
        return this.executor.submit(task);
    }

    public final void fetchBitmap(Uri uri, Callback<Bitmap> callback)
            throws Exception
    {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).build();
        DataSource<CloseableReference<CloseableImage>> dataSource = ImagePipelineFactory.getInstance().getImagePipeline().fetchDecodedImage(request, null);
        Subscriber subscriber = new Subscriber(this, callback, uri);
        // Subscriber callbacks run on the UI thread, directly when the result arrives there
        // already.
        dataSource.subscribe(subscriber, UiThreadImmediateExecutorService.getInstance());
    }

    public final void load(String urlOrPath, Callback<Bitmap> callback)
    {
        // Null or empty input returns with no callback at all.
        if (TextUtils.isEmpty(urlOrPath)) {
            return;
        }

        try {
            fetchBitmap(Uri.parse(urlOrPath), callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(Uri.parse(urlOrPath), e);
        }
    }

    public final <T> void postToMain(final T data, final Uri uri, final Callback<T> callback)
    {
        // Each post creates a Handler on the main looper, so onSuccess runs on the main thread
        // whichever thread calls this.
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                callback.onSuccess(uri, data);
            }
        });
    }
}
