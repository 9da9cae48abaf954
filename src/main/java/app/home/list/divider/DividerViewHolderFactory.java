/*
 * Builds divider holders from a plain View created in code, with no layout inflated. The view
 * fills the parent's width, is 8 dp high and has a fixed colour; viewType is ignored.
 */
package app.home.list.divider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.home.holder.ViewHolderFactory;
import app.home.list.item.BaseViewHolder;
import app.home.list.item.ListItem;
import app.util.display.DensityUtil;

public final class DividerViewHolderFactory implements ViewHolderFactory {

    /**
     * 创建一个分割线View的ViewHolder
     */
    @Override
    public BaseViewHolder<? extends ListItem> createViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        View divider = new View(context);
        int height = DensityUtil.dipToPx((float) 8);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        divider.setLayoutParams(params);
        // An ARGB literal with alpha FF, so the strip is fully opaque.
        divider.setBackgroundColor(0xFFF4F5F6);

        return new DividerViewHolder(divider);
    }

}
