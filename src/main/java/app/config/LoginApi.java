/*
 * Retrofit interface for the GET call whose reply carries the domains, website and server
 * timestamp.
 */
package app.config;

import cn.com.dranelix.network.respon.HttpResponse;

import com.dranelix.appbase.network.SystemLoginBean;

import retrofit2.Call;
import retrofit2.http.GET;

public interface LoginApi {
    /**
     * 系统登录，获取静态域名域名信息
     */
    @GET("/v5/system/login")
    Call<HttpResponse<SystemLoginBean>> systemLogin();
}
