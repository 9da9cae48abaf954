/*
 * Backs the home screen's pet list and recovers unfinished Google Play purchases. Two sources feed
 * updateTordaraLists: the list model's callback supplies the full list and the pet cache, and the
 * slot listener installed by loadAllTordaraList supplies slot items. Both are merged under a lock
 * into one LiveData, slot items first. queryPurchasesHistory connects to billing, then verifies
 * purchases with the server through asyncPayment before acknowledging unacknowledged subscriptions
 * or consuming one-time items. The other methods show the review prompt after a delay, close
 * floating pets past the first two, and copy a Pet into a PetDetailBean.
 */
package com.dranelix.lemonpet.gp.home.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth.session.SessionManager
import app.core.manager.Framework
import app.util.Logger
import app.base.thread.AppExecutors
import cn.com.dranelix.network.HttpMaster
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.dorrolia.core.axis.Axis
import com.dorrolia.loginaboard.api.ILoginService
import com.dranelix.appbase.adapter.network.RemoteException
import com.dranelix.appbase.adapter.network.RemoteObj
import app.ui.base.result.Result2
import app.ui.base.result.ResultKt
import app.common.LogUtil
import app.log.sink.StatisticsUtil
import app.jalveza.RateDialogPrefs
import pet.attr2.PetAttrManager
import com.dranelix.lemonpet.google.api.IGoogleBillingApi
import app.pet.cache.PetCache
import app.home.list.item.ListItem
import com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.list.data.GpHomeTordaraListModel
import app.home.list.divider.DividerItem
import app.home.adapter.mypet.TordaraSlotItem
import app.tordara.slot.TordaraSlotManager
import app.tordara.slot.TordaraSlotManager.SlotListener
import com.dranelix.lemonpet.gp.home.fragment.search.SearchTordaraFragment
import shop.price.api.ShopPriceApi
import com.dranelix.lemonpet.pet.api.bean.Pet
import com.dranelix.lemonpet.pet.api.bean.PetActionListBean
import com.dranelix.lemonpet.pet.api.bean.PetActionListBean.PetActionBean
import com.dranelix.lemonpet.pet.api.bean.PetActionListBean.PetActionFileResult
import com.dranelix.lemonpet.pet.api.bean.PetDetailBean
import com.dranelix.lemonpet.pet.api.free.IFreePetCommonService
import com.dranelix.lemonpet.petfree.petservice.float_.PetFloatService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Instance state lives in the fields below, but the slot listener is registered on
 * TordaraSlotManager, outside this instance, which is why onCleared has to detach it.
 */
class GpPetViewModel : ViewModel() {

    /**
     * The only list output to the UI: slot items, a divider, then the full list.
     * updateTordaraLists assigns value directly, and LiveData allows that only on the main thread.
     */
    private val tordaraListData = MutableLiveData<List<ListItem>>()
    /**
     * Last full list, kept so that a slot-only update can rebuild the merged list without
     * refetching it.
     */
    private val allTordaraList = mutableListOf<ListItem>()
    /**
     * Last slot items plus a trailing divider; it stays empty until the first slot update, so no
     * divider shows before then.
     */
    private val myTordaraList = mutableListOf<ListItem>()
    /**
     * Replaced wholesale on each non-null delivery from the list callback; openSearchFragment
     * hands it to PetCache.
     */
    private val petList: MutableList<Pet> = mutableListOf()
    /**
     * Guards both cached lists, so two updates cannot interleave their clear and add steps.
     */
    private val lock = Any()

    /**
     * An empty list keeps the previous full list rather than clearing it, and a null pet list
     * leaves petList unchanged.
     */
    private val tordaraListObserver: (List<ListItem>, List<Pet>?, Boolean) -> Unit =
        { tordaraList, petList, fromCache ->
            if (tordaraList.isNotEmpty()) {
                updateTordaraLists(tordaraList, null)
            }
            petList?.let {
                this.petList.clear()
                this.petList.addAll(it)
            }
        }

    /**
     * Read once when the model is built; closeFloatingPets passes it to PetFloatService.
     */
    private val mContext = Framework.getInstance().environment.context

    /**
     * Resolved on first use. When no service is registered, the consume and acknowledge calls
     * return false, the queries return null and queryPurchasesHistory returns early.
     */
    private val mGoogleApi: IGoogleBillingApi? by lazy {
        Axis.getService(IGoogleBillingApi::class.java)
    }

    /**
     * 消耗一次性购买商品
     */
    suspend fun consumePurchase(purchase: Purchase): Boolean {
        val consumeResult = mGoogleApi?.consumePurchaseAsync(purchase)
        // A null service or a null result never equals OK, so both count as failure and are
        // reported that way.
        val consumeResultSuccess = consumeResult?.billingResult?.responseCode == BillingClient.BillingResponseCode.OK
        // 统计消耗结果
        StatisticsUtil.onEventWithLabel(
            "shop_google_pay_recharge_consume_again_result_multi",
            if (consumeResultSuccess) "成功" else "失败"
        )

        return consumeResultSuccess
    }

    /**
     * 向服务器验证支付信息
     */
    suspend fun asyncPayment(purchase: Purchase, purchaseType: String): Boolean {
        // Start time for the duration logged on both the success and the failure path.
        val startTime = System.currentTimeMillis()
        // Only the first SKU is sent; a purchase with none sends an empty string.
        val sku = purchase.skus.firstOrNull() ?: ""
        // 向服务器验证
        val result = withContext(Dispatchers.IO) {
            try {
                // When any step of this chain is null (no API, no response), the block yields
                // null. That is handled like an exception: the method returns false, but neither
                // log line runs.
                HttpMaster.createApi(ShopPriceApi::class.java)?.verifyPurchase(
                    SessionManager.getToken(),
                    sku,
                    purchase.purchaseToken,
                    purchaseType
                )?.let { responseBody ->
                    val json = responseBody.string()
                    // Unparseable JSON becomes null here and turns into a Failure below instead of
                    // throwing.
                    val remoteObj = try {
                        val type =
                            object : TypeToken<RemoteObj<Boolean>>() {}.type

                        Gson().fromJson<RemoteObj<Boolean>>(
                            json,
                            type
                        )
                    } catch (e: Exception) {
                        null
                    }
                    if (remoteObj != null) {
                        Result2.Success(remoteObj)
                    } else {
                        // A Failure still leaves result non-null, so it reaches the success log
                        // below; getOrNull then gives null and the method returns false.
                        Result2.Failure(RemoteException(-1, "服务器无信息返回"))
                    }
                }
            } catch (e: Exception) {
                // Network or reading errors end up here; the null result makes the caller return
                // false.
                LogUtil.logDuration("request_server_verify_time", startTime, "失败 $sku ")
                StatisticsUtil.onEventWithLabel("request_server_verify_result_multi", "失败 $sku")
                null
            }
        }
        if (result == null) {
            return false
        }
        LogUtil.logDuration("request_server_verify_time", startTime, "成功 $sku ")
        StatisticsUtil.onEventWithLabel("request_server_verify_result_multi", "成功 $sku")
        // True only when the server's data field is true. Example: a body whose data is true
        // returns true, while a missing data field or a Failure returns false.
        return (ResultKt.getOrNull(result) as RemoteObj<Boolean>?)?.data ?: false
    }

    /**
     * 检查登录token
     */
    fun checkToken() {
        Axis.getService(ILoginService::class.java)?.checkToken()
    }

    /**
     * 确认订阅购买
     */
    suspend fun acknowledgePurchase(purchase: Purchase): Boolean {
        val ackResult = mGoogleApi?.acknowledgePurchaseAsync(purchase)
        val acknowledgeResultSuccess = ackResult?.responseCode == BillingClient.BillingResponseCode.OK
        // 统计确认结果
        StatisticsUtil.onEventWithLabel(
            "shop_google_pay_subscription_acknowledge_again_result_multi",
            if (acknowledgeResultSuccess) "成功" else "失败"
        )
        return acknowledgeResultSuccess
    }

    /**
     * 获取google支付历史订阅商品列表
     */
    fun querySubsPurchases(): List<Purchase>? {
        // Lists the user's subscription purchases from the billing service; null when the service
        // is absent.
        val result = mGoogleApi?.queryPurchases(BillingClient.SkuType.SUBS)
        return result
    }

    /**
     * 获取google支付历史一次性消商品列表
     */
    fun queryInAppPurchases(): List<Purchase>? {
        return mGoogleApi?.queryPurchases(BillingClient.SkuType.INAPP)
    }

    /**
     * 查询历史购买记录并向服务器补发验证
     */
    suspend fun queryPurchasesHistory() {
        // A connection is needed before querying. A null bundle or a non-OK code ends the method
        // before any purchase is touched.
        mGoogleApi?.connectBillingSystem()?.let {
            val connectionResult = it.getInt("billing_connection_result")
            if (connectionResult != BillingClient.BillingResponseCode.OK) {
                // 连接失败
                return
            }
        } ?: return
        // 订阅
        val subs = withContext(Dispatchers.IO) {
            querySubsPurchases()
        }
        subs?.forEach { purchase ->
            Logger.debugWithTag(
                "queryPurchasesHistory",
                "subs ${purchase.orderId} : $purchase"
            )
            // Only subscriptions not yet acknowledged get verified. Verification must succeed
            // before acknowledging, so an unverified purchase stays unacknowledged and is returned
            // again by the next query, where it is retried.
            if (!purchase.isAcknowledged) {
                val asynPaySuccess = asyncPayment(purchase, "vip")
                if (asynPaySuccess) {
                    val acknowledgeSuccess = acknowledgePurchase(purchase)
                    if (acknowledgeSuccess) {
                        // The profile is refreshed only when verification and acknowledgement both
                        // succeed. A failed acknowledgement leaves the purchase unacknowledged, so
                        // the next run verifies it again.
                        Axis.getService(ILoginService::class.java)?.updateUserProfileAndSendNot(
                            true,
                            "notification_update_user_profile"
                        )
                    }
                }
            }
        }
        // 消耗类型
        val inapps = withContext(Dispatchers.IO) {
            // A null in-app result returns here, after the subscriptions have already been
            // handled.
            queryInAppPurchases()
        } ?: return
        // Every returned in-app purchase is verified, not just some. Consumption follows only a
        // successful verification, so an unverified purchase stays in the next query; a failed
        // consume is only counted, not retried here.
        for (purchase in inapps) {
            Logger.debugWithTag("queryPurchasesHistory", "inapp ${purchase.orderId} : $purchase")
            val asynPaySuccess = asyncPayment(purchase, "coin")
            if (asynPaySuccess) {
                consumePurchase(purchase)
            }
        }
    }


    /**
     * 重新加载并注册列表数据回调
     */
    fun registerTordaraListObserver(fromCache: Boolean) {
        // Slots reload first, then the list is requested; its result arrives through
        // tordaraListObserver, which fills the full list and petList.
        TordaraSlotManager.reload()
        GpHomeTordaraListModel.getTordaraList(tordaraListObserver)
    }


    /**
     * Returns the holder itself, not a read-only view, so a caller can also set its value.
     */
    fun getTordaraListDataHolder(): MutableLiveData<List<ListItem>> {
        return tordaraListData
    }

    private val slotListener = object : SlotListener {
        override fun onSlotsUpdated(list: List<TordaraSlotItem>) {
            // Slot items go in as the history part; each item is cast to ListItem.
            updateTordaraLists(null, list.map { it as ListItem }.toMutableList())
        }
    }

    fun loadAllTordaraList(){
        // Replaces any listener set before; onCleared removes only this instance's listener.
        TordaraSlotManager.setListener(slotListener)
    }

    override fun onCleared() {
        // Only this model's own listener is removed; a newer model's listener stays.
        if (TordaraSlotManager.listener === slotListener) {
            TordaraSlotManager.setListener(null)
        }
        super.onCleared()
    }
    /**
     * 更新全部列表、历史列表数据, 传null则不更新
     */
    fun updateTordaraLists(all: List<ListItem>? = null, history: List<ListItem>? = null) = synchronized(lock) {
        // Example: slots [A, B] and full list [X] give [A, B, divider, X]; a later call with only
        // all = [Y] gives [A, B, divider, Y].
        val newList = mutableListOf<ListItem>()
        history?.let {
            myTordaraList.clear()
            myTordaraList.addAll(it)
            // Added even when the slot list is empty, so an empty non-null update still shows a
            // lone divider.
            myTordaraList.add(DividerItem())
        }
        all?.let {
            allTordaraList.clear()
            allTordaraList.addAll(it)
        }
        newList.addAll(myTordaraList)
        newList.addAll(allTordaraList)
        // A new list is built on each call, so observers always receive a different instance.
        tordaraListData.value = newList
    }

    /**
     * 重新加载槽位数据
     */
    fun clearTordaraList() {
        // Only reloads the slots; the cached lists here are left as they are.
        TordaraSlotManager.reload()
    }

    /** 关闭已保存宠物的浮窗*/
    fun closeFloatingPets() {
        val petNum = PetAttrManager.getPetAttrList().size
        if (petNum >2){
            // Signed out, the first two pets stay (TordaraSlotManager shows two then). With 5 saved
            // pets, entries 2, 3 and 4 are closed. With 2 or fewer pets, nothing is closed.
            PetAttrManager.getPetAttrList().subList(2,petNum).forEach {
                // Pets without an id are skipped.
                it.petId?.let { id ->
                    PetFloatService.removePet(mContext, id)
                }
            }
        }
    }
        /**
     * 延迟检查是否需要显示评分弹窗
     * @param lifecycle Activity的生命周期
     */
    fun scheduleRateDialog(lifecycle: Lifecycle) {
        Logger.debugWithTag("showrate", lifecycle.currentState)
        // 延迟1秒执行
        AppExecutors.postDelayed({
            // 确保页面仍处于前台
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                // Every shown prompt saves the shown flag and the last time. The branch below then
                // records the first and the second showing in turn.
                val rateDialogPrefs = RateDialogPrefs.instance
                // 检查是否需要显示评分弹窗
                if (rateDialogPrefs.shouldShowRateDialog()) {
                    // When the service is missing, nothing is shown, but the flags below are still
                    // saved.
                    Axis.getService(
                        IFreePetCommonService::class.java
                    )?.let { service: IFreePetCommonService ->
                        service.showGooglePlayReviewDialog()
                    }

                    // 保存标志
                    rateDialogPrefs.saveRateDialogShown()
                    // 保存时间
                    rateDialogPrefs.saveRateDialogLastTime()
                    // First call: the first time is 0, so it is saved. Next call: the first time
                    // is above 0 and the second is 0, so the second is saved. Any call after that
                    // only logs.
                    if (rateDialogPrefs.firstRateDialogTime == 0L) {
                        rateDialogPrefs.saveFirstRateDialogTime()
                        Logger.debugWithTag("showrate", "第一次显示评价对话框")
                    } else if (rateDialogPrefs.rateDialogTwice == 0L && rateDialogPrefs.firstRateDialogTime > 0L) {
                        rateDialogPrefs.saveRateDialogTwice()
                        Logger.debugWithTag("showrate", "第二次显示评价对话框")
                    } else {
                        Logger.debugWithTag("showrate", "显示评价对话框")
                    }
                }
            }
        }, 1000)
    }

    fun openSearchFragment(){
        // Stores whatever the last list callback delivered, which is empty if none has arrived
        // yet.
        PetCache.setPets(petList)
        // Removes the route registered under the search fragment's class name.
        Framework.getInstance().environment.removeRoute(SearchTordaraFragment::class.java.name)
    }
    /**
     * Builds a new bean, copying each nested action entry into a new object rather than sharing
     * it. A null file list or bottom list leaves the bean's default in place, while null left,
     * right or top lists are assigned as null.
     */
    fun toPetDetailBean(pet: Pet): PetDetailBean{
        var petDetailBean = PetDetailBean()
        val actionBean = PetActionListBean()
        // Created even when the pet has no action data, so actionFileInfo on the result is never
        // left unset here.
        actionBean.actionFileInfo = PetActionListBean.PetActionFileResult()
        pet.actionBean?.actionFileInfo?.absorption?.let {
            val absorptionList = ArrayList<PetActionFileResult.PetActionFileInfo>()
            for (petAttrAction in it) {
                val absorptionInfo = PetActionFileResult.PetActionFileInfo()
                absorptionInfo.actionName = petAttrAction.actionName
                absorptionInfo.fileCount = petAttrAction.fileCount
                absorptionInfo.fileName = petAttrAction.fileName
                absorptionList.add(absorptionInfo)
            }
            actionBean.actionFileInfo.absorption = absorptionList
        }
        pet.actionBean?.actionFileInfo?.normal?.let {
            val normal = ArrayList<PetActionFileResult.PetActionFileInfo>()
            for (petAttrAction in it) {
                val actionInfo = PetActionFileResult.PetActionFileInfo()
                actionInfo.actionName = petAttrAction.actionName
                actionInfo.fileCount = petAttrAction.fileCount
                actionInfo.fileName = petAttrAction.fileName
                normal.add(actionInfo)
            }
            actionBean.actionFileInfo.normal = normal
        }
        pet.actionBean?.actionFileInfo?.random?.let {
            val random = ArrayList<PetActionFileResult.PetActionFileInfo>()
            for (petAttrAction in it) {
                val actionInfo = PetActionFileResult.PetActionFileInfo()
                actionInfo.actionName = petAttrAction.actionName
                actionInfo.fileCount = petAttrAction.fileCount
                actionInfo.fileName = petAttrAction.fileName
                random.add(actionInfo)
            }
            actionBean.actionFileInfo.random = random
        }
        pet.actionBean?.bottomActionList?.let {
            val bottomList = ArrayList<PetActionBean>()
            for (petAttrActionBean in it) {
                val petActionBean = PetActionBean()
                petActionBean.petActionType = petAttrActionBean.petActionType
                // A missing weight becomes 0.
                petActionBean.petActionWeight = petAttrActionBean.petActionWeight?:0
                bottomList.add(petActionBean)
            }
            actionBean.bottomActionList = bottomList
        }
        //左行为列表
        actionBean.leftActionList = pet.actionBean?.leftActionList?.map {
            val petActionBean = PetActionBean()
            petActionBean.petActionType = it.petActionType
            petActionBean.petActionWeight = it.petActionWeight?:0
            petActionBean
        } as ArrayList<PetActionBean>?
        //右行为列表
        actionBean.rightActionList = pet.actionBean?.rightActionList?.map {
            val petActionBean = PetActionBean()
            petActionBean.petActionType = it.petActionType
            petActionBean.petActionWeight = it.petActionWeight?:0
            petActionBean
        } as ArrayList<PetActionBean>?
        // 顶部行为列表
        actionBean.topActionList = pet.actionBean?.topActionList?.map {
            val petActionBean = PetActionBean()
            petActionBean.petActionType = it.petActionType
            petActionBean.petActionWeight = it.petActionWeight?:0
            petActionBean
        } as ArrayList<PetActionBean>?
        //掉落动作行为展示
        actionBean.isRolled = pet.actionBean?.rolled?:false

        petDetailBean.actionBean = actionBean
        petDetailBean.id = pet.id
        petDetailBean.name = pet.name
        petDetailBean.imageUrl = pet.imageUrl
        petDetailBean.bigImgUrl = pet.bigImgUrl
        petDetailBean.animationImgUrl = pet.animationImgUrl
        // Missing begin and end times become 0.
        petDetailBean.activityBeginTime = pet.activityBeginTime?.toLong()?:0L
        petDetailBean.activityEndTime = pet.activityEndTime?.toLong()?:0L
        petDetailBean.activityDateCount = pet.activityDateCount?:0
        petDetailBean.activityDesc = pet.activityDesc
        petDetailBean.activityName = pet.activityName
        petDetailBean.activityPrice = pet.activityPrice?:0.0
        petDetailBean.activityDesc = pet.activityDesc
        petDetailBean.originalPrice = pet.originalPrice?:0.0
        petDetailBean.discount = pet.discount
        petDetailBean.discountCoin = pet.discountCoin?.toDouble()?:0.0
        petDetailBean.discountPrice = pet.discountPrice?:0.0
        petDetailBean.author = pet.author
        petDetailBean.description = pet.description
        petDetailBean.isBuyed = pet.buyed?:false
        petDetailBean.isHoted = pet.hoted?:false
        // Missing lock flags default to locked, so a null locked, neededcoin or shareLocked reads
        // true, while the other missing booleans read false.
        petDetailBean.isLocked = pet.locked?:true
        petDetailBean.isLoginLocked = pet.loginLocked
        petDetailBean.isNeededcoin = pet.neededcoin?:true
        petDetailBean.isNewed = pet.newed?:false
        petDetailBean.isShareLocked = pet.shareLocked?:true
        petDetailBean.likeCount = pet.likeCount?:0
        petDetailBean.resourcesUrl = pet.resourcesUrl
        petDetailBean.isNeedvip = pet.needvip?:false
        petDetailBean.activeDuration = pet.activeDuration?:0L
        petDetailBean.petNickname = pet.petNickname
        petDetailBean.edgeFlashUrl = pet.edgeFlashUrl
        petDetailBean.petGroupId = pet.petGroupId
        petDetailBean.isMotionBuyed = pet.motionPurchased
        return petDetailBean
    }

    companion object
}
