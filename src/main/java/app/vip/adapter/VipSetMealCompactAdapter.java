/*
 * Binds set meals into the compact item layout. Name, discounted price and the discount line
 * behave as in VipSetMealAdapter, but the selected row is marked only through the container's
 * selected state, with no text color change.
 */
package app.vip.adapter;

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

public class VipSetMealCompactAdapter extends BaseQuickAdapter<VipSetMealBean, BaseViewHolder> {
    public int selectedPosition = 0;

    public VipSetMealCompactAdapter() {
        super(R.layout.item_vip_set_meal_compact);
    }

    @Override
    public void convert(BaseViewHolder helper, VipSetMealBean bean) {

        helper.setText(R.id.tv_price, "￥" + FormatUtil.formatTwoDecimals(bean.getDiscountPrice()));
        helper.setText(R.id.tv_meal_name, bean.getProductName());

        // Selection is set in both branches so a recycled row never keeps a stale highlight.
        if (helper.getAdapterPosition() == selectedPosition) {
            helper.getView(R.id.container).setSelected(true);

        } else {
            helper.getView(R.id.container).setSelected(false);
        }

        // The struck-through original price and the activity name appear only for a positive
        // original price that DoubleEquality judges different from the discount price.
        if (bean.getOriginalPrice() > 0 && !DoubleEquality.INSTANCE.isEqual(bean.getOriginalPrice(), bean.getDiscountPrice())) {
            helper.setVisible(R.id.tv_original_price, true);
            // setFlags overwrites all paint flags, so anti-aliasing has to be set again after the
            // strike-through.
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

    /**
     * Rebinds all rows so both the old and the new selection redraw.
     */
    public void setSelectedPosition(int mSelectedPosition) {
        this.selectedPosition = mSelectedPosition;
        notifyDataSetChanged();
    }

}
