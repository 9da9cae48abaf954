/*
 * Stand-in for Facebook Login (com.facebook.android:facebook-login), a remote sign-in service that
 * cannot run here. Written from this project's callers: logging in gives the local account's
 * token (LoginManager.LOCAL_USER_ID) and its profile, so the code's own server login runs.
 */
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {

    private final JSONObject jsonObject;

    GraphResponse(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public JSONObject getJSONObject() {
        return jsonObject;
    }
}
