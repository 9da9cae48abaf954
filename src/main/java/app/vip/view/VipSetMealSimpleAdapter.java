package app.vip.view;

import android.text.TextUtils;

import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.business.vip.pojo.VipSetMealBean;

import app.common.FormatUtil;

import g.d.a.a.a.b_2;
import g.d.a.a.a.c_2;

/**
 * Plain variant of the meal row. The price has no currency sign, there is no original price, and
 * the activity name is shown unbracketed.
 */
public class VipSetMealSimpleAdapter extends b_2<VipSetMealBean, c_2> {
    public int selectedPosition = 0;

    public VipSetMealSimpleAdapter() {
        super(R.layout.item_vip_set_meal_simple);
    }

    @Override
    public void P(c_2 helper, VipSetMealBean bean) {

        helper.g0(R.id.price, FormatUtil.formatTwoDecimals(bean.getDiscountPrice()));

        helper.g0(R.id.vipTitle, bean.getProductName());

        // A missing activity name clears the hint text but does not hide the view.
        if (!TextUtils.isEmpty(bean.getActivityName())) {
            helper.g0(R.id.pay_hint, bean.getActivityName());
        } else {
            helper.g0(R.id.pay_hint, "");
        }

        if (helper.u() == selectedPosition) {
            helper.Z(R.id.pay_container).setSelected(true);
        } else {
            helper.Z(R.id.pay_container).setSelected(false);
        }

    }

    public void setSelectedPosition(int mSelectedPosition) {
        this.selectedPosition = mSelectedPosition;
        j();
    }

}
