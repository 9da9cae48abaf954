/*
 * ViewModel that holds one mutable on/off flag, which starts true and is read and set directly.
 */
package pet.notify;

import androidx.lifecycle.ViewModel;

public final class FlagViewModel extends ViewModel {

    public boolean enabled = true;

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
