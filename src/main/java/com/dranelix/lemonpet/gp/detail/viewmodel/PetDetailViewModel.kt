package com.dranelix.lemonpet.gp.detail.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.com.dranelix.network.DataFrom
import cn.com.dranelix.network.HttpMaster
import app.auth.session.SessionManager
import app.ui.base.result.Result2
import app.ui.base.result.getOrNull
import app.common.LogUtil
import app.log.sink.StatisticsUtil
import app.pet.detail.request.MotionPriceRequest
import app.pet.detail.request.PetDetailRequest
import shop.price.api.ShopPriceApi
import pet.attr2.PetAttrManager
import com.dranelix.appbase.adapter.network.RemoteException
import com.dranelix.appbase.adapter.network.RemoteObj
import com.dranelix.lemonpet.gp.detail.pojo.MotionPrice
import com.dranelix.lemonpet.pet.api.bean.PetDetail
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.http.callback.Callback
import app.net.error.ErrorInfo
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class PetDetailViewModel : ViewModel() {
    private val _petDetailData = MutableLiveData<PetDetail?>()
    val petDetailData: MutableLiveData<PetDetail?> get() = _petDetailData

    private val _motionPriceData = MutableLiveData<MotionPrice?>()
    val motionPriceData: MutableLiveData<MotionPrice?> get() = _motionPriceData

    var isUnlocked = false

    suspend fun requestUnlock(petId: String?, groupId: String?, useBlueStar: Boolean)
        : Boolean = suspendCancellableCoroutine { cont: CancellableContinuation<Boolean> ->
        val callback = { success: Boolean, msg: String ->
            if (cont.isActive) {
                // The isActive check stops a second callback from resuming the continuation again,
                // which would throw, and skips resuming once the caller is cancelled.
                cont.resume(success)
            }
        }
        // The callback's message is ignored; the caller only gets the success flag.
        PetAttrManager.downloadPetResource(petId, groupId, callback, useBlueStar)
    }

    /*================================获取宠物详情================================*/
    suspend fun getPetDetail(groupId: String?, useCache: Boolean?): PetDetail? {
        // The start time is taken before suspending, so the logged duration includes the network
        // wait.
        val startTime = System.currentTimeMillis()
        return suspendCancellableCoroutine { cont: CancellableContinuation<PetDetail?> ->
            HttpMaster.request(
                PetDetailRequest(groupId, useCache ?: false),
                object : Callback<PetDetail> {
                    override fun onError(from: DataFrom?, error: ErrorInfo?) {
                        LogUtil.logDuration("request_pet_detail_time", startTime, "失败")
                        StatisticsUtil.onEventWithLabel(
                            "pet_detail_request_result_multi",
                            "失败：code:${error?.code} msg: ${error?.message}"
                        )
                        if (cont.isActive) {
                            cont.resume(null)
                        }
                    }

                    override fun onSuccess(from: DataFrom?, data: PetDetail?) {
                        LogUtil.logDuration("request_pet_detail_time", startTime, "成功")
                        StatisticsUtil.onEventWithLabel("pet_detail_request_result_multi", "成功")
                        if (cont.isActive) {
                            cont.resume(data)
                        }
                    }
                }
            )
        }?.also {
            // Only a non-null result replaces the stored detail, so a failed request keeps the
            // previous value. Setting value must happen on the main thread, so this relies on the
            // caller's dispatcher.
            _petDetailData.value = it
        }
    }

    /*================================解锁动作================================*/
    /**
     * 返回该宠物的解锁动作以及价格，宠物详情缺失、请求失败或无解锁动作时返回null
     * 多个解锁动作只返回第一个
     */
    suspend fun getUnlockMotionInfo(useBlueStar: Boolean = false): MotionPrice? {
        // This reads the stored detail, so getPetDetail must have succeeded first; otherwise the
        // result is null without any request.
        val petDetail = _petDetailData.value ?: return null
        // Only the first pet in the detail is priced.
        val petId = petDetail.pets?.firstOrNull()?.id ?: return null
        val startTime = System.currentTimeMillis()
        return suspendCancellableCoroutine { cont: CancellableContinuation<MotionPrice?> ->
            HttpMaster.request(
                MotionPriceRequest(petId, useBlueStar),
                object : Callback<List<MotionPrice>> {
                    override fun onError(from: DataFrom?, error: ErrorInfo?) {
                        LogUtil.logDuration("request_unlock_motion_time", startTime, "失败")
                        StatisticsUtil.onEventWithLabel(
                            "pet_unlock_motion_request_result_multi",
                            "失败：code:${error?.code} msg: ${error?.message}"
                        )
                        isUnlocked = false
                        if (cont.isActive) {
                            cont.resume(null)
                        }
                    }

                    override fun onSuccess(from: DataFrom?, data: List<MotionPrice>?) {
                        LogUtil.logDuration("request_unlock_motion_time", startTime, "成功")
                        StatisticsUtil.onEventWithLabel("pet_unlock_motion_request_result_multi", "成功")
                        // This is true after any successful response, even when the list is empty
                        // and the result is null.
                        isUnlocked = true
                        if (cont.isActive) {
                            // A null or empty list resumes with null; with several motions only
                            // the first is kept.
                            val petDesc = data?.firstOrNull()
                            cont.resume(petDesc)
                        }
                    }
                }
            )
        }?.also {
            // A null result leaves the previous motion price in place.
            _motionPriceData.value = it
        }
    }

    /**
     * 全部购买
     * true:购买成功 false：购买失败
     */
    suspend fun purchaseMotionsByCoins(): Boolean {
        val startTime = System.currentTimeMillis()
        //购买接口返回的信息
        val result = withContext(Dispatchers.IO) {
            try {
                // The sku comes from the stored motion price, so getUnlockMotionInfo should have
                // produced one before buying.
                HttpMaster.createApi(ShopPriceApi::class.java)
                    ?.exchangeCoins(
                        SessionManager.getToken(),
                        motionPriceData.value?.skuId,
                        "COIN",
                        "action"
                    )?.let {
                        val json = it.string()
                        // A body that cannot be parsed becomes a Failure instead of an exception.
                        val obj = try {
                            Gson().fromJson(
                                json,
                                object : TypeToken<RemoteObj<Boolean>>() {}.type
                            ) as RemoteObj<Boolean>?
                        } catch (e: Exception) {
                            null
                        }
                        if (obj != null) {
                            Result2.Success(obj)
                        } else Result2.Failure(
                            RemoteException(
                                -1,
                                "服务器无信息返回"
                            )
                        )
                    } ?: Result2.Failure(RemoteException(-1, "服务器无信息返回"))
            } catch (e: Exception) {
                // Any exception here becomes null, which is reported as a failed purchase and
                // returns false.
                null
            }
        }
        if (result == null) {
            LogUtil.logDuration("request_server_buy_time", startTime, "失败 action")
            StatisticsUtil.onEventWithLabel("request_server_buy_result_multi", "失败 action")
            return false
        }
        LogUtil.logDuration("request_server_buy_time", startTime, "成功 action")
        StatisticsUtil.onEventWithLabel("request_server_buy_result_multi", "成功 action")
        // A Failure or a null data flag also returns false; only an explicit true counts as
        // bought.
        return result.getOrNull()?.data ?: false
    }


    /*================================解锁宠物================================*/
    suspend fun purchasePetByCoins(): Boolean {
        //宠物详情未成功返回
        val pet = _petDetailData.value?.pets?.firstOrNull() ?: return false

        val startTime = System.currentTimeMillis()
        //购买接口返回的信息
        val result: Result2<RemoteObj<Boolean>>? = withContext(Dispatchers.IO) {
            try {
                // This buys the pet itself, using its id as the item and "pet" as the type, while
                // the motion purchase uses the sku and "action".
                HttpMaster.createApi(ShopPriceApi::class.java)
                    ?.exchangeCoins(
                        SessionManager.getToken(),
                        pet.id,
                        "COIN",
                        "pet"
                    )?.let {
                        val json = it.string()
                        val obj = try {
                            Gson().fromJson(
                                json,
                                object : TypeToken<RemoteObj<Boolean>>() {}.type
                            ) as RemoteObj<Boolean>?
                        } catch (e: Exception) {
                            null
                        }
                        if (obj != null) {
                            Result2.Success(obj)
                        } else Result2.Failure(
                            RemoteException(
                                -1,
                                "服务器无信息返回"
                            )
                        )
                    } ?: Result2.Failure(RemoteException(-1, "服务器无信息返回"))
            } catch (e: Exception) {
                null
            }
        }
        if (result == null) {
            LogUtil.logDuration("request_server_buy_time", startTime, "失败 pet")
            StatisticsUtil.onEventWithLabel("request_server_buy_result_multi", "失败 pet")
            return false
        }
        LogUtil.logDuration("request_server_buy_time", startTime, "成功 pet")
        StatisticsUtil.onEventWithLabel("request_server_buy_result_multi", "成功 pet")
        return result.getOrNull()?.data ?: false
    }

    companion object
}
