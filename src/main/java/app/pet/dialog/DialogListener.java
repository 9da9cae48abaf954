/*
 * A callback contract for dialog lifecycle events: create, show, click, dismiss request and
 * dismissed. Every default method delegates to a static helper in the nested class, so an
 * implementer overrides only the events it needs. The helpers do nothing except check that the
 * view is non-null, and the onCreate helper does not even do that. A separate bridge fills in the
 * default animated=false for callers that pass a bit mask.
 */
package app.pet.dialog;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DialogListener {
    default void onCreate(@Nullable PetDialogView view) {
        DefaultImpls.onCreate(this, view);
    }

    default void onShow(@NotNull PetDialogView view) {
        DefaultImpls.onShow(this, view);
    }

    default void onDismissed(@NotNull PetDialogView view, boolean animated) {
        DefaultImpls.onDismissed(this, view, animated);
    }

    default void onDismiss(@NotNull PetDialogView view) {
        DefaultImpls.onDismiss(this, view);
    }

    default void onClick(@NotNull PetDialogView view) {
        DefaultImpls.onClick(this, view);
    }

    final class DefaultImpls {
        /**
         * This is a Kotlin default-argument bridge: bit 2 of the mask means the caller left out
         * animated, so it becomes false. A non-null extra marks an unsupported super call and
         * throws.
         */
        public static void onDismissed$default(@NotNull DialogListener listener, @NotNull PetDialogView view, boolean animated, int mask, Object extra) {
            if (extra != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onDismiss");
            }

            if ((mask & 2) != 0) {
                animated = false;
            }
            listener.onDismissed(view, animated);
        }

        public static void onCreate(@NotNull DialogListener listener, @Nullable PetDialogView view) {
        }

        /**
         * The empty default bodies still throw when a null view reaches them, because the
         * parameter check runs first.
         */
        public static void onShow(@NotNull DialogListener listener, @NotNull PetDialogView view) {
            Intrinsics.checkParameterIsNotNull(view, "dialog");
        }

        public static void onDismissed(@NotNull DialogListener listener, @NotNull PetDialogView view, boolean animated) {
            Intrinsics.checkParameterIsNotNull(view, "dialog");
        }

        public static void onClick(@NotNull DialogListener listener, @NotNull PetDialogView view) {
            Intrinsics.checkParameterIsNotNull(view, "dialog");
        }

        public static void onDismiss(@NotNull DialogListener listener, @NotNull PetDialogView view) {
            Intrinsics.checkParameterIsNotNull(view, "dialog");
        }
    }
}
