package app.auth.session

import com.dorrolia.auth.AuthState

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
