/*
 * Adapts a Kotlin no-argument function into a click listener. Each click runs the function and
 * ignores which view was clicked.
 */
package com.dranelix.lemonpet.gp.detail.uicomponents;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class DoubleTextLineButtonClickListener implements View.OnClickListener {
    public final Function0 $onClick;

    @Override
    public final void onClick(View view) {
        this.$onClick.invoke();
    }

    public DoubleTextLineButtonClickListener(Function0 function0) {
        this.$onClick = function0;
    }
}
