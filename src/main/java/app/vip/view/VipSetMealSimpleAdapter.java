/*
 * Binds set meals into a simpler row: the formatted price with no currency sign, the product name,
 * an activity hint, and a selected state on the row at selectedPosition.
 */
package app.vip.view;

import android.text.TextUtils;

import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.business.vip.pojo.VipSetMealBean;

import app.common.FormatUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class VipSetMealSimpleAdapter extends BaseQuickAdapter<VipSetMealBean, BaseViewHolder> {
    public int selectedPosition = 0;

    public VipSetMealSimpleAdapter() {
        super(R.layout.item_vip_set_meal_simple);
    }

    @Override
    public void convert(BaseViewHolder helper, VipSetMealBean bean) {

        helper.setText(R.id.price, FormatUtil.formatTwoDecimals(bean.getDiscountPrice()));

        helper.setText(R.id.vipTitle, bean.getProductName());

        // The hint is always assigned, as an empty string when there is no activity name, so
        // recycled rows never show another meal's text. Unlike the other adapters, it appears
        // whatever the pricing and without parentheses.
        if (!TextUtils.isEmpty(bean.getActivityName())) {
            helper.setText(R.id.pay_hint, bean.getActivityName());
        } else {
            helper.setText(R.id.pay_hint, "");
        }

        if (helper.getAdapterPosition() == selectedPosition) {
            helper.getView(R.id.pay_container).setSelected(true);
        } else {
            helper.getView(R.id.pay_container).setSelected(false);
        }

    }

    public void setSelectedPosition(int mSelectedPosition) {
        this.selectedPosition = mSelectedPosition;
        notifyDataSetChanged();
    }

}
