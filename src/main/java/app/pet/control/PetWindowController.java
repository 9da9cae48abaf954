/*
 * Drives the desktop pets by updating, for each operation, some mix of the attribute registry, the
 * pet window manager and the animation cache, and by posting notifications through the framework
 * environment. openPet hands its work to OpenPetTask on an IO executor, while the other methods
 * act at once on the caller's thread. removePet only drops the window and the cached frames,
 * whereas closePet also removes the attributes and announces the close. replacePet does nothing at
 * all when frames for the new pet are missing.
 */
package app.pet.control;

import cn.com.dranelix.appbase.thread.excutor.task.NGRunnableEnum;

import com.dranelix.lemonpet.pet.api.bean.PetAttrBean;
import com.dranelix.lemonpet.petfree.dorneren.DorneRenManager;

import app.core.manager.Framework;
import app.core.manager.Notification2;
import pet.attr2.PetAttrManager;
import app.pet.desktop.PetAnimCache;
import app.pet.desktop.PetAnimDrawableData;
import app.base.thread.AppExecutors;
import app.util2.BundleBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class PetWindowController {

    public final void openPet(PetAttrBean attr) {
        Intrinsics.checkNotNullParameter(attr, "attr");
        // Loading frames may be slow, so it runs on IO, and OpenPetTask then finishes registration
        // on the main thread.
        AppExecutors.execute(new OpenPetTask(attr, NGRunnableEnum.IO));
    }

    /**
     * Unlike closePet, this leaves the attribute registry untouched and posts no notification.
     */
    public final void removePet(String petId) {
        Intrinsics.checkNotNullParameter(petId, "petId");
        DorneRenManager.INSTANCE.removePet(petId);
        PetAnimCache.INSTANCE.removeAnimData(petId);
    }

    public final void hideAllPets() {
        DorneRenManager.INSTANCE.hidePets();
    }

    public final void closePet(String petId) {
        Intrinsics.checkNotNullParameter(petId, "petId");
        PetAttrManager.INSTANCE.removePetAttr(petId);
        DorneRenManager.INSTANCE.removePet(petId);
        Notification2 notification = Notification2.ofWithData("notification_close_pet", new BundleBuilder().putString("bundle_key_close_pet", petId).getBundle());
        Framework.getInstance().getEnvironment().post(notification);
        // The cached frames are dropped only after the close has been posted.
        PetAnimCache.INSTANCE.removeAnimData(petId);
    }

    public final void replacePet(PetAttrBean attr, String closePetId) {
        Intrinsics.checkNotNullParameter(attr, "attr");
        PetAnimCache petAnimCache = PetAnimCache.INSTANCE;
        PetAnimDrawableData petFrameSet = petAnimCache.getAnimData(attr);
        // Without frames the old pet stays on screen and no replace notification is sent.
        if (petFrameSet != null) {
            PetAttrManager.INSTANCE.replacePetAttr(attr, closePetId);
            DorneRenManager.INSTANCE.replacePet(attr, petFrameSet);
            Notification2 notification = Notification2.ofWithData("notification_replace_pet", new BundleBuilder().putString("bundle_key_close_pet", closePetId).putParcelable("bundle_key_open_pet", attr).getBundle());
            Framework.getInstance().getEnvironment().post(notification);
            // closePetId may be null, in which case no old cache entry is dropped.
            if (closePetId != null) {
                petAnimCache.removeAnimData(closePetId);
            }
        }
    }

    public final void restorePets() {
        DorneRenManager.INSTANCE.showPets();
    }

    public final void updatePetAnimation(PetAttrBean attr) {
        Intrinsics.checkNotNullParameter(attr, "attr");
        DorneRenManager.INSTANCE.updatePet(attr);
        // The bundle key here is the same string as the notification name.
        Notification2 notification = Notification2.ofWithData("notification_update_pet_random_anim_state", new BundleBuilder().putParcelable("notification_update_pet_random_anim_state", attr).getBundle());
        Framework.getInstance().getEnvironment().post(notification);
    }
}
