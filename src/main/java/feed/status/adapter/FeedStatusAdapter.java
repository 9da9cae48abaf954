package feed.status.adapter;

import com.dranelix.lemonpet.petfree.R;
import com.dranelix.lemonpet.petfree.feed.status.FeedStatusDialog;
import com.dranelix.lemonpet.petfree.home.view.AnimProgressBar;

import app.jalveza.TimeFormatter;

import app.util.ResourceUtils;

import g.d.a.a.a.b_2;
import g.d.a.a.a.c_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * One row per care type of a pet, showing the remaining time as text and as a progress bar.
 */
public final class FeedStatusAdapter extends b_2<FeedStatusDialog.FeedStatus, c_2> {
    public FeedStatusAdapter() {
        super(R.layout.pet_feed_pet_status_rv_item);
    }

    @Override
    public void P(c_2 helper, FeedStatusDialog.FeedStatus item) {
        long remainTime;
        if (item != null) {
            if (helper != null) {
                helper.e0(R.id.mIvImage, item.getImgRes());
            }
            if (helper != null) {
                helper.g0(R.id.mTvType, item.getName());
            }
            // Only "free_clean" reads the clean time. Every other type, null included, reads the
            // hunger time.
            if (Intrinsics.areEqual(item.getType(), "free_clean")) {
                remainTime = item.getPetInfo().getCleanRemainTime();
            } else {
                remainTime = item.getPetInfo().getHungryRemainTime();
            }
            if (helper != null) {
                // Zero remaining time shows the need-supply text instead of a formatted duration.
                helper.g0(R.id.mTvTime, remainTime == 0 ? ResourceUtils.getString(R.string.pet_need_supply) : TimeFormatter.instance.formatDuration(remainTime, true));
            }
            AnimProgressBar progressBar = helper != null ? (AnimProgressBar) helper.Z(R.id.mProgressBar) : null;
            // Example: remainTime 30 and totalTime 60000 give 30 * 1000 / 60000 * 100 = 50. The
            // int cast truncates, and zero skips the division.
            if (progressBar != null) {
                // Remaining time is scaled to milliseconds and shown as a percentage of the total time
                progressBar.setAnimProgress(remainTime == 0 ? 0 : (int) ((((float) remainTime) * 1000.0f) / ((float) item.getTotalTime()) * 100.0f));
            }
        }
    }
}
