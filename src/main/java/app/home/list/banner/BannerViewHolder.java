/*
 * Shows one banner image. bind stores the item through the base holder, hands its image URL to
 * FrescoHelper.loadDecrypted and sets vertical padding from the item's group.
 */
package app.home.list.banner;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dranelix.lemonpet.petfree.R;

import app.home.list.item.BaseViewHolder;
import app.home.list.item.ExpandableItem;
import app.image.FrescoHelper;
import app.util.display.DensityUtil;

public final class BannerViewHolder extends BaseViewHolder<BannerItem> {

    public final SimpleDraweeView imageView;

    public BannerViewHolder(View itemLayout) {
        super(itemLayout);

        // The layout must contain sdv_banner as a SimpleDraweeView, or this cast fails.
        this.imageView = (SimpleDraweeView)this.findView(R.id.sdv_banner);
    }

    @Override
    public void bind(BannerItem data) {
        super.bind(data);


        FrescoHelper.loadDecrypted(imageView, data.getImageUrl());

        int padding = DensityUtil.dipToPx((float) 15);
        ExpandableItem expandable = data.getFactory();
        // A banner with a group that has a previous link gets 15 dp of bottom padding only. A
        // banner with no group, or with no previous link, also gets 15 dp of top padding.
        if (expandable != null && expandable.getPrevious() != null) {
            this.itemView.setPadding(0, 0, 0, padding);
        } else {
            this.itemView.setPadding(0, padding, 0, padding);
        }

    }
}
