/*
 * Callbacks for a screen of VIP set meals: one receives the list, the other a chosen meal with its
 * position.
 */
package app.vip.view;

import cn.com.dranelix.lemonpet.business.vip.pojo.VipSetMealBean;

import app.mvp.PresenterView;

import java.util.ArrayList;

public interface VipSetMealView extends PresenterView {
    void showSetMeals(ArrayList<VipSetMealBean> setMealBeans);

    void onSetMealSelected(VipSetMealBean setMealBean,int position);


}
