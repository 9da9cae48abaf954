/*
 * Shows a full-screen, dimmed dialog when coins run short and offers two choices: go earn coins or
 * close. onCreateView inflates the layout, onStart styles the window, and onViewCreated wires both
 * buttons. Each button ends by dismissing the fragment.
 */
package com.dranelix.lemonpet.petfree.feed

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import cn.com.dranelix.genericframework.ui.BaseDialogFragment
import app.core.manager.Notification2
import app.bean.list.setClickListener

import com.dranelix.lemonpet.petfree.R

/**
 * 金币不足时的提示弹框
 */
class FeedCoinNotEnoughDialog : BaseDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.pet_feed_dialog_coin_not_enough, container)
    }

    override fun onStart() {
        super.onStart()
        // The window attributes are set in onStart because the dialog's window exists by then.
        // Both dimensions are MATCH_PARENT, so the window fills the screen, and the 0.6 dim takes
        // effect with FLAG_DIM_BEHIND.
        dialog?.window?.attributes?.run {
            gravity = Gravity.CENTER
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            dimAmount = 0.6f
        }
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.mTvGetCoin).setClickListener({
            // The jump to the task list (the free flavour's home shows its task tab) is posted before dismiss() runs.
            controller.post(Notification2.of("notification_show_task"))
            dismiss()
        })
        // This button only closes the dialog and posts no notification.
        view.findViewById<TextView>(R.id.mTvNextTime).setClickListener({
            dismiss()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
