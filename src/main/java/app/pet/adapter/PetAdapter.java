package app.pet.adapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dranelix.lemonpet.pet.api.bean.PetDetailBean;

import app.image.FrescoHelper;
import cn.com.dranelix.lemonpet.R;
import g.d.a.a.a.b_2;
import g.d.a.a.a.c_2;

public class PetAdapter extends b_2<PetDetailBean, c_2> {
    public PetAdapter() {
        super(R.layout.item_pet);
    }

    @Override
    public void P(c_2 helper, PetDetailBean item) {
        FrescoHelper.loadDecryptedWithPlaceholder(
                (SimpleDraweeView) helper.Z(R.id.sdv_pet_image),
                item.getImageUrl(),
                R.drawable.img_gif_loading
        );

        helper.g0(R.id.tv_pet_name, item.getName());

        // Free items that need no VIP get the sale label and skip the hot and new checks entirely.
        if(item.getDiscountPrice() == 0 && !item.isNeedvip()){
            helper.g0(R.id.tv_label, "限免");
            helper.b0(R.id.tv_label, R.drawable.bg_sale);
            return;
        }
        // Hot takes priority over new when both flags are set.
        if (item.isHoted()) {
            helper.g0(R.id.tv_label, "HOT");
            helper.b0(R.id.tv_label, R.drawable.bg_oval_hot);

        } else if (item.isNewed()) {
            helper.g0(R.id.tv_label, "NEW");
            helper.b0(R.id.tv_label, R.drawable.bg_oval_isnew);

        } else {
            // Every path sets the label, so a reused row never keeps an earlier item's tag.
            helper.g0(R.id.tv_label, "");
            helper.b0(R.id.tv_label, 0);

        }

    }
}
