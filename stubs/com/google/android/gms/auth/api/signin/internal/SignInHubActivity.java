/*
 * Stand-in for Google sign-in of play-services-auth (GoogleSignIn, GoogleSignInClient), a remote
 * sign-in service that cannot run here; GoogleSignInAccount, GoogleSignInOptions, Task and
 * ApiException are the real served classes. Written from this project's callers: signing in gives
 * the local account of LocalGoogleAccount, so the code's own server login runs.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** The sign-in screen: it picks the local account at once and returns. */
public class SignInHubActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("standin.signed_in", true));
        finish();
    }
}
