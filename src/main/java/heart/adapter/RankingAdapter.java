package heart.adapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dranelix.lemonpet.petfree.R;
import com.dranelix.lemonpet.petfree.remote.pojo.UserRanking;

import app.image.FrescoHelper;

import g.d.a.a.a.b_2;
import g.d.a.a.a.c_2;

/**
 * Ranking rows with position, name, heart count and avatar.
 */
public final class RankingAdapter extends b_2<UserRanking, c_2> {
    public RankingAdapter() {
        super(R.layout.pet_heart_rv_item_ranking);
    }

    @Override
    public void P(c_2 helper, UserRanking item) {
        if (item != null) {
            if (helper != null) {
                // The ranking is shown exactly as received, with no offset added.
                helper.g0(R.id.mTvRanking, String.valueOf(item.getRanking()));
            }
            if (helper != null) {
                helper.g0(R.id.mTvName, item.getUserName());
            }
            if (helper != null) {
                helper.g0(R.id.mTvHeartNumber, String.valueOf(item.getHeartCount()));
            }
            if (helper != null) {
                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) helper.Z(R.id.mSdvAvatar);
                if (simpleDraweeView != null) {
                    // Same placeholder as FindHeartAdapter, so missing avatars look alike in both
                    // lists.
                    FrescoHelper.loadDecryptedWithPlaceholder(simpleDraweeView, item.getUserAvatar(), R.drawable.logout_portrait_ic);
                }
            }
        }
    }
}
