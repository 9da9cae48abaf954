/*
 * Describes a pet for gesture callbacks: its selection, touch and visibility state plus its
 * floating window view. PetItemDefaults gives fallback bodies for three methods.
 */
package app.pet.desktop;

import app.overlay.window.FloatWindowView;

import kotlin.NotImplementedError;

public interface PetItem {
    boolean isSelected();

    boolean isTouchable();

    boolean isVisible();

    FloatWindowView getPetView();

    final class PetItemDefaults {

        /**
         * Calling this always throws NotImplementedError, so implementers must supply their own
         * view.
         */
        public static FloatWindowView getPetViewDefault(PetItem petItem) {
            throw new NotImplementedError("An operation is not implemented: not implemented");
        }


        public static boolean isSelectedDefault(PetItem petItem) {

            return false;
        }

        public static boolean isVisibleDefault(PetItem petItem) {
            return true;
        }
    }
}
