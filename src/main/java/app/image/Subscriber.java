package app.image;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Forwards data-source events for one uri to a Callback; a null callback skips every notification.
 */
public class Subscriber
        extends g.e.c0.g.b_2
{
    public final ImageLoader imageLoader;
    public final ImageLoader.Callback callback;
    public final Uri uri;

    public Subscriber(ImageLoader imageLoader, ImageLoader.Callback callback, Uri uri)
    {
        this.imageLoader = imageLoader;
        this.callback = callback;
        this.uri = uri;
    }

    @Override
    public void a(g.e.w.b_2<g.e.u.h.a<g.e.c0.k.c_2>> dataSource)
    {
        // The base handling runs first, even when there is no callback.
        super.a(dataSource);

        if (this.callback == null) {
            return;
        }
        this.callback.onStart(this.uri);
    }

    @Override
    public void e(g.e.w.b_2 dataSource)
    {
        if (this.callback == null) {
            return;
        }

        Throwable t = null;
        if (dataSource != null) {
            t = dataSource.c();
        }
        this.callback.onFailure(this.uri, t);
    }

    @Override
    public void g(Bitmap bitmap)
    {
        if (this.callback == null) {
            return;
        }

        // A missing or recycled bitmap counts as a failure with a null Throwable.
        if ((bitmap == null) || (bitmap.isRecycled())) {
            this.callback.onFailure(this.uri, null);
        } else {
            // The copy is made on the loader's worker thread, which then reports success.
            ImageLoader.submitTask(this.imageLoader, new BitmapCopy(this, bitmap));
        }
    }
}
