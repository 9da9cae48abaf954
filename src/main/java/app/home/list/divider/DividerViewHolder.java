/*
 * Holder for divider rows that adds nothing to BaseViewHolder, so bind only stores the item and a
 * tap still reaches the click listener with that item.
 */
package app.home.list.divider;

import android.view.View;

import app.home.list.item.BaseViewHolder;

public final class DividerViewHolder extends BaseViewHolder<DividerItem> {
    public DividerViewHolder(View itemLayout) {
        super(itemLayout);
    }
}
