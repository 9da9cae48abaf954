/*
 * Request object for one page of the user's pets: createCall looks up ApiService through getApi,
 * then sends the session user id, read at call time, with page and PAGE_SIZE.
 */
package app.pet.list.request;

import app.auth.session.SessionManager;
import app.net.ApiService;
import app.ui.base.result.ServiceCache;
import cn.com.dranelix.lemonpet.business.pet.pojo.MyPetBean;
import cn.com.dranelix.network.respon.HttpResponse;

import java.util.List;

import retrofit2.Call;

public class PetListRequest extends ServiceCache<List<MyPetBean>> {

    public int PAGE_SIZE = 20;

    public int page;

    public PetListRequest(int page) {
        this.page = page;
    }

    @Override
    public Call<HttpResponse<List<MyPetBean>>> createCall() {
        return ((ApiService) getApi(ApiService.class))
                .getMyPets(SessionManager.CurrentUser.getUserId(), page, PAGE_SIZE);
    }

}
