/*
 * Builds the request that uses one product on one pet, sending the pet id, the product id and the
 * current session token through PetApi.useProduct in that order.
 */
package feed.shop.protocol;

import cn.com.dranelix.network.respon.HttpResponse;

import com.dranelix.lemonpet.petfree.feed.protocol.UseProductRsp;

import app.auth.session.SessionManager;

import app.pet.request.PetApi;

import app.ui.base.result.ServiceCache;

import retrofit2.Call;

public final class UseProductRequest extends ServiceCache<UseProductRsp> {
    public final String petId;
    public final long productId;

    public UseProductRequest(String petId, long productId) {
        super();
        this.petId = petId;
        this.productId = productId;
    }

    @Override
    public Call<HttpResponse<UseProductRsp>> createCall() {
        return ((PetApi) getApi(PetApi.class)).useProduct(this.petId, this.productId, SessionManager.getToken());
    }
}
