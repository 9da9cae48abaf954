package com.dranelix.lemonpet.newpet.repository

import cn.com.dranelix.network.HttpMaster

import subtitle.api.SubtitleApi

import okhttp3.ResponseBody
import kotlin.coroutines.cancellation.CancellationException

/*
 * 仓库：远端
 * */
class RemoteRepository {

    /**
     * The API instance is created once per repository and shared by every call below.
     */
    private val api: SubtitleApi = HttpMaster.createApi(SubtitleApi::class.java)

    suspend fun fetchHomePageDataFromRemote(
        token: String,
        force: String
    ): ResponseBody? {
        // Every method here turns any thrown Exception into null, so null means the request failed
        // for any reason. CancellationException is rethrown here, so a cancelled coroutine
        // propagates its cancellation instead of returning null.
        return try {
            // Arguments are positional and their order differs between endpoints (force before token
            // here, token first elsewhere), so keep each call's order as written.
            api.getTalnoLin(
                /* forceStr = */ force,
                /* token = */ token
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }

    }


    suspend fun fetchCharacterDetailFromRemote(
        groupId: String,
        token: String,
        force: String?
    ): ResponseBody? {
        return try {
            // force is sent before token.
            api.getPetDetail(
                /* groupId = */ groupId,
                /* forceStr = */ force,
                /* token = */ token
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // This is the only method that prints the failure before returning null.
            println("接口错误："+e)
            null
        }
    }


    suspend fun fetchMorePetsFromRemote(
        category: String,
        page: Int,
        pageSize: Int,
        token: String
    ): ResponseBody? {
        return try {
            api.getPetList(
                /* token = */ token,
                /* category = */ category,
                /* pageNo = */ page,
                /* pageSize = */ pageSize,
                /* force = */ false
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }

    }


    /**
     * 获取记录（弹幕）
     */
    suspend fun fetchBulletScreenContentFromRemote(
        groupId: String,
        type: String?,
        token: String,
        page: Int,
        pageSize: Int,
        isMine: Boolean?
    ): ResponseBody? {
        // A null isMine is sent as "false". A null or blank type selects the untyped list call, so
        // an empty type is never sent to the server.
        return try {
            // 判断isMine，如果为true，设置为"true"，否则设置为"false"
            val isMineString = if (isMine == true) "true" else "false"
            // 如果type为空，则调用api.getSubtitleList()方法
            if (type.isNullOrBlank()) {
                api.getSubtitleList(
                    /* token = */ token,
                    /* groupId = */ groupId,
                    /* page = */ page,
                    /* pageSize = */ pageSize,
                    /* isMine = */ isMineString
                )
            } else {
                // 否则，调用api.getSubtitleListByType()方法
                api.getSubtitleListByType(
                    /* token = */ token,
                    /* typeStr = */ type,
                    /* groupId = */ groupId,
                    /* page = */ page,
                    /* pageSize = */ pageSize,
                    /* isMine = */ isMineString
                )
            }
        } catch (e: CancellationException) {
            throw e
        }catch (e: Exception) {
            null
        }
    }

    /**
     * 请求远端服务 提交弹幕内容
     * */
    suspend fun requireRemoteServiceSubmitBulletScreenItem(
        content: String,
        groupId: String,
        token: String
    ): ResponseBody? {
        return try {
            api.addSubtitle(
                /* content = */ content,
                /* groupId = */ groupId,
                /* token = */ token
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    /**
     *请求远端服务 对弹幕进行举报
     */
    suspend fun requireRemoteServiceReportForBulletScreenItem(
        identify: String,
        token: String
    ): ResponseBody? {
        return try {
            api.reportSubtitle(
                /* lid = */ identify,
                /* accessToken = */ token
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 请求远端服务 对弹幕进行点赞
     */
    suspend fun requireRemoteServiceGiveALikeForBulletScreenItem(
        identify: String,
        isLike: Boolean,
        token: String
    ): ResponseBody? {
        return try {
            //判断isLike，如果为true，设置为"0"，否则设置为"-1"
            val isLikeString = if (isLike) "0" else "-1"
            // true is sent as "0" and false as "-1".
            api.likeSubtitle(
                /* is-like = */ isLikeString,
                /* sid = */ identify,
                /* accessToken = */ token
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 获取我的通知消息
     * */
    suspend fun fetchMineNotificationMessagesFromRemote(
        token: String,
        page: Int,
        pageSize: Int,
        isReadAll: Boolean?
    ): ResponseBody? {
        return try {
            //判断isReadAll，如果为true，设置为"true"，否则设置为"false"
            val isReadAllString = if (isReadAll == true) "true" else "false"
            // A null isReadAll is sent as "false", the same as an explicit false.
            api.getSubtitleMessages(
                /* accessToken = */ token,
                /* page = */ page,
                /* pageSize = */ pageSize,
                /* isRead = */ isReadAllString
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    /**
     *  获取我首页的广告信息
     */
    suspend fun fetchBannerAdvertisementsFromRemote(
        from: Int,
        token: String
    ): ResponseBody? {
        // 调用 getAds 方法，传入 from 和 token 参数，返回 ads  否则返回 null
        return try {
            // from is sent as the type parameter.
            api.getAds(
                /* type = */ from,
                /* accessToken = */ token
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

}
