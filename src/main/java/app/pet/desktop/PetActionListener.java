/*
 * Touch gesture callbacks for a pet, each receiving the touched pet.
 */
package app.pet.desktop;

public interface PetActionListener {

    void onSingleTap(PetItem pet);

    void onDoubleTap(PetItem pet);

    void onLongPress(PetItem pet);

    void onTouchUp(PetItem pet);

    void onDrag(PetItem pet);
}
