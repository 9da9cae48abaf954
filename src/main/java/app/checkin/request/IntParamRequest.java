/*
 * Request that sends an integer count with the session token through the legacy API's submitTask
 * call.
 */
package app.checkin.request;

import app.auth.session.SessionManager;
import app.net.BaseApi;

import cn.com.dranelix.network.respon.HttpResponse;

import retrofit2.Call;

public class IntParamRequest extends BaseApi<Integer> {

    public String token;
    public int count;

    public IntParamRequest(int count) {
        // The token is read once here, at construction, not when the call is created.
        token = SessionManager.getToken();
        this.count = count;
    }

    @Override
    public Call<HttpResponse<Integer>> createCall() {
        return getLegacyApi().submitTask(token, count);
    }
}
