/*
 * Contract the home presenter drives to display check-in info, a list of EggBornInfo entries, or
 * the showEmpty2 state.
 */
package app.home;

import app.mvp.PresenterView;

import cn.com.dranelix.lemonpet.business.checkin.pojo.CheckinInfo;
import cn.com.dranelix.lemonpet.business.hatchdialog.pojo.EggBornInfo;

import java.util.ArrayList;

public interface HomeView extends PresenterView {

    void showCheckin(CheckinInfo checkinInfo);
    void showEggs(ArrayList<EggBornInfo> eggBornInfo);
    void showEmpty2();
}
