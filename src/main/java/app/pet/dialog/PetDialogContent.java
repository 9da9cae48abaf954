/*
 * Holds one candidate dialog: its content and source priorities, the item to display with the view
 * holder that binds it, an optional listener and how long it stays visible. Providers build these
 * objects, the manager compares their priorities to pick one, and the view reads the holder and
 * item to render it. Equality and hashing use only the two priorities, so contents with different
 * items, holders or durations still compare equal.
 */
package app.pet.dialog;

import com.dranelix.lemonpet.petfree.dorneren.petdialog.provider.DialogContentPriority;
import com.dranelix.lemonpet.petfree.dorneren.petdialog.provider.DialogSourcePriority;

import pet.dialog.viewholder.DialogItem;
import pet.dialog.viewholder.DialogViewHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PetDialogContent {
    public DialogSourcePriority sourcePriority;
    /**
     * The default is 3000 ms. The manager posts a timed dismiss only when this value is above
     * zero, so zero or a negative value keeps the dialog up until something else dismisses it.
     */
    public long durationMillis = 3000L;
    public DialogContentPriority contentPriority;
    /**
     * The view renders a child only when both the item and the holder are set; if either is null
     * it stores the content but adds nothing.
     */
    public DialogItem contentView;
    public DialogViewHolder<DialogItem> contentHolder;
    public DialogListener listener;

    @NotNull
    public final DialogContentPriority getContentPriority() {
        return this.contentPriority;
    }

    @Nullable
    public final DialogItem getContentView() {
        return this.contentView;
    }

    @Nullable
    public final DialogViewHolder<DialogItem> getContentHolder() {
        return this.contentHolder;
    }

    public final long getDurationMillis() {
        return durationMillis;
    }

    @Nullable
    public final DialogListener getListener() {
        return this.listener;
    }

    @NotNull
    public final DialogSourcePriority getSourcePriority() {
        return this.sourcePriority;
    }

    public final void setContentPriority(@NotNull DialogContentPriority contentPriority) {
        Intrinsics.checkParameterIsNotNull(contentPriority, "<set-?>");
        this.contentPriority = contentPriority;
    }

    public final void setContentView(@Nullable DialogItem contentView) {
        this.contentView = contentView;
    }

    public final void setContentHolder(@Nullable DialogViewHolder<DialogItem> contentHolder) {
        this.contentHolder = contentHolder;
    }

    public final void setDurationMillis(long durationMillis) {
        this.durationMillis = durationMillis;
    }

    public final void setListener(@Nullable DialogListener listener) {
        this.listener = listener;
    }

    public final void setSourcePriority(@NotNull DialogSourcePriority sourcePriority) {
        Intrinsics.checkParameterIsNotNull(sourcePriority, "<set-?>");
        this.sourcePriority = sourcePriority;
    }

    public PetDialogContent(@NotNull DialogContentPriority contentPriority, @NotNull DialogSourcePriority sourcePriority) {
        super();
        Intrinsics.checkParameterIsNotNull(contentPriority, "contentPriority");
        Intrinsics.checkParameterIsNotNull(sourcePriority, "sourcePriority");
        this.contentPriority = contentPriority;
        this.sourcePriority = sourcePriority;
    }

    /**
     * This is the Kotlin default-argument constructor. Bit 1 of the mask replaces contentPriority
     * with Normal and bit 2 replaces sourcePriority with Normal, so mask 3 defaults both.
     */
    public PetDialogContent(DialogContentPriority contentPriority, DialogSourcePriority sourcePriority, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? DialogContentPriority.Normal : contentPriority,
                (mask & 2) != 0 ? DialogSourcePriority.Normal : sourcePriority);
    }

    public PetDialogContent() {
        // Mask 3 sets both bits, so both priorities become Normal and the null arguments are never
        // read.
        this((DialogContentPriority) null, (DialogSourcePriority) null, 3, (DefaultConstructorMarker) null);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof PetDialogContent) {
                PetDialogContent content = (PetDialogContent) other;
                if (Intrinsics.areEqual(this.contentPriority, content.contentPriority) && Intrinsics.areEqual(this.sourcePriority, content.sourcePriority)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        DialogContentPriority contentPriority = this.contentPriority;
        // Uses the usual multiplier of 31, and a null field contributes 0, so the hash stays
        // consistent with equals over the same two fields.
        int result = (contentPriority != null ? ((Object) contentPriority).hashCode() : 0) * 31;
        DialogSourcePriority sourcePriority = this.sourcePriority;
        return result + (sourcePriority != null ? ((Object) sourcePriority).hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "PetDialogContent(contentPriority=" + this.contentPriority + ", sourcePriority=" + this.sourcePriority + ")";
    }

}
