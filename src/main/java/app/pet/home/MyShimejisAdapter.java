/*
 * Binds pet slot holders into a grid of square cells. Every bound row is resized to itemSize in
 * both directions, even when its item is null. A non-null item then chooses a locked or add
 * background and icon, sets the icon's visibility from whether it has an attribute bean, and loads
 * the pet image through FrescoHelper.
 */
package app.pet.home;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dranelix.lemonpet.pet.api.bean.PetAttrBean;
import com.dranelix.lemonpet.pet.api.bean.PetDetailBean;
import com.dranelix.lemonpet.petfree.R;

import app.pet.preview.state.PetAttrHolder;
import app.image.FrescoHelper;
import app.util.display.DensityUtil;
import app.util.display.ScreenUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class MyShimejisAdapter extends BaseQuickAdapter<PetAttrHolder, BaseViewHolder> {

    public final int itemSize;

    public MyShimejisAdapter() {
        super(R.layout.pet_home_rv_item_my_shimejis_rv_item);

        // Four square items per row, leaving 72dp for margins.
        this.itemSize = (ScreenUtil.getRealScreenWidth() - DensityUtil.dipToPx(72.0F)) / 4;

    }

    @Override
    public void convert(@Nullable BaseViewHolder helper, @Nullable PetAttrHolder item) {
        if(helper==null){
            return;
        }
        View itemView = helper.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        ViewGroup.LayoutParams params = helper.itemView.getLayoutParams();
        // Sizing happens before the null check, so empty slots still fill a whole cell.
        params.height = params.width = this.itemSize;
        itemView.setLayoutParams(params);
        if(item==null)
            return ;

        // Locked state drives both the background and the operate icon, so the two always match.
        helper.setBackgroundRes(R.id.mMyTordaraContainer,item.isLocked()? R.drawable.pet_home_my_shimejis_item_bg_locked : R.drawable.pet_home_my_shimejis_item_bg_add);
        helper.setImageResource(R.id.mIvOperate,item.isLocked()? R.drawable.pet_home_my_shimejis_item_locked : R.drawable.pet_home_my_shimejis_item_add);
        helper.setGone(R.id.mIvOperate,item.getPetAttrBean()==null);
        SimpleDraweeView sdvTordara=(SimpleDraweeView) helper.getView(R.id.mSdvTordara);

        PetAttrBean bean = item.getPetAttrBean();
        PetDetailBean petDetailBean;
        String imageUrl;
        // A null bean, detail bean or URL anywhere in the chain gives an empty URL, so the load
        // call below runs in every non-null case.
        if (bean == null || (petDetailBean = bean.getPetDetailBean()) == null
                || (imageUrl = petDetailBean.getImageUrl()) == null) {
            imageUrl = "";
        }
        FrescoHelper.loadDecryptedWithPlaceholder(sdvTordara,imageUrl, R.drawable.com_shape_transparent);
    }
}
