/*
 * Supplies a PetItem for the home-top pet layout; it always reports itself selected and touchable,
 * and takes the pet view and visibility from PetItemDefaults.
 */
package app.pet.hometop.floatwindow;

import app.overlay.window.FloatWindowView;
import app.pet.desktop.PetItem;

public final class PetLayoutCallbacks implements PetItem {
    @Override
    public FloatWindowView getPetView() {
        return PetItem.PetItemDefaults.getPetViewDefault(this);
    }

    @Override
    public boolean isSelected() {
        return true;
    }

    @Override
    public boolean isTouchable() {
        return true;
    }

    @Override
    public boolean isVisible() {
        return PetItem.PetItemDefaults.isVisibleDefault(this);
    }
}
