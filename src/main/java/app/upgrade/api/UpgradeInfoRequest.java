/*
 * Request that fetches upgrade info through ApiHelper's shared API, returning a Retrofit call
 * typed as HttpResponse of UpgradeInfo.
 */
package app.upgrade.api;

import cn.com.dranelix.lemonpet.business.upgrade.model.pojo.UpgradeInfo;
import cn.com.dranelix.network.respon.HttpResponse;

import app.net.ApiHelper;
import app.net.BaseApi;

import retrofit2.Call;

public class UpgradeInfoRequest extends BaseApi<UpgradeInfo> {

    @Override
    public Call<HttpResponse<UpgradeInfo>> request() {
        return ApiHelper.getApi().getUpgradeInfo();
    }
}
