/*
 * Opens the pet preview on click and logs the open event. If no saved file exists for the pet's
 * resource URL and id, the pet is downloaded first and the preview opens from the download
 * callback.
 */
package com.dranelix.lemonpet.petfree.detail

import android.view.View
import app.common.StatsLogger
import pet.attr2.PetAttrManager
import com.dranelix.lemonpet.pet.api.bean.Pet

class PetPreviewClick(
    private val pet: Pet,
    private val pets: MutableList<out Pet>,
    private val fragment: FreePetDetailFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        val file = PetAttrManager.getSaveFile(pet.resourcesUrl, pet.id)
        if (file != null && file.exists()) {
            fragment.openPetPreview(pet.loginLocked, pets)
        } else {
            fragment.downloadPet(pet.resourcesUrl, pet.id) {
                fragment.openPetPreview(pet.loginLocked, pets)
            }
        }
        StatsLogger.logPetDetailOpenPet()
    }

}
