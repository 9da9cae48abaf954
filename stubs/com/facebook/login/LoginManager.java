/*
 * Stand-in for Facebook Login (com.facebook.android:facebook-login), a remote sign-in service that
 * cannot run here. Written from this project's callers: logging in gives the local account's
 * token (LoginManager.LOCAL_USER_ID) and its profile, so the code's own server login runs.
 */
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.AccessToken;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;

public class LoginManager {

    /** The id of the one local account; its token names it for the stand-in server. */
    public static final String LOCAL_USER_ID = "100000000000001";
    public static final String LOCAL_TOKEN_PREFIX = "local-facebook-token:";

    private static final LoginManager INSTANCE = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /** Signs the local account in; the registered callback hears of it on the main thread. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final LoginResult result = new LoginResult(new AccessToken(LOCAL_TOKEN_PREFIX + LOCAL_USER_ID,
                LOCAL_USER_ID, new Date(System.currentTimeMillis() + 60L * 24 * 3600 * 1000)), new LinkedHashSet<>(permissions),
                Collections.<String>emptySet());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onSuccess(result);
            }
        });
    }

    public void logOut() {
    }
}
