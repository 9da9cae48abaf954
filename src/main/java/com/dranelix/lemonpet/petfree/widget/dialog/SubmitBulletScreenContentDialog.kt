/*
 * Collects one line of bullet-screen text in a frameless bottom dialog and hands it to a
 * caller-supplied callback. onStart focuses the input and toggles the soft keyboard. Submit
 * rejects blank input with a toast; otherwise it invokes submitCallback with the raw text and
 * dismisses.
 */
package com.dranelix.lemonpet.petfree.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import cn.com.dranelix.genericframework.ui.BaseDialogFragment

import com.dranelix.lemonpet.petfree.R

import app.common.ToastUtil
import app.bean.list.setClickListener

class SubmitBulletScreenContentDialog : BaseDialogFragment() {
    /**
     * Set by the host before showing; if it is null, a valid submit simply closes the dialog.
     */
    var submitCallback: ((String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.petDetailBulletScreenInputDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.free_pet_bullet_screen_dialog_submit, container);
    }

    override fun onStart() {
        super.onStart()
        //限定窗口宽高
        requireView().findViewById<EditText>(R.id.mInputBulletScreenText).requestFocus()
        ((requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
        dialog?.let {
            it.setCancelable(true)
            it.setCanceledOnTouchOutside(true)
            it.window?.apply {
                // Zero dim keeps the content behind fully visible, and a tap outside the dialog
                // cancels it.
                attributes.dimAmount = 0f
                setGravity(Gravity.BOTTOM)
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.mSubmit).setClickListener(name = "pet_detail_pet_bullet_screen_submit_content", listener = {
            if (view.findViewById<EditText>(R.id.mInputBulletScreenText).text.isNullOrBlank()) {
                ToastUtil.showLongMessage("输入不能为空")
                return@setClickListener
            }
            this.submitCallback?.invoke(view.findViewById<EditText>(R.id.mInputBulletScreenText).text.toString())
            dismiss()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
