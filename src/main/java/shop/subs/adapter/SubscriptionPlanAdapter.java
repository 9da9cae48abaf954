/*
 * RecyclerView adapter that binds each subscription plan to a plan item view showing its period,
 * original price, price and discount percent. It marks as selected the row whose layout position
 * equals selectedPosition. Clicks on the plan view are registered so that the adapter's
 * child-click listener receives them.
 */
package shop.subs.adapter;

import com.dranelix.lemonpet.gp.shop.subs.uicomponents.PlanItemView;
import com.dranelix.lemonpet.gp.shop.subs.vo.SubscriptionPlan;
import com.dranelix.lemonpet.petfree.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SubscriptionPlanAdapter extends BaseQuickAdapter<SubscriptionPlan, BaseViewHolder> {

    public static final Companion Companion = new Companion(null);

    public SubscriptionPlanAdapter() {
        super(R.layout.gp_pet_consumer_subs_plan_item_view_holder);
    }

    /**
     * This starts at 0, so the first plan appears selected before any change.
     */
    public int selectedPosition = 0;

    @Override
    public void convert(BaseViewHolder helper, SubscriptionPlan item) {
        if (helper == null) return;

        PlanItemView itemView = helper.getView(R.id.mPlanItemView);

        // A null item or a missing view skips binding and leaves the row's views as they were.
        if (itemView == null || item == null) return;

        itemView.setSubscriptionPeriod(item.getSubscriptionPeriod());
        itemView.setFormattedOriginalPrice(item.getFormattedOriginalPrice());
        itemView.setFormattedPrice(item.getFormattedPrice());
        itemView.setFormattedDiscountPercent(item.getFormattedDiscountPercent());
        // The item is drawn selected only when selectedPosition equals helper.getLayoutPosition().
        itemView.setItemSelected(selectedPosition == helper.getLayoutPosition());

        helper.addOnClickListener(R.id.mPlanItemView);
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * This only stores the index; visible rows change their look only when convert runs again for
     * them.
     */
    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
