/*
 * Binds each ranking entry into a row with the rank, the user name, the heart count and the
 * avatar. A null item leaves the row unchanged.
 */
package heart.adapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dranelix.lemonpet.petfree.R;
import com.dranelix.lemonpet.petfree.remote.pojo.UserRanking;

import app.image.FrescoHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public final class RankingAdapter extends BaseQuickAdapter<UserRanking, BaseViewHolder> {
    public RankingAdapter() {
        super(R.layout.pet_heart_rv_item_ranking);
    }

    @Override
    public void convert(BaseViewHolder helper, UserRanking item) {
        if (item != null) {
            if (helper != null) {
                // The rank and heart count are converted with String.valueOf, so they appear as
                // plain digits, for example 3 becomes "3", with no separators or suffix.
                helper.setText(R.id.mTvRanking, String.valueOf(item.getRanking()));
            }
            if (helper != null) {
                helper.setText(R.id.mTvName, item.getUserName());
            }
            if (helper != null) {
                helper.setText(R.id.mTvHeartNumber, String.valueOf(item.getHeartCount()));
            }
            if (helper != null) {
                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) helper.getView(R.id.mSdvAvatar);
                if (simpleDraweeView != null) {
                    // The avatar loads through the same helper as on other user rows, with
                    // logout_portrait_ic as the placeholder.
                    FrescoHelper.loadDecryptedWithPlaceholder(simpleDraweeView, item.getUserAvatar(), R.drawable.logout_portrait_ic);
                }
            }
        }
    }
}
