/*
 * Binds a horizontal set of pet preview thumbnails, each a quarter of the usable screen width
 * wide. The item at selectedPosition gets the checked background and every other item gets the
 * unchecked one. Each image URL is resolved from the item's image URL and id.
 */
package app.ads.reward;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dranelix.lemonpet.pet.api.bean.PetDetailBean;
import com.dranelix.lemonpet.petfree.R;

import app.config.UrlResolver;
import app.image.FrescoHelper;
import app.util.display.DensityUtil;
import app.util.display.ScreenUtil;

public final class PreviewTopAdapter extends BaseQuickAdapter<PetDetailBean, BaseViewHolder> {

    public int selectedPosition;
    /**
     * If dipToPx(128) returns 384 on a 1080-pixel-wide screen, each item is (1080 - 384) / 4 = 174
     * px wide; the width is computed once, when the adapter is built.
     */
    public final int itemWidth = (ScreenUtil.getRealScreenWidth() - DensityUtil.dipToPx(32f * 4)) / 4;

    public PreviewTopAdapter() {
        super(R.layout.gp_pet_preview_top_item);
    }

    public final void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinds every row so the old selection loses its highlight and the new one gains it.
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, PetDetailBean item) {
        if (helper != null) {
            View rootView = helper.itemView;
            ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = itemWidth;
            rootView.setLayoutParams(layoutParams);
            // The background is reset to unchecked first because recycled views would otherwise
            // keep a checked background from an earlier position.
            helper.setBackgroundRes(R.id.pet_preview_fl, R.drawable.pet_preview_top_unchecked_bg);
            if (selectedPosition == helper.getAdapterPosition()) {
                helper.setBackgroundRes(R.id.pet_preview_fl, R.drawable.pet_preview_top_checked_bg);
            }
            SimpleDraweeView view = (SimpleDraweeView) helper.getView(R.id.pet_sdv);
            // A missing image view or a null item skips the image load but keeps the sizing and
            // background.
            if (view != null && item != null) {
                FrescoHelper.loadUrlWithPlaceholder(
                        view,
                        UrlResolver.instance.resolveResourceUrl(item.getImageUrl(), item.getId()),
                        R.drawable.com_shape_transparent
                );
            }
        }
    }
}
