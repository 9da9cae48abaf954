/*
 * Turns a type 2 category into at most one banner. fillItems walks the category data until it
 * finds an item whose first picture is non-empty. It copies that item's picture, link and ad id
 * into a BannerItem, then adds the banner to both the module's children and its items.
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

public final class BannerCategoryHandler extends TordaraCategoryHandler {

    @Override
    public boolean matches(TordaraCategory category) {
        Intrinsics.checkNotNullParameter(category, "category");
        return category.getType() == 2;
    }

    @Override
    public void fillItems(ExpandableItem moduleData, TordaraCategory category,
            final Map<String, Pet> allPetMap) {
        Intrinsics.checkNotNullParameter(moduleData, "moduleData");
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(allPetMap, "allPetMap");
        final List<TordaraCategoryItemData> items = category.getData();
        // Null data adds nothing, which leaves items empty, so the builder drops the module.
        if (items != null) {
            // only the first item with a picture becomes the banner
            Iterator<TordaraCategoryItemData> iterator = items.iterator();
            TordaraCategoryItemData item;
            CharSequence pic;
            do {
                // Running out of data before finding a picture ends the method with nothing added.
                if (!iterator.hasNext()) {
                    return;
                }
                item = iterator.next();
                pic = item.getPic1();
            } while (pic == null || !(pic.length() > 0));
            BannerItem banner = new BannerItem(403);

            banner.setImageUrl(item.getPic1());
            banner.setLink(item.getUrl());
            // The ad id travels in the selected index field.
            banner.setSelectedIndex(item.getAdId());
            // Added to both lists, so both indexing passes in buildModule reach it and the module
            // counts as non-empty.
            moduleData.getChildren().add(banner);
            moduleData.getItems().add(banner);
        }
    }
}
