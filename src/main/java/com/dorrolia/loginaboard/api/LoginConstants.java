/*
 * Holds the string keys used by the login flow. They cover the login dialog's exposure and its
 * Google and Facebook clicks, the result of each provider login and of the server token login, and
 * paired time and result keys for the login and user-info requests. Two notification keys mark
 * login and logout. The private constructor leaves INSTANCE as the only object, and callers read
 * the static fields directly.
 */
package com.dorrolia.loginaboard.api;

public final class LoginConstants {
    public static final LoginConstants INSTANCE = new LoginConstants();

    private LoginConstants() {

    }

    // login dialog
    public static final String LOGIN_DIALOG_EXPOSE = "login_dialog_expose";
    public static final String LOGIN_DIALOG_GOOGLE_CLICK = "login_dialog_google_click";
    public static final String LOGIN_DIALOG_FACEBOOK_CLICK = "login_dialog_facebook_click";
    // google login
    public static final String LOGIN_GOOGLE_LOGIN_RESULT_MULTI = "login_google_login_result_multi";
    // facebook login
    public static final String LOGIN_FACEBOOK_LOGIN_RESULT_MULTI = "login_facebook_login_result_multi";
    // server token login
    public static final String LOGIN_SERVER_LOGIN_RESULT_MULTI = "login_server_login_result_multi";
    // login time
    public static final String REQUEST_LOGIN_TIME = "request_login_time";
    public static final String REQUEST_LOGIN_RESULT = "request_login_result";
    public static final String REQUEST_USER_INFO_TIME = "request_user_info_time";
    public static final String REQUEST_USER_INFO_RESULT = "request_user_info_result";
    // login notify
    public static final String NOTIFICATION_LOGIN = "notification_login";
    public static final String NOTIFICATION_LOGOUT = "notification_logout";

}
