/*
 * Stand-in for Google sign-in of play-services-auth (GoogleSignIn, GoogleSignInClient), a remote
 * sign-in service that cannot run here; GoogleSignInAccount, GoogleSignInOptions, Task and
 * ApiException are the real served classes. Written from this project's callers: signing in gives
 * the local account of LocalGoogleAccount, so the code's own server login runs.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    /** Status code of a sign-in the user backed out of. */
    private static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return LocalGoogleAccount.lastSignedIn();
    }

    /** The sign-in screen's answer: the local account, or cancelled when it gave none. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || !data.getBooleanExtra(GoogleSignInClient.EXTRA_SIGNED_IN, false)) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        return Tasks.forResult(LocalGoogleAccount.signIn());
    }
}
