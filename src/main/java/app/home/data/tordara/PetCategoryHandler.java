/*
 * Turns type 1 and type 9 categories into pet rows. fillItems looks up each data entry's pet id in
 * the shared pet map, skips entries with no pet, and makes a PetItem whose row type and span come
 * from the category type. Every pet that is found goes into the module's children, while its items
 * stop growing at the show count.
 */
package app.home.data.tordara;

import com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.protocol.TordaraCategory;
import com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.protocol.TordaraCategoryItemData;
import com.dranelix.lemonpet.pet.api.bean.Pet;

import app.home.list.item.ExpandableItem;
import app.home.list.item.PetItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class PetCategoryHandler extends TordaraCategoryHandler {

    @Override
    public boolean matches(TordaraCategory category) {
        Intrinsics.checkNotNullParameter(category, "category");
        int type = category.getType();
        boolean matched;
        if (type == 1 || type == 9) {
            matched = true;
        } else {
            matched = false;
        }
        return matched;
    }

    @Override
    public void fillItems(ExpandableItem moduleData, TordaraCategory category,
            Map<String, Pet> allPetMap) {
        Intrinsics.checkNotNullParameter(moduleData, "moduleData");
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(allPetMap, "allPetMap");
        // Type 1 gives row type 401 with span 20; type 9 gives row type 400 with span 30.
        int type = this.getItemType(category);
        int spanCount = this.getSpanCount(category);
        List<TordaraCategoryItemData> items = category.getData();
        if (items != null) {
            Iterator<TordaraCategoryItemData> iterator = items.iterator();

            while (iterator.hasNext()) {
                TordaraCategoryItemData item = iterator.next();
                // An entry whose pet id is not in the map adds nothing.
                Pet pet = allPetMap.get(item.getPetId());
                if (pet != null) {
                    PetItem data = new PetItem(type, spanCount, pet);
                    // The selected index holds the show count, and -1 means no cap. With a count
                    // of 4 and six pets found, items keeps the first four and children keeps all
                    // six.
                    if (moduleData.getItems().size() < moduleData.getSelectedIndex()
                            || moduleData.getSelectedIndex() == -1) {
                        moduleData.getItems().add(data);
                    }

                    moduleData.getChildren().add(data);
                }
            }

        }
    }

    public final int getSpanCount(TordaraCategory category) {
        int type = category.getType();
        int spanCount;
        if (type != 1) {
            if (type == 9) {
                spanCount = 30;
            } else {
                spanCount = 20;
            }
        } else {
            spanCount = 20;
        }
        return spanCount;
    }

    public final int getItemType(TordaraCategory category) {
        return category.getType() == 1 ? 401 : 400;
    }
}
