/*
 * Data for a section title row: the text, whether a "more" link shows, and a default span size of
 * 60 and row type of 200.
 */
package app.home.list.title;

import app.home.list.item.ListItem;

public class TitleItem extends ListItem {

    @Override
    public int getSpanSize() {
        return spanSize;
    }

    public int spanSize = 60;

    @Override
    public int getRowType() {
        return rowType;
    }

    public int rowType = 200;

    /**
     * 此标题行的标题
     */
    public String title = "";

    public boolean showMore;

    public TitleItem() {
    }

    public final boolean isShowMore() {
        return this.showMore;
    }

    public final void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
