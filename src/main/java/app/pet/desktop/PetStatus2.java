package app.pet.desktop;

import com.dranelix.lemonpet.petfree.dorneren.PetRole;

/**
 * Read-only view of a pet's role, whether its dialog is showing and whether it is sick.
 */
public interface PetStatus2 {
    PetRole getRole();

    boolean isDialogShowing();

    boolean isSick();
}
