/*
 * Holds the current pet list for the whole process, read and replaced through static methods.
 */
package app.pet.cache;

import com.dranelix.lemonpet.pet.api.bean.Pet;

import java.util.ArrayList;
import java.util.List;

/**
 * 宠物信息缓存
 */
public final class PetCache {
    public static final PetCache INSTANCE = new PetCache();

    public static List<Pet> pets = new ArrayList<>();

    public static List<Pet> getPets() {
        return pets;
    }
    public static void setPets(List<Pet> list) {
        // Copying first keeps setPets(pets) from clearing its own source before adding it back.
        List<Pet> copy = new ArrayList<>(list);
        pets.clear();
        pets.addAll(copy);
    }
}
