/*
 * Contract with one method that opens the sample Google screen.
 */
package com.dranelix.lemonpet.google.api;

import androidx.annotation.Keep;

@Keep
public interface IGoogleSimpleApi {
    void startGoogleSimpleFragment();
}
