/*
 * Enumerates gender choices, with UNKNOWN offered alongside MALE and FEMALE.
 */
package com.dorrolia.auth;

public enum EGender {
    MALE,
    FEMALE,
    UNKNOWN
}
