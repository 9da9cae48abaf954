/*
 * Chooses and shows at most one pet dialog inside a container view. tryShow asks each provider
 * that accepts the controller's current role for content and keeps the highest priority. It passes
 * that content to showDialog, which dismisses any current dialog, builds a TopPetDialog and adds
 * it to the container. currentDialog is the only shared state, and dismiss clears it.
 */
package app.pet.dialog2;

import android.content.Context;
import android.view.ViewGroup;

import app.overlay.window.PetWindowInfo;
import app.pet.dialog.provider.DialogProvider;
import app.pet.dialog.provider.MainRoleSingleTapProvider;
import app.pet.hometop.floatwindow.PetRoleProvider;

import cn.com.dranelix.appbase.env.RuntimeContext;

import com.dranelix.lemonpet.pet.api.bean.PetAttrBean;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;
import com.dranelix.lemonpet.petfree.home.top.pet.dialog.TopPetDialog;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PetDialogManager {
    public final List<DialogProvider> providers;
    public final ViewGroup container;
    public TopPetDialog currentDialog;
    public final PetRoleProvider controller;

    public PetDialogManager(ViewGroup mContainerView, PetRoleProvider mController) {
        Intrinsics.checkNotNullParameter(mContainerView, "mContainerView");
        Intrinsics.checkNotNullParameter(mController, "mController");
        this.container = mContainerView;
        this.controller = mController;
        this.providers = new ArrayList();
        // This is the only registered provider, so the main-role hint is the only content tryShow
        // can pick.
        this.providers.add(new MainRoleSingleTapProvider());
    }

    public boolean tryShow(PetWindowInfo petWindowInfo, PetAnimType petAnimType, PetAttrBean petAttrBean) {
        Intrinsics.checkNotNullParameter(petWindowInfo, "petWindowInfo");
        Intrinsics.checkNotNullParameter(petAttrBean, "petAttrBean");
        Iterator<DialogProvider> iterator = providers.iterator();
        // Keep the highest-priority content offered by the providers that accept the current role
        DialogContent maxPriorityDialog = null;
        while (iterator.hasNext()) {
            DialogProvider sendDialog = iterator.next();
            if (sendDialog.accepts(controller.getPetRole())) {
                DialogContent nextDialog = sendDialog.createDialog(petAnimType, petAttrBean);
                // Null content is skipped. Strict less-than means that on equal priority the
                // earlier provider in the list wins.
                if (nextDialog != null && (maxPriorityDialog == null || maxPriorityDialog.getPriority().getPriority() < nextDialog.getPriority().getPriority())) {
                    maxPriorityDialog = nextDialog;
                }
            }
        }
        if (maxPriorityDialog != null) {
            showDialog(maxPriorityDialog, petWindowInfo);
            return true;
        }
        // Returns false when no accepting provider returned content; any current dialog is then
        // left in place.
        return false;
    }

    public void dismiss() {
        TopPetDialog topPetDialog = this.currentDialog;
        if (topPetDialog != null) {
            // A dialog already detached from its parent is only forgotten here, not cleared or
            // removed.
            if (topPetDialog.getParent() != null) {
                topPetDialog.clear();
                this.container.removeView(topPetDialog);
            }
            this.currentDialog = null;
        }
    }

    public final void showDialog(DialogContent dialogContent, PetWindowInfo petWindowInfo) {
        // Dismissing first keeps at most one dialog in the container at a time.
        dismiss();
        Context context = RuntimeContext.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "RuntimeContext.getApplicationContext()");
        TopPetDialog topPetDialog = new TopPetDialog(context);
        topPetDialog.setDialogContent(dialogContent);
        topPetDialog.setDialogPosition(petWindowInfo);
        this.currentDialog = topPetDialog;
        this.container.addView(topPetDialog);
    }
}
