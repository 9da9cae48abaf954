/*
 * Copies a bitmap on the loader's worker thread, keeping its config and mutability, then reports
 * the copy through the subscriber's loader and callback and returns it as the task's result.
 */
package app.image;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

public class BitmapCopy
        implements Callable<Bitmap>
{
    public final Subscriber subscriber;
    public final Bitmap source;

    public BitmapCopy(Subscriber subscriber, Bitmap source)
    {
        this.subscriber = subscriber;
        this.source = source;
    }

    @Override
    public Bitmap call()
            throws Exception
    {
        Bitmap bitmap = this.source.copy(this.source.getConfig(), this.source.isMutable());
        // A null or recycled copy is still returned as the task result, but no callback is
        // notified.
        if ((bitmap != null) && (!bitmap.isRecycled())) {
            ImageLoader.notifySuccess(this.subscriber.imageLoader, bitmap, this.subscriber.uri, this.subscriber.callback);
        }
        return bitmap;
    }
}
