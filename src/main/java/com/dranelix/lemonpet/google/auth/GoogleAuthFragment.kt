/*
 * Runs a Google sign-in on a transparent screen and hands the account back as a result Bundle
 * before closing its host. onViewCreated either signs out and closes, or checks the last signed-in
 * account. With no account it starts the sign-in intent, an expired account is signed out and then
 * signed in again, and a valid one is returned at once. The intent's answer comes back through
 * onActivityResult to handleSignInResult, which returns the account, or an empty Bundle as failure
 * when an exception is thrown.
 */
package com.dranelix.lemonpet.google.auth

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util.Logger
import com.dranelix.appbase.adapter.framework.BaseFragmentWrapper
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task

/**
 * Google 帐号授权登录
 */
class GoogleAuthFragment : BaseFragmentWrapper() {

    private val mGso: GoogleSignInOptions by lazy {
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
            .requestId().requestProfile().build()
    }

    /**
     * Lazy because requireActivity throws until the fragment is attached, and the first use comes
     * from onViewCreated onward.
     */
    private val mGsi: GoogleSignInClient by lazy {
        GoogleSignIn.getClient(requireActivity(), mGso)
    }

    override fun onCreateContent(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) {
        rootView?.background = ColorDrawable(Color.TRANSPARENT)
    }

    fun startSignIn() {
        val intent = mGsi.signInIntent
        startActivityForResult(intent, REQ_GOOGLE_SIGN_IN)
    }

    fun signOutAndDismiss() {
        // This path sets no result Bundle before closing the host.
        mGsi.signOut().addOnCompleteListener {
            finishHostIfIdle()
        }
    }

    private fun checkExistingAccount() {
        val account: GoogleSignInAccount? =
            GoogleSignIn.getLastSignedInAccount(requireActivity())
        when {
            account == null -> {
                startSignIn()
            }

            account.isExpired -> {
                signOutThenSignIn()
            }

            else -> {
                returnSignedInAccount(account)
            }
        }
    }

    private fun signOutThenSignIn() {
        // The new sign-in starts only after sign-out completes, whether or not the sign-out
        // succeeded.
        mGsi.signOut().addOnCompleteListener {
            startSignIn()
        }
    }

    private fun returnFailure() {
        // An empty Bundle is the failure result. Closing is posted to the view's queue so it runs
        // after the current callback; with no view, nothing is posted and the host stays open.
        setResultBundle(Bundle.EMPTY)
        view?.post {
            finishHostIfIdle()
        }
    }

    private fun onSignInSuccess(account: GoogleSignInAccount) {
        returnSignedInAccount(account)
    }

    private fun returnSignedInAccount(account: GoogleSignInAccount) {
        val data = Bundle().apply {
            putString("displayName", account.displayName)
            putString("givenName", account.givenName)
            putString("familyName", account.familyName)
            putString("email", account.email)
            putString("id", account.id)
            putString("idToken", account.idToken)
            putString("serverAuthCode", account.serverAuthCode)
            putBoolean("isExpired", account.isExpired)
            // A null photoUrl leaves the key missing.
            account.photoUrl?.let { putString("photoUrl", it.toString()) }
        }
        setResultBundle(data)
        view?.post {
            finishHostIfIdle()
        }
    }

    private fun handleSignInResult(task: Task<GoogleSignInAccount>?) {
        try {
            // getResult throws ApiException when the sign-in failed or was cancelled, which leads
            // to returnFailure. A null task or account sets no result and leaves the host open.
            val account: GoogleSignInAccount? = task?.getResult(ApiException::class.java)
            account?.apply {
                if (account.isExpired) {
                    signOutThenSignIn()
                } else {
                    onSignInSuccess(this)
                }
            }
        } catch (e: Exception) {
            Logger.error(e.message)
            returnFailure()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes are ignored here.
        if (requestCode == REQ_GOOGLE_SIGN_IN) {
            val signInTask = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(signInTask)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The value 1 under this key selects sign-out only; a missing key reads as 0 and runs the
        // account check.
        if (fragmentData.getInt("extra_sing_out", 0) == 1) {
            signOutAndDismiss()
        } else {
            checkExistingAccount()
        }
    }

    companion object {
        /**
         * Matches the sign-in request in startSignIn to its answer in onActivityResult.
         */
        private const val REQ_GOOGLE_SIGN_IN = 9394
    }
}
