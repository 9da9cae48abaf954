package app.pet.desktop;

import com.dranelix.lemonpet.petfree.dorneren.PetRole;

/**
 * Read-only view of a pet's role and whether its dialog is showing.
 */
public interface PetStatus2 {
    PetRole getRole();

    boolean isDialogShowing();
}
