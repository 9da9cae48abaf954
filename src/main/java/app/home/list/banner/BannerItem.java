/*
 * Data for one banner row: the image URL, link, target and subtitle, a selected index that starts
 * at -1, and the span size and row type reported to the list. The row type is chosen per instance
 * when the item is built, while the span size starts at 60. Both stay public and can be changed
 * later.
 */
package app.home.list.banner;

import app.home.list.item.ListItem;

public final class BannerItem extends ListItem {

    public int selectedIndex = -1;

    /**
     * Has a getter but no setter, so callers set it only through this public field.
     */
    public String subtitle;

    public String imageUrl;

    public String link;

    public String target;

    @Override
    public int getSpanSize() {
        return spanSize;
    }

    public int spanSize;

    @Override
    public int getRowType() {
        return rowType;
    }

    public int rowType;

    /**
     * Only the row type is passed in; the span size is always 60.
     */
    public BannerItem(int rowType) {
        this.rowType = rowType;
        this.spanSize = 60;
        this.selectedIndex = -1;
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }


    public final String getLink() {
        return this.link;
    }

    public final String getTarget() {
        return this.target;
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final void setTarget(String target) {
        this.target = target;
    }
}
