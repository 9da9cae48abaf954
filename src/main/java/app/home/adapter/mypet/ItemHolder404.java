/*
 * Creates the holder for slot rows. It sets each cell container's height from the screen width,
 * then wraps the layout in a TordaraSlotViewHolder.
 */
package app.home.adapter.mypet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dranelix.lemonpet.petfree.R;

import app.home.holder.ViewHolderFactory;
import app.home.list.item.BaseViewHolder;
import app.home.list.item.ListItem;
import app.util.display.DensityUtil;
import app.util.display.ScreenUtil;

import kotlin.jvm.internal.Intrinsics;

public final class ItemHolder404 implements ViewHolderFactory {

    @Override
    public BaseViewHolder<? extends ListItem> createViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Screen width less 75 dp, split four ways with integer division; at 1080 px, with 75 dp
        // coming to 225 px, this gives (1080 - 225) / 4 = 213 px.
        int width = (ScreenUtil.getRealScreenWidth() - DensityUtil.dipToPx(75.0F)) / 4;
        View layout = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gp_home_my_tordara_vh, parent, false);
        FrameLayout mLayoutContainer = layout.findViewById(R.id.layout_container);
        Intrinsics.checkNotNullExpressionValue(mLayoutContainer, "mLayoutContainer");
        // Only the height changes; the container's width stays as the layout sets it.
        mLayoutContainer.getLayoutParams().height = width;
        Intrinsics.checkNotNullExpressionValue(layout, "layout");
        return new TordaraSlotViewHolder(layout);
    }
}
