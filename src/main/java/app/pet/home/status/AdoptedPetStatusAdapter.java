/*
 * Renders one row per adopted pet: image, nickname, food and clean progress bars, remaining-time
 * labels, and a divider hidden on the last row. Each bar shows remaining time as a percentage of a
 * full period derived from a counter in AppCounters.
 */
package app.pet.home.status;

import com.facebook.drawee.view.SimpleDraweeView;

import app.image.FrescoHelper;
import app.jalveza.AppCounters;
import app.jalveza.TimeFormatter;

import app.util.ResourceUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.dranelix.lemonpet.petfree.R;
import com.dranelix.lemonpet.petfree.home.top.AdoptedPetBean;
import com.dranelix.lemonpet.petfree.home.view.AnimProgressBar;

public final class AdoptedPetStatusAdapter extends BaseQuickAdapter<AdoptedPetBean, BaseViewHolder> {
    public AdoptedPetStatusAdapter() {
        super(R.layout.pet_home_top_pet_status_list_item);
    }

    @Override
    public void convert(BaseViewHolder helper, AdoptedPetBean item) {
        // A null item binds nothing, so a recycled row keeps its previous content.
        if (item != null) {
            if (helper != null) {
                SimpleDraweeView simpleDraweeView = helper.getView(R.id.mSdvPet);
                if (simpleDraweeView != null) {
                    FrescoHelper.loadDecrypted(simpleDraweeView, item.getPetImage());
                }
            }

            if (helper != null) {
                helper.setText(R.id.mTvPetName, item.getPetNickname());
            }

            // Remaining time as a percentage of the full period
            AppCounters counters = AppCounters.instance;
            // Remaining time times 1000, divided by the count times 60000; e.g. 1800 remaining
            // with a count of 60 gives 1800000 / 3600000 = 0.5. A count of 0 makes the float
            // division yield infinity, or NaN when nothing remains.
            float rawFoodProgress = item.getHungryRemainTime() * 1000f / (counters.getGuideCount() * 60000L);
            // Scaled and truncated to an int percentage, so 0.5 becomes 50; remaining time longer
            // than the period gives values above 100.
            int foodProgress = (int) (rawFoodProgress * 100f);
            if (helper != null) {
                AnimProgressBar animProgressBar = helper.getView(R.id.mProgressBarFood);
                if (animProgressBar != null) {
                    animProgressBar.setAnimProgress(foodProgress);
                }
            }

            // Same calculation for cleanliness, but the period comes from the open count.
            float rawCleanProgress = item.getCleanRemainTime() * 1000f / (counters.getOpenCount() * 60000L);
            int cleanProgress = (int) (rawCleanProgress * 100f);
            if (helper != null) {
                AnimProgressBar animProgressBar = helper.getView(R.id.mProgressBarClean);
                if (animProgressBar != null) {
                    animProgressBar.setAnimProgress(cleanProgress);
                }
            }

            if (helper != null) {
                // A hungry pet shows the need-supply text instead of a formatted countdown.
                helper.setText(R.id.mTvFoodRemainingTime, item.isHungry() ? ResourceUtils.getString2(R.string.pet_need_supply) : TimeFormatter.instance.formatDuration(item.getHungryRemainTime(), true));
            }

            if (helper != null) {
                // Dirty pets likewise show the need-supply text in place of the clean countdown.
                helper.setText(R.id.mTvCleanRemainingTime, item.isDirty() ? ResourceUtils.getString2(R.string.pet_need_supply) : TimeFormatter.instance.formatDuration(item.getCleanRemainTime(), true));
            }

            // The divider shows on every row except the last adapter position, so the list ends
            // without a trailing line.
            if (helper == null || helper.getLayoutPosition() != getItemCount() - 1) {
                if (helper != null) {
                    helper.setVisible(R.id.mViewLine, true);
                }
            } else {
                helper.setVisible(R.id.mViewLine, false);
            }
        }
    }
}
