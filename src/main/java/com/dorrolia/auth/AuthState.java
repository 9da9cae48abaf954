/*
 * Enumerates the four login states a user session can be in.
 */
package com.dorrolia.auth;

public enum AuthState {
    LOGINING(0),
    SUCCESS(1),
    FAILED(2),
    NOT_LOGIN(3);

    AuthState(int value) {
    }
}
