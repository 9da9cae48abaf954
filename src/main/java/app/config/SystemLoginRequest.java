/*
 * Builds the domain request that DomainConfig.requestDomain sends, creating the LoginApi call
 * through the inherited getApi.
 */
package app.config;

import cn.com.dranelix.network.respon.HttpResponse;

import com.dranelix.appbase.network.SystemLoginBean;

import app.ui.base.result.ServiceCache;

import retrofit2.Call;

public class SystemLoginRequest extends ServiceCache<SystemLoginBean> {
    @Override
    public Call<HttpResponse<SystemLoginBean>> createCall() {
        return getApi(LoginApi.class).systemLogin();
    }
}
