/*
 * Declares the login service contract: sign-in, logout, token check, profile refresh, VIP status
 * and the current OAuth entity. @Keep preserves it through code shrinking.
 */
package com.dorrolia.loginaboard.api

import androidx.annotation.Keep

import com.dorrolia.loginaboard.api.pojo.UserOauthEntity

@Keep
interface ILoginService {

    val expireTime : Long

    fun logout()

    fun updateUserProfile()

    fun googleLogin()

    fun facebookLogin()

    fun loginDialog(t : Boolean = false)

    fun isVip(): Boolean

    fun updateUserProfileAndSendNot(sendNot :Boolean, source : String?)

    fun updateUserOauthEntity(userOauthEntity : UserOauthEntity)

    val userOauthEntity : UserOauthEntity?

    fun checkToken()
}
