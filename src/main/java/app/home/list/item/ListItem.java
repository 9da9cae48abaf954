/*
 * Base type for all home list rows. Each subclass reports a span size and a row type, and
 * getItemType returns the row type, so it also serves as the adapter's item type. factory links a
 * row to its ExpandableItem group; viewType is a separate value that getItemType does not read.
 */
package app.home.list.item;

public abstract class ListItem implements com.chad.library.adapter.base.entity.MultiItemEntity {

    public abstract int getSpanSize();

    public abstract int getRowType();

    public int viewType;

    public ExpandableItem factory;

    @Override
    public int getItemType() {
        return getRowType();
    }

    public final int getViewType() {
        return viewType;
    }

    public final void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public final ExpandableItem getFactory() {
        return factory;
    }

    public final void setFactory(ExpandableItem factory) {
        this.factory = factory;
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Companion() {
        }
    }
}
