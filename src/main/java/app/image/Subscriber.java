/*
 * Bridges a Fresco data source to an ImageLoader.Callback: results trigger onStart, failures and
 * unusable bitmaps trigger onFailure, and a usable bitmap is snapshotted and passed to the
 * loader's worker thread through BitmapCopy for delivery. A null callback silences every event.
 */
package app.image;

import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;

public class Subscriber
        extends BaseBitmapDataSubscriber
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
    public void onNewResult(DataSource<CloseableReference<CloseableImage>> dataSource)
    {
        // The parent dispatches to onNewResultImpl first, so onStart is called after the bitmap
        // for this result has already been handled.
        super.onNewResult(dataSource);

        if (this.callback == null) {
            return;
        }
        this.callback.onStart(this.uri);
    }

    @Override
    public void onFailureImpl(DataSource dataSource)
    {
        if (this.callback == null) {
            return;
        }

        // The cause stays null when the data source is null or records none, so callbacks must
        // accept a null Throwable.
        Throwable t = null;
        if (dataSource != null) {
            t = dataSource.getFailureCause();
        }
        this.callback.onFailure(this.uri, t);
    }

    @Override
    public void onNewResultImpl(Bitmap bitmap)
    {
        if (this.callback == null) {
            return;
        }

        if ((bitmap == null) || (bitmap.isRecycled())) {
            this.callback.onFailure(this.uri, null);
        } else {
            // A snapshot is taken here, while the pipeline still holds the bitmap; the copy is
            // then made on the loader's worker thread, which then reports success.
            Bitmap snapshot = bitmap.copy(bitmap.getConfig(), false);
            // A snapshot that cannot be made is reported as a failure with no cause.
            if (snapshot == null) {
                this.callback.onFailure(this.uri, null);
                return;
            }
            // The snapshot is immutable and BitmapCopy keeps its mutability, so the bitmap given
            // to onSuccess is immutable too.
            ImageLoader.submitTask(this.imageLoader, new BitmapCopy(this, snapshot));
        }
    }
}
