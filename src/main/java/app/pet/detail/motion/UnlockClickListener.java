/*
 * Adapts a Kotlin no-argument callback to a click listener, so each click invokes the stored
 * function whichever view was clicked.
 */
package app.pet.detail.motion;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnlockClickListener implements View.OnClickListener {
    public final Function0<Unit> onClickUnlock;

    @Override
    public final void onClick(View view) {
        onClickUnlock.invoke();
    }

    public UnlockClickListener(Function0<Unit> onClickUnlock) {
        this.onClickUnlock=onClickUnlock;
    }

}
