/*
 * Contract for sources of pet dialog content: a role filter, and a factory whose result may be
 * null when there is nothing to show.
 */
package app.pet.dialog.provider;

import app.pet.dialog2.DialogContent;

import com.dranelix.lemonpet.pet.api.bean.PetAttrBean;
import com.dranelix.lemonpet.petfree.dorneren.PetRole;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;

import kotlin.jvm.internal.Intrinsics;

public interface DialogProvider {
    boolean accepts(PetRole petRole);

    DialogContent createDialog(PetAnimType petAnimType, PetAttrBean petAttrBean);

    final class DefaultImpls {
        /**
         * This default filter accepts every role once it has rejected a null one.
         */
        public static boolean accepts(DialogProvider petDialogProvider, PetRole petRole) {
            Intrinsics.checkNotNullParameter(petRole, "petRole");
            return true;
        }
    }
}
