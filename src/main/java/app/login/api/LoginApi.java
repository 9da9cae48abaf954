/*
 * Retrofit interface for the account backend. Token validation and third-party login post
 * form-encoded fields, while the profile fetch sends the token and a force flag as query
 * parameters. Each method returns its payload inside HttpResponse.
 */
package app.login.api;

import cn.com.dranelix.network.respon.HttpResponse;

import com.dorrolia.loginaboard.api.pojo.UserOauthEntity;
import com.dorrolia.loginaboard.api.pojo.UserProfile;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginApi {
    @FormUrlEncoded
    @POST("/v5/user/validate-token")
    Call<HttpResponse<String>> validateToken(@Field("token") String token);

    /**
     * third_type is a numeric login type; ThirdLoginRequest supplies it from ELoginType.getType().
     */
    @FormUrlEncoded
    @POST("/v5/user/third-login")
    Call<HttpResponse<UserOauthEntity>> thirdLogin(@Field("third_type") int loginType,
                                                   @Field("third_token") String token,
                                                   @Field("nickname") String name,
                                                   @Field("avatar") String avatar,
                                                   @Field("user_info") String userInfo);

    /**
     * force is passed through from UserProfileRequest's forceRefresh.
     */
    @GET("/v5/user/detail-info")
    Call<HttpResponse<UserProfile>> getUserProfile(@Query("token") String token, @Query("force") boolean force);

}
