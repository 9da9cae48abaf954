package app.util2;

import android.view.View;

/**
 * View ids made at run time for views built in code.
 */
public final class IdGenerator {
    private IdGenerator() {
    }

    /** An id no other view of the app uses. */
    public static int next() {
        return View.generateViewId();
    }
}
