package app.home.list.divider;

import app.home.list.item.ListItem;

/**
 * Divider row whose heights are fixed when it is built.
 */
public final class DividerItem extends ListItem {
    public int height;

    public int expandedHeight;

    public DividerItem() {
        super();

        this.expandedHeight = 201;
        this.height = 60;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public int getExpandedHeight() {
        return this.expandedHeight;
    }
}
