/*
 * Bottom payment dialog for a VIP package. The constructor fills BasePayDialog's summary with the
 * product name and the discount price at two decimals, and logs a dialog_name statistics event.
 * pay() asks the server for payment info for the chosen platform through PayInfoRequest and passes
 * a non-null reply to handlePayInfo. show3 builds the dialog and shows it at the bottom in one
 * call.
 */
package app.pay.dialog;

import android.content.Context;

import app.common.FormatUtil;
import app.common.ToastUtil;
import app.http.callback.PageCallback;
import app.log.sink.StatisticsUtil;
import app.net.error.ErrorInfo;
import app.pay.request.PayInfoRequest;

import cn.com.dranelix.lemonpet.business.pay.dialog.BasePayDialog;
import cn.com.dranelix.lemonpet.business.pay.pojo.PayInfoBean;
import cn.com.dranelix.lemonpet.business.vip.pojo.VipSetMealBean;
import cn.com.dranelix.network.DataFrom;
import cn.com.dranelix.network.HttpMaster;
import cn.com.dranelix.network.respon.PageInfo;

public class LoggedVipPayDialog extends BasePayDialog {

    public String productType;
    public String sourceTag;
    public VipSetMealBean vipSetMeal;

    public LoggedVipPayDialog(Context context, VipSetMealBean vipSetMeal, String productType, String sourceTag) {
        super(context);

        // A null package still builds the dialog without a summary; pay() then stops with a toast
        // instead of sending a request.
        if (vipSetMeal != null) {
            setPayInfo(vipSetMeal.getProductName(),
                    FormatUtil.formatTwoDecimals(vipSetMeal.getDiscountPrice()), "");
        }

        this.vipSetMeal = vipSetMeal;
        this.productType = productType;
        this.sourceTag = sourceTag;

        StatisticsUtil.onEventWithLabel("dialog_name", LoggedVipPayDialog.class.getName());
    }

    @Override
    public void pay(final String payType) {
        if (vipSetMeal == null) {
            ToastUtil.showLongMessage("获取套餐信息失败");
            return;
        }

        // The price id, the chosen pay type, the product type and the source tag all go into one
        // PayInfoRequest.
        PayInfoRequest request = new PayInfoRequest(vipSetMeal.getPriceId(), payType, productType, sourceTag);
        HttpMaster.INSTANCE.request(request, new PageCallback<PayInfoBean>() {
            @Override
            public void onPageSuccess(DataFrom from, PayInfoBean payInfoBean, PageInfo pageInfo) {
                // A null body does nothing: there is no handlePayInfo call and no toast.
                if (payInfoBean != null) {
                    handlePayInfo(payType, payInfoBean);
                }
            }

            @Override
            public void onError(DataFrom from, ErrorInfo errorInfo) {
                // Shows the server's own message, not a fixed text.
                ToastUtil.showLongMessage(errorInfo.message);
            }
        });
    }

    public static void show3(Context context, VipSetMealBean vipSetMeal, String productType, String sourceTag) {
        new LoggedVipPayDialog(context, vipSetMeal, productType, sourceTag).showAtBottom();
    }
}
