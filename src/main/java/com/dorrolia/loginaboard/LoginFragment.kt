/*
 * Sets no content layout, only a transparent root background. When its view is created, it reads
 * extra_login_type from the arguments and immediately starts the matching Facebook or Google login
 * through LoginViewModel. Activity results are forwarded to the view model, and any emitted login
 * result calls showContent and finishHostIfIdle. LoginServiceImpl opens it with the type already
 * set.
 */
package com.dorrolia.loginaboard

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dorrolia.loginaboard.api.ELoginType
import com.dranelix.appbase.adapter.framework.BaseFragmentWrapper

/**
 * 根据 extra_login_type 直接发起 Facebook 或 Google 登录
 */
class LoginFragment: BaseFragmentWrapper() {

    private val mLoginViewModel by lazy { ViewModelProvider(this).get(LoginViewModel::class.java) }

    /**
     * Defaults to Facebook and is overwritten from the arguments in onViewCreated. A missing extra
     * therefore still starts a Facebook login.
     */
    var loginType = ELoginType.FACEBOOK.type

    override fun onCreateContent(
        inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?
    ) {
        rootView?.background = ColorDrawable(Color.TRANSPARENT)

    }

    /**
     * The view model gets the result first, so the provider login it started can finish.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
        mLoginViewModel.onActivityResult(requestCode, resultCode, result)
        super.onActivityResult(requestCode, resultCode, result)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loginType = fragmentData.getInt("extra_login_type", loginType)
        mLoginViewModel.loginResult.observe(viewLifecycleOwner, Observer {
            showContent()
            finishHostIfIdle()
        })
        // A type value that matches neither Facebook nor Google starts no login, and the fragment
        // stays open until something else finishes it.
        if (loginType == ELoginType.FACEBOOK.type) {
            onRetry()
            mLoginViewModel.facebookLogin()
        } else if (loginType == ELoginType.GOOGLE.type) {
            onRetry()
            mLoginViewModel.googleLogin()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object

}
