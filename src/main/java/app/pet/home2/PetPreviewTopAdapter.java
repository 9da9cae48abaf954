/*
 * Binds the top strip of the pet preview, one row per pet detail item. Each row loads the pet's
 * image and gets a background that marks whether its position is the selected one.
 */
package app.pet.home2;

import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dranelix.lemonpet.pet.api.bean.PetDetailBean;
import com.dranelix.lemonpet.petfree.R;

import app.image.FrescoHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PetPreviewTopAdapter extends BaseQuickAdapter<PetDetailBean, BaseViewHolder> {
    /**
     * This is the adapter position of the highlighted row, 0 at the start; setSelectedIndex
     * changes it.
     */
    public int selectedIndex = 0;

    public PetPreviewTopAdapter() {
        super(R.layout.pet_preview_top_item);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, PetDetailBean petDetailBean) {
        // Each bind resets the row to unchecked first, so a reused view holder cannot keep an
        // earlier row's checked background.
        baseViewHolder.setBackgroundRes(R.id.pet_preview_ll, R.drawable.pet_preview_top_uncheck_bg_2);
        if (selectedIndex == baseViewHolder.getAdapterPosition()) {
            baseViewHolder.setBackgroundRes(R.id.pet_preview_ll, R.drawable.pet_preview_top_checked_bg);
        }
        // The big image is preferred, and imageUrl is used only when the big URL is null or empty.
        if (TextUtils.isEmpty(petDetailBean.getBigImgUrl())) {
            FrescoHelper.loadDecryptedWithPlaceholder((SimpleDraweeView) baseViewHolder.getView(R.id.pet_sdv), petDetailBean.getImageUrl(), R.drawable.pet_common_pet_default_icon);
        } else {
            FrescoHelper.loadDecryptedWithPlaceholder((SimpleDraweeView) baseViewHolder.getView(R.id.pet_sdv), petDetailBean.getBigImgUrl(), R.drawable.pet_common_pet_default_icon);
        }
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        // A full refresh rebinds both the previously selected row and the newly selected one.
        notifyDataSetChanged();
    }
}
