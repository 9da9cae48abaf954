/*
 * Builds the Retrofit call that fetches check-in info, sending the current session token to
 * getCheckinInfo; CheckinRepository hands it to HttpMaster.
 */
package app.checkin.request;

import app.net.ApiHelper;
import app.net.BaseApi;
import app.auth.session.SessionManager;

import cn.com.dranelix.lemonpet.business.checkin.pojo.CheckinInfo;
import cn.com.dranelix.network.respon.HttpResponse;

import retrofit2.Call;

public class CheckinRequest extends BaseApi<CheckinInfo> {

    @Override
    public Call<HttpResponse<CheckinInfo>> createCall() {
        return ApiHelper.getApi().getCheckinInfo(SessionManager.getToken());
    }
}
