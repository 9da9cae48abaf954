/*
 * Supplies a one-off single-tap hint bubble for the main pet role. It returns nothing once a
 * stored flag is set; otherwise it builds high-priority text content with an inflated layout and a
 * fixed offset.
 */
package app.pet.dialog.provider;

import android.view.LayoutInflater;

import app.pet.dialog2.DialogContent;
import app.pet.dialog2.DialogPosition;
import app.pet.dialog.content.TextDialogItem;
import app.pet.dialog.view.TextItemViewHolder;

import app.util.display.DensityUtil;

import cn.com.dranelix.appbase.env.RuntimeContext;
import cn.com.dranelix.db.CommonDBCache;

import com.dranelix.lemonpet.pet.api.bean.PetAttrBean;
import com.dranelix.lemonpet.petfree.R;
import com.dranelix.lemonpet.petfree.dorneren.PetRole;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;
import com.dranelix.lemonpet.petfree.dorneren.petdialog.provider.DialogContentPriority;

import kotlin.jvm.internal.Intrinsics;

public final class MainRoleSingleTapProvider implements DialogProvider {
    @Override
    public boolean accepts(PetRole petRole) {
        Intrinsics.checkNotNullParameter(petRole, "petRole");
        return petRole == PetRole.Main;
    }

    @Override
    public DialogContent createDialog(PetAnimType petAnimType, PetAttrBean petAttrBean) {
        Intrinsics.checkNotNullParameter(petAttrBean, "petAttrBean");
        // Once the stored boolean is true, no hint is produced, so the manager keeps content from
        // other providers or shows nothing.
        if (CommonDBCache.INSTANCE.getBoolean(R.string.db_key_show_single_tap_dialog)) {
            return null;
        }
        DialogContent petDialog = new DialogContent();
        petDialog.setItem(new TextDialogItem(R.string.pet_home_top_single_tap_tip));
        LayoutInflater from = LayoutInflater.from(RuntimeContext.getApplicationContext());
        petDialog.setHolder(new TextItemViewHolder(from.inflate(R.layout.free_pet_home_top_pet_dialog, null)));
        // High priority lets this content win the comparison in tryShow against lower-priority
        // offers.
        petDialog.setPriority(DialogContentPriority.High);
        petDialog.setPosition(new DialogPosition());
        // X is a fifth of 92dp in pixels, negated, using integer division that truncates toward
        // zero; e.g. if dipToPx yields 184, x becomes -36.
        petDialog.getPosition().setX((-DensityUtil.dipToPx(92.0f)) / 5);
        // The Y offset is a raw -60 and is not scaled by density.
        petDialog.getPosition().setY(-60);
        return petDialog;
    }
}
