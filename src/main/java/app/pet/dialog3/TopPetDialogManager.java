/*
 * Shows at most one pet dialog at a time inside a container view. show asks each registered
 * provider for a candidate, keeps the highest priority one and passes it to showDialog. showDialog
 * dismisses any current dialog, attaches the new one and may schedule the shared DismissTask.
 * dismiss cancels that task, detaches the view and notifies the listener.
 */
package app.pet.dialog3;

import android.view.ViewGroup;

import cn.com.dranelix.appbase.env.RuntimeContext;

import com.dranelix.lemonpet.pet.api.bean.PetAttrBean;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;
import com.dranelix.lemonpet.petfree.home.top.pet.dialog.TopPetDialog;

import app.pet.dialog2.DialogContent;
import app.pet.dialog.provider.DialogProvider;
import app.pet.dialog.listener.PetDialogListener;
import app.overlay.window.PetWindowInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <br/>类描述: 管理器
 */
public final class TopPetDialogManager {

    public final ViewGroup container;

    public TopPetDialog currentDialog;

    public PetDialogListener dismissListener;

    /**
     * Providers are asked in list order; only the welcome factory is registered here.
     */
    public final List<DialogProvider> strategies;

    public TopPetDialogManager(ViewGroup mContainerView){
        Intrinsics.checkNotNullParameter(mContainerView, "mContainerView");
        this.container = mContainerView;
        strategies = new ArrayList<>();
        strategies.add(new WelcomeDialogFactory(this));
    }

    public boolean show(PetWindowInfo petWindowInfo,
                        PetAnimType petAnimType,
                        PetAttrBean petAttrBean) {
        Intrinsics.checkNotNullParameter(petWindowInfo, "petWindowInfo");
        Intrinsics.checkNotNullParameter(petAttrBean, "petAttrBean");
        DialogContent finalDialog = null;
        Iterator<DialogProvider> iterator = strategies.iterator();
        while(iterator.hasNext()) {
            DialogProvider dialogFactory = iterator.next();
            DialogContent strategyDialog = dialogFactory.createDialog(petAnimType,petAttrBean);
            // keep the candidate with the highest priority
            if (strategyDialog != null && (finalDialog == null || finalDialog.getPriority().getPriority() < strategyDialog.getPriority().getPriority())) {
                // The comparison is strict, so on equal priority the provider earlier in the list
                // wins.
                finalDialog = strategyDialog;
            }
        }
        if (finalDialog != null) {
            showDialog(finalDialog, petWindowInfo);
            return true;
        }
        return false;
    }

    public void dismiss() {
        TopPetDialog dialog = currentDialog;
        if (dialog != null) {
            // The shared task is cancelled first, so a pending timeout cannot later dismiss a
            // newer dialog.
            dialog.removeCallbacks(dismissTask);
            if (dialog.getParent() != null) {
                dialog.clear();
                container.removeView(dialog);
            }

            // The reference is cleared and the listener notified even when the view was never
            // attached.
            this.currentDialog = null;
            PetDialogListener listener = dismissListener;
            if (listener != null) {
                listener.onDismiss();
            }
        }
    }

    public final void showDialog(DialogContent dialogEntity, PetWindowInfo petWindowInfo) {
        // Dismissing first keeps one dialog in the container and fires the listener for the
        // replaced one.
        dismiss();
        long duration = dialogEntity.getDuration();
        TopPetDialog dialog = new TopPetDialog(RuntimeContext.getApplicationContext());
        dialog.setDialogContent(dialogEntity);
        dialog.setDialogPosition(petWindowInfo);
        // A duration of zero or less leaves the dialog up until dismiss is called; 3000 removes it
        // after three seconds.
        if (duration > 0L) {
            dialog.postDelayed(dismissTask, duration);
        }

        currentDialog = dialog;
        container.addView(dialog);
    }

    public final void setDismissListener(PetDialogListener listner) {
        dismissListener = listner;
    }

    /**
     * One shared Runnable instance lets removeCallbacks in dismiss cancel the exact task that was
     * posted.
     */
    public final DismissTask dismissTask = new DismissTask();

    public final class DismissTask implements Runnable {
        public void run() {
            dismiss();
        }
    }
}
