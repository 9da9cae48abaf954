package cn.com.dranelix.lemonpet.business.checkin.pojo;

import androidx.annotation.Keep;

import g.j.d.q.a;

@Keep
public class CheckinInfoItem {
    @a
    private String coin;
    /**
     * This field is public, unlike the others, so callers can write it without the setter.
     */
    @a
    public int coinNumber;
    @a
    private String day;
    @a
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
