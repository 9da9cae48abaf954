/*
 * List adapter for choosing a payment platform. The choice is kept as each bean's isSelected flag
 * and mirrored in selectedPlatform. setNewData preselects WECHATPAY entries and clears
 * selectedPlatform. convert binds the name, icon and radio button, and records a flagged item as
 * its row binds. Checking a row's button clears every flag, marks that row and redraws the whole
 * list so the other buttons uncheck.
 */
package app.pay.platform;

import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import app.image.FrescoHelper;

import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.business.pay.pojo.PaymentPlatformBean;

import com.facebook.drawee.view.SimpleDraweeView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PaymentPlatformAdapter extends BaseQuickAdapter<PaymentPlatformBean, BaseViewHolder> {

    public PaymentPlatformBean selectedPlatform;

    public PaymentPlatformAdapter() {
        // Passes the row layout resource id to the base adapter.
        super(2131493193);
    }

    public PaymentPlatformBean getSelectedPlatform() {
        return selectedPlatform;
    }

    public final void deselectAll() {
        for (PaymentPlatformBean platform : getData()) {
            platform.isSelected = false;
        }
    }

    @Override
    public void setNewData(List<PaymentPlatformBean> list) {
        // selectedPlatform stays null until a flagged row is bound, so reading it before the list
        // draws gives null even when an entry is preselected.
        selectedPlatform = null;
        if (list != null) {
            for (PaymentPlatformBean platformBean : list) {
                // Every entry whose type is WECHATPAY is flagged; if none is, nothing starts
                // selected.
                platformBean.isSelected = "WECHATPAY".equals(platformBean.getPaymentType());
            }
        }
        super.setNewData(list);
    }

    @Override
    public void convert(BaseViewHolder holder, PaymentPlatformBean item) {

        holder.setText(R.id.tv_platform_name, item.getPaymentName());

        SimpleDraweeView icon = holder.getView(R.id.sdv_platform_icon);

        // The two known types use bundled drawables; other types load platformIcon from its URL,
        // and only when it is non-empty.
        if ("WECHATPAY".equals(item.getPaymentType())) {
            FrescoHelper.loadResource(icon, 2131231275);
        } else if ("ALIPAY".equals(item.getPaymentType())) {
            FrescoHelper.loadResource(icon, 2131231273);
        } else if (!TextUtils.isEmpty(item.getPlatformIcon())) {
            FrescoHelper.loadUrl(icon, item.getPlatformIcon());
        }

        if(item.isSelected) {
            selectedPlatform = item;
        }

        RadioButton radioButton = holder.getView(R.id.rb_select);
        // Clearing the listener before setChecked stops the state set on a recycled row from
        // firing the listener of the item it showed before.
        radioButton.setOnCheckedChangeListener(null);
        radioButton.setChecked(item.isSelected);
        radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only checks are handled: a RadioButton cannot be unchecked by a tap, so other
                // rows are unchecked by deselectAll and the redraw.
                if (isChecked) {
                    deselectAll();
                    item.isSelected = true;
                    selectedPlatform = item;
                    notifyDataSetChanged();
                }
            }
        });
    }
}
