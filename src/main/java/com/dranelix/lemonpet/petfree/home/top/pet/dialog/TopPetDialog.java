/*
 * A floating window view that shows one pet dialog's content at an offset from a pet window.
 * setDialogContent adds the holder's view, binds the item and makes the whole view clickable.
 * setDialogPosition then places it at the window position plus the content's offset, so content
 * must be set first for the offset to apply. clear removes the child views and the content, so a
 * later setDialogContent starts from an empty view.
 */
package com.dranelix.lemonpet.petfree.home.top.pet.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.view.ViewExtensionsKt;

import pet.dialog.viewholder.DialogItem;
import pet.dialog.viewholder.DialogViewHolder;
import app.overlay.window.FloatWindowView;
import app.overlay.window.PetWindowInfo;
import app.pet.dialog2.DialogContent;
import app.pet.dialog2.DialogPosition;
import app.pet.dialog.listener.PetDialogListener;

public final class TopPetDialog extends ConstraintLayout implements FloatWindowView {
    public TopPetDialog(Context ctx) {
        this(ctx, null);
    }

    @Override
    public boolean isDraggable() {
        return FloatWindowView.Defaults.isDraggableByDefault(this);
    }

    @Override
    public int getFloatWindowId() {
        // The window ID comes from hashCode, so it is tied to this instance rather than to its
        // content.
        return this.hashCode();
    }

    /**
     * Starts at 0,0 with size -2 by -2; setDialogPosition resets the size to -2 by -2 on each
     * call.
     */
    public PetWindowInfo mWindowInfo = new PetWindowInfo(0, 0, -2, -2);
    public DialogContent dialogContent;

    public final PetWindowInfo getMWindowInfo() {
        return this.mWindowInfo;
    }

    @Override
    public PetWindowInfo getPetWindowInfo() {
        return this.mWindowInfo;
    }

    public final void setDialogContent(final DialogContent dialogContent) {
        this.dialogContent = dialogContent;
        // Content that lacks a holder or an item is still stored, but the view stays empty and
        // gets no click listener.
        if (dialogContent.getHolder() != null && dialogContent.getItem() != null) {
            DialogViewHolder<DialogItem> holder = dialogContent.getHolder();
            // Views are added, not replaced, so calling this twice without clear stacks both
            // holders' views.
            this.addView(holder != null ? holder.getItemView() : null);
            DialogViewHolder<DialogItem> viewHolder = dialogContent.getHolder();
            if (viewHolder != null) {
                DialogItem item = dialogContent.getItem();
                viewHolder.bind(item);
            }
            // A click anywhere on the view passes this view to the listener's onShow; content
            // without a listener ignores clicks.
            this.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    DialogContent content = dialogContent;
                    PetDialogListener listener = content.getListener();
                    if (listener != null) {
                        listener.onShow(TopPetDialog.this);
                    }

                }
            });
        }
    }

    public final void setDialogPosition(PetWindowInfo petWindowInfo) {
        int windowX = petWindowInfo.getX();
        DialogContent content = this.dialogContent;
        DialogPosition xPosition;
        // E.g. a window x of 10 with a content offset of -30 gives -20, which is then clamped
        // below.
        int x = windowX + (content != null && (xPosition = content.getPosition()) != null ? xPosition.getX() : 0);
        int windowY = petWindowInfo.getY();
        content = this.dialogContent;
        DialogPosition yPosition;
        int y = windowY + (content != null && (yPosition = content.getPosition()) != null ? yPosition.getY() : 0);
        // Only x is clamped at 0; y may end up negative.
        this.mWindowInfo.setPosition(x >= 0 ? x : 0, y);
        this.mWindowInfo.setSize(-2, -2);
        // The view's own coordinates follow the stored info, so the two stay in step.
        this.setX(this.mWindowInfo.getX());
        this.setY(this.mWindowInfo.getY());
    }

    public final void setDialogVisible(boolean visible) {
        // Passes the negation, so visible true leaves the view shown.
        ViewExtensionsKt.setGoneIf(this, !visible);
    }

    public final void setMWindowInfo(PetWindowInfo windowInfo) {
        this.mWindowInfo = windowInfo;
    }

    public final void clear() {
        this.removeAllViews();
        this.dialogContent = null;
    }

    public TopPetDialog(Context ctx,
            AttributeSet attrs) {
        this(ctx, attrs, 0);
    }

    public TopPetDialog(Context ctx, AttributeSet attrs, int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);
    }

    @Override
    public View getView() {
        return this;
    }
}
