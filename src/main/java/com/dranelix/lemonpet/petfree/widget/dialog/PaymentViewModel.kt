package com.dranelix.lemonpet.petfree.widget.dialog

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.thread.AppExecutors
import app.common.FormatUtil
import app.common.ToastUtil
import app.core.manager.Framework
import app.core.manager.Notification2
import app.http.callback.Callback
import app.net.error.ErrorInfo
import app.pay.request.PayDetailRequest
import app.pay.request.PayInfoRequest
import app.vip.api.VipSetMealListRequest
import cn.com.dranelix.lemonpet.business.pay.pojo.PayInfoBean
import cn.com.dranelix.lemonpet.business.vip.pojo.VipSetMealBean
import cn.com.dranelix.network.DataFrom
import cn.com.dranelix.network.HttpMaster
import com.alipay.sdk.app.PayTask
import com.dorrolia.core.axis.Axis
import com.dranelix.lemonpet.pet.api.lemon.bean.OrderResult
import com.dranelix.lemonpet.pet.api.payment.bean.MemberPlan
import com.dranelix.lemonpet.pet.api.payment.bean.PayBy
import com.dranelix.lemonpet.pet.api.service.IPetRepositoryService
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Work runs in viewModelScope on the IO dispatcher, so a fetch is cancelled when the ViewModel is
 * cleared.
 */
class PaymentViewModel : ViewModel() {
    val memberPlans = MutableLiveData<List<MemberPlan>>()
    private val petRepository = Axis.getService(IPetRepositoryService::class.java)

    init {
        // memberPlans was just created and is always null here, so plans are fetched once per
        // ViewModel instance.
        if (memberPlans.value == null) {
            fetchVIPMemberPlansFromRemote()
        }
    }

    /** The plans of the meal list ("vip", or "coin" for coin packs), as the plan dialogs show them. */
    fun fetchVIPMemberPlansFromRemote(memberType: String = "vip") = viewModelScope.launch(Dispatchers.IO) {
        HttpMaster.request(VipSetMealListRequest(memberType), object : Callback<ArrayList<VipSetMealBean>> {
            override fun onSuccess(from: DataFrom?, data: ArrayList<VipSetMealBean>?) {
                if (!data.isNullOrEmpty()) {
                    memberPlans.postValue(data.map {
                        MemberPlan(it.priceId, it.activityName, FormatUtil.formatTwoDecimals(it.discountPrice),
                            FormatUtil.formatTwoDecimals(it.originalPrice), it.productName)
                    })
                }
            }

            override fun onError(from: DataFrom?, error: ErrorInfo?) {
            }
        })
    }

    // The dialogs close (and clear this model) right after asking: ATOMIC sends the order all the same.
    fun buyCurrentPet(petID: String, payBy: PayBy) = viewModelScope.launch(Dispatchers.IO, CoroutineStart.ATOMIC) {
        HttpMaster.request(PayDetailRequest(petID, payBy.name), OrderCallback(petID, payBy))
    }

    fun requireRemoteServiceSubscriptVIPMember(memberPlan: String, payBy: PayBy, extra1: String? = null, extra2: String? = null) = viewModelScope.launch(Dispatchers.IO, CoroutineStart.ATOMIC) {
        HttpMaster.request(PayInfoRequest(memberPlan, payBy.name, extra1, extra2), OrderCallback(memberPlan, payBy))
    }

    /**
     * The order the server made: coins it has taken itself, Alipay takes the money here (off the main thread); this
     * flavour has no WeChat call, so a WeChat order stays unpaid. The outcome goes out as ORDER_RESULT; a refusal
     * or an unpaid order is shown as a toast.
     */
    private class OrderCallback(val orderId: String, val payBy: PayBy) : Callback<PayInfoBean> {
        override fun onSuccess(from: DataFrom?, data: PayInfoBean?) {
            AppExecutors.execute {
                val payed = when (payBy) {
                    PayBy.COIN -> true
                    PayBy.ALIPAY -> "9000" == PayTask(Framework.getInstance().environment.topActivity)
                        .payV2(data?.orderInfo, true)["resultStatus"]
                    PayBy.WECHATPAY -> false
                }
                AppExecutors.runOnUi {
                    val text = if (payBy == PayBy.COIN) "兑换成功" else if (payed) "支付成功" else "支付失败"
                    if (!payed) {
                        ToastUtil.showLongMessage(text)
                    }
                    Framework.getInstance().environment.dispatchEvent(Notification2.ofWithData("ORDER_RESULT",
                        Bundle().apply { putParcelable("ORDER_RESULT", OrderResult(orderId, text, payed)) }))
                }
            }
        }

        override fun onError(from: DataFrom?, error: ErrorInfo?) {
            ToastUtil.showLongMessage(error?.message)
        }
    }
}
