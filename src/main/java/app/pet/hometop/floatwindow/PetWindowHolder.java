/*
 * Gives access to a pet's FloatWindowView; PetFloatController returns its PetFloatView.
 */
package app.pet.hometop.floatwindow;

import app.overlay.window.FloatWindowView;

public interface PetWindowHolder {
    FloatWindowView getPetWindow();
}
