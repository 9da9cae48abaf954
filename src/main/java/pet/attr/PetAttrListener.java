package pet.attr;

import com.dranelix.lemonpet.pet.api.bean.PetAttrBean;

/**
 * There are no default methods, so every implementer must provide all eleven callbacks.
 */
public interface PetAttrListener {

    void onStart();

    void onAttrUpdated(PetAttrBean attr);
    
    void onPause();

    void onResume();

    void onStop();

    void onReset();

    void onClear();

    void onRefresh();

    void onShow();

    void onHide();

    void onDismiss();

}
