/*
 * Binds VIP set meals into rows showing the name and the discounted price, and highlights the row
 * at selectedPosition. A struck-through original price and the activity name appear only when the
 * meal is discounted. Changing the selection goes through setSelectedPosition, which rebinds every
 * row.
 */
package app.vip.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.business.vip.pojo.VipSetMealBean;

import app.common.FormatUtil;
import app.util.DoubleEquality;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class VipSetMealAdapter extends BaseQuickAdapter<VipSetMealBean, BaseViewHolder> {
    /**
     * Adapter position of the highlighted row; starts on the first item.
     */
    public int selectedPosition = 0;

    public VipSetMealAdapter() {
        super(R.layout.item_vip_set_meal);
    }

    @Override
    public void convert(BaseViewHolder helper, VipSetMealBean bean) {

        helper.setText(R.id.tv_price, "￥" + FormatUtil.formatTwoDecimals(bean.getDiscountPrice()));
        helper.setText(R.id.tv_meal_name, bean.getProductName());
        helper.getView(R.id.container).setSelected(helper.getAdapterPosition() == selectedPosition);

        // Both branches set colors because rows are recycled; without the else branch, a
        // previously selected row would keep its white text.
        if (helper.getAdapterPosition() == selectedPosition) {
            ((TextView) helper.getView(R.id.tv_meal_name)).setTextColor(Color.WHITE);
            ((TextView) helper.getView(R.id.tv_price)).setTextColor(Color.WHITE);

        } else {
            ((TextView) helper.getView(R.id.tv_meal_name)).setTextColor(Color.parseColor("#FF404040"));
            ((TextView) helper.getView(R.id.tv_price)).setTextColor(Color.parseColor("#FF404040"));
        }

        // Original 30 with discount 25 shows the extra line. Original 30 with discount 30, or an
        // original of 0, hides it, with equality judged by DoubleEquality.
        if (bean.getOriginalPrice() > 0 && !DoubleEquality.INSTANCE.isEqual(bean.getOriginalPrice(), bean.getDiscountPrice())) {

            helper.setVisible(R.id.tv_original_price, true);
            // Paint.setFlags replaces every flag with strike-through, which is why anti-aliasing
            // is switched back on right after.
            helper.setText(R.id.tv_original_price, "原价￥" + FormatUtil
                    .formatTwoDecimals(bean.getOriginalPrice()));
            ((TextView) helper.getView(R.id.tv_original_price)).getPaint()
                    .setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            ((TextView) helper.getView(R.id.tv_original_price)).getPaint().setAntiAlias(true);

            helper.setVisible(R.id.tv_activity_name, true);
            if (!TextUtils.isEmpty(bean.getActivityName())) {
                helper.setText(R.id.tv_activity_name, "(" + bean.getActivityName() + ")");
            } else {
                helper.setText(R.id.tv_activity_name, "");
            }

        } else {
            helper.getView(R.id.tv_original_price).setVisibility(View.GONE);
            helper.setVisible(R.id.tv_activity_name, false);
        }

    }

    public void setSelectedPosition(int mSelectedPosition) {
        this.selectedPosition = mSelectedPosition;
        notifyDataSetChanged();
    }

}
