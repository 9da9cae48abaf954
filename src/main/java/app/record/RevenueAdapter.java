/*
 * Renders revenue records as a multi-type list. Each RevenueEntity's item type selects a date
 * header, trade row or withdraw row layout, and convert dispatches to the matching bind method by
 * the holder's view type. The trade and withdraw binders use identical logic on the same view ids
 * and differ only in the layout registered for them.
 */
package app.record;

import android.graphics.Color;

import app.jalveza.TimeFormatter;

import cn.com.dranelix.lemonpet.R;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class RevenueAdapter extends BaseMultiItemQuickAdapter<RevenueEntity, BaseViewHolder> {

    /**
     * Starts with an empty list. These type-to-layout pairs must match the values stored through
     * RevenueEntity.setItemType: 1 for date, 2 for trade, 3 for withdraw.
     */
    public RevenueAdapter() {
        super(new ArrayList<>());
        addItemType(1, R.layout.item_revenue_date);
        addItemType(2, R.layout.item_revenue_trade);
        addItemType(3, R.layout.item_revenue_withdraw);
    }

    public final void bindTradeRow(BaseViewHolder helper, final RevenueEntity item) {
        helper.setText(R.id.tv_title_item, item.getRevenueItem().description);
        helper.setText(R.id.tv_number_item, item.getRevenueItem().amount);
        // Status 1 gives coin_state_failure, a "+" sign, colour #5997FF and shape_bg_add. Every
        // other status, including 0, gives coin_state_sucess, "-", #FF8A00 and shape_bg_minus.
        // Example: amount 50 with status 1 shows "+50".
        if (item.getRevenueItem().status == 1) {
            helper.setText(R.id.tv_state, R.string.coin_state_failure);
            helper.setText(R.id.tv_number_item, "+"+String.valueOf(item.getRevenueItem().amount));
            helper.setTextColor(R.id.tv_number_item,Color.parseColor("#5997FF"));
            helper.setTextColor(R.id.tv_symbol,Color.parseColor("#5997FF"));
            helper.setBackgroundRes(R.id.tv_state, R.drawable.shape_bg_add);
        }else {
            helper.setText(R.id.tv_state, R.string.coin_state_sucess);
            helper.setTextColor(R.id.tv_number_item,Color.parseColor("#FF8A00"));
            helper.setTextColor(R.id.tv_symbol,Color.parseColor("#FF8A00"));
            helper.setText(R.id.tv_number_item, "-"+String.valueOf(item.getRevenueItem().amount));
            helper.setBackgroundRes(R.id.tv_state, R.drawable.shape_bg_minus);
        }
        helper.setText(R.id.tv_date_item, item.getRevenueItem().tradeDate);
    }


    /**
     * Binds the same fields, signs and colours as bindTradeRow, applied to the withdraw layout's
     * views.
     */
    public final void bindWithdrawRow(BaseViewHolder helper, final RevenueEntity item) {
        helper.setText(R.id.tv_title_item, item.getRevenueItem().description);
        helper.setText(R.id.tv_number_item, item.getRevenueItem().amount);
        if (item.getRevenueItem().status == 1) {
            helper.setText(R.id.tv_state, R.string.coin_state_failure);
            helper.setText(R.id.tv_number_item, "+"+String.valueOf(item.getRevenueItem().amount));
            helper.setTextColor(R.id.tv_number_item,Color.parseColor("#5997FF"));
            helper.setTextColor(R.id.tv_symbol,Color.parseColor("#5997FF"));
            helper.setBackgroundRes(R.id.tv_state, R.drawable.shape_bg_add);
        }else {
            helper.setText(R.id.tv_state, R.string.coin_state_sucess);
            helper.setTextColor(R.id.tv_number_item,Color.parseColor("#FF8A00"));
            helper.setTextColor(R.id.tv_symbol,Color.parseColor("#FF8A00"));
            helper.setText(R.id.tv_number_item, "-"+String.valueOf(item.getRevenueItem().amount));
            helper.setBackgroundRes(R.id.tv_state, R.drawable.shape_bg_minus);
        }
        helper.setText(R.id.tv_date_item, item.getRevenueItem().tradeDate);
    }


    /**
     * The 1000L literal makes the product long, so 1,700,000,000 seconds becomes 1,700,000,000,000
     * milliseconds without int overflow.
     */
    public final void bindDateRow(BaseViewHolder helper, final RevenueEntity item) {
        // create_time is in seconds
        helper.setText(R.id.tv_date_label, TimeFormatter.instance.formatDateLabel(item.getRevenueItem().create_time*1000L));
    }

    @Override
    public void convert(BaseViewHolder helper, RevenueEntity item) {
        // The holder's view type comes from the entity's getItemType. Types other than 1 to 3 bind
        // nothing.
        switch (helper.getItemViewType()) {
            case 1:
                bindDateRow(helper, item);
                break;
            case 2:
                bindTradeRow(helper, item);
                break;
            case 3:
                bindWithdrawRow(helper, item);
                break;
            default:
                break;
        }
    }
}
