/*
 * Login channels, each carrying the integer type code that getType returns.
 */
package com.dorrolia.loginaboard.api;

public enum ELoginType {
    GOOGLE(4),
    FACEBOOK(5),
    DEV(6);

    ELoginType(int type) {
        this.type = type;
    }

    private final int type;

    public final int getType() {
        return type;
    }
}
