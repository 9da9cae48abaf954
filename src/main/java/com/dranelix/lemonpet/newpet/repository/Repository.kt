/*
 * Wraps every call on a RemoteRepository with the current session token and turns the response
 * body into either a raw string or a parsed API model. Each method reads the token from
 * SessionManager and asserts it is non-null, so calling any of them before a token exists throws.
 * The "AsJson" and notification methods hand the body to ResponseBodyKt.readString; the rest
 * decode it with Gson into an APIResponse wrapper, some returning only its data field and some the
 * whole wrapper. In the parsing methods a missing body and a parse exception both end as null, so
 * callers cannot tell them apart.
 */
package com.dranelix.lemonpet.newpet.repository

import app.auth.session.SessionManager
import net.cytalix.ResponseBodyKt
import com.dranelix.lemonpet.pet.api.bean.APIResponse
import com.dranelix.lemonpet.pet.api.bean.Advertisement
import com.dranelix.lemonpet.pet.api.bean.BulletScreenItem
import com.dranelix.lemonpet.pet.api.bean.Pet
import com.dranelix.lemonpet.pet.api.bean.PetDetail
import com.dranelix.lemonpet.pet.api.bean.SectionData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class Repository {
    /**
     * JvmField exposes this as a plain public field to Java callers instead of through a getter;
     * the single instance serves every call in the class.
     */
    @JvmField
    val remoteRepository = RemoteRepository()

    suspend fun fetchHomePageDataFromRemoteAsJson(pageId: String): String? {
        // Unlike the parsing methods, the result goes to readString through a plain let rather
        // than a safe call, so a null body reaches readString instead of short-circuiting here.
        return remoteRepository.fetchHomePageDataFromRemote(
            SessionManager.getToken()!!,
            pageId
        ).let(ResponseBodyKt::readString)
    }

    // Response bodies that fail to parse as JSON yield null instead of an error.
    suspend fun fetchHomePageDataFromRemote(pageId: String): List<SectionData>? {
        return remoteRepository
            .fetchHomePageDataFromRemote(SessionManager.getToken()!!, pageId)
            ?.string()?.let {
                try {
                    // The anonymous TypeToken subclass keeps the generic List<SectionData>
                    // argument at runtime; with a bare class Gson would fill the list with generic
                    // maps instead of SectionData objects. A new Gson instance is built on every
                    // call.
                    Gson().fromJson<APIResponse<List<SectionData>>>(it,
                        object : TypeToken<APIResponse<List<SectionData>>>() {}.type
                    )
                } catch (e: Exception) {
                    null
                }
            }?.data
    }

    /**
     * Here the token is the second remote argument, whereas the home page call takes it first.
     */
    suspend fun fetchBannerAdvertisementsFromRemote(bannerType: Int): List<Advertisement>? {
        return remoteRepository
            .fetchBannerAdvertisementsFromRemote(bannerType, SessionManager.getToken()!!)
            ?.string()?.let {
                try {
                    Gson().fromJson<APIResponse<List<Advertisement>>>(it,
                        object : TypeToken<APIResponse<List<Advertisement>>>() {}.type
                    )
                } catch (e: Exception) {
                    null
                }
            }?.data
    }

    suspend fun fetchMorePetsFromRemoteAsJson(
        community: String,
        page: Int,
        pageSize: Int
    ): String? {
        return remoteRepository
            .fetchMorePetsFromRemote(
                community,
                page,
                pageSize,
                SessionManager.getToken()!!
            ).let(ResponseBodyKt::readString)
    }

    /**
     * Returns the whole APIResponse instead of only its data, unlike the other list-returning
     * methods, so callers keep access to the wrapper.
     */
    suspend fun fetchMorePetsFromRemote(
        community: String,
        page: Int,
        pageSize: Int
    ): APIResponse<List<Pet>>? {
        return remoteRepository
            .fetchMorePetsFromRemote(
                community,
                page,
                pageSize,
                SessionManager.getToken()!!
            )?.string()?.let {
                try {
                    Gson().fromJson<APIResponse<List<Pet>>>(it,
                        object : TypeToken<APIResponse<List<Pet>>>() {}.type
                    )
                } catch (e: Exception) {
                    null
                }
            }
    }

    /**
     * isReaded is forwarded unchanged, including null, and the body comes back as an unparsed
     * string.
     */
    suspend fun fetchMineNotificationMessagesFromRemote(
        page: Int,
        pageSize: Int,
        isReaded: Boolean?
    ): String? {
        return remoteRepository
            .fetchMineNotificationMessagesFromRemote(
                SessionManager.getToken()!!,
                page,
                pageSize,
                isReaded
            ).let(ResponseBodyKt::readString)
    }

    /**
     * The result is unwrapped to data, so a response that parses but carries no data also yields
     * null here.
     */
    suspend fun fetchCharacterDetailFromRemote(
        pageId: String,
        model: String?
    ): PetDetail? {
        return remoteRepository
            .fetchCharacterDetailFromRemote(
                pageId,
                SessionManager.getToken()!!,
                model
            )?.string()?.let {
                try {
                    Gson().fromJson<APIResponse<PetDetail>>(it,
                        object : TypeToken<APIResponse<PetDetail>>() {}.type
                    )
                } catch (e: Exception) {
                    null
                }
            }?.data
    }

    /**
     * The token sits third among the six remote arguments; type is forwarded as-is, including
     * null.
     */
    suspend fun fetchBulletScreenContentFromRemote(
        id: String,
        channel: String,
        page: Int,
        pageSize: Int,
        type: Boolean?
    ): List<BulletScreenItem>? {
        return remoteRepository
            .fetchBulletScreenContentFromRemote(
                id, channel, SessionManager.getToken()!!, page, pageSize, type
            )?.string()?.let {
                try {
                    Gson().fromJson<APIResponse<List<BulletScreenItem>>>(it,
                        object : TypeToken<APIResponse<List<BulletScreenItem>>>() {}.type
                    )
                } catch (e: Exception) {
                    null
                }
            }?.data
    }

    /**
     * With Any as the data type, Gson decodes whatever data holds into generic maps, lists or
     * primitives, and the wrapper is returned whole for the caller to inspect.
     */
    suspend fun requireRemoteServiceGiveALikeForBulletScreenItem(
        id: String,
        isLiked: Boolean
    ): APIResponse<Any>? {
        return remoteRepository.requireRemoteServiceGiveALikeForBulletScreenItem(
            id, isLiked, SessionManager.getToken()!!
        )?.string()?.let {
            try {
                Gson().fromJson<APIResponse<Any>>(it,
                    object : TypeToken<APIResponse<Any>>() {}.type
                )
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Follows the same decode-or-null pattern as the like request, with only the id and token
     * sent.
     */
    suspend fun requireRemoteServiceReportForBulletScreenItem(id: String): APIResponse<Any>? {
        return remoteRepository.requireRemoteServiceReportForBulletScreenItem(
            id, SessionManager.getToken()!!
        )?.string()?.let {
            try {
                Gson().fromJson<APIResponse<Any>>(it,
                    object : TypeToken<APIResponse<Any>>() {}.type
                )
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * The remote call takes the content before the group id, the reverse of this method's
     * parameter order.
     */
    suspend fun requireRemoteServiceSubmitBulletScreenItem(groupId: String, content: String): APIResponse<BulletScreenItem>? {
        return remoteRepository.requireRemoteServiceSubmitBulletScreenItem(
            content, groupId, SessionManager.getToken()!!
        )?.string()?.let {
            // The wrapper is returned whole, so callers read the decoded BulletScreenItem from its
            // data field themselves.
            try {
                Gson().fromJson<APIResponse<BulletScreenItem>>(it,
                    object : TypeToken<APIResponse<BulletScreenItem>>() {}.type
                )
            } catch (e: Exception) {
                null
            }
        }
    }
}
