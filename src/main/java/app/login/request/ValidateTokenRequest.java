/*
 * Sends a token, fixed at construction, to the validate-token endpoint; the result is the
 * response's string payload.
 */
package app.login.request;

import cn.com.dranelix.network.respon.HttpResponse;

import app.login.api.LoginApi;
import app.ui.base.result.ServiceCache;

import retrofit2.Call;

public class ValidateTokenRequest extends ServiceCache<String> {
    public String token;

    public ValidateTokenRequest(String token) {
        this.token = token;
    }

    @Override
    public Call<HttpResponse<String>> createResponseCall() {
        return ((LoginApi) getApi(LoginApi.class)).validateToken(token);
    }
}
