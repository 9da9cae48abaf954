package app.vip.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.business.vip.pojo.VipSetMealBean;

import app.common.FormatUtil;
import app.util.DoubleEquality;

import g.d.a.a.a.b_2;
import g.d.a.a.a.c_2;

/**
 * Compact layout of the same meal row. Selection only toggles the container's selected state, and
 * the text colours are left alone.
 */
public class VipSetMealCompactAdapter extends b_2<VipSetMealBean, c_2> {
    public int selectedPosition = 0;

    public VipSetMealCompactAdapter() {
        super(R.layout.item_vip_set_meal_compact);
    }

    @Override
    public void P(c_2 helper, VipSetMealBean bean) {

        helper.g0(R.id.tv_price, "￥" + FormatUtil.formatTwoDecimals(bean.getDiscountPrice()));
        helper.g0(R.id.tv_meal_name, bean.getProductName());

        if (helper.u() == selectedPosition) {
            helper.Z(R.id.container).setSelected(true);

        } else {
            helper.Z(R.id.container).setSelected(false);
        }

        // The original price shows only when it is positive and not equal to the discount price.
        if (bean.getOriginalPrice() > 0 && !DoubleEquality.INSTANCE.isEqual(bean.getOriginalPrice(), bean.getDiscountPrice())) {
            helper.i0(R.id.tv_original_price, true);
            helper.g0(R.id.tv_original_price, "原价￥" + FormatUtil
                    .formatTwoDecimals(bean.getOriginalPrice()));
            ((TextView) helper.Z(R.id.tv_original_price)).getPaint()
                    .setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            ((TextView) helper.Z(R.id.tv_original_price)).getPaint().setAntiAlias(true);

            helper.i0(R.id.tv_activity_name, true);
            if (!TextUtils.isEmpty(bean.getActivityName())) {
                helper.g0(R.id.tv_activity_name, "(" + bean.getActivityName() + ")");
            } else {
                helper.g0(R.id.tv_activity_name, "");
            }

        } else {
            helper.Z(R.id.tv_original_price).setVisibility(View.GONE);
            helper.i0(R.id.tv_activity_name, false);
        }

    }

    /**
     * No bounds check here: an out-of-range index leaves every row unselected.
     */
    public void setSelectedPosition(int mSelectedPosition) {
        this.selectedPosition = mSelectedPosition;
        j();
    }

}
