/*
 * Picks one window backend when constructed and passes each window call to it: FloatWindowManager
 * when OverlayManager reports that an overlay can be shown, WindowOverlay otherwise. The choice is
 * never revisited, so a change in that answer needs a new instance. Every call is skipped silently
 * when the delegate is null. The two short overloads read position and size from the view's
 * PetWindowInfo before forwarding.
 */
package app.pet.desktop;

import android.content.Context;

import app.overlay2.OverlayManager;
import app.overlay.window.FloatWindowCallback;
import app.overlay.window.FloatWindowManager;
import app.overlay.window.FloatWindowView;
import app.overlay.window.PetWindowInfo;
import app.overlay.window.WindowOverlay;
import kotlin.jvm.internal.Intrinsics;

public final class PetWindowManager implements FloatWindowCallback {

    /**
     * Public and not final, so it may be replaced or set to null from outside; each method reads
     * it into a local once before the null check.
     */
    public FloatWindowCallback delegate;

    public PetWindowManager(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "ctx");
        // Checked only here, at construction.
        if (OverlayManager.getInstance().canShowOverlay()) {
            delegate = new FloatWindowManager(context);
        } else {
            delegate = new WindowOverlay(context);
        }
    }

    public void updateWindow(FloatWindowView floatWindowView) {
        Intrinsics.checkParameterIsNotNull(floatWindowView, "view");
        // Position and size are read at call time, so the view's current info decides where the
        // window goes.
        PetWindowInfo petWindowInfo = floatWindowView.getPetWindowInfo();
        FloatWindowCallback floatWindowCallback = delegate;
        if (floatWindowCallback != null) {
            // Forwards to the five-argument form on the delegate.
            floatWindowCallback.updateWindow(floatWindowView, petWindowInfo.getX(), petWindowInfo.getY(), petWindowInfo.getWidth(), petWindowInfo.getHeight());
        }
    }

    @Override
    public void clearAll() {
        FloatWindowCallback floatWindowCallback = delegate;
        if (floatWindowCallback != null) {
            floatWindowCallback.clearAll();
        }
    }

    @Override
    public void updateWindow(FloatWindowView floatWindowView, int i, int i2, int i3, int i4) {
        Intrinsics.checkParameterIsNotNull(floatWindowView, "view");
        FloatWindowCallback floatWindowCallback = delegate;
        if (floatWindowCallback != null) {
            floatWindowCallback.updateWindow(floatWindowView, i, i2, i3, i4);
        }
    }

    @Override
    public void removeWindow(FloatWindowView floatWindowView) {
        Intrinsics.checkParameterIsNotNull(floatWindowView, "view");
        FloatWindowCallback floatWindowCallback = delegate;
        if (floatWindowCallback != null) {
            floatWindowCallback.removeWindow(floatWindowView);
        }
    }

    @Override
    public void addWindow(FloatWindowView floatWindowView, int i, int i2, int i3, int i4) {
        Intrinsics.checkParameterIsNotNull(floatWindowView, "view");
        FloatWindowCallback floatWindowCallback = delegate;
        if (floatWindowCallback != null) {
            floatWindowCallback.addWindow(floatWindowView, i, i2, i3, i4);
        }
    }

    public void addWindow(FloatWindowView floatWindowView) {
        Intrinsics.checkParameterIsNotNull(floatWindowView, "view");
        // Same as the one-argument updateWindow, but adds the window using the info's x, y, width
        // and height.
        PetWindowInfo petWindowInfo = floatWindowView.getPetWindowInfo();
        FloatWindowCallback floatWindowCallback = delegate;
        if (floatWindowCallback != null) {
            floatWindowCallback.addWindow(floatWindowView, petWindowInfo.getX(), petWindowInfo.getY(), petWindowInfo.getWidth(), petWindowInfo.getHeight());
        }
    }
}
