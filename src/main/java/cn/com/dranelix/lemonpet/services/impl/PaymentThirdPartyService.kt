/*
 * Implements IPaymentThirdPartyService as a coroutine scope on the main dispatcher. The WeChat
 * path maps an order requirement field by field into a PayInfoBean.
 */
package cn.com.dranelix.lemonpet.services.impl

import cn.com.dranelix.lemonpet.business.pay.pojo.PayInfoBean
import com.dorrolia.annotation.ServiceRegister
import com.dranelix.lemonpet.pet.api.payment.IPaymentThirdPartyService
import com.dranelix.lemonpet.pet.api.payment.bean.OrderRequirement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

@ServiceRegister(serviceInterface = IPaymentThirdPartyService::class)
class PaymentThirdPartyService: IPaymentThirdPartyService, CoroutineScope {

    /**
     * There is no custom dispatcher, so anything started with launch here runs on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    override fun payByWechat(requirement: OrderRequirement?) {
        // Each field is read through a safe call, so a null requirement yields a bean with all
        // fields null. The keyword package is copied into packageX.
        val bean = PayInfoBean().apply {
            appid = requirement?.appid
            noncestr = requirement?.noncestr
            packageX = requirement?.`package`
            partnerid = requirement?.partnerid
            prepayid = requirement?.prepayid
            sign = requirement?.sign
            timestamp = requirement?.timestamp
        }
    }

    override fun payByLemonCoin(requirement: OrderRequirement?) {

    }

    override fun payByAliPay(requirement: OrderRequirement?) {
        launch {

        }
    }
}
