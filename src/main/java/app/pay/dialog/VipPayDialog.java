/*
 * Bottom payment dialog for a VIP package. It shows the name and the discount price at two
 * decimals, and on pay() requests payment info for the chosen platform with PayCouponRequest,
 * passing a non-null reply to handlePayInfo. show2 builds it and shows it at the bottom. Unlike
 * LoggedVipPayDialog, it logs no statistics event and shows a fixed text on errors.
 */
package app.pay.dialog;

import android.content.Context;

import app.common.FormatUtil;
import app.common.ToastUtil;
import app.http.callback.PageCallback;
import app.net.error.ErrorInfo;
import app.pay.request.PayCouponRequest;

import cn.com.dranelix.lemonpet.business.pay.dialog.BasePayDialog;
import cn.com.dranelix.lemonpet.business.pay.pojo.PayInfoBean;
import cn.com.dranelix.lemonpet.business.vip.pojo.VipSetMealBean;
import cn.com.dranelix.network.DataFrom;
import cn.com.dranelix.network.HttpMaster;
import cn.com.dranelix.network.respon.PageInfo;

public class VipPayDialog extends BasePayDialog {

    public String productType;
    public String sourceTag;
    public VipSetMealBean vipSetMeal;

    public VipPayDialog(Context context, VipSetMealBean vipSetMeal, String productType, String sourceTag) {
        super(context);

        // Without a package the summary stays unset; pay() then refuses with a toast.
        if (vipSetMeal != null) {
            setPayInfo(vipSetMeal.getProductName(),
                    FormatUtil.formatTwoDecimals(vipSetMeal.getDiscountPrice()), "");
        }

        this.vipSetMeal = vipSetMeal;
        this.productType = productType;
        this.sourceTag = sourceTag;
    }

    @Override
    public void pay(final String payType) {
        if (vipSetMeal == null) {
            ToastUtil.showLongMessage("获取套餐信息失败");
            return;
        }

        // Sends the same four values as the logged variant but through PayCouponRequest.
        PayCouponRequest request = new PayCouponRequest(vipSetMeal.getPriceId(), payType, productType, sourceTag);
        HttpMaster.INSTANCE.request(request, new PageCallback<PayInfoBean>() {
            @Override
            public void onPageSuccess(DataFrom from, PayInfoBean payInfoBean, PageInfo pageInfo) {
                // A null body is ignored without any message.
                if (payInfoBean != null) {
                    handlePayInfo(payType, payInfoBean);
                }
            }

            @Override
            public void onError(DataFrom from, ErrorInfo errorInfo) {
                // Every failure shows the same fixed text, whatever errorInfo holds.
                ToastUtil.showLongMessage("获取支付信息失败");
            }
        });
    }

    public static void show2(Context context, VipSetMealBean vipSetMeal, String productType, String sourceTag) {
        new VipPayDialog(context, vipSetMeal, productType, sourceTag).showAtBottom();
    }
}
