/*
 * Binds MyPetBean items into item_my_pet rows for a BaseQuickAdapter list. Each row gets the pet
 * image through FrescoHelper with a placeholder, the name, a background chosen by row parity, an
 * optional hot or new badge, and a formatted use count.
 */
package app.mine.adapter;

import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.business.pet.pojo.MyPetBean;

import com.facebook.drawee.view.SimpleDraweeView;

import app.image.FrescoHelper;
import app.util.ResourceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PetAdapter extends BaseQuickAdapter<MyPetBean, BaseViewHolder> {

    public PetAdapter() {
        super(R.layout.item_my_pet);
    }

    @Override
    public void convert(BaseViewHolder helper, MyPetBean item) {
        FrescoHelper.loadDecryptedWithPlaceholder((SimpleDraweeView) helper.getView(R.id.pet_icon),item.getImageUrl(),R.drawable.ic_pet_placeholder);
        helper.setText(R.id.tv_title,item.getName());
        // Even adapter positions take the right-top background and odd ones the left-top one, so
        // the look alternates row by row.
        if(helper.getAdapterPosition()%2==0) {
            helper.setImageResource(R.id.bg, R.drawable.bg_pet_right_top);
        }else {
            helper.setImageResource(R.id.bg, R.drawable.bg_pet_left_top);
        }
        // The badge is switched on first and only the last branch hides it, so its visibility is
        // set on every bind. A pet flagged both hot and new shows the hot badge.
        helper.setGone(R.id.mark_pet,true);
        if(item.isHoted()){
            helper.setBackgroundRes(R.id.mark_pet,R.drawable.ico_pet_hot);
            helper.setText(R.id.mark_pet,R.string.pet_hot);
        }else if(item.isNewed()){
            helper.setBackgroundRes(R.id.mark_pet,R.drawable.ico_pet_new);
            helper.setText(R.id.mark_pet,R.string.pet_new);
        }else {
            helper.setGone(R.id.mark_pet,false);
        }
        // use_count is treated as a format pattern, and getDownloadCount() fills its placeholder.
        helper.setText(R.id.tv_title_des,String.format(ResourceUtils.getString(R.string.use_count),item.getDownloadCount()));
    }

}
