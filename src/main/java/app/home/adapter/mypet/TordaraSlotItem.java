/*
 * A list item that pairs an optional pet with a required slot bean and reports row type 404 and
 * span size 15. isFree reads the slot bean's free flag. equals and hashCode both use only the pet
 * and the slot bean, so the two stay consistent with each other.
 */
package app.home.adapter.mypet;

import com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.pojo.TordaraSlotBean;
import com.dranelix.lemonpet.pet.api.bean.PetAttrBean;

import app.home.list.item.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class TordaraSlotItem extends ListItem {

    public PetAttrBean pet;
    public TordaraSlotBean slotBean;

    /**
     * These fields are public and mutable; getRowType and getSpanSize return whatever they hold at
     * the time of the call.
     */
    public int rowType = 404;
    public int spanSize = 15;

    /**
     * pet may be null; slotBean is checked and throws if it is null.
     */
    public TordaraSlotItem(PetAttrBean pet, TordaraSlotBean slotBean) {
        this.pet = pet;
        Intrinsics.checkNotNullParameter(slotBean, "slotBean");
        this.slotBean = slotBean;
    }

    @Override
    public int getSpanSize() {
        return spanSize;
    }

    @Override
    public int getRowType() {
        return rowType;
    }

    public final PetAttrBean getPet() {
        return pet;
    }

    public final TordaraSlotBean getSlotBean() {
        return slotBean;
    }

    public final boolean isFree() {
        return slotBean.getFree();
    }

    /**
     * Equal when both the pet and the slot bean are equal, with null pets counting as equal. The
     * rowType and spanSize fields take no part, so items that differ only in them compare equal.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TordaraSlotItem) {
                TordaraSlotItem that = (TordaraSlotItem) other;
                if (Intrinsics.areEqual(this.pet, that.pet) && Intrinsics.areEqual(this.slotBean, that.slotBean)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        PetAttrBean petAttr = this.pet;
        // A null part hashes as 0; for example, a pet hash of 2 and a slot hash of 5 give 2 * 31 +
        // 5 = 67.
        int result = (petAttr != null ? petAttr.hashCode() : 0) * 31;
        TordaraSlotBean slot = this.slotBean;
        return result + (slot != null ? slot.hashCode() : 0);
    }

    public String toString() {
        return "GpHomeMyTordaraData(pet=" + this.pet + ", slotBean=" + this.slotBean + ")";
    }
}
