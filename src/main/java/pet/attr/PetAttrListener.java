package pet.attr;

import com.dranelix.lemonpet.pet.api.bean.PetAttrBean;

/**
 * Every callback does nothing by default, so an implementer overrides only the ones it needs.
 */
public interface PetAttrListener {

    default void onStart() {}

    default void onAttrUpdated(PetAttrBean attr) {}
    
    default void onPause() {}

    default void onResume() {}

    default void onStop() {}

    default void onReset() {}

    default void onClear() {}

    default void onRefresh() {}

    default void onShow() {}

    default void onHide() {}

    default void onDismiss() {}

    /**
     * The default bodies as static helpers, for implementers that hand a callback back to them.
     */
    final class PetAttrListenerDefaults {
        public static void onStart(PetAttrListener listener) {}

        public static void onAttrUpdated(PetAttrListener listener) {}

        public static void onPause(PetAttrListener listener) {}

        public static void onResume(PetAttrListener listener) {}

        public static void onStop(PetAttrListener listener) {}

        public static void onReset(PetAttrListener listener) {}

        public static void onClear(PetAttrListener listener) {}

        public static void onRefresh(PetAttrListener listener) {}

        public static void onShow(PetAttrListener listener) {}
    }

}
