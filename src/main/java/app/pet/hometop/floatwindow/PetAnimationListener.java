/*
 * Told which holder's pet animation just finished; PetFloatController passes itself.
 */
package app.pet.hometop.floatwindow;

public interface PetAnimationListener {
    void onAnimationFinished(PetWindowHolder holder);
}
