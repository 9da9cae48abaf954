/*
 * Handles the reply to a mark-in-use request. On success it adds the pet to the floating pet
 * service, logs a statistics event labelled with the pet's name, and shows a success toast. It
 * then asks the free pet service to unlock the house if the cached flag is unset, and finally
 * reports true. On error it shows the error message and reports false. The response body passed to
 * onSuccess is not read.
 */
package app.pet.home2;

import android.content.Context;

import cn.com.dranelix.appbase.env.RuntimeContext;
import cn.com.dranelix.db.CommonDBCache;
import cn.com.dranelix.network.DataFrom;

import com.dorrolia.core.axis.Axis;
import com.dranelix.lemonpet.pet.api.bean.PetAttrBean;
import com.dranelix.lemonpet.pet.api.bean.PetDetailBean;
import com.dranelix.lemonpet.pet.api.free.IFreePetService;
import com.dranelix.lemonpet.petfree.R;
import com.dranelix.lemonpet.petfree.home.top.AdoptedPetBean;
import com.dranelix.lemonpet.petfree.petservice.float_.PetFloatService;

import app.common.ToastUtil;
import app.http.callback.Callback;
import app.log.sink.StatisticsUtil;
import app.net.error.ErrorInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * 开启宠物桌宠
 */
public final class OpenPetCallback implements Callback<AdoptedPetBean> {
    /**
     * Must be non-null by the time onSuccess runs, because its detail bean is read there.
     */
    public final PetAttrBean petAttr;

    /**
     * May be null; every invocation is guarded.
     */
    public final Function1<? super Boolean, Unit> callback;

    public OpenPetCallback(Function1<? super Boolean, Unit> callback, PetAttrBean petAttr) {
        this.callback = callback;
        this.petAttr = petAttr;
    }

    public void onError(DataFrom from, ErrorInfo error) {
        ToastUtil.showLongMessage(error != null ? error.message : null);
        if (this.callback != null) {
            this.callback.invoke(false);
        }

    }

    public void onSuccess(DataFrom from, AdoptedPetBean result) {
        PetFloatService.Companion companion = PetFloatService.Companion;
        Context ctx = RuntimeContext.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(ctx, "RuntimeContext.getApplicationContext()");
        companion.addPet(ctx, petAttr);
        PetDetailBean petDetailBean = petAttr.getPetDetailBean();
        Intrinsics.checkNotNullExpressionValue(petDetailBean, "petAttr.petDetailBean");
        StatisticsUtil.onEventWithLabel("open_pet_successful_multi", petDetailBean.getName());
        ToastUtil.showResToast(R.string.pet_preview_open_pet_success);
        // The unlock call is made only when this flag is false and the service can be resolved;
        // this class never writes the flag.
        boolean isUnlockHouse = CommonDBCache.INSTANCE.getBoolean(R.string.db_key_pet_home_top_unlock_house_task);
        if (!isUnlockHouse) {
            IFreePetService service = Axis.Companion.getService(IFreePetService.class);
            if (service != null) {
                service.unlockHouse();
            }
        }

        // The callback runs last, after the pet is shown and the toasts and statistics are done.
        if (this.callback != null) {
            this.callback.invoke(true);
        }

    }
}
