package com.dranelix.lemonpet.gp.home.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.auth.session.SessionManager
import app.bean.list.setClickListener
import app.core.manager.Framework
import app.log.sink.StatisticsUtil
import app.view2.BaseDialog
import com.dorrolia.core.axis.Axis
import com.dorrolia.loginaboard.api.ILoginService
import com.dranelix.lemonpet.gp.shop.ShopFragment
import com.dranelix.lemonpet.petfree.R

/**
 * 会员打开多屏弹窗
 *
 */
class OpenMultiShimejisDialog(
    context: Context,
) : BaseDialog(context) {

    companion object {
        fun show(context: Context) {
            OpenMultiShimejisDialog(context).apply {
                // Window attributes are set before show(): full screen, centered, with the
                // background dimmed to 0.4.
                window?.also {
                    it.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    it.attributes?.also {
                        it.width = ViewGroup.LayoutParams.MATCH_PARENT
                        it.height = ViewGroup.LayoutParams.MATCH_PARENT
                        it.gravity = Gravity.CENTER
                        it.dimAmount = 0.4f
                    }
                }
            }.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_open_multi_shimejis)
        // Logged each time the dialog is created.
        StatisticsUtil.onEvent("dialog_open_multi_shimejis_expose")

        findViewById<TextView>(R.id.mTvUpgrade).setClickListener({
            // Dismissed first so the dialog is not left over the shop page or the login dialog.
            dismiss()
            // Same login check as the drawer's shop item: without a session, the login dialog
            // opens instead.
            if (SessionManager.isLoggedIn()) {
                Framework.getInstance().environment.startFragment(ShopFragment::class.java.name)
            } else {
                val loginService = Axis.getService(ILoginService::class.java)
                loginService?.loginDialog()
            }
        }, logEvent = "dialog_open_multi_shimejis_get_it_now_click")

        findViewById<ImageView>(R.id.mIvClose).setClickListener({
            dismiss()
        })
    }
}
