package app.home.list.item;

import com.dranelix.lemonpet.pet.api.bean.Pet;

/**
 * Row for one pet, with the row type and span size passed in when it is built.
 */
public final class PetItem extends ListItem {

    public int spanSize;
    public int rowType;

    @Override
    public int getSpanSize() {
        return spanSize;
    }

    @Override
    public int getRowType() {
        return rowType;
    }

    /**
     * Fixed at construction; there is no setter.
     */
    public final Pet pet;

    /**
     * The row type comes first and the span size second, so take care not to swap them
     * at call sites.
     */
    public PetItem(int rowType, int spanSize, Pet pet) {
        super();
        this.pet = pet;
        this.rowType = rowType;
        this.spanSize = spanSize;
    }

    public final Pet getPet() {
        return this.pet;
    }
}
