/*
 * A mutable bundle describing one pet dialog: the item, the holder that renders it, its position,
 * duration, priority and listener. Providers fill it through setters, then PetDialogManager
 * compares priorities to pick one and hands it to TopPetDialog.
 */
package app.pet.dialog2;

import pet.dialog.viewholder.DialogItem;
import pet.dialog.viewholder.DialogViewHolder;
import app.pet.dialog.listener.PetDialogListener;

import com.dranelix.lemonpet.petfree.dorneren.petdialog.provider.DialogContentPriority;

import kotlin.jvm.internal.Intrinsics;

public final class DialogContent {
    /**
     * Stays 0 unless setDuration is called.
     */
    public long duration;
    /**
     * Defaults to Normal, so content without an explicit priority can still be compared in
     * tryShow.
     */
    public DialogContentPriority priority = DialogContentPriority.Normal;
    /**
     * Null until setPosition runs, so callers must set it before calling getPosition on it, as
     * MainRoleSingleTapProvider does.
     */
    public DialogPosition position;
    public DialogItem item;
    public DialogViewHolder<DialogItem> holder;
    public PetDialogListener listener;

    public final DialogContentPriority getPriority() {
        return this.priority;
    }

    public final DialogItem getItem() {
        return this.item;
    }

    public final DialogViewHolder<DialogItem> getHolder() {
        return this.holder;
    }

    public final PetDialogListener getListener() {
        return this.listener;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final DialogPosition getPosition() {
        return this.position;
    }

    public final void setPriority(DialogContentPriority dialogContentPriority) {
        // Rejects null, so priority is never null and the comparison in tryShow cannot fail on it.
        Intrinsics.checkNotNullParameter(dialogContentPriority, "<set-?>");
        this.priority = dialogContentPriority;
    }

    public final void setItem(DialogItem dialogItem) {
        this.item = dialogItem;
    }

    public final void setHolder(DialogViewHolder<DialogItem> dialogViewHolder) {
        this.holder = dialogViewHolder;
    }

    public final void setListener(PetDialogListener petDialogListener) {
        this.listener = petDialogListener;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final void setPosition(DialogPosition dialogPosition) {
        this.position = dialogPosition;
    }
}
