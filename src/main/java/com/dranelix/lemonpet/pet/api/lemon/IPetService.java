/*
 * Exposes two fragment names for navigation, plus two calls that open a pet's detail by ID.
 */
package com.dranelix.lemonpet.pet.api.lemon;

import androidx.annotation.Keep;

@Keep
public interface IPetService {
    String getHomeFragmentName();
    String getTalnoLinPageFragmentName();

    void launchPetDetailFragment(String petID);
    void gotoPetDetail(String petId);
}
