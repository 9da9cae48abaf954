/*
 * Turns a home list response into a flat list of rows. buildPetMap indexes the response's pets by
 * id. Each category then goes to the first handler whose matches accepts it, and that handler
 * builds a module from the category and the pet map. Modules with items are flattened into rows in
 * category order, and the callback receives the pet map and those rows.
 */
package app.home.data.tordara;

import com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.protocol.HomeTordaraListResp;
import com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.protocol.TordaraCategory;
import com.dranelix.lemonpet.pet.api.bean.Pet;

import app.home.list.item.ExpandableItem;
import app.home.list.item.ListItem;
import app.util.Logger;

import kotlin.Unit;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HomeTordaraListBuilder {

    /**
     * Order matters: the first handler that matches a category wins, so a type accepted by two
     * handlers goes to the earlier one.
     */
    public final ArrayList<TordaraCategoryHandler> handlers;

    public HomeTordaraListBuilder() {
        this.handlers = new ArrayList<>();
        this.handlers.add(new BannerCategoryHandler());
        this.handlers.add(new PetCategoryHandler());
        this.handlers.add(new RecommendCategoryHandler());
    }

    public final void buildTordaraList(HomeTordaraListResp resp,
            final Function2<? super Map<String, Pet>, ? super List<? extends ListItem>, Unit> callback) {
        Intrinsics.checkNotNullParameter(resp, "resp");
        List<Pet> petList = resp.getPetList();
        // Without any pets no category is processed, banners included, and the callback receives
        // the MapsKt.emptyMap() and CollectionsKt.emptyList() values.
        if (petList != null && !petList.isEmpty()) {

            // Built once, shared by every handler, and later handed to the callback.
            Map<String,Pet> keyTordaraMap = this.buildPetMap(resp);
            ArrayList<ExpandableItem> list = new ArrayList<>();
            List<TordaraCategory> categories = resp.getCategoryList();
            if (categories != null) {
                Iterator<TordaraCategory> categoryIterator = categories.iterator();

                while (categoryIterator.hasNext()) {
                    TordaraCategory category = categoryIterator.next();
                    // A category that no handler accepts is skipped without a log entry.
                    TordaraCategoryHandler handler = null;
                    int index = 0;

                    for (int size = this.handlers.size(); index < size; ++index) {
                        TordaraCategoryHandler candidate = this.handlers.get(index);
                        if (candidate.matches(category)) {
                            handler = candidate;
                            break;
                        }
                    }

                    if (handler != null) {
                        ExpandableItem module = handler.buildModule(category, keyTordaraMap);
                        // A null or empty module is dropped along with its title and divider.
                        if (module != null && !(module.getItems().isEmpty())) {
                            Logger.debug("name=" + module.getCategory() + ", count=" + module
                                    .getSelectedIndex() + ", size=" + module.getItems().size());
                            list.add(module);
                        }
                    }
                }

            }

            // Each module becomes its title row if it has one, then either the module as one row
            // when it is expandable or each of its items, then its divider if it has one. For
            // example, a non-expandable module with a title, three pets and a divider yields five
            // rows.
            List<ListItem> items = new ArrayList<ListItem>();

            for (ExpandableItem module : list) {
                if (!module.getItems().isEmpty()) {
                    ListItem previous = module.getPrevious();
                    if (previous != null) {
                        items.add(previous);
                    }
                    if (module.isExpandable()) {
                        items.add(module);
                    } else {
                        items.addAll(module.getItems());
                    }
                    ListItem next = module.getNext();
                    if (next != null) {
                        items.add(next);
                    }
                }
            }
            Logger.debug("data size=" + items.size());
            // With a null callback the list is still built, but nothing receives it.
            if (callback != null) {
                callback.invoke(keyTordaraMap,items);
            }
        } else {
            if (callback != null) {
                callback.invoke(MapsKt.emptyMap(),CollectionsKt.emptyList());
            }
        }
    }

    /**
     * Keys are pet ids, and pets with a null or empty id are left out. A null pet list gives a
     * new, empty LinkedHashMap instead.
     */
    public final Map<String, Pet> buildPetMap(HomeTordaraListResp resp) {
        List<Pet> petList = resp.getPetList();
        Map petMap;
        if (petList != null) {
            ArrayList<Pet> list = new ArrayList<>();
            Iterator<Pet> petIterator = petList.iterator();

            // pets without an id are skipped
            while (petIterator.hasNext()) {
                Pet pet = petIterator.next();

                CharSequence id = pet.getId();
                if (id == null || id.length() == 0) {
                    continue;
                }
                list.add(pet);
            }

            Collection pairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));

            for (Pet pet : list) {
                // Every id here is non-empty, because the loop above skipped every one that
                // was not.
                String id = pet.getId();
                if (id == null) {
                    Intrinsics.throwNpe();
                }
                pairs.add(TuplesKt.to(id, pet));
            }

            // Kotlin's toMap keeps the last pair for a repeated key, so when two pets share an id
            // only the later one stays.
            petMap = MapsKt.toMap(pairs);

        } else {
            petMap = null;
        }

        Map<String,Pet> result = petMap;
        if (result == null) {
            result = new LinkedHashMap<>();
        }

        return result;
    }
}
