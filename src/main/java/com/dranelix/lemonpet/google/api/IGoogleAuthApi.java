/*
 * Contract for starting sign-in, with the result Bundle passed to a callback, and for signing out.
 */
package com.dranelix.lemonpet.google.api;

import android.os.Bundle;

import androidx.annotation.Keep;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@Keep
public interface IGoogleAuthApi {
    void auth(final Function1<? super Bundle, Unit> onResult);
    void signOut();
}
