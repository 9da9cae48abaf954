/*
 * Optional show and dismiss callbacks for a pet dialog, so implementers override only the ones
 * they need.
 */
package app.pet.dialog.listener;

import com.dranelix.lemonpet.petfree.home.top.pet.dialog.TopPetDialog;

import kotlin.jvm.internal.Intrinsics;

public interface PetDialogListener {
    default void onShow(TopPetDialog dialog) {
        DefaultImpls.onShow(this, dialog);
    }

    default void onDismiss() {
        DefaultImpls.onDismiss(this);
    }

    /**
     * Default bodies of the interface methods.
     */
    final class DefaultImpls {
        public static void onShow(PetDialogListener petDialogListener, TopPetDialog dialog) {
            // The default onShow throws on a null dialog and otherwise does nothing; the default
            // onDismiss has no effect at all.
            Intrinsics.checkNotNullParameter(dialog, "dialog");
        }

        public static void onDismiss(PetDialogListener petDialogListener) {
        }
    }
}
