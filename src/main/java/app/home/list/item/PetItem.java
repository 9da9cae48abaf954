package app.home.list.item;

import com.dranelix.lemonpet.pet.api.bean.Pet;

/**
 * Row for one pet, with the heights passed in when it is built.
 */
public final class PetItem extends ListItem {

    public int height;
    public int expandedHeight;

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getExpandedHeight() {
        return expandedHeight;
    }

    /**
     * Fixed at construction; there is no setter.
     */
    public final Pet pet;

    /**
     * The expanded height comes first and the normal height second, so take care not to swap them
     * at call sites.
     */
    public PetItem(int expandedHeight, int height, Pet pet) {
        super();
        this.pet = pet;
        this.expandedHeight = expandedHeight;
        this.height = height;
    }

    public final Pet getPet() {
        return this.pet;
    }
}
