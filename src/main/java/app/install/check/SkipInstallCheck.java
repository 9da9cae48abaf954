/*
 * Does no work of its own: it only calls onNext on the callback and skips that call when the
 * callback is null.
 */
package app.install.check;

import android.content.Context;

public class SkipInstallCheck implements InstallCheck {
    @Override
    public void handle(Context context, InstallCheck.Callback callback) {
        if (callback != null) {
            callback.onNext();
        }
    }
}
