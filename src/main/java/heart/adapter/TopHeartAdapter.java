package heart.adapter;

import com.dranelix.lemonpet.petfree.R;
import com.dranelix.lemonpet.petfree.remote.pojo.HeartInfo;
import com.dranelix.lemonpet.petfree.widget.TopHeartItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

/**
 * Binds floating heart items. clickListener is only stored and read by callers.
 */
public final class TopHeartAdapter extends BaseQuickAdapter<HeartInfo, BaseViewHolder> {
    public OnHeartClickListener clickListener;

    public interface OnHeartClickListener {
        void onHeartClick(String heartId, Function1<? super HeartInfo, Unit> callback);
    }

    public TopHeartAdapter() {
        super(R.layout.pet_top_heart_rv_item);
    }

    @Override
    public void convert(BaseViewHolder helper, HeartInfo item) {
        // Both item and helper must be non-null, or the row is left as it was.
        if (!(item == null || helper == null)) {
            TopHeartItem heartItem = (TopHeartItem) helper.getView(R.id.mHeartItem);
            if (heartItem != null) {
                helper.addOnClickListener(heartItem.getClickId());
                heartItem.bindHeartInfo(item);
                // Only available hearts are passed true, so the floating state follows
                // isAvailable.
                heartItem.startFloating(item.isAvailable());
            }
        }
    }

    public final OnHeartClickListener getClickListener() {
        return this.clickListener;
    }

    public final void setClickListener(OnHeartClickListener onHeartClickListener) {
        this.clickListener = onHeartClickListener;
    }

    /**
     * Shows one more heart at the end of the row, where a stolen heart was removed.
     */
    public final void showNextHeart(HeartInfo heart) {
        addData(heart);
    }

    // Removes the heart when the user found it, otherwise marks it received and lowers its count
    public final void updateHeartState(int position, HeartInfo collectResult, boolean userFind) {
        if (userFind) {
            // When getItemCount() is 0, nothing happens. Otherwise position is clamped to
            // 0..getItemCount()-1, so 7 with getItemCount() == 5 becomes 4.
            if (getItemCount() != 0) {
                remove(RangesKt.coerceIn(position, 0, getItemCount() - 1));
            } else {
                return;
            }
        } else if (collectResult != null) {
            HeartInfo heart = getItem(position);
            if (heart != null) {
                heart.setReceived(true);
                // No floor is applied, so 3 - 5 gives -2.
                heart.setHeartCount(heart.getHeartCount() - collectResult.getHeartCount());
            }
            // Runs even when getItem returns null, and position is not clamped on this path.
            notifyItemChanged(position);
        }
    }
}
