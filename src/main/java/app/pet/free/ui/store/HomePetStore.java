/*
 * Answers whether a pet is at home by reading the list of home pet ids, which is stored as JSON in
 * the local DB cache; callers use the single shared instance.
 */
package app.pet.free.ui.store;

import cn.com.dranelix.db.CommonDBCache;

import com.dranelix.lemonpet.petfree.R;

import app.util.CommonUtils;
import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class HomePetStore {

    public static final HomePetStore instance = new HomePetStore();

    public final boolean isAtHome(String petId) {
        Intrinsics.checkNotNullParameter(petId, "petId");
        List<String> it = getHomePetIds();
        // When no list is stored, no pet counts as being at home.
        if (it == null) return false;
        return it.contains(petId);
    }

    /**
     * 在家宠物的ID列表，存储在数据库中
     */
    public final List<String> getHomePetIds() {
        CommonUtils commonUtils = CommonUtils.INSTANCE;
        final String petIdsJson = CommonDBCache.INSTANCE.getString(R.string.db_key_pet_id_at_home);
        // Gson parses the JSON array into a plain List; when nothing is stored under the key, this
        // returns null rather than an empty list.
        return (List<String>) (petIdsJson == null ? null : new Gson().fromJson(petIdsJson, List.class));
    }

}
