/*
 * Shows a bottom-sheet purchase dialog for one of two flows, chosen by the "PURCHASE_TYPE" entry
 * of dialogData: subscribing to a member plan or exchanging coins for a pet. Each flow hides the
 * containers it does not use and fills the shared price and description views from a Parcelable in
 * dialogData. It then wires the pay button to a PaymentViewModel request followed by dismiss().
 * The payBy field is written by the radio group and read only by the member flow when its button
 * is tapped; the coin flow always sends PayBy.COIN.
 */
package com.dranelix.lemonpet.petfree.widget.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RadioGroup
import androidx.lifecycle.ViewModelProvider
import app.bean.list.setClickListener
import cn.com.dranelix.genericframework.ui.BaseDialogFragment
import com.dranelix.lemonpet.pet.api.bean.Pet
import com.dranelix.lemonpet.pet.api.payment.bean.MemberPlan
import com.dranelix.lemonpet.pet.api.payment.bean.PayBy
import com.dranelix.lemonpet.petfree.R
import kotlinx.android.synthetic.main.dialog_payment.*

class PaymentDialog : BaseDialogFragment() {
    // Scoped to this fragment and built on first access, which is inside a pay-button click;
    // building it runs its init, which starts a plan fetch.
    private val mModel: PaymentViewModel by lazy {
        ViewModelProvider(this).get(PaymentViewModel::class.java)
    }
    // Member orders use this value unless the user checks another radio button.
    var payBy = PayBy.WECHATPAY

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_payment, container)
    }

    // Styles the window on every start; without a dialog or window the defaults are kept.
    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        val topAnimation = R.style.PopFromBottomAnim
        window.attributes.windowAnimations = topAnimation
        window.attributes.dimAmount = 0.7f
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        // FLAG_TRANSLUCENT_STATUS only exists from API 19, FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS from
        // API 21.
        if (Build.VERSION.SDK_INT >= 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        // Colour 0 is fully transparent, so only the layout's own background is drawn.
        window.setBackgroundDrawable(ColorDrawable(0))
        window.setGravity(Gravity.BOTTOM)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.mClose).setClickListener({ dismiss() }, "payment_dialog_closed")
        // Any checked id other than the two below leaves payBy unchanged.
        view.findViewById<RadioGroup>(R.id.mPaymentTypes).setOnCheckedChangeListener { _, i ->
            when(i) {
                R.id.mPayByWechat -> payBy = PayBy.WECHATPAY
                R.id.mPayByAlipay -> payBy = PayBy.ALIPAY
            }
        }
        // A missing or unknown type sets up neither flow, so the pay button gets no listener.
        when(dialogData.getString("PURCHASE_TYPE")) {
            "MEMBER" -> {
                purchaseMember()
            }
            "COIN" -> {
                purchaseCoin()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // With no "pet" parcel, only the three views are hidden and the pay button stays unwired.
    fun purchaseCoin() {
        mSubscriptMemberContainer.visibility = View.GONE
        mSymbol.visibility = View.GONE
        mPaymentTypes.visibility = View.GONE
        val pet = dialogData.getParcelable<Pet>("pet")
        pet?.let {
            it.discountCoin?.toString()?.let { discount ->
                mPrice.text = discount
            }
            val desc = resources.getString(R.string.pet_payment_exchange) + "[" + pet.name + "]"
            mPaymentDescription.text = desc
            val mCoinPrefix = resources.getString(R.string.pet_payment_my_coins)
            val mCoinSuffix = resources.getString(R.string.str_dialog_payment_for_character_lemon_coin)
            val mCoinDescSpannable = SpannableString("$mCoinPrefix    $mCoinSuffix")
            // The span starts right after the prefix and covers the four-space gap; for a prefix
            // of length 4 it runs over indices 4 to 8, exclusive at both ends.
            mCoinDescSpannable.setSpan(ForegroundColorSpan(Color.parseColor("#FFA352")),
                mCoinPrefix.length,
                mCoinPrefix.length + 0 + 4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mTVLemonCoin.text = mCoinDescSpannable
            // Removes every compound drawable from the coin text.
            mTVLemonCoin.setCompoundDrawables(null, null, null, null)
            mNavigateToVoucherCenterAtTabLemonCoin.text = resources.getString(R.string.pet_payment_recharge)
            // Only closes the dialog.
            mNavigateToVoucherCenterAtTabLemonCoin.setClickListener({
                dismiss()
            })
            mRequirePayment.setClickListener({
                // A pet with no id is sent as the empty string.
                mModel.buyCurrentPet(pet.id ?: "", PayBy.COIN)
                dismiss()
            }, "payment_buy_current_pet")
        }
    }

    // The payment-type radio group stays visible here, because payBy is read when the button is
    // tapped, so the latest selection wins.
    fun purchaseMember() {
        mLemonCoinExchangeContainer.visibility = View.GONE
        mSubscriptMemberContainer.visibility = View.GONE
        val memberPlan = dialogData.getParcelable<MemberPlan>("plan")
        memberPlan?.let {it ->
            it.validity?.let {
                mPaymentDescription.text = it
            }
            it.discountPrice?.let {
                mPrice.text = it
            }
            mRequirePayment.setClickListener({
                // Like the coin flow, a plan with no id is sent as "", and the dialog closes right
                // after the request is launched.
                mModel.requireRemoteServiceSubscriptVIPMember(memberPlan.id ?: "", payBy)
                dismiss()
            }, "payment_subscript_member")
        }
    }

    companion object {

    }
}
