/*
 * Retrofit declarations of the subtitle, pet and ad endpoints. GET calls send their arguments as
 * query parameters and POST calls send them as form fields. Each call suspends until the raw
 * ResponseBody arrives, which the caller parses and must close. Because the return types are
 * non-null, Retrofit throws on an empty successful body instead of returning it.
 */
package subtitle.api

import okhttp3.ResponseBody

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The force flag is a String in most calls and a Boolean in getPetList. Retrofit sends either
 * through toString, and a null forceStr in getPetDetail leaves the parameter out of the URL.
 */
interface SubtitleApi {

    /**
     * 获取字幕列表
     * @param token 用户token
     * @param groupId 宠物群组ID
     * @param page 当前页数
     * @param size 字幕条数
     */
    @GET("/v1/subtitle/list")
    suspend fun getSubtitleList(
            @Query("token") token: String,
            @Query("petGroupId") groupId: String,
            @Query("page") page: Int,
            @Query("size") size: Int,
            @Query("force") forceStr: String
    ): ResponseBody


    /**
     * 按字幕类型获取字幕列表
     * @param token 用户token
     * @param typeStr 字幕类型
     */
    @GET("/v1/subtitle/list")
    suspend fun getSubtitleListByType(
            @Query("token") token: String,
            @Query("type") typeStr: String,
            @Query("petGroupId") groupId: String,
            @Query("page") page: Int,
            @Query("size") size: Int,
            @Query("force") forceStr: String
    ): ResponseBody

    /**
     * 获取宠物详情
     * @param groupId 宠物群组ID
     * @param token 用户token
     */
    @GET("/v1/pet/detail/{groupId}")
    suspend fun getPetDetail(
            @Path("groupId") groupId: String,
            @Query("force") forceStr: String?,
            @Query("token") token: String
    ): ResponseBody

    /**
     * 字幕点赞
     */
    @FormUrlEncoded
    @POST("/v1/subtitle/like")
    suspend fun likeSubtitle(
            @Field("type") likeType: String,
            @Field("subtitlesId") subtitleId: String,
            @Field("token") token: String
    ): ResponseBody

    /**
     * 字幕举报
     */
    @FormUrlEncoded
    @POST("/v1/subtitle/inform")
    suspend fun reportSubtitle(
            @Field("subtitlesId") subtitleId: String,
            @Field("token") token: String
    ): ResponseBody

    /**
     * 添加字幕
     */
    @FormUrlEncoded
    @POST("/v1/subtitle/add")
    suspend fun addSubtitle(
            @Field("content") content: String,
            @Field("petGroupId") groupId: String,
            @Field("token") token: String
    ): ResponseBody

    /**
     * Takes force before token. Both are Strings, so a call that swaps them still compiles.
     */
    @GET("/v1/pet/home")
    suspend fun getTalnoLin(
            @Query("force") forceStr: String,
            @Query("token") token: String
    ): ResponseBody

    /**
     * Sends pageNo and pageSize under the same page and size query names that the subtitle lists
     * use.
     */
    @GET("/v1/pet/list")
    suspend fun getPetList(
            @Query("token") token: String,
            @Query("category") category: String,
            @Query("page") pageNo: Int,
            @Query("size") pageSize: Int,
            @Query("force") force: Boolean
    ): ResponseBody

    /**
     * 字幕消息列表
     */
    @GET("/v1/subtitle/msglist")
    suspend fun getSubtitleMessages(
        @Query("token") token: String,
        @Query("page") pageNo: Int,
        @Query("size") pageSize: Int,
        @Query("force") noCache: String
    ): ResponseBody

    /**
     * Unlike every other path here, this one has no version prefix. Because it starts with a
     * slash, Retrofit resolves it against the host root.
     */
    @GET("/ad/gets")
    suspend fun getAds(
        @Query("ad_position_id") pos: Int,
        @Query("token") token: String
    ): ResponseBody
}
