/*
 * Shows a three-column grid of set meals that CoinChargePresenter loads, and lets the user pick
 * one; the chosen meal's product name goes into mTvTotalCoin. onViewCreated builds the adapter
 * before asking the presenter to load, because showSetMeals and onSetMealSelected both use that
 * adapter. The current choice lives in selectedMeal. Either an item tap or the presenter's
 * onSetMealSelected callback sets it. The redeem-code button hands it to LoggedVipPayDialog
 * together with the pet detail that onCreateContent read from fragment data. The purchase-history
 * link opens PurchaseCenterFragment.
 */
package cn.com.dranelix.lemonpet.business.vip.free;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.business.personal.PurchaseCenterFragment;
import cn.com.dranelix.lemonpet.business.vip.pojo.VipSetMealBean;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dranelix.appbase.adapter.framework.mvp.BaseMvpFragment;
import com.dranelix.lemonpet.pet.api.bean.PetDetailBean;

import app.core.manager.ModuleListCompat;
import app.core.manager.Notification2;
import app.log.sink.StatisticsUtil;
import app.common.ThrottleUtil;
import app.pay.dialog.LoggedVipPayDialog;
import app.ui.base.BaseToolbar;
import app.util2.BundleBuilder;
import app.vip.view.VipSetMealSimpleAdapter;
import app.vip.view.VipSetMealView;

import java.util.ArrayList;

@ModuleListCompat("paySuccess")
public class CoinChargeFragment extends BaseMvpFragment<CoinChargePresenter, VipSetMealView>
        implements VipSetMealView {

    @BindView(R.id.rvList)
    public RecyclerView mRvList;
    /**
     * Created in initRecyclerView and null before onViewCreated, so the presenter callbacks that
     * use it must come after that point.
     */
    public VipSetMealSimpleAdapter adapter;

    @BindView(R.id.tvUserCoinNum)
    public TextView mTvUserCoinNum;

    @BindView(R.id.tvUserName)
    public TextView mTvUserName;

    public void onNotify(Notification2 notification) {

    }

    @BindView(R.id.sdvAvatar)
    public SimpleDraweeView mSdvAvatar;

    @BindView(R.id.tvTotalCoin)
    public TextView mTvTotalCoin;
    /**
     * Passed to the pay dialog on a redeem click; it is null until an item is tapped or the
     * presenter reports a default.
     */
    public VipSetMealBean selectedMeal;
    /**
     * Read from fragment data in onCreateContent; it can be null, and the redeem click then sends
     * "" as the pet id.
     */
    public PetDetailBean petDetail;

    /**
     * Appended to "voucherCenter" to build the source string sent to the pay dialog.
     */
    public String sourceTag = "CoinExchange";


    public final void initRecyclerView() {
        adapter = new VipSetMealSimpleAdapter();
        // Three items per row.
        mRvList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRvList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> onSetMealClick(adapter1, view, position));
    }

    private void onSetMealClick(BaseQuickAdapter adapter1, View view, int position) {
        // Reads the item from the adapter field rather than the adapter1 parameter, then records
        // it as the current choice.
        VipSetMealBean bean = (VipSetMealBean) adapter.getData().get(position);
        this.selectedMeal = bean;
        mTvTotalCoin.setText(bean.getProductName());
        // Moves the highlight to the tapped item, keeping the adapter in step with selectedMeal.
        adapter.setSelectedPosition(position);
    }

    @Override
    public void onCreateContent(LayoutInflater inflater,
                                ViewGroup container,
                                Bundle savedInstanceState) {
        setContentLayout(2131493300);

        // getParcelable returns null when the key is absent, which leaves petDetail null.
        petDetail = getFragmentData().getParcelable("key_pet_detail_id");


    }

    @Override
    public void configureToolbar(BaseToolbar toolbar) {
        super.configureToolbar(toolbar);
        toolbar.setTitle(2131820939);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requireActivity().getWindow().setSoftInputMode(20);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before loadSetMeals so that adapter exists when the results arrive.
        initRecyclerView();

        getPresenter().release();
        // Results come back later through showSetMeals, and then through onSetMealSelected if the
        // presenter has no choice yet.
        getPresenter().loadSetMeals();
    }

    @OnClick({R.id.tvPurchaseHistory, R.id.btnRedeemCode})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tvPurchaseHistory) {

            StatisticsUtil.onEvent("purchase_history");

            // Opens the purchase center on tab index 1, after logging the purchase_history event
            // above.
            getController().startFragment(
                    PurchaseCenterFragment.class.getName(),
                    new BundleBuilder()
                            .putInt(PurchaseCenterFragment.tabIndexKey, 1)
                            .getBundle());

        } else if (id == R.id.btnRedeemCode && ThrottleUtil.isActionAllowed()) {
            // The source becomes "voucherCenter" + sourceTag, for example
            // "voucherCenterCoinExchange". The pet id is "" when there is no pet detail. The
            // dialog opens only when ThrottleUtil.isActionAllowed() returns true.
            LoggedVipPayDialog.show3(getActivity(),
                    selectedMeal,
                    "voucherCenter" + sourceTag,
                    petDetail != null ? petDetail.getId() : "");
        }

    }

    @Override
    public void showSetMeals(ArrayList<VipSetMealBean> vipSetMealBeans) {

        // setNewData replaces the whole list shown in the grid.
        adapter.setNewData(vipSetMealBeans);
    }

    @Override
    public void onSetMealSelected(VipSetMealBean vipSetMealBean, int currentSelectedPosition) {
        // The presenter passes the first meal, or the last one flagged selected, with its index,
        // so the highlight and the total text match what it chose.
        this.selectedMeal = vipSetMealBean;
        adapter.setSelectedPosition(currentSelectedPosition);
        mTvTotalCoin.setText(this.selectedMeal.getProductName());
    }
}
