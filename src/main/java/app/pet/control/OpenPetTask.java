/*
 * Looks up a pet's animation frames on whatever thread runs this task, and only when frames are
 * found switches to the main thread to put the pet on screen. There it registers the pet's
 * attributes, adds the pet to the pet window manager with those frames, and posts an open-pet
 * notification. When the cache returns null, nothing is registered or posted.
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
import app.thread.task.BaseTask;
import app.util2.BundleBuilder;

public final class OpenPetTask extends BaseTask {

    public final PetAttrBean attr;

    public OpenPetTask(PetAttrBean bean, NGRunnableEnum ngre) {
        super(ngre);
        this.attr = bean;
    }

    @Override
    public void run() {
        PetAnimCache petAnimCache = PetAnimCache.INSTANCE;
        // A null result means no frames are available for this pet, and the whole open is skipped.
        final PetAnimDrawableData petFrameSet = petAnimCache.getAnimData(attr);
        if (petFrameSet != null) {
            AppExecutors.runOnMain(new Runnable() {
                @Override
                public final void run() {
                    PetAttrManager.INSTANCE.addPetAttr(attr);
                    DorneRenManager.INSTANCE.addPet(attr, petFrameSet);
                    // The notification carries a new bean built from attr's detail bean, not the
                    // attr instance itself.
                    PetAttrBean bean = new PetAttrBean(attr.getPetDetailBean());
                    Notification2 notification = Notification2.ofWithData("notification_open_pet", new BundleBuilder().putParcelable("bundle_key_open_pet", bean).getBundle());
                    Framework.getInstance().getEnvironment().post(notification);
                }
            });
        }
    }
}
