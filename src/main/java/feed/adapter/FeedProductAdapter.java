/*
 * Binds each shop product into a row showing its name, description, image, sub-activity name and
 * price, and registers the "use" button so that taps reach the adapter's child-click listener. A
 * null item leaves the row as it was.
 */
package feed.adapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dranelix.lemonpet.petfree.R;
import com.dranelix.lemonpet.petfree.feed.pojo.FeedGoodsInfo;

import app.image.FrescoHelper;

import app.util.ResourceUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public final class FeedProductAdapter extends BaseQuickAdapter<FeedGoodsInfo, BaseViewHolder> {
    public FeedProductAdapter() {
        super(R.layout.pet_feed_rv_item_product);
    }

    @Override
    public void convert(BaseViewHolder holder, FeedGoodsInfo item) {
        if (item != null) {
            if (holder != null) {
                holder.setText(R.id.mTvName, item.getProductName());
            }
            if (holder != null) {
                holder.setText(R.id.mTvHeart, item.getProductDescription());
            }
            SimpleDraweeView simpleDraweeView = holder != null ? (SimpleDraweeView) holder.getView(R.id.mSdvImage) : null;
            if (simpleDraweeView != null) {
                FrescoHelper.loadDecrypted(simpleDraweeView, item.getProductImage());
            }
            if (holder != null) {
                holder.setText(R.id.mTvTime, item.getSubActivityName());
            }
            if (holder != null) {
                // A discount price of 0 shows the localized "free" string. Any other value is
                // shown as plain digits with no currency formatting, so 30 becomes "30".
                holder.setText(R.id.mTvPrice, item.getDiscountPrice() == 0 ? ResourceUtils.getString(R.string.pet_feed_product_free) : String.valueOf(item.getDiscountPrice()));
            }
            if (holder != null) {
                // mTvUse goes through addOnClickListener on every bind, so each row gets it again after recycling.
                holder.addOnClickListener(R.id.mTvUse);
            }
        }
    }
}
