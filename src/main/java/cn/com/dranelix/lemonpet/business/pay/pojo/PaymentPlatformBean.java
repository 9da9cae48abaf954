/*
 * Holds one selectable payment platform's name, type and icon string, plus a public selection
 * flag.
 */
package cn.com.dranelix.lemonpet.business.pay.pojo;

import androidx.annotation.Keep;

@Keep
public class PaymentPlatformBean {

    private String paymentName;

    private String paymentType;

    private String platformIcon;

    /**
     * Starts false and is not set by the constructor; unlike the other fields it is public and has
     * no getter or setter.
     */
    public boolean isSelected = false;

    public PaymentPlatformBean(String paymentName, String paymentType, String platformIcon){
        this.paymentName = paymentName;
        this.paymentType = paymentType;
        this.platformIcon = platformIcon;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getPlatformIcon() {
        return platformIcon;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setPlatformIcon(String platformIcon) {
        this.platformIcon = platformIcon;
    }
}
