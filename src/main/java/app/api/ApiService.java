/*
 * Declares the Retrofit endpoints the app calls: one form-encoded feedback POST and four GETs for
 * pet details, pet lists, the home list and motion prices. Each method returns an unexecuted Call,
 * so callers must execute or enqueue it themselves. The body is parsed into HttpResponse wrapping
 * the payload type. All four pet GETs send the same token and force query parameters. DefaultImpls
 * lets callers leave out trailing feedback arguments by passing a bit mask.
 */
package app.api;

import cn.com.dranelix.network.respon.HttpResponse;

import com.dranelix.lemonpet.gp.detail.pojo.MotionPrice;
import com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.protocol.HomeTordaraListResp;
import com.dranelix.lemonpet.pet.api.bean.Pet;
import com.dranelix.lemonpet.pet.api.bean.PetDetail;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {


    /**
     * Each argument is sent as a form field. Retrofit omits a field whose value is null, so
     * contact details left out are not sent at all.
     */
    @FormUrlEncoded
    @POST("/app/feedback")
    Call<HttpResponse<String>> feedback(@Field("content") String content,
                                        @Field("qq") String qq,
                                        @Field("mobile") String mobile,
                                        @Field("email") String email,
                                        @Field("rate") Integer rate);


    /**
     * groupId is put into the URL path, while token and force are added as query parameters.
     */
    @GET("/v5/pet/detail/{groupId}")
    Call<HttpResponse<PetDetail>> getPetDetail(@Path("groupId") String groupId,
                                               @Query("token") String token,
                                               @Query("force") boolean force);

    /**
     * page and size are primitive ints, so they are always sent, unlike the nullable feedback
     * fields.
     */
    @GET("/v5/pet/list")
    Call<HttpResponse<List<Pet>>> getPetList(@Query("category") String category,
                                             @Query("page") int page,
                                             @Query("size") int size,
                                             @Query("token") String token,
                                             @Query("force") boolean force);


    @GET("/v5/pet/home")
    Call<HttpResponse<HomeTordaraListResp>> getHomeList(@Query("token") String token,
                                                        @Query("force") boolean force);

    @GET("/v5/pet/action-price/{petId}")
    Call<HttpResponse<List<MotionPrice>>> getMotionPrice(@Path("petId") String petId,
                                                         @Query("token") String token,
                                                         @Query("force") boolean force);

    // Default arguments for feedback: qq, mobile, email and rate fall back to null
    final class DefaultImpls {
        /**
         * Bit 2 sets qq to null, 4 does the same for mobile, 8 for email and 0x10 for rate. Bit 1
         * is never checked, so content always passes through. Example: mask 0x0C sends content and
         * qq, with mobile and email null and rate unchanged.
         */
        public static Call feedback$default(ApiService service, String content, String qq, String mobile,
                                            String email, Integer rate, int mask, Object superCall) {
            // A non-null superCall is rejected before any request is built.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: feedback");
            }
            return service.feedback(content, (mask & 2) != 0 ? null : qq, (mask & 4) != 0 ? null : mobile,
                    (mask & 8) != 0 ? null : email, (mask & 0x10) != 0 ? null : rate);
        }
    }

}
