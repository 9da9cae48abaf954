/*
 * Provides the home page top bar with vending machine, house and inbox icons. onFinishInflate sets
 * the default inbox image and wires the clicks. Logged-in users open a fragment; for others, the
 * click only logs a login event. updateInboxIcon swaps the icon by unread count, and
 * refreshInboxState chooses the long or short layout.
 */
package com.dranelix.lemonpet.petfree.widget

import android.content.Context
import android.util.AttributeSet
import com.dranelix.lemonpet.petfree.R
import com.dranelix.lemonpet.petfree.feed.shop.FeedShopFragment
import com.dranelix.lemonpet.petfree.msg.MyMessageFragment
import cn.com.dranelix.db.CommonDBCache
import app.auth.session.SessionManager
import app.common.StatsLogger
import app.common.ToastUtil
import app.bean.list.setClickListener
import app.view.gone
import app.view.visible
import app.core.manager.Framework
import app.util2.BundleBuilder
import app.pet.home.anim.TalnoLinTopLayout
import pet.attr2.PetAttrManager
import kotlinx.android.synthetic.main.pet_top_home_layout.view.*

class HomePageTopHomeContainer : TalnoLinTopLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun initViews() {
        mIvInboxStr.setImageResource(R.drawable.pet_top_inbox_str)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mIvInbox.setImageResource(R.drawable.pet_top_inbox_empty)
        mIvVendingMachineStr.visible()
        // Opens the shop with extra_from 4, then stores false under the vending-machine string
        // key.
        setClickListener(mIvVendingMachine, {
            if (SessionManager.instance.isLoggedIn) {
                Framework.getInstance().environment.startFragmentWithArgs(
                        FeedShopFragment::class.java.name,
                        BundleBuilder()
                                .putInt("extra_from", 4)
                                .bundle
                )
                CommonDBCache.put(R.string.db_key_show_vending_machine_string, false)
            } else {
                StatsLogger.logLoginMulti("售卖机")
            }
        }, "pet_top_vending_machine_click")
        setClickListener(mIvHouse, {
            ToastUtil.showResToast(R.string.pet_home_top_click_house_image)
        }, "pet_home_top_house_image_click")
        setClickListener(mIvInbox, {
            if (SessionManager.instance.isLoggedIn) {
                // Stores true under the inbox string key before opening the message list.
                CommonDBCache.put(R.string.db_key_show_inbox_string, true)
                Framework.getInstance().environment.startFragment(MyMessageFragment::class.java.name)
            } else {
                StatsLogger.logLoginMulti("收件箱")
            }
        }, "pet_top_inbox_click")
    }

    /**
     * 更新收件箱图标
     */
    fun updateInboxIcon(count: Int) {
        // Any positive count shows the full icon and red dot; zero or a negative count shows the
        // empty icon and hides the dot.
        if (count > 0) {
            mIvInbox.setImageResource(R.drawable.pet_top_inbox_full)
            mRedDot.visible()
        } else {
            mIvInbox.setImageResource(R.drawable.pet_top_inbox_empty)
            mRedDot.gone()
        }
    }

    fun refreshInboxState() {
        // The long layout needs both a login and pet attributes; otherwise the short one applies.
        if (SessionManager.instance.isLoggedIn && PetAttrManager.hasPetAttrs()) {
            applyLongLayout()
        } else {
            applyShortLayout()
        }
    }

}
