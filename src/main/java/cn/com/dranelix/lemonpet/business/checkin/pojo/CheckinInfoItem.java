/*
 * Holds one day entry of CheckinInfo's list. The fields carry @Expose but no @SerializedName, so
 * Gson matches JSON keys to the field names themselves, for example coinNumber.
 */
package cn.com.dranelix.lemonpet.business.checkin.pojo;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;

@Keep
public class CheckinInfoItem {
    @Expose
    private String coin;
    /**
     * Public as well as reachable through accessors; both paths touch the same field.
     */
    @Expose
    public int coinNumber;
    @Expose
    private String day;
    @Expose
    private String pet;

    public String getCoin() {
        return coin;
    }

    public int getCoinNumber() {
        return coinNumber;
    }

    public String getDay() {
        return day;
    }

    public String getPet() {
        return pet;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setCoinNumber(int coinNumber) {
        this.coinNumber = coinNumber;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setPet(String pet) {
        this.pet = pet;
    }

}
