/*
 * Stand-in for Google sign-in of play-services-auth (GoogleSignIn, GoogleSignInClient), a remote
 * sign-in service that cannot run here; GoogleSignInAccount, GoogleSignInOptions, Task and
 * ApiException are the real served classes. Written from this project's callers: signing in gives
 * the local account of LocalGoogleAccount, so the code's own server login runs.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    static final String EXTRA_SIGNED_IN = "standin.signed_in";

    private final Context context;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
    }

    /** Opens SignInHubActivity, which answers with the local account. */
    public Intent getSignInIntent() {
        return new Intent(context, SignInHubActivity.class);
    }

    public Task<Void> signOut() {
        LocalGoogleAccount.signOut();
        return Tasks.forResult(null);
    }
}
