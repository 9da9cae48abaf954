/*
 * A step that does its work with a context, then reports that it is done through Callback.onNext.
 */
package app.install.check;

import android.content.Context;

public interface InstallCheck {
    void handle(Context context, Callback callback);

    /**
     * 回调Callback
     */
    public interface Callback {
        void onNext();
    }
}
