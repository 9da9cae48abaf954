/*
 * Declares the Retrofit endpoints for pet, heart, chat, shop and profile data, where each method
 * returns an unstarted Call whose body is an HttpResponse wrapper. FormUrlEncoded POSTs send Field
 * arguments as a form body, GETs send Query arguments in the URL, and Path arguments fill route
 * segments. DefaultImpls supplies defaults for force and size before delegating.
 */
package app.pet.request;

import cn.com.dranelix.network.respon.HttpResponse;

import com.dranelix.lemonpet.pet.api.bean.PetDetailBean;
import com.dranelix.lemonpet.pet.api.bean.PetEdgeFlashBean;
import com.dranelix.lemonpet.petfree.feed.pojo.FeedShopInfo;
import com.dranelix.lemonpet.petfree.feed.protocol.UseProductRsp;
import com.dranelix.lemonpet.petfree.home.bean.PetDictionaryBean;
import com.dranelix.lemonpet.petfree.home.top.AdoptedPetBean;
import com.dranelix.lemonpet.petfree.remote.pojo.ChatResult;
import com.dranelix.lemonpet.petfree.remote.pojo.HeartInfo;
import com.dranelix.lemonpet.petfree.remote.pojo.HeartListItem;
import com.dranelix.lemonpet.petfree.remote.pojo.HeartRanking;
import com.dranelix.lemonpet.petfree.remote.pojo.HeartUserInfo;
import com.dranelix.lemonpet.petfree.remote.pojo.MessageInfo;
import com.dranelix.lemonpet.petfree.remote.pojo.UserProfileInfo;

import java.util.ArrayList;
import java.util.List;


import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PetApi {
    /**
     * The Java parameter petNick is sent under the form key petNickname; the key string, not the
     * parameter name, decides what the server receives.
     */
    @FormUrlEncoded
    @POST("/v5/talnolin/rename")
    Call<HttpResponse<AdoptedPetBean>> renamePet(@Field("petId") String petId, @Field("petNickname") String petNick, @Field("token") String token);

    @FormUrlEncoded
    @POST("/v3/heart/draw")
    Call<HttpResponse<HeartInfo>> drawHeart(@Field("recordId") String recordId, @Field("token") String token);

    /**
     * Takes the same recordId field as drawHeart and returns the same HeartInfo type, differing
     * only in route.
     */
    @FormUrlEncoded
    @POST("/v3/heart/steal")
    Call<HttpResponse<HeartInfo>> stealHeart(@Field("recordId") String recordId, @Field("token") String token);

    @GET("/v3/heart/list/draw")
    Call<HttpResponse<List<HeartListItem>>> listDrawnHearts(@Query("token") String token);

    /**
     * Unlike listDrawnHearts, this list is scoped by a userId query in addition to the token.
     */
    @GET("/v3/heart/list/steal")
    Call<HttpResponse<List<HeartListItem>>> listStolenHearts(@Query("token") String token, @Query("userId") String userId);

    /**
     * Callers going through DefaultImpls.heartList$default with bit 1 of the mask set get size 10
     * instead of the value they passed.
     */
    @GET("/v3/heart/list/steal-user")
    Call<HttpResponse<List<HeartUserInfo>>> heartList(@Query("size") int size, @Query("token") String token);

    @GET("/v3/product/goods")
    Call<HttpResponse<FeedShopInfo>> getShopGoods(@Query("token") String token, @Query("type") String type, @Query("force") boolean force);

    @FormUrlEncoded
    @POST("/v3/product/use")
    Call<HttpResponse<UseProductRsp>> useProduct(@Field("petId") String petId, @Field("productId") long productId, @Field("token") String token);

    @FormUrlEncoded
    @POST("/v5/talnolin/inuse")
    Call<HttpResponse<AdoptedPetBean>> setPetInUse(@Field("petId") String petId, @Field("token") String token);

    @FormUrlEncoded
    @POST("/v5/talnolin/unused")
    Call<HttpResponse<Boolean>> setPetUnused(@Field("petId") String petId, @Field("token") String token);

    /**
     * lastHeartTime is sent under the query key lastestGetHeartTime, the same key getStartupInfo
     * uses for its heart time.
     */
    @GET("/v3/heart/new-heart")
    Call<HttpResponse<Long>> getNewHeartCount(@Query("lastestGetHeartTime") long lastHeartTime, @Query("token") String token);

    @GET("/v3/chat/new-msg")
    Call<HttpResponse<Long>> getNewMessageCount(@Query("lastestGetMsgTime") long lastMsgTime, @Query("token") String token);

    /**
     * Paged: page and size go out as query values, and force is sent in the query as the text true
     * or false.
     */
    @GET("/v3/chat/msglist")
    Call<HttpResponse<List<MessageInfo>>> listChatMessages(@Query("token") String token, @Query("force") boolean force, @Query("page") int page, @Query("size") int size);

    /**
     * userId replaces the {userId} segment of the route; the remaining arguments are query values,
     * as in listChatMessages.
     */
    @GET("/v3/chat/chatlog/{userId}")
    Call<HttpResponse<List<MessageInfo>>> listChatLog(@Path("userId") String userId, @Query("token") String token, @Query("force") boolean force, @Query("page") int page, @Query("size") int size);

    @GET("/v3/heart/msglist")
    Call<HttpResponse<List<MessageInfo>>> listHeartMessages(@Query("force") boolean force, @Query("page") int page, @Query("size") int size, @Query("token") String token);

    @GET("/v3/heart/msglist/{userId}")
    Call<HttpResponse<List<MessageInfo>>> listUserMessages(@Path("userId") String userId, @Query("force") boolean force, @Query("page") int page, @Query("size") int size);

    @GET("/v3/heart/ranking")
    Call<HttpResponse<HeartRanking>> getHeartRanking(@Query("token") String token);

    @GET("/v5/talnolin/profile")
    Call<HttpResponse<UserProfileInfo>> getUserProfile(@Query("userId") String userId, @Query("token") String token);

    @GET("/v5/talnolin/inused")
    Call<HttpResponse<ArrayList<AdoptedPetBean>>> listInUsePets(@Query("token") String token);

    @GET("/v3/dictionary/info")
    Call<HttpResponse<List<PetDictionaryBean>>> getPetDictionary(@Query("token") String token);

    @FormUrlEncoded
    @POST("/v3/chat/send")
    Call<HttpResponse<ChatResult>> sendChat(@Field("content") String content, @Field("token") String token, @Field("userId") String userId);

    @GET("/v3/startup/info")
    Call<HttpResponse<UserProfileInfo>> getStartupInfo(@Query("lastestGetHeartTime") long lastHeartTime, @Query("lastestGetMsgTime") long lastMsgTime, @Query("token") String token);

    /**
     * This route has no leading slash, so Retrofit resolves it against the base URL's path rather
     * than the host root, and it carries no token.
     */
    @GET("v1/pet/detail/edgeflash/{petGroupId}")
    Call<HttpResponse<List<PetEdgeFlashBean>>> getPetEdgeFlash(@Path("petGroupId") String petGroupId);

    @FormUrlEncoded
    @POST("/v5/talnolin/info")
    Call<HttpResponse<AdoptedPetBean>> getPetInfo(@Field("petId") String petId, @Field("token") String token);

    /**
     * Retrofit expands the array into one petId query pair per element, so ids a and b produce
     * petId=a&petId=b.
     */
    @GET("/v1/pet/details")
    Call<HttpResponse<List<PetDetailBean>>> getPetDetails(@Query("petId") String[] petId, @Query("token") String token, @Query("force") boolean force);


    // Default-argument bridges for getPetDetails (force = false) and heartList (size = 10)
    public static final class DefaultImpls {

        /**
         * Bit 4 of the mask i marks force as omitted; for example, mask 4 with z true still calls
         * getPetDetails with force false, while mask 0 keeps z.
         */
        public static /* synthetic */ Call getPetDetails$default(PetApi petApi, String[] strArr, String str, boolean z, int i, Object obj) {
            // A non-null trailing argument marks a super call, which is refused with
            // UnsupportedOperationException before any request is built.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPetDetails");
            }
            if ((i & 4) != 0) {
                z = false;
            }
            return petApi.getPetDetails(strArr, str, z);
        }

        public static /* synthetic */ Call heartList$default(PetApi petApi, int i, String str, int i2, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: heartList");
            }
            // Bit 1 marks size as omitted, so mask 1 replaces any passed size with 10, while mask
            // 0 passes it through unchanged.
            if ((i2 & 1) != 0) {
                i = 10;
            }
            return petApi.heartList(i, str);
        }
    }
}
