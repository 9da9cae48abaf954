/*
 * Provides the welcome text dialog for TopPetDialogManager. For any animation type and pet
 * attributes it builds a DialogContent with the welcome string, an inflated text view holder, a
 * 3000 ms duration, an offset position and a listener.
 */
package app.pet.dialog3;

import android.view.LayoutInflater;
import android.view.View;

import cn.com.dranelix.appbase.env.RuntimeContext;

import com.dranelix.lemonpet.pet.api.bean.PetAttrBean;
import com.dranelix.lemonpet.petfree.R;
import com.dranelix.lemonpet.petfree.dorneren.PetRole;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;
import com.dranelix.lemonpet.petfree.home.top.pet.dialog.TopPetDialog;

import app.pet.dialog2.DialogContent;
import app.pet.dialog2.DialogPosition;
import app.pet.dialog.content.TextDialogItem;
import app.pet.dialog.provider.DialogProvider;
import app.pet.dialog.view.TextItemViewHolder;
import app.pet.dialog.listener.PetDialogListener;

import app.util.display.DensityUtil;

import kotlin.jvm.internal.Intrinsics;

public final class WelcomeDialogFactory implements DialogProvider {
    public final TopPetDialogManager manager;

    public WelcomeDialogFactory(TopPetDialogManager dialogManager) {
        Intrinsics.checkNotNullParameter(dialogManager, "dialogManager");
        this.manager = dialogManager;
    }

    @Override
    public boolean accepts(PetRole petRole) {
        Intrinsics.checkNotNullParameter(petRole, "petRole");
        // Acceptance is left to the DialogProvider interface's default implementation.
        return DialogProvider.DefaultImpls.accepts(this, petRole);
    }

    @Override
    public DialogContent createDialog(PetAnimType animType, PetAttrBean petAttrBean) {
        // animType is not read, and the method never returns null, so show() finds a candidate
        // whenever this factory is registered.
        Intrinsics.checkNotNullParameter(petAttrBean, "petAttrBean");
        //内容设置
        DialogContent dialogEntity = new DialogContent();
        dialogEntity.setItem(new TextDialogItem(R.string.user_home_welcome_dialog_content));
        View v = LayoutInflater.from(RuntimeContext.getApplicationContext()).inflate(R.layout.free_pet_home_top_pet_dialog, null);
        Intrinsics.checkNotNullExpressionValue(v, "LayoutInflater.from(Runt…ome_top_pet_dialog, null)");
        dialogEntity.setHolder(new TextItemViewHolder(v));
        dialogEntity.setDuration(3000L);
        DialogPosition dialogPosition = new DialogPosition();
        // The offset moves the dialog left by a quarter and up by half of 92 dp in pixels; if
        // dipToPx returns 184, x is -46 and y is -92.
        dialogPosition.setX(-(DensityUtil.dipToPx(92.0f) / 4));
        dialogPosition.setY(-(DensityUtil.dipToPx(92.0f) / 2));
        dialogEntity.setPosition(dialogPosition);
        //dialog显示时的监听
        PetDialogListener listener = new PetDialogListener() {
            @Override
            public void onShow(TopPetDialog dialog) {
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                WelcomeDialogFactory.this.getManager().dismiss();
            }

            @Override
            public void onDismiss() {
                // Dismiss handling uses the interface's default implementation.
                PetDialogListener.DefaultImpls.onDismiss(this);
            }
        };
        dialogEntity.setListener(listener);
        return dialogEntity;
    }

    public final TopPetDialogManager getManager() {
        return this.manager;
    }


}
