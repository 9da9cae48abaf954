/*
 * Serves the pet detail screen by sending pet requests through HttpMaster. Results come back
 * through the optional Boolean callbacks or the adoptedPet LiveData. openPet marks a pet in use
 * and leaves the response to OpenPetCallback. closePet marks a pet unused, removes it from the
 * floating pet service, and can then open a replacement. deletePet is closePet with no
 * replacement, and loadAdoptedPet fills adoptedPet with the fetched detail or with null on
 * failure.
 */
package app.pet.home2;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.common.ToastUtil;
import app.http.callback.Callback;
import app.net.error.ErrorInfo;
import app.pet.request.PetInfoRequest;
import app.pet.request.PetInUseRequest;
import app.pet.request.PetUnusedRequest;

import cn.com.dranelix.appbase.env.RuntimeContext;
import cn.com.dranelix.network.DataFrom;
import cn.com.dranelix.network.HttpMaster;

import com.dranelix.lemonpet.pet.api.bean.PetAttrBean;
import com.dranelix.lemonpet.petfree.home.top.AdoptedPetBean;
import com.dranelix.lemonpet.petfree.petservice.float_.PetFloatService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * 宠物详情ViewModel
 */
public final class AdoptedPetViewModel extends ViewModel {
    public final HttpMaster httpMaster = HttpMaster.INSTANCE;
    public final MutableLiveData<AdoptedPetBean> adoptedPet = new MutableLiveData<>();

    public final void openPet(PetAttrBean petAttr, final Function1<? super Boolean, Unit> callback) {
        Intrinsics.checkNotNullParameter(petAttr, "petAttr");
        HttpMaster httpMaster = this.httpMaster;
        // The in-use request is keyed by the detail bean's id.
        PetInUseRequest params = new PetInUseRequest(petAttr.getPetDetailBean().getId());
        httpMaster.request(params, new OpenPetCallback(callback, petAttr));
    }

    /**
     * closePetId is required, while petAttr and callback may be null.
     */
    public final void closePet(final String closePetId, final PetAttrBean petAttr, final Function1<? super Boolean, Unit> callback) {
        Intrinsics.checkNotNullParameter(closePetId, "closePetId");
        HttpMaster httpMaster = this.httpMaster;
        PetUnusedRequest params = new PetUnusedRequest(closePetId);
        httpMaster.request(params, (Callback) (new Callback<Boolean>() {
            public void onSuccess(DataFrom from, Boolean result) {
                PetFloatService.Companion companion = PetFloatService.Companion;
                Context ctx = RuntimeContext.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(ctx, "RuntimeContext.getApplicationContext()");
                companion.removePet(ctx, closePetId);
                // The replacement is opened only after the close succeeded, with no callback, so
                // its own outcome never reaches the caller.
                if (petAttr != null) {
                    openPet(petAttr, null);
                }

                // true means only that the close succeeded; the follow-up open may still fail
                // afterwards.
                if (callback != null) {
                    callback.invoke(true);
                }

            }

            public void onError(DataFrom from, ErrorInfo error) {
                if (callback != null) {
                    callback.invoke(false);
                }

                // A null error shows a toast with a null message.
                ToastUtil.showLongMessage(error != null ? error.message : null);
            }
        }));
    }

    /**
     * Closes petId with nothing opened in its place (the preview's delete).
     */
    public final void deletePet(String petId, Function1<? super Boolean, Unit> callback) {
        // The non-null check on petId happens inside closePet.
        closePet(petId, null, callback);
    }

    public final void loadAdoptedPet(String petId) {
        Intrinsics.checkNotNullParameter(petId, "petId");
        this.httpMaster.request(new PetInfoRequest(petId), (Callback) (new Callback<AdoptedPetBean>() {
            public void onSuccess(DataFrom from, AdoptedPetBean result) {
                getAdoptedPet().setValue(result);
            }

            public void onError(DataFrom from, ErrorInfo error) {
                ToastUtil.showLongMessage(error != null ? error.message : null);
                // Setting null replaces any earlier pet, so observers see the failure rather than
                // stale data.
                getAdoptedPet().setValue(null);
            }
        }));
    }

    public final MutableLiveData<AdoptedPetBean> getAdoptedPet() {
        return this.adoptedPet;
    }
}
