/*
 * Holds one set meal from the set-meal list: name, image, description, original and discounted
 * prices, activity names, price id, status, and flags for selection and one-time purchase. Only
 * plain getters and setters read or write the fields. @Keep tells code shrinkers to leave the
 * class and its members in place under their names.
 */
package cn.com.dranelix.lemonpet.business.vip.pojo;

import androidx.annotation.Keep;

@Keep
public class VipSetMealBean {
    private String productImage;
    /**
     * CoinChargePresenter reads this flag to choose the default meal, and the last flagged item in
     * the list wins.
     */
    private boolean selected;
    private String activityName;
    private double originalPrice;
    private double discountPrice;
    /**
     * Defaults to false, as does selected.
     */
    private boolean allowBuyOnce;
    private String productName;

    public String getActivityName() {
        return activityName;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public String getPriceId() {
        return priceId;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * Returns the boxed value, so callers must handle null when setStatus was never called or was
     * given null.
     */
    public Integer getStatus() {
        return status;
    }

    public String getSubActivityName() {
        return subActivityName;
    }

    public boolean isAllowBuyOnce() {
        return allowBuyOnce;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setAllowBuyOnce(boolean allowBuyOnce) {
        this.allowBuyOnce = allowBuyOnce;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPriceId(String priceId) {
        this.priceId = priceId;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSubActivityName(String subActivityName) {
        this.subActivityName = subActivityName;
    }

    private String productDescription;
    private String subActivityName;
    /**
     * Boxed, so its default is null rather than 0.
     */
    private Integer status;
    private String priceId;
}
