/*
 * Supplies the PetRole of a pet, such as Main.
 */
package app.pet.hometop.floatwindow;

import com.dranelix.lemonpet.petfree.dorneren.PetRole;

public interface PetRoleProvider {
    PetRole getPetRole();
}
