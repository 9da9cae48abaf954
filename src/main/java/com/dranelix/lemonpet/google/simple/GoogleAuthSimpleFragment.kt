/*
 * Shows a Google sign-in button and, once sign-in returns, writes each field of the returned
 * Bundle into its own TextView. onCreateContent sets the layout and onViewCreated then looks up
 * the button in it. A click asks Axis for the IGoogleAuthApi service and passes its auth call a
 * callback that fills the labels.
 */
package com.dranelix.lemonpet.google.simple

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorrolia.core.axis.Axis
import com.dranelix.appbase.adapter.framework.BaseFragmentWrapper
import com.dranelix.lemonpet.google.R
import com.dranelix.lemonpet.google.api.IGoogleAuthApi
import com.google.android.gms.common.SignInButton

class GoogleAuthSimpleFragment: BaseFragmentWrapper() {
    companion object {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<SignInButton>(R.id.mBtnGoogleSignIn).setOnClickListener(
		    object : View.OnClickListener {
		        override fun onClick(view: View) {
		            // Because of ?., a click does nothing when Axis returns no service, and a null
		            // authData makes every label end in null.
		            Axis.getService(IGoogleAuthApi::class.java)?.auth { authData: Bundle? ->
		                requireView().findViewById<TextView>(R.id.mTxtDisplayName).text = "displayName: ${authData?.getString("displayName")}"
		                requireView().findViewById<TextView>(R.id.mTxtGivenName).text = "givenName: ${authData?.getString("givenName")}"
		                requireView().findViewById<TextView>(R.id.mTxtFamilyName).text = "familyName: ${authData?.getString("familyName")}"
		                requireView().findViewById<TextView>(R.id.mTxtEmail).text = "email: ${authData?.getString("email")}"
		                requireView().findViewById<TextView>(R.id.mTxtId).text = "id: ${authData?.getString("id")}"
		                requireView().findViewById<TextView>(R.id.mTxtIDToken).text = "idToken: ${authData?.getString("idToken")}"
		                requireView().findViewById<TextView>(R.id.mTxtServerAuthCode).text = "serverAuthCode: ${authData?.getString("serverAuthCode")}"
		                // getBoolean gives false, not null, when the Bundle lacks the key, so this
		                // label shows null only when authData itself is null.
		                requireView().findViewById<TextView>(R.id.mTxtIsExpired).text = "isExpired: ${authData?.getBoolean("isExpired")}"
		                requireView().findViewById<TextView>(R.id.mTxtPhotoUrl).text = "photoUrl: ${authData?.getString("photoUrl")}"
		            }
		        }
		    }
		)
    }

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        setContentLayout(R.layout.google_auth_fragment)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
