package cn.com.dranelix.lemonpet.business.pay.pojo;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * What the server answers for an order to pay: the Alipay order string, or the WeChat pay fields.
 */
@Keep
public class PayInfoBean {
    public String orderInfo;
    public String appid;
    public String noncestr;
    @SerializedName("package")
    public String packageX;
    public String partnerid;
    public String prepayid;
    public String sign;
    public String timestamp;
}
