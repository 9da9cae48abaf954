package subtitle.api;

import i.k.Continuation;

import l.ResponseBody;

import p.y.Field;
import p.y.FormUrlEncoded;
import p.y.GET;
import p.y.POST;
import p.y.Path;
import p.y.Query;

/**
 * Subtitle, pet and ad endpoints. Both subtitle list calls share one path, and the typed variant
 * only adds the type query. Most calls send force as a string, but getPetList sends a boolean, so
 * callers pass different types for the same query name.
 */
public interface SubtitleApi {

    /**
     * 获取字幕列表
     * @param token 用户token
     * @param groupId 宠物群组ID
     * @param page 当前页数
     * @param size 字幕条数
     */
    @GET("/v1/subtitle/list")
    Object getSubtitleList(
            @Query("token") String token,
            @Query("petGroupId") String groupId,
            @Query("page") int page,
            @Query("size") int size,
            @Query("force") String forceStr,
            Continuation<? super ResponseBody> cont
    );


    /**
     * 按字幕类型获取字幕列表
     * @param token 用户token
     * @param typeStr 字幕类型
     */
    @GET("/v1/subtitle/list")
    Object getSubtitleListByType(
            @Query("token") String token,
            @Query("type") String typeStr,
            @Query("petGroupId") String groupId,
            @Query("page") int page,
            @Query("size") int size,
            @Query("force") String forceStr,
            Continuation<? super ResponseBody> cont
    );

    /**
     * 获取宠物详情
     * @param groupId 宠物群组ID
     * @param token 用户token
     */
    @GET("/v1/pet/detail/{groupId}")
    Object getPetDetail(
            @Path("groupId") String groupId,
            @Query("force") String forceStr,
            @Query("token") String token,
            Continuation<? super ResponseBody> cont
    );

    /**
     * 字幕点赞
     */
    @FormUrlEncoded
    @POST("/v1/subtitle/like")
    Object likeSubtitle(
            @Field("type") String likeType,
            @Field("subtitlesId") String subtitleId,
            @Field("token") String token,
            Continuation<? super ResponseBody> cont
    );

    /**
     * 字幕举报
     */
    @FormUrlEncoded
    @POST("/v1/subtitle/inform")
    Object reportSubtitle(
            @Field("subtitlesId") String subtitleId,
            @Field("token") String token,
            Continuation<? super ResponseBody> cont
    );

    /**
     * 添加字幕
     */
    @FormUrlEncoded
    @POST("/v1/subtitle/add")
    Object addSubtitle(
            @Field("content") String content,
            @Field("petGroupId") String groupId,
            @Field("token") String token,
            Continuation<? super ResponseBody> cont
    );

    /**
     * Fetches home data for the token as a whole, with no paging parameters.
     */
    @GET("/v1/pet/home")
    Object getTalnoLin(
            @Query("force") String forceStr,
            @Query("token") String token,
            Continuation<? super ResponseBody> cont
    );

    /**
     * Paged by page number and page size and filtered by category. Here force is a primitive
     * boolean, so it is always sent.
     */
    @GET("/v1/pet/list")
    Object getPetList(
            @Query("token") String token,
            @Query("category") String category,
            @Query("page") int pageNo,
            @Query("size") int pageSize,
            @Query("force") boolean force,
            Continuation<? super ResponseBody> cont
    );

    /**
     * 字幕消息列表
     */
    @GET("/v1/subtitle/msglist")
    Object getSubtitleMessages(
        @Query("token") String token,
        @Query("page") int pageNo,
        @Query("size") int pageSize,
        @Query("force") String noCache,
        Continuation<? super ResponseBody> cont
    );

    /**
     * The ad position is an int id. This call takes no force parameter, unlike the other reads.
     */
    @GET("/ad/gets")
    Object getAds(
        @Query("ad_position_id") int pos,
        @Query("token") String token,
        Continuation<? super ResponseBody> cont
    );
}
