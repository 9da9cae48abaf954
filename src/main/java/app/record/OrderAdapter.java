/*
 * Binds OrderItemBean orders into item_order rows. The price area takes one of three forms: a zero
 * price with a remark shows only the remark; a COIN payment shows an integer price with the "金币"
 * label; anything else shows "￥" with two decimals. The product type then chooses the name label
 * and the image placeholder.
 */
package app.record;

import android.text.TextUtils;

import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.business.personal.pojo.OrderItemBean;

import com.facebook.drawee.view.SimpleDraweeView;

import app.common.FormatUtil;
import app.image.FrescoHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OrderAdapter extends BaseQuickAdapter<OrderItemBean, BaseViewHolder> {

    public OrderAdapter() {
        super(R.layout.item_order);
    }

    @Override
    public void convert(BaseViewHolder helper, OrderItemBean item) {
        helper.setText(R.id.pet_name,item.getProductType());
        helper.setText(R.id.tv_time,item.getTradeDate());
        helper.setText(R.id.tv_order_state,item.getStatus());
        helper.setText(R.id.tv_number,item.getOrderNo());
        helper.setText(R.id.tv_type,item.getProductName());
        // Example: a price of 0 with remark "gift" leaves the symbol and price blank and shows
        // "gift". A price of 0 with no remark falls through to the normal formats.
        if(item.getProductPrice().doubleValue() == 0&&!TextUtils.isEmpty(item.getRemark())){
            helper.setText(R.id.tv_order_symbol,"");
            helper.setText(R.id.tv_price,"");
            helper.setText(R.id.tv_coin_type,item.getRemark());
        }else {
            // A case-sensitive match on the pay type "COIN". This is separate from the lowercase
            // product type "coin" tested below.
            if("COIN".equals(item.getEpayType())){
                helper.setText(R.id.tv_order_symbol,"");
                helper.setText(R.id.tv_price, FormatUtil.formatInteger(item.getProductPrice()));
                helper.setText(R.id.tv_coin_type,"金币");
            }else {
                helper.setText(R.id.tv_order_symbol,"￥");
                helper.setText(R.id.tv_price, FormatUtil.formatTwoDecimals(item.getProductPrice()));
                helper.setText(R.id.tv_coin_type,"");
            }
        }

        // An empty or null product type blanks the name but still loads the product image with
        // icon_default_product as the placeholder.
        if(TextUtils.isEmpty(item.getProductType())){
            helper.setText(R.id.pet_name,"");
            // Colour 0 is fully transparent. This clears the icon background for the untyped, vip
            // and coin branches; the final branch leaves the background alone and uses
            // default_icon instead.
            helper.getView(R.id.ico).setBackgroundColor(0);
            FrescoHelper.loadDecryptedWithPlaceholder((SimpleDraweeView) helper.getView(R.id.ico),item.getProductImage(),R.mipmap.icon_default_product);
        }else {
            // Case-sensitive; any product type other than "vip" or "coin" is labelled "角色购买".
            if("vip".equals(item.getProductType())){
                helper.setText(R.id.pet_name,"开通会员");
                helper.getView(R.id.ico).setBackgroundColor(0);
                FrescoHelper.loadDecryptedWithPlaceholder((SimpleDraweeView) helper.getView(R.id.ico),item.getProductImage(),R.mipmap.icon_default_product);
            }else if("coin".equals(item.getProductType())){
                helper.setText(R.id.pet_name,"金币充值");
                helper.getView(R.id.ico).setBackgroundColor(0);
                FrescoHelper.loadDecryptedWithPlaceholder((SimpleDraweeView) helper.getView(R.id.ico),item.getProductImage(),R.mipmap.icon_default_product);
            }else {
                helper.setText(R.id.pet_name,"角色购买");
                FrescoHelper.loadDecryptedWithPlaceholder((SimpleDraweeView) helper.getView(R.id.ico),item.getProductImage(),R.drawable.default_icon);
            }
        }
    }

}
