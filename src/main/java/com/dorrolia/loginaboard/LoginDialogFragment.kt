/*
 * Shows a login dialog on a transparent root with Facebook, Google and close buttons, plus an
 * optional developer-token button, and forwards each choice to a LoginViewModel. Activity results
 * go to the same view model, so the login it started can complete there. Any value emitted on
 * loginResult calls showContent and then finishHostIfIdle. The developer button appears only when
 * the test config is enabled and the arguments ask for it.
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
import app.util.DevSettings
import app.util.TestConfig
import app.view.setGone
import app.view.setVisible
import com.dorrolia.loginaboard.api.ELoginType
import com.dranelix.appbase.adapter.framework.BaseFragmentWrapper
import kotlinx.android.synthetic.main.gp_fragment_dialog_login.*
import app.log.sink.StatisticsUtil

class LoginDialogFragment : BaseFragmentWrapper() {

    /**
     * Created lazily through ViewModelProvider scoped to this fragment, so clicks and activity
     * results reach the same instance across configuration changes.
     */
    private val mLoginViewModel by lazy { ViewModelProvider(this).get(LoginViewModel::class.java) }

    override fun onCreateContent(
        inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?
    ) {
        setContentLayout(R.layout.gp_fragment_dialog_login)
    }

    /**
     * The result is passed to the view model before the base class sees it, so the login flow it
     * started can read the outcome.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
        mLoginViewModel.onActivityResult(requestCode, resultCode, result)
        super.onActivityResult(requestCode, resultCode, result)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatisticsUtil.onEvent("login_dialog_expose")
        rootView?.background = ColorDrawable(Color.TRANSPARENT)

        // Bound to viewLifecycleOwner, so delivery stops once the view is destroyed. The emitted
        // value is not inspected: any emission closes the dialog.
        mLoginViewModel.loginResult.observe(viewLifecycleOwner, Observer {
            showContent()
            finishHostIfIdle()
        })

        // Each provider button logs its own event and calls onRetry before handing off to the view
        // model.
        mLlLoginFacebook.setOnClickListener {
            StatisticsUtil.onEvent("login_dialog_facebook_click")
            onRetry()
            mLoginViewModel.facebookLogin()
        }

        mLlLoginGoogle.setOnClickListener {
            StatisticsUtil.onEvent("login_dialog_google_click")
            onRetry()
            mLoginViewModel.googleLogin()
        }



        mIvClose.setOnClickListener {
            finishHostIfIdle()
        }

        // Set by loginDialog in LoginServiceImpl. When the extra is absent, the button stays
        // hidden.
        val showDev = fragmentData.getBoolean("extra_show_dev", false)

        // Both checks must pass. Without the test config, the button is hidden even if the caller
        // asked for it.
        if (TestConfig.isEnabled() && showDev) {
            mBtnLoginTest.setVisible()
            mBtnLoginTest.setOnClickListener {
                // Logs in with the stored developer token and nickname and passes empty strings
                // for the last two arguments.
                mLoginViewModel.loginWithToken(ELoginType.DEV, DevSettings.token, DevSettings.nickname, "", "")
            }
        } else {
            mBtnLoginTest.setGone()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object


}
