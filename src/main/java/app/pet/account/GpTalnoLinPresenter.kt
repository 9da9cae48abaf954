package app.pet.account

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.dranelix.lemonpet.petfree.petservice.float_.PetFloatService

/**
 * The pet list page's start work: the storage permission that the saved pets' files need, then
 * the saved pets brought back as floating pets.
 */
class GpTalnoLinPresenter {

    /**
     * True when the permission is already held. Otherwise asks for it through [request] with
     * request code 825, whose answer the page handles, and returns false.
     */
    fun ensureStoragePermission(activity: Activity, request: (Array<String>, Int) -> Unit): Boolean {
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true
        }
        request(arrayOf(permission), 825)
        return false
    }

    fun loadPetData(context: Context) {
        PetFloatService.initPets(context)
    }
}
