package com.dorrolia.loginaboard

import androidx.annotation.Keep
import app.base.core.framework.manager.FrameworkFacade
import app.core.manager.Notification2
import app.util2.BundleBuilder
import com.dorrolia.annotation.ServiceRegister
import com.dorrolia.loginaboard.api.ELoginType
import com.dorrolia.loginaboard.api.ILoginService
import com.dorrolia.loginaboard.api.pojo.UserOauthEntity
import shared.user.profile.UserProfileModel

@Keep
@ServiceRegister(serviceInterface = ILoginService::class)
class LoginServiceImpl : ILoginService {


    /**
     * LoginFragment reads extra_login_type and starts the Google flow as soon as its view is
     * created.
     */
    override fun googleLogin() {
        FrameworkFacade.getInstance().environment.openPage(
            LoginFragment::class.java.name,
            BundleBuilder().putInt(
                "extra_login_type", ELoginType.GOOGLE.type
            ).bundle
        )
    }

    override fun updateUserProfile() {
        // Always forces a refresh and passes no tag.
        updateUserProfileAndSendNot(true, null)
    }

    override fun updateUserProfileAndSendNot(refresh: Boolean, tag: String?) {
        UserProfileModel.requestUserProfile(refresh, tag, null)
    }

    override fun isVip(): Boolean {
        return UserProfileModel.isVip
    }

    override fun getExpireTime(): Long {
        // Returns 0 when no oauth entity is stored.
        return UserProfileModel.oauthEntity?.vipExpireTime ?: 0L
    }

    override fun logout() {
        UserProfileModel.logout()
    }

    /**
     * showDev takes effect only if TestConfig is enabled. LoginDialogFragment checks both.
     */
    override fun loginDialog(showDev: Boolean) {
        FrameworkFacade.getInstance().environment.openPage(
            LoginDialogFragment::class.java.name,
            BundleBuilder()
                .putBoolean("extra_show_dev", showDev)
                .bundle
        )
    }

    override fun facebookLogin() {
        FrameworkFacade.getInstance().environment.openPage(
            LoginFragment::class.java.name,
            BundleBuilder().putInt(
                "extra_login_type", ELoginType.FACEBOOK.type
            ).bundle
        )
    }

    override fun updateUserOauthEntity(entity: UserOauthEntity) {
        // Only these four fields are copied into the stored entity, and its other fields stay as
        // they were. If nothing is stored, apply is skipped and oauthEntity stays null.
        UserProfileModel.oauthEntity = UserProfileModel.oauthEntity?.apply {
            this.vip = entity.vip
            this.vipExpireTime = entity.vipExpireTime
            this.totalCoin = entity.totalCoin
            this.status = entity.status
        }
        // Sent on every call, even when there was no stored entity to update.
        FrameworkFacade.getInstance().environment.sendNotification(Notification2.of("notification_update_user_profile"))
    }

    override fun getUserOauthEntity(): UserOauthEntity? {
        return UserProfileModel.oauthEntity
    }

    override fun checkToken() {
        UserProfileModel.checkTokenValid {  }
    }


}
