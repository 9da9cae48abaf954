package app.image;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Reports the view's size once it is known: at once when the view has been laid out, else after
 * its next layout.
 */
public class ResizeRequest {
    public final SimpleDraweeView view;

    public ResizeRequest(SimpleDraweeView view) {
        this.view = view;
    }

    public void measure(final ResizeCallback callback) {
        if (view.isLaidOut()) {
            callback.onResize(view.getWidth(), view.getHeight());
            return;
        }
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                v.removeOnLayoutChangeListener(this);
                callback.onResize(right - left, bottom - top);
            }
        });
    }
}
