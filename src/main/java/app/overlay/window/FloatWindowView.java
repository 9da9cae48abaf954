/*
 * What a view supplies to be hosted as a floating window: the view, an id, stored geometry and
 * draggability.
 */
package app.overlay.window;

import android.view.View;

/**
 * Floating window view contract
 */
public interface FloatWindowView {

    View getView();

    int getFloatWindowId();

    PetWindowInfo getPetWindowInfo();

    boolean isDraggable();

    final class Defaults {

        public static boolean isDraggableByDefault(FloatWindowView view) {
            return true;
        }
    }
}
