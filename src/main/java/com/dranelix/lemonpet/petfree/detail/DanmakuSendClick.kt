/*
 * Handles the send-danmaku button. A logged-in user gets a dialog, and the text submitted there
 * goes to the fragment's bullet-screen view model for the current pet group. Without a session,
 * only a login-related stats event is logged.
 */
package com.dranelix.lemonpet.petfree.detail

import android.view.View
import app.auth.session.SessionManager
import app.common.StatsLogger
import com.dranelix.lemonpet.petfree.widget.dialog.SubmitBulletScreenContentDialog

class DanmakuSendClick(private val fragment: FreePetDetailFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        if (SessionManager.instance.isLoggedIn()) {
            val submitDialog = SubmitBulletScreenContentDialog()
            submitDialog.submitCallback = { content ->
                fragment.petBulletScreenViewModel
                    .submitBulletScreenItem(fragment.petGroupId, content)
            }
            // The dialog is shown on childFragmentManager so it belongs to this fragment, with its
            // class name as the tag.
            submitDialog.show(
                fragment.childFragmentManager,
                SubmitBulletScreenContentDialog::class.java.name
            )
        } else {
            StatsLogger.logLoginMulti("详情发送弹幕")
        }
    }
}
