/*
 * Binds each entry of the top-three ranking into a row showing only the user name and heart count.
 * Unlike the full ranking rows, no rank number or avatar is set here.
 */
package heart.adapter;

import com.dranelix.lemonpet.petfree.R;
import com.dranelix.lemonpet.petfree.remote.pojo.UserRanking;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public final class TopThreeRankingAdapter extends BaseQuickAdapter<UserRanking, BaseViewHolder> {
    public TopThreeRankingAdapter() {
        super(R.layout.pet_heart_rv_item_ranking_top_three);
    }

    @Override
    public void convert(BaseViewHolder helper, UserRanking item) {
        if (item != null) {
            if (helper != null) {
                helper.setText(R.id.mTvName, item.getUserName());
            }
            if (helper != null) {
                helper.setText(R.id.mTvHeartNumber, String.valueOf(item.getHeartCount()));
            }
        }
    }
}
