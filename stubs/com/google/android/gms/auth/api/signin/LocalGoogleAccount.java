/*
 * Stand-in for Google sign-in of play-services-auth (GoogleSignIn, GoogleSignInClient), a remote
 * sign-in service that cannot run here; GoogleSignInAccount, GoogleSignInOptions, Task and
 * ApiException are the real served classes. Written from this project's callers: signing in gives
 * the local account of LocalGoogleAccount, so the code's own server login runs.
 */
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import java.util.HashSet;

/** The one account this device signs in with; its id token names it for the stand-in server. */
final class LocalGoogleAccount {

    static final String ID = "100000000000000000001";
    static final String ID_TOKEN_PREFIX = "local-google-id-token:";

    private static GoogleSignInAccount signedIn;

    private LocalGoogleAccount() {
    }

    static synchronized GoogleSignInAccount signIn() {
        long expiresAtSecs = System.currentTimeMillis() / 1000 + 3600;
        signedIn = GoogleSignInAccount.zaa(ID, ID_TOKEN_PREFIX + ID, "local.user@localhost", "Local User",
                "Local", "User", Uri.EMPTY, expiresAtSecs, ID, new HashSet<>());
        return signedIn;
    }

    static synchronized GoogleSignInAccount lastSignedIn() {
        return signedIn;
    }

    static synchronized void signOut() {
        signedIn = null;
    }
}
