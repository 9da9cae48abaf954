/*
 * Turns type 12 and type 13 categories into picture rows. Unlike the banner handler, fillItems
 * makes a BannerItem for every data entry with a non-empty first picture, keeps their order and
 * applies no show count cap. showMore returns true, so these modules are marked expandable.
 */
package app.home.data.tordara;

import com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.protocol.TordaraCategory;
import com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.protocol.TordaraCategoryItemData;
import com.dranelix.lemonpet.pet.api.bean.Pet;

import app.home.list.banner.BannerItem;
import app.home.list.item.ExpandableItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class RecommendCategoryHandler extends TordaraCategoryHandler {

    @Override
    public boolean matches(TordaraCategory category) {
        Intrinsics.checkNotNullParameter(category, "category");
        int type = category.getType();
        boolean matched;
        if (type != 12 && type != 13) {
            matched = false;
        } else {
            matched = true;
        }
        return matched;
    }

    @Override
    public void fillItems(ExpandableItem moduleData, TordaraCategory category,
            Map<String,Pet> allPetMap) {
        Intrinsics.checkNotNullParameter(moduleData, "moduleData");
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(allPetMap, "allPetMap");
        List<TordaraCategoryItemData> items = category.getData();
        if (items != null) {
            Iterator<TordaraCategoryItemData> iterator = items.iterator();

            // Each pass skips entries without a picture and returns once the data runs out.
            while (true) {
                TordaraCategoryItemData item;
                CharSequence pic;
                do {
                    if (!iterator.hasNext()) {
                        return;
                    }

                    item = iterator.next();
                    pic = item.getPic1();
                } while (pic == null || !(pic.length() > 0));

                int resId = 0;
                // Type 12 gives row type 402; any other type, which here can only be 13, gives
                // 405.
                switch (category.getType()) {
                    case 12:
                        resId = 402;
                        break;
                    default:
                        resId = 405;
                }
                BannerItem data = new BannerItem(resId);
                data.setImageUrl(item.getPic1());
                data.setLink(item.getUrl());
                // The ad id goes in the selected index and the title in the target.
                data.setSelectedIndex(item.getAdId());
                data.setTarget(item.getTitle());
                // Added to both lists in the same order, so each banner gets the same index in
                // both indexing passes.
                moduleData.getItems().add(data);
                moduleData.getChildren().add(data);
            }
        }
    }

    @Override
    public boolean showMore(ExpandableItem moduleData, TordaraCategory category) {
        Intrinsics.checkNotNullParameter(moduleData, "moduleData");
        Intrinsics.checkNotNullParameter(category, "category");
        // Because the module is expandable, the builder adds it as a single row instead of adding
        // its items.
        return true;
    }
}
