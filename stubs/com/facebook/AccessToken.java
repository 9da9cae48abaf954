/*
 * Stand-in for Facebook Login (com.facebook.android:facebook-login), a remote sign-in service that
 * cannot run here. Written from this project's callers: logging in gives the local account's
 * token (LoginManager.LOCAL_USER_ID) and its profile, so the code's own server login runs.
 */
package com.facebook;

import java.util.Date;

public final class AccessToken {

    private final String token;
    private final String userId;
    private final Date expires;

    public AccessToken(String token, String userId, Date expires) {
        this.token = token;
        this.userId = userId;
        this.expires = expires;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public Date getExpires() {
        return expires;
    }

    public boolean isExpired() {
        return new Date().after(expires);
    }
}
