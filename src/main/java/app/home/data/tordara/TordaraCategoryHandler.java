/*
 * Base class for category handlers, with buildModule as the sequence every subclass runs. It
 * creates a ModuleItem and copies the category's text, show count, expandable flag and divider
 * into it. It then lets the subclass fill children and items and builds a title row from the
 * filled items. Finally it points every child and item back at the module, with its position as
 * the view type. Subclasses supply matches and fillItems and may override prepareModule and
 * showMore.
 */
package app.home.data.tordara;

import com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.protocol.TordaraCategory;
import com.dranelix.lemonpet.pet.api.bean.Pet;

import app.home.adapter.module.ModuleItem;
import app.home.list.divider.DividerItem;
import app.home.list.item.ExpandableItem;
import app.home.list.item.ListItem;
import app.home.list.title.TitleItem;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.Map;

public abstract class TordaraCategoryHandler {

    /**
     * Has no members beyond its constructors.
     */
    public static final Companion Companion = new Companion(null);

    public abstract boolean matches(TordaraCategory category);

    public final ExpandableItem createModuleData() {
        return new ModuleItem();
    }

    /**
     * The selected index holds the show count, which buildMoreTitle reads once buildModule has
     * filled the items.
     */
    public final void fillModuleBasics(ExpandableItem module, TordaraCategory category) {
        // The fields cross over: the module's category gets the response title, and its title gets
        // the response category. buildMoreTitle reads the former.
        module.setCategory(category.getTitle());
        module.setTitle(category.getCategory());
        // Runs before fillItems, so moduleData has no items yet when showMore sees it.
        module.setExpandable(showMore(module, category));
        module.setSelectedIndex(category.getShowCount());
        module.setNext(buildDivider(category));
    }

    /**
     * A hook that runs between the basics and filling; it does nothing here.
     */
    public void prepareModule(ExpandableItem moduleData, TordaraCategory category) {
        Intrinsics.checkNotNullParameter(moduleData, "moduleData");
        Intrinsics.checkNotNullParameter(category, "category");
    }

    public abstract void fillItems(ExpandableItem moduleData, TordaraCategory category,
            final Map<String, Pet> allPetMap);

    public boolean showMore(ExpandableItem moduleData, TordaraCategory category) {
        Intrinsics.checkNotNullParameter(moduleData, "moduleData");
        Intrinsics.checkNotNullParameter(category, "category");
        return false;
    }

    public final TitleItem buildMoreTitle(ExpandableItem module, TordaraCategory category) {
        String title = module.getCategory();
        // If the category text is null or fails the StringsKt.isBlank check, no title row is made and nothing
        // is added before the module.
        if (title == null || StringsKt.isBlank(title)) {
            return null;
        }

        TitleItem data = new TitleItem();
        title = module.getCategory();
        if (title == null) {
            Intrinsics.throwNpe();
        }
        data.setTitle(title);
        // With a show count of 4, More shows when at least 4 items were kept. Three items hide it,
        // and so does a count of -1.
        data.setShowMore(module.getSelectedIndex() <= module.getItems().size() && category.getShowCount() != -1);
        // The title row points back at its module.
        data.setFactory(module);
        return data;
    }

    public final DividerItem buildDivider(TordaraCategory category) {
        // A null divider means nothing follows the module in the flat list.
        return category.getDivider() ? new DividerItem() : null;
    }

    /**
     * The steps run in this order: basics, then the hook, then items and the title, then indexing.
     * Indexing needs the lists already filled.
     */
    public ExpandableItem buildModule(TordaraCategory category, Map<String, Pet> allPetMap) {
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(allPetMap, "allPetMap");
        ExpandableItem module = this.createModuleData();
        this.fillModuleBasics(module, category);
        this.prepareModule(module, category);
        this.fillItems(module, category, allPetMap);
        // "More" shows when the items reached the show count, so the title needs them filled.
        module.setPrevious(buildMoreTitle(module, category));

        int childIndex = 0;

        // Each child gets the module as its factory and its position as its view type.
        for (Iterator<ListItem> childIterator = module.getChildren().iterator(); childIterator.hasNext(); ) {
            Object child = childIterator.next();
            int nextIndex = childIndex + 1;
            // The index goes negative only on int overflow, which throws.
            if (childIndex < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            ListItem childItem = (ListItem) child;
            childItem.setFactory(module);
            childItem.setViewType(childIndex);
            childIndex = nextIndex;
        }

        int itemIndex = 0;

        // Reindexes by position in items. For the three handlers here, the same objects sit at the
        // same positions in children, so the values match.
        for (Object item : module.getItems()) {
            int nextIndex = itemIndex + 1;
            if (itemIndex < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            ListItem listItem = (ListItem) item;
            listItem.setFactory(module);
            listItem.setViewType(itemIndex);
            itemIndex = nextIndex;
        }
        return module;
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
