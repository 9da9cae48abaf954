package app.vip.api;

import cn.com.dranelix.appbase.env.RuntimeContext;
import cn.com.dranelix.lemonpet.business.vip.pojo.VipSetMealBean;
import cn.com.dranelix.network.respon.HttpResponse;

import java.util.ArrayList;

import app.net.BaseApi;
import app.util.DeviceUtil;

import retrofit2.Call;

public class VipSetMealListRequest extends BaseApi<ArrayList<VipSetMealBean>> {

    /**
     * The device id is read once, when the request object is built. The no-arg constructor leaves
     * userId null, and that null is passed as is.
     */
    public String deviceId= DeviceUtil.getDeviceId(RuntimeContext.getContext());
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
