/*
 * Binds each feed status entry into a row with an icon, a name, a remaining-time text and an
 * animated progress bar. A "free_clean" entry takes the pet's clean remaining time, and every
 * other type takes the hunger remaining time.
 */
package feed.status.adapter;

import com.dranelix.lemonpet.petfree.R;
import com.dranelix.lemonpet.petfree.feed.status.FeedStatusDialog;
import com.dranelix.lemonpet.petfree.home.view.AnimProgressBar;

import app.jalveza.TimeFormatter;

import app.util.ResourceUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class FeedStatusAdapter extends BaseQuickAdapter<FeedStatusDialog.FeedStatus, BaseViewHolder> {
    public FeedStatusAdapter() {
        super(R.layout.pet_feed_pet_status_rv_item);
    }

    @Override
    public void convert(BaseViewHolder helper, FeedStatusDialog.FeedStatus item) {
        // Read once and reused for both the text and the progress bar, so the two always agree.
        long remainTime;
        if (item != null) {
            if (helper != null) {
                helper.setImageResource(R.id.mIvImage, item.getImgRes());
            }
            if (helper != null) {
                helper.setText(R.id.mTvType, item.getName());
            }
            if (Intrinsics.areEqual(item.getType(), "free_clean")) {
                remainTime = item.getPetInfo().getCleanRemainTime();
            } else {
                remainTime = item.getPetInfo().getHungryRemainTime();
            }
            if (helper != null) {
                // A remaining time of 0 shows the "need supply" string, and any other value goes
                // through TimeFormatter.formatDuration.
                helper.setText(R.id.mTvTime, remainTime == 0 ? ResourceUtils.getString(R.string.pet_need_supply) : TimeFormatter.instance.formatDuration(remainTime, true));
            }
            AnimProgressBar progressBar = helper != null ? (AnimProgressBar) helper.getView(R.id.mProgressBar) : null;
            if (progressBar != null) {
                // Remaining time is scaled to milliseconds and shown as a percentage of the total time
                progressBar.setAnimProgress(remainTime == 0 ? 0 : (int) ((((float) remainTime) * 1000.0f) / ((float) item.getTotalTime()) * 100.0f));
            }
        }
    }
}
