/*
 * Stand-in for Facebook Login (com.facebook.android:facebook-login), a remote sign-in service that
 * cannot run here. Written from this project's callers: logging in gives the local account's
 * token (LoginManager.LOCAL_USER_ID) and its profile, so the code's own server login runs.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/** Only the "me" request: it answers with the local account's profile. */
public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        final JSONObject profile;
        try {
            profile = new JSONObject()
                    .put("id", accessToken.getUserId())
                    .put("name", "Local User")
                    .put("first_name", "Local")
                    .put("last_name", "User")
                    .put("email", "local.user@localhost")
                    .put("picture", new JSONObject().put("data", new JSONObject().put("url", "")));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> callback.onCompleted(profile, new GraphResponse(profile)));
        }
    }
}
