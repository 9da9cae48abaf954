/*
 * Binds each user into a row with an avatar, a gender icon and a name. A null item leaves the row
 * unchanged.
 */
package heart.adapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dranelix.lemonpet.petfree.R;
import com.dranelix.lemonpet.petfree.remote.pojo.HeartUserInfo;

import app.image.FrescoHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public final class FindHeartAdapter extends BaseQuickAdapter<HeartUserInfo, BaseViewHolder> {
    public FindHeartAdapter() {
        super(R.layout.pet_heart_rv_item_find_heart);
    }

    @Override
    public void convert(BaseViewHolder helper, HeartUserInfo item) {
        if (item != null) {
            item.getUserAvatar();
            if (helper != null) {
                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) helper.getView(R.id.mSdvAvatar);
                if (simpleDraweeView != null) {
                    // The drawable logout_portrait_ic is the placeholder passed to the helper
                    // along with the avatar address.
                    FrescoHelper.loadDecryptedWithPlaceholder(simpleDraweeView, item.getUserAvatar(), R.drawable.logout_portrait_ic);
                }
            }
            if (helper != null) {
                // A gender value of 0 picks the female icon, and every other value, including
                // unexpected ones, picks the male icon.
                helper.setImageResource(R.id.mIvGender, item.getUserGender() == 0 ? R.drawable.pet_gender_female : R.drawable.pet_gender_male);
            }
            if (helper != null) {
                helper.setText(R.id.mTvName, item.getUserName());
            }
        }
    }
}
