package dorneren.petdialog.strategy;

import app.pet.dialog.PetDialogContent;

import com.dranelix.lemonpet.pet.api.bean.PetAttrBean;
import com.dranelix.lemonpet.petfree.dorneren.PetRole;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;

public interface DialogProvider {
    boolean canShow(PetRole petRole);

    /**
     * Returns null when there is nothing to show. In JalveZaManager, force skips the 40-minute
     * gap and the nickname guide.
     */
    PetDialogContent provide(PetAttrBean petAttrBean, boolean force, PetAnimType animType);

    final class DefaultImpls {
        // 默认所有角色都可以显示
        public static boolean canShow(DialogProvider provider, PetRole petRole) {
            return true;
        }
    }
}
