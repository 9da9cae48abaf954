/*
 * A read-only holder for one order, with getters and no setters, so values only arrive by writing
 * the fields directly; @Keep stops the shrinker from removing or renaming them.
 */
package cn.com.dranelix.lemonpet.business.personal.pojo;

import androidx.annotation.Keep;

/**
 * One row of the purchase history: what was bought, how it was paid and when.
 */
@Keep
public class OrderItemBean {
    private String orderNo;
    private String productName;
    private String productImage;
    /**
     * Boxed, so it is null when no price was set; unboxing it into a double then throws
     * NullPointerException.
     */
    private Double productPrice;
    private String productType;
    private String epayType;
    private String remark;
    private String status;
    /**
     * Kept as the text received, not parsed into a date.
     */
    private String tradeDate;

    public String getOrderNo() {
        return orderNo;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductImage() {
        return productImage;
    }

    public Double getProductPrice() {
        return productPrice;
    }

    public String getProductType() {
        return productType;
    }

    public String getEpayType() {
        return epayType;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public String getTradeDate() {
        return tradeDate;
    }
}
