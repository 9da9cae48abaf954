package app.pet.account

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.dranelix.lemonpet.petfree.petservice.float_.PetFloatService

/**
 * Storage permission and pet loading for the pet list page: once the storage answer is in, the
 * saved pets are opened again by the desktop pet service.
 */
class GpTalnoLinPresenter {

    /**
     * True when the permission is already held (or not needed from Android 10, where pet files stay
     * in the app's own folders). Otherwise asks through [request] with code 825 and returns false.
     */
    fun ensureStoragePermission(activity: Activity, request: (Array<String>, Int) -> Unit): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
            ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            return true
        }
        request(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 825)
        return false
    }

    fun loadPetData(context: Context) {
        PetFloatService.initPets(context)
    }
}
