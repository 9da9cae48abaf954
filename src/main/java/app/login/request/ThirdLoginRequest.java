/*
 * Wraps one third-party login call as a ServiceCache request. The constructor stores the login
 * type, token, nickname, avatar and user info. createResponseCall then passes them to
 * LoginApi.thirdLogin, turning the type enum into its numeric code.
 */
package app.login.request;

import cn.com.dranelix.network.respon.HttpResponse;

import com.dorrolia.loginaboard.api.ELoginType;
import com.dorrolia.loginaboard.api.pojo.UserOauthEntity;

import app.login.api.LoginApi;
import app.ui.base.result.ServiceCache;

import retrofit2.Call;

public final class ThirdLoginRequest extends ServiceCache<UserOauthEntity> {
    public final ELoginType loginType;
    public final String token;
    public final String nickname;
    public final String avatar;
    public final String userInfo;

    public ThirdLoginRequest(ELoginType loginType,
                             String token,
                             String nickname,
                             String avatar,
                             String userInfo) {
        this.loginType = loginType;
        this.token = token;
        this.nickname = nickname;
        this.avatar = avatar;
        this.userInfo = userInfo;
    }

    @Override
    public Call<HttpResponse<UserOauthEntity>> createResponseCall() {
        // loginType must be non-null by this point, because getType() is called on it when the
        // call is created.
        Call<HttpResponse<UserOauthEntity>> call = ((LoginApi) getApi(LoginApi.class)).thirdLogin(loginType.getType(), token, nickname, avatar, userInfo);
        return call;
    }
}
