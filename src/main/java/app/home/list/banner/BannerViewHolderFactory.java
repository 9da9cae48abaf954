/*
 * Builds banner holders from gp_home_banner_vh and sets the image height from the real screen
 * width before creating the holder, so the banner keeps fixed proportions across screen sizes.
 */
package app.home.list.banner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dranelix.lemonpet.petfree.R;

import app.home.holder.ViewHolderFactory;
import app.home.list.item.BaseViewHolder;
import app.home.list.item.ListItem;
import app.util.display.DensityUtil;
import app.util.display.ScreenUtil;

public final class BannerViewHolderFactory implements ViewHolderFactory {

    public BannerViewHolderFactory() {
    }

    @Override
    public BaseViewHolder<? extends ListItem> createViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.gp_home_banner_vh, parent, false);
        SimpleDraweeView sdvBanner = layout.findViewById(R.id.sdv_banner);
        // Subtracts 30 dp from the width, then scales by 125/330, multiplying first so that
        // integer division loses less. For example, a width of 1080 px with 30 dp = 90 px gives
        // 990 * 125 / 330 = 375 px.
        sdvBanner.getLayoutParams().height = (ScreenUtil.getRealScreenWidth() - DensityUtil.dipToPx((float)30)) * 125 / 330;
        return new BannerViewHolder(layout);
    }

}
