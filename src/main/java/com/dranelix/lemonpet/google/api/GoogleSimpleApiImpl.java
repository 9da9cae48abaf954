/*
 * Registered as the IGoogleSimpleApi service. Its single method asks the framework environment to
 * open the sample fragment with an empty argument Bundle and no result listener, so callers get
 * nothing back.
 */
package com.dranelix.lemonpet.google.api;

import android.os.Bundle;

import androidx.annotation.Keep;

import app.core.manager.Framework;

import com.dorrolia.annotation.ServiceRegister;
import com.dranelix.lemonpet.google.simple.GoogleSimpleFragment;

import kotlin.jvm.internal.Intrinsics;

@Keep
@ServiceRegister(serviceInterface = IGoogleSimpleApi.class)
public final class GoogleSimpleApiImpl implements IGoogleSimpleApi {
    @Override
    public void startGoogleSimpleFragment() {
        Framework framework = Framework.getInstance();
        Intrinsics.checkNotNullExpressionValue(framework, "FrameworkFacade.getInstance()");
        framework.getEnvironment()
                .startFragment(GoogleSimpleFragment.class.getName(), Bundle.EMPTY);
    }
}
