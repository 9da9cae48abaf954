/*
 * Reads a result's value: a Success yields its data and a Failure yields null, so a Success
 * holding null looks like a Failure. A null argument throws from the check outside the try.
 */
package app.ui.base.result;

import kotlin.jvm.internal.Intrinsics;

/**
 * Result Extensions
 */

public final class ResultKt {

    public static final <T> T getOrNull(Result2<? extends T> $this$getOrNull) {
        Intrinsics.checkParameterIsNotNull($this$getOrNull, "$this$getOrNull");
        try {
            Result2.Success success = ($this$getOrNull instanceof Result2.Success) ? (Result2.Success) $this$getOrNull : null;
            if (null != success) {
                return (T) success.getData();
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
