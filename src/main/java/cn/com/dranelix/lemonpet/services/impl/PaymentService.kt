/*
 * Implements IPaymentService as a coroutine scope bound to the main dispatcher. The WeChat path
 * copies the signing fields of an order requirement into a PayInfoBean.
 */
package cn.com.dranelix.lemonpet.services.impl

import androidx.annotation.Keep
import cn.com.dranelix.lemonpet.business.pay.pojo.PayInfoBean
import com.dorrolia.annotation.ServiceRegister
import com.dranelix.lemonpet.pet.api.lemon.IPaymentService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.dranelix.lemonpet.pet.api.payment.bean.OrderRequirement
import kotlin.coroutines.CoroutineContext

@ServiceRegister(serviceInterface = IPaymentService::class)
@Keep
class PaymentService : IPaymentService,CoroutineScope {
    override fun payByLemonCoin(placeholder: OrderRequirement?) {

    }

    override fun payByAliPay(placeholder: OrderRequirement?) {
        launch {

        }
    }

    /**
     * Coroutines launched from this scope, such as in payByAliPay, are dispatched on the Android
     * main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    override fun payByWechat(placeholder: OrderRequirement?) {
        // A null requirement leaves every bean field null. package is a Kotlin keyword, so it
        // needs backticks and is stored in packageX.
        val bean = PayInfoBean().apply {
            appid = placeholder?.appid
            noncestr = placeholder?.noncestr
            packageX = placeholder?.`package`
            partnerid = placeholder?.partnerid
            prepayid = placeholder?.prepayid
            sign = placeholder?.sign
            timestamp = placeholder?.timestamp
        }
    }


}
