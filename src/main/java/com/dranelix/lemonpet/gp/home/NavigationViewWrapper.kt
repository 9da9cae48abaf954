package com.dranelix.lemonpet.gp.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.auth.session.SessionManager
import app.bean.list.setClickListener
import app.core.manager.Framework
import app.core.manager.Notification2
import app.core.manager.NotificationListener
import app.image.FrescoHelper
import app.log.sink.StatisticsUtil
import app.pet.account.AccountDeletionDialog
import app.router.PageRouter
import app.view.setGone
import app.view.setVisible
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrolia.core.axis.Axis
import com.dorrolia.loginaboard.api.ILoginService
import com.dorrolia.loginaboard.api.pojo.UserOauthEntity
import com.dranelix.lemonpet.gp.shop.ShopFragment
import com.dranelix.lemonpet.petfree.R
import com.dranelix.lemonpet.pet.api.free.IFreePetCommonService
import com.google.android.material.navigation.NavigationView

/**
 * Drives the drawer from header view 0, where the login group and the user info group are shown
 * one at a time. It also follows login, logout and profile notifications to keep that header
 * current.
 */
class NavigationViewWrapper(
    private val mNavigationView: NavigationView,
    private val mDrawerLayout: DrawerLayout,
) : NotificationListener {
    /**
     * Cached login data. Null here means the logged-out header is shown.
     */
    private var userOauthEntity: UserOauthEntity? = null

    init {
        mNavigationView.setNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.mMenuHome -> {
                    closeDrawer()
                    StatisticsUtil.onEvent("home_drawer_home_click")
                }

                R.id.mMenuShop -> {
                    // The shop needs a session. Without one, the login dialog opens and the drawer
                    // stays open. The click event is logged in both cases.
                    if (SessionManager.isLoggedIn()) {
                        closeDrawer()
                        Framework.getInstance().environment.startFragment(ShopFragment::class.java.name)
                    } else {
                        val service = Axis.getService(ILoginService::class.java)
                        service?.loginDialog()
                    }
                    StatisticsUtil.onEvent("home_drawer_shop_click")
                }

                R.id.mMenuReview -> {
                    StatisticsUtil.onEvent("home_drawer_review_click")
                    val service = Axis.getService(IFreePetCommonService::class.java)
                    service?.openReview()
                }

                R.id.mMenuPrivacy -> {
                    StatisticsUtil.onEvent("home_drawer_privacy_click")
                    PageRouter.handleUrl("https://privacy.example/policy")
                    closeDrawer()
                }

                // The drawer is left open behind the deletion dialog.
                R.id.mMenuAccountDeletion -> {
                    val context = mNavigationView.context
                    AccountDeletionDialog.showDialog(context)
                }
            }
            // Returning true for every item, including unmatched ids, tells NavigationView the
            // selection was handled.
            true
        }
        getFacebookLoginView()?.setClickListener({
            val service = Axis.getService(ILoginService::class.java)
            service?.facebookLogin()
        }, logEvent = "pet_home_drawer_facebook_login_click")
        getGoogleLoginView()?.setClickListener({
            val service = Axis.getService(ILoginService::class.java)
            service?.googleLogin()
        }, logEvent = "pet_home_drawer_google_login_click")
        // Only closes the drawer here. The header switches to logged out when
        // "notification_logout" arrives.
        getSignOutView()?.setClickListener({
            val service = Axis.getService(ILoginService::class.java)
            service?.logout()
            closeDrawer()
        }, logEvent = "pet_home_drawer_logout_click")

        // These three names must match the branches in onNotify.
        Framework.getInstance().environment.registerNotification(
            "notification_login", this
        )
        Framework.getInstance().environment.registerNotification(
            "notification_logout", this
        )
        Framework.getInstance().environment.registerNotification(
            "notification_update_user_profile", this
        )

        //加载数据
        userOauthEntity = fetchUserOauthEntity()
        // If the login service is missing or returns no entity, the header starts logged out.
        if (userOauthEntity != null) {
            showLoggedInState()
        } else {
            showLoggedOutState()
        }
    }

    fun updateCrownVisibility() {
        val loginService = Axis.getService(ILoginService::class.java)
        // The crown shows only when the service exists and reports VIP.
        if (loginService != null && loginService.isVip) {
            getCrownImage()?.setVisible()
        } else {
            getCrownImage()?.setGone()
        }
    }

    fun closeDrawer() {
        mDrawerLayout.closeDrawer(GravityCompat.START)
    }

    fun noop() {}

    fun getLoginGroup(): Group? {
        return getHeaderView()?.findViewById(R.id.mGroupLogin)
    }

    fun getUserInfoGroup(): Group? {
        return getHeaderView()?.findViewById(R.id.mGroupUserInfo)
    }

    fun getHeaderView(): View? {
        // Every header getter goes through here. Without a header at index 0 they all return null
        // and each update is skipped.
        return mNavigationView.getHeaderView(0)
    }

    fun getCrownImage(): ImageView? {
        return getHeaderView()?.findViewById(R.id.mIvCrown)
    }

    fun getFacebookLoginView(): View? {
        return getHeaderView()?.findViewById(R.id.mLlLoginFacebook)
    }

    fun getGoogleLoginView(): View? {
        return getHeaderView()?.findViewById(R.id.mLlLoginGoogle)
    }

    fun getAvatarView(): SimpleDraweeView? {
        return getHeaderView()?.findViewById(R.id.mSdvAvatar)
    }

    fun getCoinNumView(): TextView? {
        return getHeaderView()?.findViewById(R.id.mTvCoinNum)
    }

    fun getUserNameView(): TextView? {
        return getHeaderView()?.findViewById(R.id.mTvUserName)
    }

    fun getSignOutView(): TextView? {
        return getHeaderView()?.findViewById(R.id.mTvSignOut)
    }

    fun fetchUserOauthEntity(): UserOauthEntity? {
        val service = Axis.getService(ILoginService::class.java)
        return service?.userOauthEntity
    }

    fun showLoggedInState() {
        getUserInfoGroup()?.setVisible()
        getLoginGroup()?.setGone()
        // With a null entity the groups still switch, but the avatar, name and coins keep their
        // previous contents.
        userOauthEntity?.run {
            FrescoHelper.loadDecryptedWithPlaceholder(
                getAvatarView(), avatar, R.drawable.drawer_default_avatar
            )
            getUserNameView()?.text = nick_name
            // Shown as a whole number through toInt().
            getCoinNumView()?.text = totalCoin.toInt().toString()
        }
        updateCrownVisibility()
    }

    fun showLoggedOutState() {
        //清空，初始化
        getLoginGroup()?.setVisible()
        getUserInfoGroup()?.setGone()
        // Hidden here because this path never calls updateCrownVisibility.
        getCrownImage()?.setGone()
        // Resets the avatar so the previous user's image is not kept. Name and coin text stay as
        // they were but sit inside the hidden group.
        FrescoHelper.loadResource(
            getAvatarView(), R.drawable.drawer_default_avatar
        )
    }

    fun openDrawer() {
        mDrawerLayout.openDrawer(GravityCompat.START)
    }

    override fun onNotify(notification: Notification2?) {
        when (notification?.name) {

            "notification_login" -> {
                userOauthEntity = fetchUserOauthEntity()
                showLoggedInState()
            }

            "notification_logout" -> {
                userOauthEntity = null
                showLoggedOutState()
            }

            "notification_update_user_profile" -> {
                // Only coins and crown are refreshed. The cached entity is not replaced, so name
                // and avatar change only on the next login.
                fetchUserOauthEntity()?.run {
                    getCoinNumView()?.text = totalCoin.toInt().toString()
                }
                updateCrownVisibility()
            }
        }
    }
}
