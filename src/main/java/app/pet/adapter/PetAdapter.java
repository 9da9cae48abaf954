/*
 * RecyclerView adapter that fills item_pet rows with a pet's image, its name and one label chosen
 * from its price and flags.
 */
package app.pet.adapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dranelix.lemonpet.pet.api.bean.PetDetailBean;

import app.image.FrescoHelper;
import cn.com.dranelix.lemonpet.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PetAdapter extends BaseQuickAdapter<PetDetailBean, BaseViewHolder> {
    public PetAdapter() {
        super(R.layout.item_pet);
    }

    @Override
    public void convert(BaseViewHolder helper, PetDetailBean item) {
        // The image loads through FrescoHelper, with img_gif_loading shown until it arrives.
        FrescoHelper.loadDecryptedWithPlaceholder(
                (SimpleDraweeView) helper.getView(R.id.sdv_pet_image),
                item.getImageUrl(),
                R.drawable.img_gif_loading
        );

        helper.setText(R.id.tv_pet_name, item.getName());

        // Free and not VIP-only wins over every other label. For example, a discount price of 0
        // with needvip false and hoted true still shows 限免 and returns early.
        if(item.getDiscountPrice() == 0 && !item.isNeedvip()){
            helper.setText(R.id.tv_label, "限免");
            helper.setBackgroundRes(R.id.tv_label, R.drawable.bg_sale);
            return;
        }
        if (item.isHoted()) {
            helper.setText(R.id.tv_label, "HOT");
            helper.setBackgroundRes(R.id.tv_label, R.drawable.bg_oval_hot);

        } else if (item.isNewed()) {
            helper.setText(R.id.tv_label, "NEW");
            helper.setBackgroundRes(R.id.tv_label, R.drawable.bg_oval_isnew);

        } else {
            // Cleared explicitly because a recycled row would otherwise keep the previous pet's
            // label and background.
            helper.setText(R.id.tv_label, "");
            helper.setBackgroundRes(R.id.tv_label, 0);

        }

    }
}
