/*
 * Fetches the signed-in user's profile from the shop API on the IO dispatcher, parses it with Gson
 * into a RemoteObj of ProfileBean, and logs how long the request took and how it ended. When
 * profile data arrives, its membership and coin fields are copied into the login service's user
 * entity, and a MemberProfile is returned with expiry text built from string resources. All other
 * paths return null.
 */
package com.dranelix.lemonpet.gp.shop

import android.content.Context
import androidx.lifecycle.ViewModel
import app.util.Logger
import cn.com.dranelix.network.HttpMaster
import app.auth.session.SessionManager
import com.dorrolia.core.axis.Axis
import com.dorrolia.loginaboard.api.ILoginService
import com.dorrolia.loginaboard.api.pojo.UserOauthEntity
import com.dranelix.appbase.adapter.network.RemoteException
import com.dranelix.appbase.adapter.network.RemoteObj
import app.ui.base.result.Result2
import app.ui.base.result.getOrNull
import app.common.LogUtil
import app.log.sink.StatisticsUtil
import shop.price.api.ShopPriceApi
import com.dranelix.lemonpet.gp.shop.pojo.ProfileBean
import com.dranelix.lemonpet.gp.shop.subs.vo.MemberProfile
import com.dranelix.lemonpet.petfree.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Locale

class ShopViewModel: ViewModel() {

    /**
     * Must be called from a coroutine, and the context is used only to read strings. The start
     * time is taken before the switch to IO, so the logged duration covers the whole request.
     */
    suspend fun getMemberProfile(context: Context):  MemberProfile? {
        //用户信息获取时长统计
        val startTime = System.currentTimeMillis()
        //获取用户信息
        val result = withContext(Dispatchers.IO) {
            try {
                // A null api or a null response body ends the IO block with null, which skips the
                // success logging below.
                val api = HttpMaster.createApi(ShopPriceApi::class.java) ?: return@withContext null
                val responseBody = api.getUserDetailInfo(SessionManager.getToken(), true) ?: return@withContext null
                val str = responseBody.string()
                try {
                    // A body that does not parse becomes null here instead of reaching the outer
                    // catch. It then maps to a Failure with code -1.
                    Gson().fromJson<RemoteObj<ProfileBean>>(str, object : TypeToken<RemoteObj<ProfileBean>>() {}.type)
                }catch (e:Exception){
                    null
                }?.let {
                    Result2.Success(it)
                }?:Result2.Failure(RemoteException(-1, "服务器无信息返回"))
            } catch (e: Exception) {
                // Errors from creating the api, calling it or reading the body are logged as a
                // failure, and the method then returns null.
                LogUtil.logDuration("request_user_info_time", startTime, "失败")
                StatisticsUtil.onEventWithLabel("request_user_info_result","失败")
                return@withContext null
            }
        }
        result?.run {
            LogUtil.logDuration("request_user_info_time", startTime, "成功")
            StatisticsUtil.onEventWithLabel("request_user_info_result","成功")
            getOrNull()?.data?.also { ui ->
                val subsDate: String
                if (ui.vipExpireTime != 0L) {
                    // The value is multiplied by 1000 to get milliseconds, so 86400 becomes
                    // 86400000.
                    val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(ui.vipExpireTime * 1000)
                    subsDate = context.resources.getString(R.string.gp_user_profile_expired_date).format(date)
                }else{
                    subsDate = context.resources.getString(R.string.gp_user_profile_not_member)
                }
                //更新数据
                val aviable = Axis.getService(ILoginService::class.java)
                // If no login service is registered, this is skipped and the profile is still
                // returned.
                aviable?.run {
                    val oauthEntity = UserOauthEntity()
                    oauthEntity.vip = ui.vip
                    oauthEntity.vipExpireTime =  ui.vipExpireTime
                    oauthEntity.totalCoin = ui.totalCoin.toDouble()
                    oauthEntity.status =  ui.status
                    Logger.debugWithTag("shop",oauthEntity.toString())
                    updateUserOauthEntity(oauthEntity)
                }
                return MemberProfile(memberName = ui.nick_name, memberAvatarUrl = ui.avatar, formattedExpiredDate = subsDate, coins = ui.totalCoin)
            }
        }
        return null
    }

    companion object
}
