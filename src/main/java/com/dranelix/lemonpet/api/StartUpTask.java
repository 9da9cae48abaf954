/*
 * Declares one no-argument hook, startUp, kept from shrinking by @Keep.
 */
package com.dranelix.lemonpet.api;

import androidx.annotation.Keep;

@Keep
public interface StartUpTask {
    void startUp();
}
