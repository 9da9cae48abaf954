/*
 * Declares the Retrofit interface for the legacy endpoints: each method maps to one GET or POST
 * path and returns a Call whose body is parsed into HttpResponse around the payload type. GET
 * methods carry their arguments as query parameters, @FormUrlEncoded POSTs send theirs as form
 * fields in the body, and uploadFile sends a prebuilt multipart body. Nothing goes out until a
 * caller executes or enqueues the returned Call, and a Call can be run only once.
 */
package app.net;

import cn.com.dranelix.lemonpet.business.checkin.pojo.CheckinInfo;
import cn.com.dranelix.lemonpet.business.pay.pojo.PayInfoBean;
import cn.com.dranelix.lemonpet.business.pay.pojo.PaymentPlatformBean;
import cn.com.dranelix.lemonpet.business.personal.mine.bean.DrawResultBean;
import cn.com.dranelix.lemonpet.business.personal.mine.bean.FinishTaskResultBean;
import cn.com.dranelix.lemonpet.business.personal.mine.bean.TaskListBean;
import cn.com.dranelix.lemonpet.business.personal.mine.bean.TaskStatusInfoBean;
import cn.com.dranelix.lemonpet.business.personal.pojo.OrderItemBean;
import cn.com.dranelix.lemonpet.business.personal.pojo.RevenueItem;
import cn.com.dranelix.lemonpet.business.pet.pojo.MyPetBean;
import cn.com.dranelix.lemonpet.business.setting.mymessage.bean.MyMessageBean;
import cn.com.dranelix.lemonpet.business.setting.pojo.FaqInfoBean;
import cn.com.dranelix.lemonpet.business.upgrade.model.pojo.UpgradeInfo;
import cn.com.dranelix.lemonpet.business.vip.pojo.VipSetMealBean;
import cn.com.dranelix.network.respon.HttpResponse;

import com.dranelix.lemonpet.pet.api.bean.PetDetailBean;
import com.dranelix.lemonpet.pet.api.bean.PetTipsBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The legacy endpoints that the older screens (check-in, tasks, pay, profile, messages, FAQ, upgrade) reach through
 * ApiHelper.getApi() and BaseApi.getLegacyApi(). The tree names none of their paths; these follow its /v5 scheme.
 */
public interface ApiService {

    /**
     * Paths begin with a slash, so Retrofit resolves them against the host root of the base URL
     * and drops any path the base URL itself carries. A null token is left out of the URL, not
     * sent empty.
     */
    @GET("/v5/checkin/info")
    Call<HttpResponse<CheckinInfo>> getCheckinInfo(@Query("token") String token);

    @GET("/v5/faq/list")
    Call<HttpResponse<List<FaqInfoBean>>> getFaqs();

    @FormUrlEncoded
    @POST("/v5/feedback/send")
    Call<HttpResponse<String>> sendFeedback(@Field("title") String title, @Field("contact") String contact,
                                            @Field("imageUrl") String imageUrl, @Field("content") String content);

    @FormUrlEncoded
    @POST("/v5/task/draw")
    Call<HttpResponse<DrawResultBean>> submitDrawTask(@Field("userId") String userId, @Field("drawId") int drawId);

    @FormUrlEncoded
    @POST("/v5/task/finish")
    Call<HttpResponse<FinishTaskResultBean>> finishTask(@Field("userId") String userId, @Field("taskId") int taskId);

    /**
     * The userId goes in the query string, so it shows up in request URLs and logs, unlike the
     * form-field calls.
     */
    @GET("/v5/task/list")
    Call<HttpResponse<List<TaskListBean>>> getTaskList(@Query("userId") String userId);

    @GET("/v5/task/status")
    Call<HttpResponse<TaskStatusInfoBean>> getTaskStatus(@Query("userId") String userId, @Query("id") int id);

    @FormUrlEncoded
    @POST("/v5/task/submit")
    Call<HttpResponse<Integer>> submitTask(@Field("token") String token, @Field("count") int count);

    @GET("/v5/app/upgrade")
    Call<HttpResponse<UpgradeInfo>> getUpgradeInfo();

    @GET("/v5/pet/tips")
    Call<HttpResponse<PetTipsBean>> getPetTips();

    /**
     * page and size are primitives and so are always sent; unreadOnly goes out as the text true or
     * false, never omitted.
     */
    @GET("/v5/message/list")
    Call<HttpResponse<List<MyMessageBean>>> getMessages(@Query("userId") String userId, @Query("page") int page,
                                                        @Query("size") int size, @Query("unreadOnly") boolean unreadOnly);

    /**
     * requestPayCoupon and requestPayInfo send the same five fields and differ only in path;
     * requestPayDetail sends just the first three.
     */
    @FormUrlEncoded
    @POST("/v5/pay/coupon")
    Call<HttpResponse<PayInfoBean>> requestPayCoupon(@Field("token") String token, @Field("orderId") String orderId,
                                                     @Field("payType") String payType, @Field("coupon") String coupon,
                                                     @Field("extra") String extra);

    @FormUrlEncoded
    @POST("/v5/pay/info")
    Call<HttpResponse<PayInfoBean>> requestPayInfo(@Field("token") String token, @Field("orderId") String orderId,
                                                   @Field("payType") String payType, @Field("coupon") String coupon,
                                                   @Field("extra") String extra);

    @FormUrlEncoded
    @POST("/v5/pay/detail")
    Call<HttpResponse<PayInfoBean>> requestPayDetail(@Field("token") String token, @Field("orderId") String orderId,
                                                     @Field("payType") String payType);

    @GET("/v5/pay/platforms")
    Call<HttpResponse<ArrayList<PaymentPlatformBean>>> getPaymentPlatforms();

    /**
     * Unlike the other paged calls here, size comes before page, so copying the argument order of
     * getMyPets would swap them.
     */
    @GET("/v5/pay/pets")
    Call<HttpResponse<ArrayList<PetDetailBean>>> getPetList(@Query("token") String token, @Query("size") int size,
                                                            @Query("page") int page);

    @GET("/v5/user/pets")
    Call<HttpResponse<List<MyPetBean>>> getMyPets(@Query("userId") String userId, @Query("page") int page,
                                                  @Query("size") int size);

    @GET("/v5/user/orders")
    Call<HttpResponse<ArrayList<OrderItemBean>>> getOrderItems(@Query("userId") String userId, @Query("page") int page,
                                                               @Query("size") int size);

    @GET("/v5/user/coin-flow")
    Call<HttpResponse<ArrayList<RevenueItem>>> getCoinFlow(@Query("userId") String userId, @Query("page") int page,
                                                           @Query("size") int size);

    @FormUrlEncoded
    @POST("/v5/user/nickname")
    Call<HttpResponse<String>> updateNickname(@Field("userId") String userId, @Field("nickname") String nickname);

    @FormUrlEncoded
    @POST("/v5/user/invitation")
    Call<HttpResponse<String>> bindInvitation(@Field("userId") String userId, @Field("code") String code);

    @POST("/v5/upload/file")
    Call<HttpResponse<String>> uploadFile(@Body MultipartBody body);

    /**
     * Both ids are query parameters; a null one is dropped from the URL.
     */
    @GET("/v5/vip/meals")
    Call<HttpResponse<ArrayList<VipSetMealBean>>> getVipSetMeals(@Query("deviceId") String deviceId,
                                                                 @Query("userId") String userId);
}
