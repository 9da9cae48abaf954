/*
 * A floating ConstraintLayout that renders one dialog's content above the pet. setData adds the
 * content holder's view and binds its item. setDialogPosition measures the view, hides it when
 * there is no room above the pet, picks a side from the pet's position in the active rect, and
 * writes window coordinates into defaultWindowInfo, which the window manager reads through
 * getPetWindowInfo. A global-layout listener repeats the positioning whenever the measured size
 * changes and, once the dialog is shown, asks the manager to update the window. showDialog marks
 * the view shown and records the show time only when the pet leaves room above it.
 */
package app.pet.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import pet.dialog.viewholder.DialogItem;
import pet.dialog.viewholder.DialogViewHolder;
import app.overlay.window.FloatWindowView;
import app.overlay.window.PetWindowInfo;
import app.util.display.DensityUtil;
import app.view.ViewExtensionsKt;

import cn.com.dranelix.db.CommonDBCache;

import com.dranelix.lemonpet.petfree.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressLint("ViewConstructor")
public final class PetDialogView extends ConstraintLayout implements FloatWindowView {
    public static final PetDialogView.Companion companion = new PetDialogView.Companion(null);
    @NotNull
    public final PetWindowInfo defaultWindowInfo = new PetWindowInfo(0, 0, 0, 0);

    @NotNull
    public final Rect activeRect;
    @Nullable
    public PetDialogContent dialogContent;
    @NotNull
    public PetDialogManager petDialogManager;
    @Nullable
    public PetWindowInfo petWindowInfo;
    public int lastBackgroundResId;
    /**
     * True from a successful showDialog until hideDialog runs. isContentShown also requires
     * content, and the layout listener pushes window updates only while this is true.
     */
    public boolean shown;

    /**
     * Passes the side code from getDialogSide (1 or 2) to the content holder as resId; with no
     * content or no holder, nothing happens.
     */
    public final void applyBackground(int resId) {
        PetDialogContent content = this.dialogContent;
        if (content != null) {
            DialogViewHolder<DialogItem> holder = content.getContentHolder();
            if (holder != null) {
                holder.applyBubbleBackground(resId);
            }
        }
    }

    public final void positionDialog(PetWindowInfo petWindowInfo, int side) {
        int x;
        // Side 2 puts the bubble's right edge 20dp right of the pet's centre, and side 1 puts its
        // left edge 20dp left of it. Example: pet x=100, width 80, bubble 300 wide and 20dp taken
        // as 40px gives 100+40-300+40 = -120 for side 2, and 100+40-40 = 100 for side 1.
        if (side == 2) {
            x = petWindowInfo.getX() + petWindowInfo.getWidth() / 2 - this.getMeasuredWidth() + DensityUtil.dipToPx(20.f);
        } else {
            x = petWindowInfo.getX() + petWindowInfo.getWidth() / 2 - DensityUtil.dipToPx(20.f);
        }

        // The bubble's bottom edge lines up with the top of the pet window.
        int y = petWindowInfo.getY() - this.getMeasuredHeight();
        this.defaultWindowInfo.setPosition(x, y);
        // -2 is Android's WRAP_CONTENT value for both dimensions.
        this.defaultWindowInfo.setSize(-2, -2);
    }

    public PetDialogView(@NotNull PetDialogManager petDialogManager, @NotNull Rect activeRect, @NotNull Context context) {
        super(context);
        this.petDialogManager = petDialogManager;
        this.activeRect = activeRect;
        super.setOnClickListener((OnClickListener) (new OnClickListener() {
            @Override
            public final void onClick(View view) {
                DialogListener listener;
                PetDialogContent content = PetDialogView.this.getMDialogContent();
                if (content != null && (listener = content.getListener()) != null) {
                    listener.onClick(PetDialogView.this);
                }

            }
        }));
        this.getViewTreeObserver().addOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) (new ViewTreeObserver.OnGlobalLayoutListener() {
            private int lastHeight;
            private int lastWidth;

            @Override
            public void onGlobalLayout() {
                // Also reruns while either remembered size is still 0, so the first layout always
                // positions the dialog.
                if (this.lastHeight != PetDialogView.this.getMeasuredHeight() || this.lastWidth != PetDialogView.this.getMeasuredWidth() || this.lastWidth == 0 || this.lastHeight == 0) {
                    this.lastWidth = PetDialogView.this.getMeasuredWidth();
                    this.lastHeight = PetDialogView.this.getMeasuredHeight();
                    PetWindowInfo petWindowInfo = PetDialogView.readPetWindowInfo(PetDialogView.this);
                    if (petWindowInfo != null) {
                        PetDialogView.this.setDialogPosition(petWindowInfo);
                        // Window updates are pushed only once the dialog is shown; before that,
                        // only the stored position changes.
                        if (PetDialogView.readShown(PetDialogView.this)) {
                            PetDialogView.this.getMPetDialogManager().onDialogLaidOut(PetDialogView.this);
                        }
                    }
                }
            }
        }));
    }

    public static final boolean readShown(PetDialogView view) {
        return view.shown;
    }

    public static final PetWindowInfo readPetWindowInfo(PetDialogView view) {
        return view.petWindowInfo;
    }

    public final int getDialogSide(PetWindowInfo petWindowInfo, Rect mActiveRect) {
        // Side 1 when the pet's x is in the left half of the active rect, otherwise side 2. For
        // example, with right=1080, x=540 gives side 1 and x=541 gives side 2.
        return petWindowInfo.getX() <= mActiveRect.right / 2 ? 1 : 2;
    }

    /**
     * shown is cleared before the listener call, so the listener already sees isContentShown as
     * false. The listener receives animated=false through mask 2. Removing the children and
     * content afterwards keeps isContentShown false until setData runs again.
     */
    public final void hideDialog() {
        this.shown = false;
        PetDialogContent content = this.dialogContent;
        if (content != null) {
            DialogListener listener = content.getListener();
            if (listener != null) {
                DialogListener.DefaultImpls.onDismissed$default(listener, this, false, 2, null);
            }
        }

        this.removeAllViews();
        this.dialogContent = null;
    }

    @NotNull
    public final Rect getMActiveRect() {
        return this.activeRect;
    }

    @Nullable
    public final PetDialogContent getMDialogContent() {
        return this.dialogContent;
    }

    public final int getMLastBackgroundResId() {
        return this.lastBackgroundResId;
    }

    @NotNull
    public final PetDialogManager getMPetDialogManager() {
        return this.petDialogManager;
    }

    public final boolean isContentShown() {
        return this.dialogContent != null && this.shown;
    }

    @Override
    public int getFloatWindowId() {
        return this.hashCode();
    }

    @Override
    public boolean isDraggable() {
        return FloatWindowView.Defaults.isDraggableByDefault(this);
    }

    @Override
    @NotNull
    public PetWindowInfo getPetWindowInfo() {
        return this.defaultWindowInfo;
    }

    public final void setData(@NotNull PetDialogContent dialogContent) {
        Intrinsics.checkParameterIsNotNull(dialogContent, "dialogContent");
        this.dialogContent = dialogContent;
        // Both the holder and the item are required; if either is missing, the content is stored
        // but no child is added.
        if (dialogContent.getContentHolder() != null && dialogContent.getContentView() != null) {
            DialogViewHolder<DialogItem> holder = dialogContent.getContentHolder();
            this.addView(holder != null ? holder.getItemView() : null);
            DialogViewHolder<DialogItem> boundHolder = dialogContent.getContentHolder();
            if (boundHolder != null) {
                DialogItem item = dialogContent.getContentView();
                if (item == null) {
                    Intrinsics.throwNpe();
                }

                boundHolder.bind(item);
            }
        }

    }

    public final void setDialogPosition(@NotNull PetWindowInfo petWindowInfo) {
        Intrinsics.checkParameterIsNotNull(petWindowInfo, "petWindowInfo");
        // When there is no room above the pet (its top y is smaller than the current measured
        // height), the view is hidden and the stored position is left unchanged. This check uses
        // the measurement from before the re-measure below.
        if (petWindowInfo.getY() < this.getMeasuredHeight()) {
            ViewExtensionsKt.setInvisible(this);
        } else {
            this.petWindowInfo = petWindowInfo;
            Context context = this.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            Resources resources = context.getResources();
            Intrinsics.checkExpressionValueIsNotNull(resources, "context.resources");
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            // AT_MOST with the screen size lets the content wrap but caps it at the display, which
            // produces the measured size that positionDialog needs.
            this.measure(View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(displayMetrics.heightPixels, MeasureSpec.AT_MOST));
            ViewExtensionsKt.setVisible(this);
            int side = this.getDialogSide(petWindowInfo, this.activeRect);
            this.applyBackground(side);
            this.positionDialog(petWindowInfo, side);
        }
    }

    public final void setMDialogContent(@Nullable PetDialogContent dialogContent) {
        this.dialogContent = dialogContent;
    }

    public final void setMLastBackgroundResId(int resId) {
        this.lastBackgroundResId = resId;
    }

    public final void setMPetDialogManager(@NotNull PetDialogManager mPetDialogManager) {
        Intrinsics.checkParameterIsNotNull(mPetDialogManager, "<set-?>");
        this.petDialogManager = mPetDialogManager;
    }

    public final void showDialog() {
        PetWindowInfo windowInfo = this.petWindowInfo;
        int windowY = windowInfo != null ? windowInfo.getY() : 0;
        // The same room-above rule as setDialogPosition. With no position recorded, y reads as 0,
        // so any measured height above 0 prevents showing.
        if (windowY >= this.getMeasuredHeight()) {
            PetDialogContent content = this.dialogContent;
            if (content != null) {
                DialogListener listener = content.getListener();
                if (listener != null) {
                    listener.onShow(this);
                }
            }

            this.shown = true;
            // This timestamp feeds the three-second protection window in the manager's
            // tryShowDialog.
            CommonDBCache.INSTANCE.put(R.string.db_key_last_show_dialog_time, System.currentTimeMillis());
        }
    }

    @Override
    public View getView() {
        return this;
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
