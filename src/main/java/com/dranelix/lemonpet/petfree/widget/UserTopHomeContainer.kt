/*
 * Wires the clicks on a top bar built on TalnoLinTopLayout. The inbox image opens ChatFragment for
 * the user held in mUserProfile when someone is logged in, and otherwise logs a login prompt.
 * Every inbox click also writes a cached flag. The vending machine and house images only send
 * statistics events.
 */
package com.dranelix.lemonpet.petfree.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import app.auth.session.SessionManager
import app.bean.list.setClickListener
import app.common.StatsLogger
import app.core.manager.Framework
import app.log.sink.StatisticsUtil
import app.pet.home.anim.TalnoLinTopLayout
import app.util2.BundleBuilder
import cn.com.dranelix.db.CommonDBCache
import com.dranelix.lemonpet.petfree.R
import com.dranelix.lemonpet.petfree.chat.ChatFragment
import com.dranelix.lemonpet.petfree.remote.pojo.UserProfileInfo

class UserTopHomeContainer(context: Context, attrs: AttributeSet?) : TalnoLinTopLayout(context, attrs) {
    override fun onFinishInflate() {
        super.onFinishInflate()
        val mIvInbox = findViewById<ImageView>(R.id.mIvInbox)
        mIvInbox.setImageResource(R.drawable.pet_top_inbox_empty)
        mIvInbox.setClickListener({ v ->
            if (SessionManager.isLoggedIn()) {
                // With no profile set, a logged-in click opens nothing, though the cache flag
                // below is still written.
                mUserProfile?.let {
                    Framework.getInstance().environment.startFragment(
                        ChatFragment::class.java.name, BundleBuilder()
                            .putParcelable(
                                "extra_user_id",
                                ChatFragment.UserInfo(it.userId, it.userName, it.userGender)
                            )
                            .putInt("extra_from", 2)
                            .bundle
                    )
                }
            } else {
                StatsLogger.logLoginMulti("他人家园留言箱")
            }
            // Written after both branches, so it is stored whether or not the user is logged in.
            CommonDBCache.put(R.string.db_key_show_leave_a_msg_string, true)
        }, "pet_user_leave_a_msg_click")
        findViewById<ImageView>(R.id.mIvVendingMachine).setOnClickListener(VendingMachineClickListener)
        findViewById<ImageView>(R.id.mIvHouse).setOnClickListener(HouseClickListener)
    }

    override fun initViews() {
        findViewById<ImageView>(R.id.mIvInboxStr).setImageResource(R.drawable.pet_top_leave_a_message)
    }

    /**
     * A stateless singleton shared by every container; it only records the event.
     */
    object VendingMachineClickListener : OnClickListener {
        override fun onClick(v: View) {
            StatisticsUtil.onEvent("pet_user_home_vending_machine_click")
        }

    }

    object HouseClickListener : OnClickListener {
        override fun onClick(v: View) {
            StatisticsUtil.onEvent("pet_user_home_house_click")
        }

    }

    /**
     * Must be assigned by the owner before an inbox click can open the chat.
     */
    var mUserProfile: UserProfileInfo? = null
}
