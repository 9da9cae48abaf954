/*
 * Fetches the "coin" set-meal list through HttpMaster and pushes it to the attached
 * VipSetMealView. On success it shows the list. If this presenter has no chosen meal yet, it also
 * picks a default and reports it through onSetMealSelected. On error it only hides loading, and a
 * null or empty list shows the empty state. Each callback returns before touching the view when
 * the view is detached.
 */
package cn.com.dranelix.lemonpet.business.vip.free;

import cn.com.dranelix.lemonpet.business.vip.pojo.VipSetMealBean;
import cn.com.dranelix.network.DataFrom;
import cn.com.dranelix.network.HttpMaster;

import app.http.callback.Callback;
import app.mvp.BasePresenter;
import app.net.error.ErrorInfo;
import app.vip.api.VipSetMealListRequest;
import app.vip.view.VipSetMealView;

import java.util.ArrayList;

public class CoinChargePresenter extends BasePresenter<VipSetMealView> {
    /**
     * Once it is set by the first successful load, later loads show the list but do not resend a
     * selection.
     */
    public VipSetMealBean selectedMeal;

    public void loadSetMeals() {
        HttpMaster.INSTANCE.request(new VipSetMealListRequest("coin"),
                new Callback<ArrayList<VipSetMealBean>>() {
                    @Override
                    public void onError(final DataFrom dataFrom, final ErrorInfo errorInfo) {

                        // The response can arrive after the view has detached, so the callback
                        // checks before calling getView().
                        if (isViewDetached()) return;
                        getView().hideLoading();

                    }

                    @Override
                    public void onSuccess(final DataFrom dataFrom,
                                          final ArrayList<VipSetMealBean> vipSetMealBeans) {

                        if (isViewDetached()) return;

                        // A null or empty list shows the empty state and returns early, so the
                        // view does not get showSetMeals.
                        if (vipSetMealBeans == null || vipSetMealBeans.size() <= 0) {
                            getView().showEmpty();
                            return;
                        }

                        //返回给UI界面展示
                        getView().showSetMeals(vipSetMealBeans);
                        // Example: with [A, B(selected), C(selected)] the loop ends on C at
                        // position 2, because later flagged items overwrite earlier ones; with
                        // none flagged it stays on A at position 0.
                        if (selectedMeal == null) {
                            selectedMeal = vipSetMealBeans.get(0);
                            //全量数据下来，要找有没有已经选中的
                            int currentSelectedPosition = 0;
                            for (int i = 0, size = vipSetMealBeans.size(); i < size; i++) {
                                VipSetMealBean bean = vipSetMealBeans.get(i);
                                if (bean.isSelected()) {
                                    //标记
                                    selectedMeal = bean;
                                    currentSelectedPosition = i;
                                }
                            }
                            getView().onSetMealSelected(selectedMeal,currentSelectedPosition);
                        }

                    }
                });
    }


    public void release() {
    }
}
