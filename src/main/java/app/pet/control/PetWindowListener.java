/*
 * Argument-free callbacks for a pet window's open, close, replace and update events.
 */
package app.pet.control;

public interface PetWindowListener {
    void onOpen();

    void onClose();

    void onReplace();

    void onUpdate();
}
