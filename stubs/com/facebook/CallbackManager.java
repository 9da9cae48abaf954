/*
 * Stand-in for Facebook Login (com.facebook.android:facebook-login), a remote sign-in service that
 * cannot run here. Written from this project's callers: logging in gives the local account's
 * token (LoginManager.LOCAL_USER_ID) and its profile, so the code's own server login runs.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    /** Hands an activity result to the login that waits for it; false when none does. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
