/*
 * Declares free-pet navigation hooks: fragment-name lookups, launching by name, a rename dialog,
 * feedback, and unlocking the house.
 */
package com.dranelix.lemonpet.pet.api.free;

import androidx.annotation.Keep;

@Keep
public interface IFreePetService {
    String gpTalnoLinFragmentName();
    String requireFreePetFragmentName();

    void launchFreePetFragmentName(String freePetPageFragmentName);

    void renamePetFromDialog(String title, String homeFragmentName);

    void feedbackFragment(int bulletScreenItemsCount);

    void unlockHouse();
}
