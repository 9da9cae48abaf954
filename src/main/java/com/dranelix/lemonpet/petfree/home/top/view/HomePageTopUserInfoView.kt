/*
 * Header view for the home page that shows the user's avatar, coin count, heart count and a red
 * dot while logged in, and a login prompt with a default avatar while logged out. The host calls
 * updateUserInfo with profile data, and that call switches between the two states. It also stores
 * the userId that the heart-count click needs before it can open heart records. Click handlers are
 * attached in onFinishInflate. The drawer icon gets its action only when the host calls
 * setDrawerIconClickListener. addHearts and the red-dot helpers change the shown values directly,
 * without a new profile.
 */
package com.dranelix.lemonpet.petfree.home.top.view

import app.image.FrescoHelper
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.auth.session.SessionManager
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrolia.core.axis.Axis
import app.common.FormatUtil
import app.common.ShareUtil
import app.common.StatsLogger
import app.bean.list.setClickListener
import app.log.sink.StatisticsUtil
import com.dranelix.lemonpet.gp.dev.DevFragment
import com.dranelix.lemonpet.pet.api.free.IFreePetCommonService
import com.dranelix.lemonpet.petfree.R
import com.dranelix.lemonpet.petfree.heart.records.HeartRecordsFragment
import app.jalveza.RateDialogPrefs
import com.dranelix.lemonpet.petfree.remote.pojo.UserProfileInfo
import app.util2.BundleBuilder
import app.core.manager.Framework
import app.util.TestConfig
import app.view.setGone
import app.view.setVisible

class HomePageTopUserInfoView : ConstraintLayout {
    /**
     * Stays null until a logged-in update brings a non-null user. While it is null, tapping the
     * heart count does nothing.
     */
    private var userId: Long? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        inflate(context, R.layout.pet_home_top_user_info_layout, this)
    }

    /**
     * Attached only when TestConfig is enabled (see the end of onFinishInflate).
     */
    object DevEntranceClickListener : OnClickListener {
        override fun onClick(v: View) {
            Framework.getInstance().environment.showFragment(DevFragment::class.java.name)
        }
    }

    /**
     * If the user is logged in but user is null, only visibility changes, and the previous avatar,
     * counts and red dot stay as they were.
     */
    fun updateUserInfo(user: UserProfileInfo?) {
        if (SessionManager.instance.isLoggedIn()) {
            findViewById<TextView>(R.id.mTvLogin).setGone()
            findViewById<Group>(R.id.mGroupNumber).setVisible()
            user?.let {
                FrescoHelper.loadDecryptedWithPlaceholder(findViewById<SimpleDraweeView>(R.id.mSdvAvatar),
                    it.userAvatar,
                    R.drawable.pet_home_top_avatar
                )
                // Coins are widened to Double for FormatUtil. Hearts, in contrast, are shown as
                // raw digits.
                setCoinsText(FormatUtil.formatInteger(it.myCoins.toDouble()))
                setHeartsText(it.myHeart)
                // hasNewHeart is read as a count, so any value above 0 shows the dot.
                updateRedDot(it.hasNewHeart)
                userId = it.userId
            }
        } else {
            findViewById<TextView>(R.id.mTvLogin).setVisible()
            findViewById<Group>(R.id.mGroupNumber).setGone()
            findViewById<View>(R.id.mRedDot).setGone()
            FrescoHelper.loadResource(findViewById<SimpleDraweeView>(R.id.mSdvAvatar), R.drawable.pet_home_top_avatar)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<ImageView>(R.id.mIvShare).setClickListener(
            { ShareUtil.shareAppLink(context) },
            "pet_home_top_share_click"
        )

        findViewById<TextView>(R.id.mTvMyHearts).setClickListener({
            userId?.let {
                Framework.getInstance().environment.startFragment(
                    HeartRecordsFragment::class.java.name,
                    BundleBuilder().putLong("extra_user_id", it).bundle
                )
                // Records the time the user opened heart records. The dot is then hidden locally
                // without waiting for a new profile.
                RateDialogPrefs.instance.saveHeartUpdateTime(System.currentTimeMillis())
                updateRedDot(0)
            }
        }, "pet_heart_records_entrance_click")

        findViewById<TextView>(R.id.mTvLogin).setClickListener({
            // A tap while logged in does nothing here.
            if (!SessionManager.instance.isLoggedIn()) {
                SessionManager.login("首页顶部")
            }
        }, "pet_home_top_login_click")
        // This listener passes no name to setClickListener. It logs its own event through
        // StatisticsUtil, and the event depends on the login state.
        findViewById<SimpleDraweeView>(R.id.mSdvAvatar).setClickListener({
            if (!SessionManager.instance.isLoggedIn()) {
                SessionManager.login("首页顶部头像")
                StatisticsUtil.onEvent("pet_home_top_login_click")
            } else {
                // If no IFreePetCommonService is registered, the safe call skips navigation, but
                // the event is still logged.
                Axis.getService(IFreePetCommonService::class.java)?.personalInfoFragment()
                StatisticsUtil.onEvent("pet_home_avatar_click")
            }
        })

        findViewById<TextView>(R.id.mTvCoin).setClickListener({
            Axis.getService(IFreePetCommonService::class.java)?.voucherCenterFragment()
        }, "pet_home_coin_entrance_click")

        // When the flag is off, the entrance keeps whatever visibility the layout gives it.
        if (TestConfig.isEnabled()) {
            findViewById<TextView>(R.id.mIvDevEntrance).setVisible()
            findViewById<TextView>(R.id.mIvDevEntrance).setOnClickListener(DevEntranceClickListener)
        }
    }

    fun setDrawerIconClickListener(listener: OnClickListener) {
        // Each call replaces the previous drawer listener. The icon has no action until this is
        // called.
        findViewById<ImageView>(R.id.mIvDrawerMenu).setClickListener({
            listener.onClick(it)
        }, "pet_home_drawer_menu_click")
    }

    // Adds to the shown count; a non-numeric text is replaced by the added amount.
    fun addHearts(hearts: Int) {
        // The count is parsed back from the text. For example, "12" plus 3 gives "15". A value set
        // by setHeartsText that exceeds the Int range also fails toIntOrNull and is replaced by
        // hearts alone.
        findViewById<TextView>(R.id.mTvMyHearts).text =
            (findViewById<TextView>(R.id.mTvMyHearts).text.toString().toIntOrNull()?.plus(hearts)
                ?: hearts).toString()
    }

    fun updateRedDot(num: Int) {
        // Zero and negative values both hide the dot.
        if (num > 0) {
            findViewById<View>(R.id.mRedDot).setVisible()
        } else {
            findViewById<View>(R.id.mRedDot).setGone()
        }
    }

    fun setCoinsText(text: String) {
        findViewById<TextView>(R.id.mTvCoin).text = text
    }

    fun setHeartsText(value: Long) {
        // Plain digits with no formatting, which keeps the text parseable by addHearts.
        findViewById<TextView>(R.id.mTvMyHearts).text = value.toString()
    }
}
