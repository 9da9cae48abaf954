/*
 * Drives Facebook sign-in in three steps. login starts it and registers a FacebookLoginCallback,
 * the Activity must forward onActivityResult into the shared callbackManager, and the callback
 * then stores the token and loads the profile. The access token lives in one static field that
 * loadProfile and requestProfile read and clearToken resets. Every outcome that reaches the
 * caller's function arrives as a Bundle, which is empty on failure.
 */
package app.auth.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Facebook SDK 相关接入。
 */
public final class FacebookLoginHelper {
    public static AccessToken accessToken;
    public static final FacebookLoginHelper INSTANCE = new FacebookLoginHelper();
    public static final CallbackManager callbackManager = CallbackManager.Factory.create();

    /**
     * 登陆 Facebook 获得 AccessToken， 再拉去用户的基本资料。
     *
     * <p>登陆 Facebook 的时候需要进行回调处理，所以登陆前会将回调 listener 保存起来。</p>
     *
     * @param resultCallback 登陆结果。
     */
    public final void login(Activity activity, Function1<? super Bundle, Unit> resultCallback) {
        LoginManager manager = LoginManager.getInstance();
        // Asks for the public_profile and email read permissions.
        manager.logInWithReadPermissions(activity, CollectionsKt.listOf(new String[]{"public_profile", "email"}));
        manager.registerCallback(callbackManager, new FacebookLoginCallback(activity, resultCallback));
    }

    /**
     * 加载登陆用户最新的基本信息。
     */
    public final void loadProfile(Function1<? super Bundle, Unit> callback) {
        // With no token held nothing happens, and the callback is not called.
        AccessToken token = accessToken;
        if (token != null) {
            // An expired token is dropped and reported as a failure instead of being used for a
            // request.
            if (token.isExpired()) {
                FacebookLoginHelper helper = INSTANCE;
                helper.clearToken();
                helper.notifyFailure(callback);
            } else {
                INSTANCE.requestProfile(callback);
            }
        }
    }

    public final void notifyFailure(Function1<? super Bundle, Unit> callback) {
        if (callback != null) {
            // Bundle.EMPTY stands for failure. Readers get default values, for example
            // loginByThirdResult sees id "".
            callback.invoke(Bundle.EMPTY);
        }
    }

    /**
     * 请求用户资料。
     */
    public final void requestProfile(Function1<? super Bundle, Unit> callback) {
        AccessToken token = accessToken;
        if (token != null) {
            // The request runs asynchronously, and FacebookProfileCallback converts the response
            // into a Bundle.
            GraphRequest request = GraphRequest.newMeRequest(token, new FacebookProfileCallback(callback));
            Bundle bundle = new Bundle();
            bundle.putString("fields",
                    "id,name,link,gender,birthday,email,picture,locale,updated_time,timezone,age_range,first_name,last_name");
            request.setParameters(bundle);
            request.executeAsync();
        }
    }

    public final void clearToken() {
        accessToken = null;
        // Also logs out of LoginManager, so the SDK's own session ends along with the cached
        // token.
        LoginManager.getInstance().logOut();
    }

    /**
     * 应该在 Activity 中使用。登陆 Facebook 的回调会经由 Activity 的结果获取。
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private FacebookLoginHelper() {
        super();
    }
}
