/*
 * Receives the Facebook login result. Cancel and error both end as a failure with an empty Bundle.
 * Success stores the access token in FacebookLoginHelper and goes on to load the profile, which
 * later calls the same callback with the profile data.
 */
package app.auth.facebook;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Facebook 登陆结果。
 */
public final class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    public final Activity activity;
    public final Function1<? super Bundle, Unit> callback;

    public FacebookLoginCallback(Activity activity, Function1<? super Bundle, Unit> callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onCancel() {
        FacebookLoginHelper.INSTANCE.notifyFailure(callback);
    }

    @Override
    public void onError(FacebookException error) {
        FacebookLoginHelper.INSTANCE.notifyFailure(callback);
    }

    @Override
    public void onSuccess(LoginResult data) {
        FacebookLoginHelper helper = FacebookLoginHelper.INSTANCE;
        // The token is stored before loadProfile because loadProfile reads only this static field.
        // A null result leaves it null, and loadProfile then calls nothing.
        FacebookLoginHelper.accessToken = data != null ? data.getAccessToken() : null;
        helper.loadProfile(callback);
    }
}
