/*
 * Wraps a Kotlin no-argument function as a click listener that runs it on every click, whichever
 * view fired.
 */
package com.dranelix.lemonpet.gp.detail.uicomponents;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ErrorLoadedViewRetryListener implements View.OnClickListener {
    public final Function0 $onRetry;

    @Override
    public final void onClick(View view) {
        this.$onRetry.invoke();
    }

    public ErrorLoadedViewRetryListener(Function0 function0) {
        this.$onRetry = function0;
    }
}
