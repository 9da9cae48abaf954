package app.home.list.divider;

import app.home.list.item.ListItem;

/**
 * Divider row whose span size and row type are fixed when it is built.
 */
public final class DividerItem extends ListItem {
    public int spanSize;

    public int rowType;

    public DividerItem() {
        super();

        this.rowType = 201;
        this.spanSize = 60;
    }

    @Override
    public int getSpanSize() {
        return this.spanSize;
    }

    @Override
    public int getRowType() {
        return this.rowType;
    }
}
