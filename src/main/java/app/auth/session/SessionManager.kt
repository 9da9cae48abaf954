package app.auth.session

import app.common.StatsLogger
import app.util.DeviceUtil
import cn.com.dranelix.appbase.env.RuntimeContext
import com.dorrolia.auth.AuthState
import com.dorrolia.core.axis.Axis
import com.dorrolia.loginaboard.api.ILoginService

/**
 * The signed-in account of this process. Java callers reach each member statically or through
 * `instance`; Kotlin callers either way, and read userId and isLoggedIn also as properties.
 */
object SessionManager {
    @JvmField
    val instance: SessionManager = this

    @JvmStatic
    var account: Account? = null

    @JvmStatic
    var authState: AuthState = AuthState.NOT_LOGIN

    @JvmStatic
    fun getToken(): String? = account?.getToken()

    @JvmStatic
    fun getUserId(): Long = account?.getUid() ?: 0L

    @JvmStatic
    fun isLoggedIn(): Boolean = getUserId() > 0L

    /** The device's id (IMEI), null when the device does not give it. */
    @JvmStatic
    fun getDeviceId(): String? = DeviceUtil.getDeviceId(RuntimeContext.getContext())

    /**
     * Asks the user to sign in: records the feature that asked (as StatsLogger.logLoginMulti does for
     * the other login prompts) and opens the login dialog.
     */
    @JvmStatic
    fun login(from: String) {
        StatsLogger.logLoginMulti(from)
        Axis.getService(ILoginService::class.java)?.loginDialog()
    }

    val userId: Long
        @JvmName("userIdProperty") get() = getUserId()

    val isLoggedIn: Boolean
        @JvmName("isLoggedInProperty") get() = isLoggedIn()

    /** The signed-in user as the legacy requests send it. */
    object CurrentUser {
        @JvmStatic
        fun getUserId(): String = SessionManager.getUserId().toString()

        /** The id that the pet requests send as their token parameter. */
        @JvmStatic
        fun getId(): String? = getToken()
    }
}
