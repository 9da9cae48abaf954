/*
 * A dialog for renaming a pet, prefilled with its current name. Cancel hides the keyboard and
 * closes it. Confirm checks login, empty input and a 20-character limit, and reports only a real
 * change through OnSetNicknameListener. show() sets full-width, centered layout with a 0.4 dim and
 * turns off outside-tap dismissal.
 */
package com.dranelix.lemonpet.petfree.home.top.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import com.dorrolia.core.axis.Axis
import com.dorrolia.loginaboard.api.ILoginService
import com.dranelix.lemonpet.petfree.R
import app.auth.session.SessionManager
import app.common.ToastUtil
import app.bean.list.setClickListener
import app.view2.BaseDialog
import app.util.KeyboardUtils
import kotlinx.android.synthetic.main.free_pet_home_top_dialog_set_nickname.*

/**
 * 宠物设置网名弹框
 */
class SetNicknameDialog(
    private val ctx: Context,
    val petId: String,
    val petName: String,
    private val listener: OnSetNicknameListener?
) : BaseDialog(ctx) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.free_pet_home_top_dialog_set_nickname)

        mEditText.setText(petName)

        mTvCancel.setClickListener({
            KeyboardUtils.hideKeyboard(context, mEditText)
            dismiss()
        }, "pet_home_top_dialog_set_nickname_cancel")

        mTvConfirm.setClickListener({
            if (SessionManager.isLoggedIn()) {
                // The text is not trimmed, so input of only spaces passes this check and is
                // reported as-is.
                if (mEditText.text.toString().isNotEmpty()) {
                    // 输入的网名大于20个字符，就要提示不能超过20个字符
                    if (mEditText.text.toString().length > 20) {
                        ToastUtil.showResToast(R.string.pet_dialog_change_nickname_oversize)
                        // This is the only confirm path that skips hiding the keyboard and
                        // dismissing, so the dialog stays open for the user to shorten the name.
                        return@setClickListener
                    }
                    // 设置的网名和本来的网名不一样，则回调监听
                    if (petName != mEditText.text.toString()) {
                        listener?.onNicknameChanged(petId, mEditText.text.toString())
                    }
                } else {
                    ToastUtil.showResToast(R.string.pet_home_top_input_nickname_empty)
                }
            } else {
                ToastUtil.showResToast(R.string.login_first)
                // If the service lookup yields null, only the toast is shown. Either way the
                // dialog then closes below.
                Axis.getService(ILoginService::class.java)?.loginDialog()
            }
            KeyboardUtils.hideKeyboard(context, mEditText)
            dismiss()
        }, "pet_home_top_dialog_set_nickname_confirm")
    }

    companion object {
        fun show(ctx: Context, petId: String, petName: String, onSetNicknameListener: OnSetNicknameListener) {
            SetNicknameDialog(ctx, petId, petName, onSetNicknameListener).apply {
                window?.run {
                    attributes.apply {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                        gravity = Gravity.CENTER
                        dimAmount = 0.4f
                    }

                    addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                }
                setCanceledOnTouchOutside(false)
                show()
            }
        }
    }

    // Receives the pet id from the constructor and the edited text exactly as typed.
    interface OnSetNicknameListener {
        fun onNicknameChanged(id: String, newName: String)
    }

}
