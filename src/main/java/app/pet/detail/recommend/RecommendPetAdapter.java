/*
 * Binds recommended pets into a list item layout. Each item's image URL goes to FrescoHelper with
 * a transparent placeholder and a new ImageLoadListener that records the load result, and the name
 * view shows the item's name after ResourceUtils.safeText.
 */
package app.pet.detail.recommend;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dranelix.lemonpet.pet.api.bean.RecommendPet;
import com.dranelix.lemonpet.petfree.R;

import app.image.FrescoHelper;
import app.util.ResourceUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public final class RecommendPetAdapter extends BaseQuickAdapter<RecommendPet, BaseViewHolder> {

    public RecommendPetAdapter() {
        super(R.layout.free_pet_detail_recommended_pets_recycler_item);
    }

    @Override
    public void convert(BaseViewHolder helper, RecommendPet item) {
        // A null holder or item leaves the row as it was.
        if(helper==null||item==null)
            return;
        SimpleDraweeView petIcon=(SimpleDraweeView) helper.getView(R.id.mPetIcon);
        if (petIcon != null) {
            FrescoHelper.loadDecryptedWithCallback(petIcon,item.getImageUrl(), R.drawable.com_shape_transparent,new ImageLoadListener());
        }
        helper.setText(R.id.mPetName,ResourceUtils.safeText(item.getName()));
    }
}
