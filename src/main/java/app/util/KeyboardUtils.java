/*
 * Wraps InputMethodManager to show and hide the soft keyboard. Each public method fetches the
 * manager afresh and treats a missing one as no keyboard, doing nothing or answering false.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard.
 */
public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    private static InputMethodManager imm(Context context) {
        // The cast yields null for a context without the service, which every caller checks.
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /** True while a text field has the keyboard's input. */
    public static boolean isKeyboardShown(Context context) {
        InputMethodManager imm = imm(context);
        return imm != null && imm.isAcceptingText();
    }

    public static void showSoftInput(Context context, View view) {
        // Focus comes first, so that the view is the input target when the show request arrives.
        view.requestFocus();
        InputMethodManager imm = imm(context);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = imm(context);
        if (imm != null && view != null) {
            // Any view of the window works, since the token names the window, not the field.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Hides the keyboard of the activity's focused view; other contexts have none. */
    public static void hideSoftInput(Context context) {
        if (context instanceof Activity) {
            // The decor view shares the window's token, so the keyboard goes whichever field holds
            // focus.
            hideSoftInput(context, ((Activity) context).getWindow().getDecorView());
        }
    }

    public static void hideKeyboard(Context context, View view) {
        hideSoftInput(context, view);
    }
}
