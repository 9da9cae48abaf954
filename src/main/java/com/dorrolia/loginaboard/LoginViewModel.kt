/*
 * Runs third-party sign-in and reports the outcome through loginResult. googleLogin or
 * facebookLogin starts a provider flow, the provider's Bundle goes to handleResult, and a
 * non-empty bundle is passed to loginToServer for the server sign-in through AccountModel.
 * loginWithToken skips the provider step and sends ready-made credentials instead. Each stage
 * shows a toast and logs a statistics event keyed by provider and outcome.
 */
package com.dorrolia.loginaboard

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dorrolia.core.axis.Axis
import com.dorrolia.loginaboard.api.ELoginType
import com.dorrolia.loginaboard.api.IUserLoginListener
import com.dorrolia.loginaboard.api.pojo.UserOauthEntity
import com.dranelix.lemonpet.google.api.IGoogleAuthApi

import app.auth.account.AccountModel
import app.auth.facebook.FacebookLoginHelper
import app.common.ToastUtil
import app.log.sink.StatisticsUtil
import app.util.ResourceUtils
import app.core.manager.Framework
import app.net.error.ErrorInfo

class LoginViewModel : ViewModel() {
    /**
     * True is posted only after a server sign-in succeeds; false is posted when a provider returns
     * an empty bundle or the server sign-in fails. postValue lets the callbacks run off the main
     * thread, but if several values are posted before the main thread runs, observers see only the
     * last.
     */
    val loginResult = MutableLiveData<Boolean>()

    /**
     * Only GOOGLE and FACEBOOK start a flow, and both report back through handleResult with the
     * same type. Any other type returns without posting anything.
     */
    private fun startLogin(type: ELoginType) {
        when (type) {
            ELoginType.GOOGLE -> {
                // If Axis has no IGoogleAuthApi service, the ?. call skips auth and nothing is
                // ever posted.
                Axis.getService(IGoogleAuthApi::class.java)
                    ?.auth { bundle ->
                        handleResult(bundle, ELoginType.GOOGLE)
                    }
            }
            ELoginType.FACEBOOK -> {
                FacebookLoginHelper.INSTANCE
                    .login(Framework.getInstance().environment.currentActivity) { bundle ->
                        handleResult(bundle, ELoginType.FACEBOOK)
                    }
            }
            else -> {
            }
        }
    }

    fun facebookLogin() {
        startLogin(ELoginType.FACEBOOK)
    }

    fun googleLogin() {
        startLogin(ELoginType.GOOGLE)
    }

    /**
     * The hosting activity forwards its activity results here so FacebookLoginHelper receives
     * them; the Google flow does not use them.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        FacebookLoginHelper.INSTANCE.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * A null bundle is ignored, with no toast, statistic or loginResult update. An empty bundle
     * counts as a provider failure: false is posted, a failure toast is shown, the provider's
     * failure event is logged, and the server is not contacted. For example, an empty Google
     * bundle ends here with loginResult false. A non-empty bundle logs the success label and goes
     * to loginToServer unchanged.
     */
    private fun handleResult(bundle: Bundle?, type: ELoginType) {

        if (bundle != null) {
            when {
                bundle.isEmpty -> {
                    loginResult.postValue(false)
                    ToastUtil.showLongMessage(ResourceUtils.getString2(R.string.login_failed))
                    when (type) {
                        ELoginType.GOOGLE -> {
                            StatisticsUtil.onEventWithLabel("login_google_login_result_multi", "失败")
                        }
                        ELoginType.FACEBOOK -> {
                            StatisticsUtil.onEventWithLabel("login_facebook_login_result_multi", "失败")
                        }
                        else -> {
                        }
                    }
                }
                else -> {
                    when (type) {
                        ELoginType.GOOGLE -> {
                            StatisticsUtil.onEventWithLabel("login_google_login_result_multi", "成功")
                        }
                        ELoginType.FACEBOOK -> {
                            StatisticsUtil.onEventWithLabel("login_facebook_login_result_multi", "成功")
                        }
                        else -> {
                        }
                    }
                    loginToServer(type, bundle)

                }
            }
        }
    }

    /**
     * The listener posts the outcome, shows the matching toast and logs
     * login_server_login_result_multi with a label that combines provider and outcome. For types
     * other than GOOGLE and FACEBOOK it still posts and toasts but logs nothing.
     */
    fun loginToServer(loginType: ELoginType, result: Bundle) {
        AccountModel.INSTANCE
            .loginByThirdResult(loginType, result, object : IUserLoginListener {
                override fun onLoginFailed(errorInfo: ErrorInfo) {
                    loginResult.postValue(false)
                    ToastUtil.showLongMessage(ResourceUtils.getString2(R.string.login_failed))
                    when (loginType) {
                        ELoginType.GOOGLE -> {
                            StatisticsUtil.onEventWithLabel("login_server_login_result_multi", "谷歌失败")
                        }
                        ELoginType.FACEBOOK -> {
                            StatisticsUtil.onEventWithLabel("login_server_login_result_multi", "脸书失败")
                        }
                        else -> {
                        }
                    }
                }

                override fun onLoginSuccess(userOauthEntity: UserOauthEntity) {
                    loginResult.postValue(true)
                    ToastUtil.showLongMessage(ResourceUtils.getString2(R.string.login_successful))
                    when (loginType) {
                        ELoginType.GOOGLE -> {
                            StatisticsUtil.onEventWithLabel("login_server_login_result_multi", "谷歌成功")
                        }
                        ELoginType.FACEBOOK -> {
                            StatisticsUtil.onEventWithLabel("login_server_login_result_multi", "脸书成功")
                        }
                        else -> {
                        }
                    }

                }
            })
    }

    /**
     * Does the same server sign-in as loginToServer, but passes caller-supplied credentials to
     * loginByThird instead of a provider bundle. Because it bypasses handleResult, only the server
     * event is logged.
     */
    fun loginWithToken(
        loginType: ELoginType,
        token: String,
        name: String,
        avatar: String,
        userInfo: String
    ) {
        AccountModel.INSTANCE
            .loginByThird(loginType, token, name, avatar, userInfo, object : IUserLoginListener {
                override fun onLoginFailed(errorInfo: ErrorInfo) {
                    loginResult.postValue(false)
                    ToastUtil.showLongMessage(ResourceUtils.getString2(R.string.login_failed))
                    when (loginType) {
                        ELoginType.GOOGLE -> {
                            StatisticsUtil.onEventWithLabel("login_server_login_result_multi", "谷歌失败")
                        }
                        ELoginType.FACEBOOK -> {
                            StatisticsUtil.onEventWithLabel("login_server_login_result_multi", "脸书失败")
                        }
                        else -> {
                        }
                    }
                }

                override fun onLoginSuccess(userOauthEntity: UserOauthEntity) {
                    loginResult.postValue(true)
                    ToastUtil.showLongMessage(ResourceUtils.getString2(R.string.login_successful))
                    when (loginType) {
                        ELoginType.GOOGLE -> {
                            StatisticsUtil.onEventWithLabel("login_server_login_result_multi", "谷歌成功")
                        }
                        ELoginType.FACEBOOK -> {
                            StatisticsUtil.onEventWithLabel("login_server_login_result_multi", "脸书成功")
                        }
                        else -> {
                        }
                    }
                }
            })
    }


    companion object
}
