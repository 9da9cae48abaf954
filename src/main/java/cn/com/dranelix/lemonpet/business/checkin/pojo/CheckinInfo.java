package cn.com.dranelix.lemonpet.business.checkin.pojo;

import androidx.annotation.Keep;

import g.j.d.q.c_2;

import java.util.ArrayList;
import java.util.List;

@Keep
public class CheckinInfo {
    @c_2("checkin_day")
    private int checkinDay;
    @c_2("continue_checkin_days")
    private int continueCheckinDays;
    @c_2("has_get")
    private boolean hasGet;
    @c_2("list")
    private List<CheckinInfoItem> checkinInfoItemList;

    public int getCheckinDay() {
        return checkinDay;
    }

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

    /**
     * The setter accepts only ArrayList, though the getter returns the wider List type.
     */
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
