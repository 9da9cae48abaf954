/*
 * Holds the current Account and AuthState in static fields shared by all callers. AccountModel and
 * the login callbacks set them.
 */
package app.auth.session;

import com.dorrolia.auth.AuthState;

public final class SessionManager {
    public static final SessionManager instance = new SessionManager();
    public static Account account;
    public static AuthState authState = AuthState.NOT_LOGIN;

    public String getToken() {
        return account != null ? account.getToken() : null;
    }

    public long getUserId() {
        return account != null ? account.getUid() : 0L;
    }

    public boolean isLoggedIn() {
        // Logged in means a uid above zero. No account gives 0, so the result is false.
        return getUserId() > 0L;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public void setAuthState(AuthState authState) {
        this.authState = authState;
    }
}
