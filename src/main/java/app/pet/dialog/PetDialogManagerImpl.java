/*
 * Chooses pet speech dialogs and shows them as floating windows. The constructor registers a fixed
 * list of providers. tryShowDialog asks each provider that can serve the pet's role for content
 * and keeps the best candidate. It shows that candidate unless tips are turned off, a dialog is
 * already visible, or the last dialog appeared within three seconds. showDialog first tears down
 * any previous dialog, then adds a new view to the window manager and schedules its auto-dismiss.
 * dismissDialog removes the window, clears currentDialog and then notifies the manager-level
 * listener.
 */
package app.pet.dialog;

import android.content.Context;
import android.graphics.Rect;

import cn.com.dranelix.appbase.env.RuntimeContext;
import cn.com.dranelix.db.CommonDBCache;

import com.dranelix.lemonpet.pet.api.bean.PetAttrBean;
import com.dranelix.lemonpet.petfree.R;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;

import app.pet.desktop.PetStatus2;
import app.pet.desktop.PetItem;
import app.pet.desktop.PetWindowManager;
import app.overlay.window.PetWindowInfo;
import app.util.PrefsHelper;

import dorneren.petdialog.strategy.DialogProvider;
import dorneren.petdialog.strategy.GreetingDialogProvider;
import dorneren.petdialog.strategy.HeartDialogProvider;
import dorneren.petdialog.strategy.NoticeDialogProvider;
import dorneren.petdialog.strategy.OperationDialogProvider;
import dorneren.petdialog.strategy.JalveZaManager;
import dorneren.petdialog.strategy.PetSpeechDialogProvider;
import dorneren.petdialog.strategy.SickDialogProvider;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PetDialogManagerImpl implements PetDialogManager {
    /**
     * There is at most one dialog at a time: showDialog sets this field and dismissDialog clears
     * it.
     */
    public PetDialogView currentDialog;
    public DialogListener listener;
    public final List<DialogProvider> handlers;
    /**
     * One shared runnable instance, so removeCallbacks in dismissDialog matches and cancels the
     * delayed post made in showDialog.
     */
    public final DismissRunnable dismissRunnable;
    public final PetWindowManager windowManager;
    public final PetStatus2 petController;
    public final Rect activeRect;

    public final class DismissRunnable implements Runnable {
        @Override
        public void run() {
            PetDialogManagerImpl.this.dismissDialog(true);
        }
    }

    public PetDialogManagerImpl(@NotNull PetWindowManager windowManager, @NotNull PetStatus2 petController, @NotNull Rect activeRect) {
        super();
        Intrinsics.checkParameterIsNotNull(windowManager, "mWindowManager");
        Intrinsics.checkParameterIsNotNull(petController, "mPetController");
        Intrinsics.checkParameterIsNotNull(activeRect, "mActiveRect");
        this.windowManager = windowManager;
        this.petController = petController;
        this.activeRect = activeRect;
        this.handlers = new ArrayList<>();
        this.dismissRunnable = new DismissRunnable();
        // Registration runs last, so providers built with this manager find the window manager,
        // controller and rect already assigned.
        this.registerHandlers();
    }

    @Override
    public void dismissDialog(boolean animated) {
        PetDialogView dialog = this.currentDialog;
        if (dialog != null) {
            // Cancels the timed dismiss posted on this view, so it cannot fire after a manual
            // dismiss.
            dialog.removeCallbacks(dismissRunnable);
            // A view that is attached gets hidden and removed from the window manager; a detached
            // view skips both steps but is still forgotten below.
            if (dialog.getParent() != null) {
                dialog.hideDialog();
                windowManager.removeWindow(dialog);
            }

            this.currentDialog = null;
            DialogListener dismissListener = this.listener;
            if (dismissListener != null) {
                // The listener runs after currentDialog is cleared, so a listener that calls
                // tryShowDialog from here finds nothing in the way.
                dismissListener.onDismissed(dialog, animated);
            }

        }
    }

    @Override
    public void onDialogLaidOut(@NotNull PetDialogView petDialog) {
        Intrinsics.checkParameterIsNotNull(petDialog, "petDialog");
        windowManager.updateWindow(petDialog);
    }

    public final boolean tryShowDialog(boolean force, @NotNull PetWindowInfo petWindowInfo, @NotNull PetAttrBean petAttrBean, @Nullable PetAnimType animationType) {
        Intrinsics.checkParameterIsNotNull(petWindowInfo, "petWindowInfo");
        Intrinsics.checkParameterIsNotNull(petAttrBean, "petAttrBean");
        // An unset preference counts as enabled.
        if (!PrefsHelper.getBoolean(R.string.pref_open_pet_tips_visitable, true)) {
            return false;
        }

        PetDialogView dialog = this.currentDialog;
        // A dialog that exists but is not shown, for example hidden for lack of room above the
        // pet, does not block a new one.
        if (dialog != null && dialog.isContentShown()) {
            return false;
        }
        PetDialogContent resultDialogContent = null;
        Iterator<DialogProvider> iterator = this.handlers.iterator();

        while (iterator.hasNext()) {
            DialogProvider provider = iterator.next();
            if (provider.canShow(petController.getRole())) {
                PetDialogContent content = provider.provide(petAttrBean, force, animationType);
                // A candidate replaces the current pick if either its content priority or its
                // source priority is strictly higher. For example, a current pick with content 2
                // and source 1 loses to a candidate with content 1 and source 3. On ties the
                // earlier registered provider wins, so registration order affects the result.
                if (content != null && (resultDialogContent == null || resultDialogContent.getContentPriority().getPriority() < content.getContentPriority().getPriority() || resultDialogContent.getSourcePriority().getPriority() < content.getSourcePriority().getPriority())) {
                    resultDialogContent = content;
                }
            }
        }

        PetDialogContent selectedDialogContent = resultDialogContent;
        if (selectedDialogContent != null) {
            // Unless forced, no new dialog within 3 seconds of the last one shown.
            boolean isInProtectionWindow = !force && System.currentTimeMillis() - CommonDBCache.INSTANCE.getLong(R.string.db_key_last_show_dialog_time) <= 3000L;
            if (!isInProtectionWindow) {
                this.showDialog(selectedDialogContent, petWindowInfo);
            }
            // Returns true only when the dialog was actually shown; content that is blocked by the
            // protection window returns false, the same as no content at all.
            return !isInProtectionWindow;
        }

        return false;
    }

    public final boolean isDialogShowing() {
        PetDialogView dialog = this.currentDialog;
        return dialog != null ? dialog.isContentShown() : false;
    }

    /**
     * Forwards a dismiss request to the current content's own listener; the window itself is not
     * removed here.
     */
    public final void notifyDismiss() {
        PetDialogView dialog = this.currentDialog;
        if (dialog != null) {
            PetDialogContent content = dialog.getMDialogContent();
            if (content != null) {
                DialogListener l = content.getListener();
                if (l != null) {
                    l.onDismiss(dialog);
                }
            }

        }
    }

    public final void updatePetPosition(@NotNull PetItem pet) {
        Intrinsics.checkParameterIsNotNull(pet, "pet");
        PetDialogView dialog = this.currentDialog;
        if (dialog != null) {
            // Recomputes the bubble's position from the pet's current window and pushes the new
            // layout to the window manager.
            dialog.setDialogPosition(pet.getPetView().getPetWindowInfo());
            windowManager.updateWindow(dialog);
        }
    }

    public final void setListener(@Nullable DialogListener listener) {
        this.listener = listener;
    }

    public final void registerHandlers() {
        this.handlers.add(new JalveZaManager(this));
        this.handlers.add(new NoticeDialogProvider(this));
        this.handlers.add(new OperationDialogProvider(this));
        this.handlers.add(new GreetingDialogProvider(this));
        this.handlers.add(new PetSpeechDialogProvider(this));
        this.handlers.add(new SickDialogProvider(this));
        this.handlers.add(new HeartDialogProvider(this));
    }

    public final void showDialog(@NotNull PetDialogContent content, @NotNull PetWindowInfo petWindowInfo) {
        Intrinsics.checkParameterIsNotNull(content, "content");
        Intrinsics.checkParameterIsNotNull(petWindowInfo, "petWindowInfo");
        // With mask 1, animated defaults to false, so the previous dialog is removed without
        // animation.
        PetDialogManager.DefaultImpls.dismissDialog$default(this, false, 1, null);
        Context context = RuntimeContext.getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "RuntimeContext.getApplicationContext()");
        PetDialogView dialog = new PetDialogView(this, activeRect, context);
        dialog.setData(content);
        dialog.setDialogPosition(petWindowInfo);
        windowManager.addWindow(dialog);
        // A duration of zero or less skips the timer, and the dialog stays until it is dismissed
        // explicitly.
        if (content.getDurationMillis() > 0L) {
            dialog.postDelayed(this.dismissRunnable, content.getDurationMillis());
        }
        this.currentDialog = dialog;
        if (dialog != null) {
            // This runs after setDialogPosition, because showing depends on the stored position
            // and measured height. Only a successful show marks the dialog shown and stamps the
            // last-show time that the three-second check reads.
            dialog.showDialog();
        }
    }
}
