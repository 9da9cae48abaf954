/*
 * Shows a bottom sheet for buying one pet, filled from the "pet" parcelable in dialogData with its
 * discount price, name and decrypted image. The window is styled in onStart, after the dialog
 * window exists. The payment method is a local variable that the radio-group listener writes and
 * the submit lambda reads. Submitting passes the pet id and that method to PaymentViewModel and
 * then closes the dialog. The coin link opens PaymentDialog with the same pet and PURCHASE_TYPE
 * set to COIN.
 */
package com.dranelix.lemonpet.petfree.widget.dialog

import app.image.FrescoHelper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider

import cn.com.dranelix.genericframework.ui.BaseDialogFragment

import com.facebook.drawee.view.SimpleDraweeView
import com.dranelix.lemonpet.pet.api.bean.Pet
import com.dranelix.lemonpet.pet.api.payment.bean.PayBy
import com.dranelix.lemonpet.petfree.R

import app.bean.list.setClickListener

class PetPaymentDialog : BaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.pet_dialog_pet_payment, container);
    }

    override fun onStart() {
        super.onStart()
        //限定窗口宽高
        dialog?.window?.apply {
            attributes.windowAnimations = R.style.PopFromBottomAnim
            attributes.dimAmount = 0.7f
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }

            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is a lazy local delegate, so the fragment-scoped view model is first obtained on
        // the first submit click, not when the view is created.
        val model: PaymentViewModel by lazy { ViewModelProvider(this).get(PaymentViewModel::class.java) }
        view.findViewById<ImageView>(R.id.close).setClickListener(name = "character_payment_dialog_btn_closed", listener = { dismiss() })

        // Defaults to WeChat Pay so submit works without touching the radio group; a checked id
        // other than the two handled keeps the previous value.
        var payType: PayBy? = PayBy.WECHATPAY
        view.findViewById<RadioGroup>(R.id.mPaymentTypes).setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.mPayByWechat) {
                payType = PayBy.WECHATPAY
            } else if (checkedId == R.id.mPayByAlipay) {
                payType = PayBy.ALIPAY
            }
        }


        // Without a "pet" entry the method stops here, so only the close button gets a listener
        // and the other buttons do nothing.
        val pet = dialogData.getParcelable<Pet>("pet") ?: return
        // Each null field is skipped, leaving whatever the layout shows by default.
        pet.discountPrice?.toString()?.let {
            view.findViewById<TextView>(R.id.mPetPrice).text = it
        }
        pet.name?.let {
            view.findViewById<TextView>(R.id.mPetName).text = it
        }
        pet.imageUrl?.let {
            FrescoHelper.loadDecrypted(view.findViewById<SimpleDraweeView>(R.id.mPetIcon), it)
        }


        view.findViewById<TextView>(R.id.mSubmitPay).setClickListener(name = "payment_buy_current_pet", listener = {
            if (payType == null) {
                Toast.makeText(requireContext(), resources.getString(R.string.pet_payment_dialog_none_pay_type), Toast.LENGTH_SHORT).show()
                return@setClickListener
            }
            model.buyCurrentPet("${pet.id}", payType!!)
            dismiss()
        })
        // The same pet object is forwarded, so the coin dialog can read it under the same "pet"
        // key.
        view.findViewById<TextView>(R.id.mNavigateToVoucherCenterAtTabLemonCoin).setClickListener(name = "payment_open_payment_dialog", listener = {
            controller.navigateTo(PaymentDialog::class.java.name,
                    Bundle().apply {
                        this.putParcelable("pet", pet)
                        this.putString("PURCHASE_TYPE", "COIN")
                    })
            dismiss()
        })

        // This link only closes the dialog.
        view.findViewById<TextView>(R.id.mNavigateToVoucherCenterAtTabSubscriptMember).setClickListener(name = "payment_jump_to_voucher_center", listener = {
            dismiss()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
