/*
 * Keeps one FloatingView per FloatWindowView, keyed by the view's window id in insertion order.
 * addWindow wraps the view in a new FloatingView, shows it and records it; updateWindow resizes
 * and moves a recorded one; removeWindow hides and forgets it. Calls for ids that are not recorded
 * do nothing, and adding an id twice keeps the first window.
 */
package app.overlay.window;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.overlay2.FloatingView;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FloatWindowManager implements FloatWindowCallback {

    public final Context context;

    public final Map<Integer, FloatingView> windows = new LinkedHashMap<>();

    public FloatWindowManager(Context ctx) {
        context = ctx;
    }

    @Override
    public void updateWindow(FloatWindowView floatWindowView, int x, int y, int width, int height) {
        FloatingView floatingView = windows.get(floatWindowView.getFloatWindowId());
        if (floatingView != null) {
            // Both the container and the content view get the new size, each only if it already
            // has layout params; the position is updated afterwards.
            if (floatingView.getContainer() != null && floatingView.getContainer().getLayoutParams() != null) {
                floatingView.getContainer().getLayoutParams().width = width;
            }
            if (floatingView.getContainer() != null && floatingView.getContainer().getLayoutParams() != null) {
                floatingView.getContainer().getLayoutParams().height = height;
            }
            if (floatingView.getContentView() != null && floatingView.getContentView().getLayoutParams() != null) {
                floatingView.getContentView().getLayoutParams().width = width;
            }
            if (floatingView.getContentView() != null && floatingView.getContentView().getLayoutParams() != null) {
                floatingView.getContentView().getLayoutParams().height = height;
            }

            floatingView.updatePosition(x, y);
        }
    }

    @Override
    public void removeWindow(FloatWindowView floatWindowView) {
        FloatingView floatingView = windows.get(floatWindowView.getFloatWindowId());
        if (floatingView != null) {
            floatingView.hide();
            windows.remove(floatWindowView.getFloatWindowId());
        }
    }

    @Override
    public void addWindow(final FloatWindowView floatWindowView, int x, int y, int width, int height) {
        // A second add for the same id returns here, so its size and position arguments have no
        // effect.
        if (windows.get(floatWindowView.getFloatWindowId()) != null) {
            return;
        }
        FloatingView floatingView = new FloatingView(context);
        floatingView.setContent(floatWindowView.getView(), new ViewGroup.LayoutParams(width, height));
        // Touches on the container are forwarded to the hosted view's onTouchEvent.
        floatingView.getContainer().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return floatWindowView.getView().onTouchEvent(event);
            }
        });
        // Touchability is taken from isDraggable.
        floatingView.setTouchable(floatWindowView.isDraggable());
        floatingView.show();
        // The initial offset is applied through moveBy after the window is shown.
        floatingView.moveBy(x, y);
        windows.put(floatWindowView.getFloatWindowId(), floatingView);

    }

    @Override
    public void clearAll() {
    }

}
