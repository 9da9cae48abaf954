/*
 * Converts the Graph "me" response into the Bundle handed to the login flow, using the key names
 * that AccountModel.loginByThirdResult reads for name, id and photo. A missing response object
 * becomes a failure Bundle. Otherwise each field is copied, and the current access token string
 * and its expiry flag are added from FacebookLoginHelper.
 */
package app.auth.facebook;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/**
 * 请求当前 Facebook 登陆用户资料的回调 Callback。
 */
public final class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {
    /**
     * These are the Bundle keys. displayName, id and photoUrl must match the keys read by
     * loginByThirdResult, or the login sends empty values.
     */
    private final String nameKey = "displayName";
    private final String givenNameKey = "givenName";
    private final String familyNameKey = "familyName";
    private final String emailKey = "email";
    private final String idKey = "id";
    private final String imageKey = "photoUrl";
    private final String idTokenKey = "idToken";
    public final Function1<? super Bundle, Unit> callback;

    @Override
    public final void onCompleted(JSONObject object, GraphResponse response) {
        if (object == null) {
            FacebookLoginHelper.INSTANCE.notifyFailure(callback);
            return;
        }
        // optString returns "" for a missing field, so absent text fields become empty strings,
        // not null.
        String id = object.optString("id");
        String name = object.optString("name");
        object.optString("gender");
        String email = object.optString("email");
        String firstName = object.optString("first_name");
        String lastName = object.optString("last_name");
        JSONObject picture = object.optJSONObject("picture");
        JSONObject pictureData = picture != null ? picture.optJSONObject("data") : null;
        // The picture URL is nested in picture.data.url. If either level is missing, the URL is
        // null.
        String pictureUrl = pictureData != null ? pictureData.optString("url") : null;
        Function1<? super Bundle, Unit> callback = this.callback;
        if (callback != null) {
            Bundle bundle = new Bundle();
            bundle.putString(nameKey, name);
            bundle.putString(givenNameKey, firstName);
            bundle.putString(familyNameKey, lastName);
            bundle.putString(emailKey, email);
            bundle.putString(idKey, id);
            AccessToken token = FacebookLoginHelper.accessToken;
            bundle.putString(idTokenKey, token != null ? token.getToken() : null);
            AccessToken currentToken = FacebookLoginHelper.accessToken;
            // With no token held, isExpired is false.
            bundle.putBoolean("isExpired", currentToken != null ? currentToken.isExpired() : false);
            bundle.putString(imageKey, pictureUrl);
            callback.invoke(bundle);
        }
    }

    public FacebookProfileCallback(Function1<? super Bundle, Unit> callback) {
        this.callback = callback;
    }
}
