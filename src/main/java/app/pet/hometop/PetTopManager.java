/*
 * Keeps one process-wide list of TopPetController objects, at most one per pet id, and routes pet
 * updates and feed-animation notifications to the controllers whose id matches. The static
 * initializer registers the singleton for "notification_show_feed_anim" when the class loads, so
 * no setup call is needed before notifications arrive. addPet skips ids already listed and pets
 * with no cached animation data, and the controller that makes the list size one gets the Main
 * role. updatePetInfo and updateNickname first save values through PetAttrManager, then restart
 * behaviour on the matching controllers, so those controllers see the saved values.
 */
package app.pet.hometop;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.com.dranelix.db.CommonDBCache;

import com.dranelix.lemonpet.pet.api.bean.PetAttrBean;
import com.dranelix.lemonpet.pet.api.bean.PetDetailBean;
import com.dranelix.lemonpet.petfree.R;
import com.dranelix.lemonpet.petfree.dorneren.PetRole;
import com.dranelix.lemonpet.petfree.home.top.AdoptedPetBean;
import com.dranelix.lemonpet.petfree.home.top.TopPetController;
import com.dranelix.lemonpet.petfree.home.top.dialog.SetNicknameDialog;

import app.core.manager.Framework;
import app.core.manager.NotificationListener;
import app.core.manager.Notification2;

import app.util.Logger;
import app.util.display.DensityUtil;

import app.pet.desktop.PetAnimCache;
import app.pet.desktop.PetAnimDrawableData;

import pet.attr2.PetAttrManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PetTopManager implements NotificationListener {

    public static final PetTopManager INSTANCE = new PetTopManager();
    /**
     * Shared by every caller through static access; list order is insertion order, and the first
     * entry is the one given the Main role.
     */
    public static final List<TopPetController> pets = new ArrayList<>();

    // Listen for the feed animation notification
    static {
        Framework frameworkFacade;

        frameworkFacade = Framework.getInstance();
        frameworkFacade.getEnvironment().registerListener("notification_show_feed_anim", INSTANCE);
    }

    public final void addPet(PetAttrBean attrBean,
                             ViewGroup petTopView,
                             SetNicknameDialog.OnSetNicknameListener onSetNicknameListener,
                             AdoptedPetBean adoptedPet,
                             FrameLayout bubbleLayout) {
        TopPetController controller;
        boolean isNewPet;
        PetAnimDrawableData frameSet;

        isNewPet = true;
        // The scan does not stop at the first hit; any controller with the same id marks the pet
        // as a duplicate.
        for (TopPetController controller1 : pets) {
            PetDetailBean petDetailBean;
            petDetailBean = attrBean.getPetDetailBean();
            if (Intrinsics.areEqual(petDetailBean.getId(), controller1.getPetId())) {
                isNewPet = false;
            }
        }

        if (isNewPet) {
            PetDetailBean petDetailBean;
            petDetailBean = attrBean.getPetDetailBean();
            Logger.debug("add pet " + petDetailBean.getId());
            // A null result means no animation frames are cached for this pet, and the pet is then
            // silently not added.
            frameSet = PetAnimCache.INSTANCE.getAnimData(attrBean);
            if (frameSet != null) {
                // Fixes the top-area pet at 92dp converted to pixels and fully opaque, 0xFF being
                // the maximum alpha.
                attrBean.setPetSize(DensityUtil.dipToPx(92.0f));
                attrBean.setPetAlpha(0xFF);
                controller = new TopPetController(petTopView,
                        attrBean, onSetNicknameListener, frameSet, bubbleLayout);
                pets.add(controller);
                // True only for the controller that takes the list from empty to one entry; later
                // pets keep their default role.
                if (pets.size() == 1) {
                    controller.setPetRole(PetRole.Main);
                }
                // The first flag is true when the adopted pet is dirty or hungry and false when
                // adoptedPet is null; the second is true only for the first pet.
                controller.bindLayoutListener((adoptedPet != null ? adoptedPet.isDirty() : false)
                                || (adoptedPet != null ? adoptedPet.isHungry() : false),
                        pets.size() == 1);
                if (adoptedPet != null) {
                    // Runs after the controller is in the list, so the startPetBehavior loop in
                    // updatePetInfo reaches the new controller too.
                    INSTANCE.updatePetInfo(adoptedPet);
                }
            }
        }
    }

    public final void removePet(String petId) {
        // Removal goes through the iterator so the list can shrink during the loop; every
        // controller with the id is reset and dropped.
        Iterator<TopPetController> itr = pets.iterator();
        while (itr.hasNext()) {
            TopPetController controller = itr.next();
            if (Intrinsics.areEqual(controller.getPetId(), petId)) {
                controller.resetViews();
                itr.remove();
            }
        }
    }

    public final void clearPets() {
        Iterator<TopPetController> itr = pets.iterator();
        while (itr.hasNext()) {
            itr.next().resetViews();
        }
        // Views are reset first, while the controllers are still reachable, and only then is the
        // list emptied.
        pets.clear();
    }

    public final void updatePetInfo(AdoptedPetBean adoptedPetBean) {
        // Records when pet info was last refreshed, stored as the current time in milliseconds
        // under the update-duration key.
        CommonDBCache
                .INSTANCE
                .put(R.string.db_key_pet_home_update_pet_duration, System.currentTimeMillis());
        PetAttrManager petAttrManager = PetAttrManager.INSTANCE;
        petAttrManager.saveUpdateDuration(adoptedPetBean.getPetId(), adoptedPetBean.getActiveDuration());
        petAttrManager.saveNickname(adoptedPetBean.getPetId(), adoptedPetBean.getPetNickname());

        Iterator<TopPetController> itr = pets.iterator();
        while (itr.hasNext()) {
            TopPetController next = itr.next();
            if (Intrinsics.areEqual(
                    next.getPetId(),
                    adoptedPetBean.getPetId())) {
                next.startPetBehavior();
            }
        }
    }

    public final void updateNickname(String petId, String nickname) {
        PetAttrManager.INSTANCE.saveNickname(petId, nickname);
        Iterator<TopPetController> it = pets.iterator();
        while (it.hasNext()) {
            TopPetController next = it.next();
            if (Intrinsics.areEqual(next.getPetId(), petId)) {
                next.startPetBehavior();
            }
        }
    }

    @Override
    public void onNotify(Notification2 message) {
        String eventName;

        eventName = message != null ? message.name : null;
        // The hashCode test is a quick pre-check; equals makes the actual decision, and a null
        // message or name is ignored.
        if (eventName != null && eventName.hashCode() == 1307047716 && eventName.equals("notification_show_feed_anim")) {

            String petId = message.data.getString("bundle_key_pet_id");
            long productId = message.data.getLong("bundle_key_product_id");

            Iterator<TopPetController> itr = pets.iterator();
            while (itr.hasNext()) {
                TopPetController next = itr.next();
                if (Intrinsics.areEqual(petId, next.getPetId())) {
                    // The product id from the notification is passed to every controller whose pet
                    // id matches.
                    next.playSickEffect(productId);
                }
            }
        }
    }
}
