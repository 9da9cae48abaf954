/*
 * Fetches the list of VIP set meals from the legacy API for this device and, when given, a user.
 */
package app.vip.api;

import cn.com.dranelix.lemonpet.business.vip.pojo.VipSetMealBean;
import cn.com.dranelix.network.respon.HttpResponse;

import java.util.ArrayList;

import app.auth.session.SessionManager;
import app.net.BaseApi;

import retrofit2.Call;

public class VipSetMealListRequest extends BaseApi<ArrayList<VipSetMealBean>> {

    /**
     * Read once at construction. The no-argument constructor leaves userId null, and both values
     * go to getVipSetMeals as they are.
     */
    public String deviceId= SessionManager.getDeviceId();
    public String userId;

    public VipSetMealListRequest() {
    }

    public VipSetMealListRequest(String userId) {
        this.userId = userId;
    }

    @Override
    public Call<HttpResponse<ArrayList<VipSetMealBean>>> request() {
        return getLegacyApi().getVipSetMeals(deviceId,userId);
    }
}
