/*
 * RecyclerView adapter that binds each coin package to an item view showing its value, gift value,
 * price and original price. It marks one row as selected by comparing the row's layout position
 * with selectedPosition. Clicks on the item view are registered so that the adapter's child-click
 * listener receives them.
 */
package shop.coins.adapter;

import com.dranelix.lemonpet.gp.shop.coins.uicomponents.CoinsPackageItemView;
import com.dranelix.lemonpet.gp.shop.coins.vo.CoinsPackage;
import com.dranelix.lemonpet.petfree.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CoinsPackageAdapter extends BaseQuickAdapter<CoinsPackage, BaseViewHolder> {

    public static final Companion Companion = new Companion(null);

    public CoinsPackageAdapter() {
        super(R.layout.gp_pet_consumer_coins_coin_item_view_holder);
    }

    /**
     * This defaults to 0, so the first row is drawn selected until a caller changes it.
     */
    public int selectedPosition = 0;

    @Override
    public void convert(BaseViewHolder helper, CoinsPackage item) {
        if (item == null) return;
        if (helper == null) return;

        CoinsPackageItemView itemView = helper.getView(R.id.mCoinsPackageItemView);
        if (itemView == null) return;

        itemView.setFormattedCoinValue(item.getFormattedValue());
        itemView.setFormattedCoinValueAsGift(item.getFormattedValueOfGift());
        itemView.setFormattedPrice(item.getFormattedPrice());
        itemView.setFormattedOriginalPrice(item.getFormattedOriginalPrice());
        // The item is drawn selected only when selectedPosition equals helper.getLayoutPosition().
        itemView.setItemSelected(selectedPosition == helper.getLayoutPosition());

        helper.addOnClickListener(R.id.mCoinsPackageItemView);
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * This only stores the index; rows that are already bound keep their old look until convert
     * runs for them again, so callers must refresh the adapter.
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
