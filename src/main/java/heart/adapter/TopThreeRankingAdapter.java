package heart.adapter;

import com.dranelix.lemonpet.petfree.R;
import com.dranelix.lemonpet.petfree.remote.pojo.UserRanking;

import g.d.a.a.a.b_2;
import g.d.a.a.a.c_2;

/**
 * Sets only name and heart count. Unlike RankingAdapter, it sets no rank number or avatar.
 */
public final class TopThreeRankingAdapter extends b_2<UserRanking, c_2> {
    public TopThreeRankingAdapter() {
        super(R.layout.pet_heart_rv_item_ranking_top_three);
    }

    @Override
    public void P(c_2 helper, UserRanking item) {
        if (item != null) {
            if (helper != null) {
                helper.g0(R.id.mTvName, item.getUserName());
            }
            if (helper != null) {
                helper.g0(R.id.mTvHeartNumber, String.valueOf(item.getHeartCount()));
            }
        }
    }
}
