/*
 * A list entry that also acts as a group. Member rows point back to it through ListItem.factory,
 * and groups can be chained through next and previous links. It holds a title, a category, a
 * selected index that defaults to -1, an expandable flag and two lists, items and children.
 * Holders read the group through a row: BannerViewHolder drops a banner's top padding when the
 * group has a previous link, and TitleViewHolder sends the group's title and category to the
 * classification screen.
 */
package app.home.list.item;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通（可扩展）列表 item
 */
public class ExpandableItem extends ListItem {

    public String title;

    public String category;

    public int selectedIndex = -1;

    public boolean expandable;

    /**
     * next and previous are typed ListItem, not ExpandableItem, so a link can point at a row of
     * any kind.
     */
    public ListItem next;

    public ListItem previous;

    /**
     * The constructor creates both lists empty, so getItems and getChildren return a live,
     * non-null list unless the public fields are reassigned.
     */
    public List<ListItem> items;

    public List<ListItem> children;

    /**
     * Default span size and row type, used until the fields are changed.
     */
    public int spanSize = 60;
    public int rowType = 300;

    @Override
    public int getSpanSize() {
        return spanSize;
    }

    @Override
    public int getRowType() {
        return rowType;
    }

    public ExpandableItem() {
        items = new ArrayList<>();
        children = new ArrayList<>();
    }

    public final List<ListItem> getChildren() {
        return children;
    }

    public final ListItem getNext() {
        return next;
    }

    public final String getTitle() {
        return title;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final List<ListItem> getItems() {
        return items;
    }

    public final boolean isExpandable() {
        return expandable;
    }

    public final String getCategory() {
        return category;
    }

    public final ListItem getPrevious() {
        return previous;
    }

    public final void setNext(ListItem next) {
        this.next = next;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public final void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final void setPrevious(ListItem previous) {
        this.previous = previous;
    }

}
