/*
 * Declares the shared free-pet operations: building a pet attribute menu view, showing rating,
 * review and floating-window permission dialogs, opening several fragments, converting a Pet into
 * a PetDetailBean, and checking foreground state. The nested helper lets Java callers invoke
 * showRateDialog in Kotlin default-argument style: it fills in defaults chosen by a bitmask and
 * then delegates to the given service.
 */
package com.dranelix.lemonpet.pet.api.free;

import android.view.View;
import android.view.WindowManager;

import com.dranelix.lemonpet.pet.api.bean.Pet;
import com.dranelix.lemonpet.pet.api.bean.PetAttrBean;
import com.dranelix.lemonpet.pet.api.bean.PetDetailBean;

import pet.attr.PetAttrListener;

public interface IFreePetCommonService {
    View menuView(PetAttrBean attrBean, WindowManager.LayoutParams layoutParams, PetAttrListener listener);
    void showRateDialog(String rateMeText, boolean scrollTop);
    void voucherCenterFragment();

    void questionFragment();
    void personalInfoFragment();
    PetDetailBean transferPetDetail(Pet model);

    boolean isAppInForeground();

    boolean checkFloatingWindowPermission();
    void showFloatingWindowPermissionDialog();

    void openReview();
    void showGooglePlayReviewDialog();

    final class IFreePetCommonServiceDefaultsKt {
        // Applies Kotlin default arguments: bit 0 defaults rateMeText, bit 1 defaults scrollTop
        public static void showRateDialog(
                IFreePetCommonService service, String rateMeText, boolean scrollTop, int mask, Object handler
        ) {
            // A non-null handler marks a super call, which is rejected here instead of being
            // dispatched.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showRateDialog");
            }

            // For example, mask 3 always calls service.showRateDialog(null, true) whatever was
            // passed, while mask 0 passes both arguments through unchanged.
            if ((mask & 1) != 0)
                rateMeText = null;
            if ((mask & 2) != 0)
                scrollTop = true;

            service.showRateDialog(rateMeText, scrollTop);
        }
    }
}
