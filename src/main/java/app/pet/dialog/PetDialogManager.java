/*
 * The contract a dialog view uses to reach its owner: dismiss the current dialog, and react after
 * the view has been laid out. The nested helper supplies animated=false whenever bit 1 of the mask
 * is set.
 */
package app.pet.dialog;

import org.jetbrains.annotations.NotNull;

public interface PetDialogManager {

    void dismissDialog(boolean animated);

    void onDialogLaidOut(@NotNull PetDialogView petDialogView);

    final class DefaultImpls {
        public static void dismissDialog$default(@NotNull PetDialogManager mPetDialogManager, boolean animated, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: dismissDialog");
            } else {
                if ((mask & 1) != 0) {
                    animated = false;
                }
                mPetDialogManager.dismissDialog(animated);
            }
        }
    }
}
