package feed.adapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dranelix.lemonpet.petfree.R;
import com.dranelix.lemonpet.petfree.feed.pojo.FeedGoodsInfo;

import app.image.FrescoHelper;

import app.util.ResourceUtils;

import g.d.a.a.a.b_2;
import g.d.a.a.a.c_2;

/**
 * Shows feed products with name, description, image, activity name and price.
 */
public final class FeedProductAdapter extends b_2<FeedGoodsInfo, c_2> {
    public FeedProductAdapter() {
        super(R.layout.pet_feed_rv_item_product);
    }

    @Override
    public void P(c_2 holder, FeedGoodsInfo item) {
        if (item != null) {
            if (holder != null) {
                holder.g0(R.id.mTvName, item.getProductName());
            }
            if (holder != null) {
                holder.g0(R.id.mTvHeart, item.getProductDescription());
            }
            SimpleDraweeView simpleDraweeView = holder != null ? (SimpleDraweeView) holder.Z(R.id.mSdvImage) : null;
            if (simpleDraweeView != null) {
                FrescoHelper.loadDecrypted(simpleDraweeView, item.getProductImage());
            }
            if (holder != null) {
                holder.g0(R.id.mTvTime, item.getSubActivityName());
            }
            if (holder != null) {
                // A discount price of exactly 0 shows the localized free text. Any other value,
                // negative included, is printed as a number.
                holder.g0(R.id.mTvPrice, item.getDiscountPrice() == 0 ? ResourceUtils.getString(R.string.pet_feed_product_free) : String.valueOf(item.getDiscountPrice()));
            }
            if (holder != null) {
                // mTvUse goes through X on every bind, so each row gets it again after recycling.
                holder.X(R.id.mTvUse);
            }
        }
    }
}
