/*
 * Callback for row taps. BaseViewHolder calls it with its bound item, which is never null on that
 * path.
 */
package app.home.holder;

import app.home.list.item.ListItem;

public interface OnItemClickListener {

    public void onItemClick(ListItem data);

}
