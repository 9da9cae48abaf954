/*
 * Implements ILoginService on top of two collaborators. The login entry points open LoginFragment
 * or LoginDialogFragment through the framework environment, passing the extras those fragments
 * read. Profile, VIP, token and logout calls delegate to AccountModel. updateUserOauthEntity is
 * the only method here that changes cached account data directly: it merges fields into the stored
 * entity and then broadcasts a profile-update notification.
 */
package com.dorrolia.loginaboard

import androidx.annotation.Keep
import app.core.manager.Framework
import app.core.manager.Notification2
import app.util2.BundleBuilder
import com.dorrolia.annotation.ServiceRegister
import com.dorrolia.loginaboard.api.ELoginType
import com.dorrolia.loginaboard.api.ILoginService
import com.dorrolia.loginaboard.api.pojo.UserOauthEntity
import app.auth.account.AccountModel

@Keep
@ServiceRegister(serviceInterface = ILoginService::class)
class LoginServiceImpl : ILoginService {


    /**
     * This extra_login_type value selects the Google branch in LoginFragment.onViewCreated.
     */
    override fun googleLogin() {
        Framework.getInstance().environment.openPage(
            LoginFragment::class.java.name,
            BundleBuilder().putInt(
                "extra_login_type", ELoginType.GOOGLE.type
            ).bundle
        )
    }

    /**
     * Always requests a refresh, with no tag.
     */
    override fun updateUserProfile() {
        updateUserProfileAndSendNot(true, null)
    }

    override fun updateUserProfileAndSendNot(refresh: Boolean, tag: String?) {
        AccountModel.INSTANCE.requestUserProfile(refresh, tag, null)
    }

    override fun isVip(): Boolean {
        return AccountModel.INSTANCE.isVip
    }

    /**
     * Returns 0 when no oauth entity is cached.
     */
    override val expireTime: Long get() {
        return AccountModel.oauthEntity?.vipExpireTime ?: 0L
    }

    override fun logout() {
        AccountModel.INSTANCE.logout()
    }

    /**
     * showDev shows the developer button only if TestConfig is also enabled in
     * LoginDialogFragment.
     */
    override fun loginDialog(showDev: Boolean) {
        Framework.getInstance().environment.openPage(
            LoginDialogFragment::class.java.name,
            BundleBuilder()
                .putBoolean("extra_show_dev", showDev)
                .bundle
        )
    }

    override fun facebookLogin() {
        Framework.getInstance().environment.openPage(
            LoginFragment::class.java.name,
            BundleBuilder().putInt(
                "extra_login_type", ELoginType.FACEBOOK.type
            ).bundle
        )
    }

    override fun updateUserOauthEntity(entity: UserOauthEntity) {
        // Only vip, vipExpireTime, totalCoin and status are copied onto the cached entity. If no
        // entity is cached, the result stays null and the passed entity is not stored, but the
        // notification below is still sent.
        AccountModel.oauthEntity = AccountModel.oauthEntity?.apply {
            this.vip = entity.vip
            this.vipExpireTime = entity.vipExpireTime
            this.totalCoin = entity.totalCoin
            this.status = entity.status
        }
        // Sent after the merge, so listeners read the updated fields.
        Framework.getInstance().environment.sendNotification(Notification2.of("notification_update_user_profile"))
    }

    override val userOauthEntity: UserOauthEntity? get() {
        return AccountModel.oauthEntity
    }

    override fun checkToken() {
        // Passes an empty callback, so nothing here acts on the check's outcome.
        AccountModel.INSTANCE.checkTokenValid {  }
    }


}
