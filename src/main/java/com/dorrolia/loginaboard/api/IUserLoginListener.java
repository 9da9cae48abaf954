/*
 * Callback for a login attempt: it receives the user entity on success or the error details on
 * failure.
 */
package com.dorrolia.loginaboard.api;

import com.dorrolia.loginaboard.api.pojo.UserOauthEntity;

import app.net.error.ErrorInfo;

public interface IUserLoginListener {

    void onLoginSuccess(UserOauthEntity userOauthEntity);

    void onLoginFailed(ErrorInfo errorInfo);
}
