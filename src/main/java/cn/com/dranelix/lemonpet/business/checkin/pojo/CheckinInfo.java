/*
 * Gson model of a check-in response: the check-in day, the consecutive-day streak, the has_get
 * flag and a list of per-day items. @SerializedName maps each snake_case JSON key to its field.
 */
package cn.com.dranelix.lemonpet.business.checkin.pojo;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@Keep
public class CheckinInfo {
    @SerializedName("checkin_day")
    private int checkinDay;
    @SerializedName("continue_checkin_days")
    private int continueCheckinDays;
    @SerializedName("has_get")
    private boolean hasGet;
    @SerializedName("list")
    private List<CheckinInfoItem> checkinInfoItemList;

    public int getCheckinDay() {
        return checkinDay;
    }

    /**
     * The getter returns a List, but the setter accepts only an ArrayList. Gson fills the field
     * directly, not through this setter.
     */
    public List<CheckinInfoItem> getCheckinInfoItem() {
        return checkinInfoItemList;
    }

    public int getContinueCheckinDays() {
        return continueCheckinDays;
    }

    public boolean getHasGet() {
        return hasGet;
    }

    public void setCheckinDay(int checkinDay) {
        this.checkinDay = checkinDay;
    }

    public void setCheckinInfoItem(ArrayList<CheckinInfoItem> checkinInfoItemList) {
        this.checkinInfoItemList = checkinInfoItemList;
    }

    public void setContinueCheckinDays(int continueCheckinDays) {
        this.continueCheckinDays = continueCheckinDays;
    }

    public void setHasGet(boolean hasGet) {
        this.hasGet = hasGet;
    }
}
