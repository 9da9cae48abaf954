/*
 * Opens the auth fragment through the framework environment and registers itself as the
 * IGoogleAuthApi service. auth starts the fragment for a result and passes the returned Bundle to
 * the caller's callback. signOut starts the same fragment with the int extra "extra_sing_out" set
 * to 1 and attaches no listener.
 */
package com.dranelix.lemonpet.google.api;

import android.os.Bundle;

import androidx.annotation.Keep;

import app.core.manager.Framework;
import app.util2.BundleBuilder;

import cn.com.dranelix.genericframework.basic.IResultListener;

import com.dorrolia.annotation.ServiceRegister;
import com.dranelix.lemonpet.google.auth.GoogleAuthFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@Keep
@ServiceRegister(serviceInterface = IGoogleAuthApi.class)
public final class GoogleAuthApiImpl implements IGoogleAuthApi {
    @Override
    public void auth(final Function1<? super Bundle, Unit> onResult) {
        // Fails at once on a null callback, before any fragment is started.
        Intrinsics.checkNotNullParameter(onResult, "onResult");
        Framework framework = Framework.getInstance();
        Intrinsics.checkNotNullExpressionValue(framework, "FrameworkFacade.getInstance()");
        framework.getEnvironment()
                .startFragmentForResult(
                        GoogleAuthFragment.class.getName(),
                        Bundle.EMPTY,
                        new IResultListener() {
                            @Override
                            public void onResult(Bundle bundle) {
                                // The Bundle the fragment reports is passed on as the same
                                // reference, with no checks or copying.
                                onResult.invoke(bundle);
                            }
                        });
    }

    @Override
    public void signOut() {
        Framework framework = Framework.getInstance();
        Intrinsics.checkNotNullExpressionValue(framework, "FrameworkFacade.getInstance()");
        // No result listener is attached here, so anything the fragment reports after signing out
        // never reaches a caller.
        framework.getEnvironment()
                .startFragment(
                        GoogleAuthFragment.class.getName(),
                        new BundleBuilder().putInt(
                                "extra_sing_out",
                                1
                        ).getBundle()
                );
    }
}
