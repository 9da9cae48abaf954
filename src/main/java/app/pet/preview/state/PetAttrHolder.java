/*
 * Pairs a pet attribute with a single boolean flag.
 */
package app.pet.preview.state;

import com.dranelix.lemonpet.pet.api.bean.PetAttrBean;

public final class PetAttrHolder {
    public boolean visible;
    public PetAttrBean attr;

    public PetAttrHolder(boolean visible, PetAttrBean attr) {
        this.visible = visible;
        this.attr = attr;
    }

    /**
     * Reads the same field as visible, so a holder made with the no-argument constructor reports
     * true.
     */
    public final boolean isLocked() {
        return visible;
    }

    public final PetAttrBean getPetAttrBean() {
        return attr;
    }

    // Defaults to visible with no attribute.
    public PetAttrHolder() {
        this(true, null);
    }
}
