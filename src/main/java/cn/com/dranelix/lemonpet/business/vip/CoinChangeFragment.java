/*
 * Shows the coin recharge page: it loads a list of coin packages, lets the user pick one, and
 * opens a payment dialog for the chosen package. onCreateContent binds the layout, builds the list
 * through initRecyclerView, starts loadSetMeals, and wires the purchase-history and buy buttons.
 * The network callback and the item-click listener both write selectedMeal and the adapter's
 * selected position, and the buy button reads selectedMeal. initRecyclerView must run before
 * loadSetMeals, because the callback writes to the adapter that initRecyclerView creates.
 */
package cn.com.dranelix.lemonpet.business.vip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.business.personal.PurchaseCenterFragment;
import cn.com.dranelix.lemonpet.business.vip.pojo.VipSetMealBean;
import cn.com.dranelix.network.DataFrom;
import cn.com.dranelix.network.HttpMaster;

import com.dranelix.appbase.adapter.framework.BaseFragmentWrapper;
import com.dranelix.lemonpet.pet.api.bean.PetDetailBean;

import app.core.manager.ModuleListCompat;
import app.core.manager.Notification2;
import app.util2.BundleBuilder;
import app.pay.dialog.LoggedVipPayDialog;
import app.common.ThrottleUtil;
import app.log.sink.StatisticsUtil;
import app.vip.adapter.VipSetMealAdapter;
import app.vip.api.VipSetMealListRequest;
import app.http.callback.Callback;
import app.net.error.ErrorInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

/**
 * The annotation names "paySuccess", but onNotify on this page ignores every notification,
 * including one with that name.
 */
@ModuleListCompat("paySuccess")
public class CoinChangeFragment extends BaseFragmentWrapper {

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.select_set_meal_tips_tv)
    public TextView mSelectSetMealTipsTv;
    @BindView(R.id.total_coin_tv)
    public TextView mTotalCoinTv;
    @BindView(R.id.buy_one_ll)
    public LinearLayout mBuyOneLl;
    @BindView(R.id.buy_now_tv)
    public TextView mBuyNowTv;

    /**
     * Created in initRecyclerView. It must already exist when the loadSetMeals callback calls
     * setNewData on it.
     */
    public VipSetMealAdapter adapter;
    @BindView(R.id.user_total_coin_tv)
    public TextView mUserTotalCoinTv;
    @BindView(R.id.purchase_history_tv)
    public TextView mPurchaseHistoryTv;

    /**
     * Set by the first non-empty load and by every item click. Later loads keep it. The buy button
     * passes it to the payment dialog as it stands at click time.
     */
    public VipSetMealBean selectedMeal;

    /**
     * Default tag, replaced by setSource. The buy button sends "voucherCenter" + source, so a
     * source of "PayByCoin" becomes "voucherCenterPayByCoin".
     */
    public String source = "CoinExchange";

    @Override
    public void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentLayout(R.layout.fragment_pay_gold_coin);
        // Null when the arguments carry no pet detail. The buy click then sends "" as the pet id.
        petDetail = getFragmentData().getParcelable("key_pet_detail_id");

        // Builds the adapter first, so the load callback has somewhere to put the list.
        initRecyclerView();

        loadSetMeals();

        mPurchaseHistoryTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the purchase center with its tab index argument set to 1.
                getNavigator().navigateTo(PurchaseCenterFragment.class.getName(),
                        new BundleBuilder().putInt(PurchaseCenterFragment.tabIndexKey,1)
                        .getBundle());
                StatisticsUtil.onEvent("coin_charge_history_click");
            }
        });
        // The buy handler passes selectedMeal, the prefixed source tag and the pet id to the
        // logged-in payment dialog.
        mBuyNowTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (ThrottleUtil.isActionAllowed()) {

                    // The pet id falls back to "" when no pet detail was passed in the arguments.
                    // The dialog opens only when isActionAllowed() returns true.
                    LoggedVipPayDialog.show3(getHostActivity(), selectedMeal,"voucherCenter" + source,petDetail!=null?petDetail.getId():"");
                    StatisticsUtil.onEvent("buy_btn_click");

                }
            }
        });
    }

    public PetDetailBean petDetail;

    /**
     * Requests the "coin" package list. On failure it switches the stateful layout to its error
     * view; on a non-empty result it shows the content and fills the adapter.
     */
    public final void loadSetMeals() {
        HttpMaster.INSTANCE.request(new VipSetMealListRequest("coin"), new Callback<ArrayList<VipSetMealBean>>() {
            @Override
            public void onError(DataFrom from, ErrorInfo error) {
                getStatefulLayout().showError();
            }

            @Override
            public void onSuccess(DataFrom from, final ArrayList<VipSetMealBean> vipSetMealBeenList) {
                // A null or empty list changes nothing, so the layout keeps whatever state it had
                // before.
                if (vipSetMealBeenList != null && vipSetMealBeenList.size() > 0) {

                    getStatefulLayout().showContent();
                    adapter.setNewData(vipSetMealBeenList);


                    // The default is picked only when nothing has been chosen yet, so a reload
                    // keeps the user's pick. Example: for three packages with items 0 and 2
                    // flagged as selected, the loop leaves item 2 chosen at position 2.
                    if (selectedMeal == null) {

                        // Default to the first meal, then to the last one marked as selected.
                        selectedMeal = vipSetMealBeenList.get(0);
                        adapter.setSelectedPosition(0);
                        for (int i = 0; i < vipSetMealBeenList.size(); i++) {
                            VipSetMealBean vipSetMealBean = vipSetMealBeenList.get(i);
                            if (vipSetMealBean.isSelected()) {
                                selectedMeal = vipSetMealBean;
                                adapter.setSelectedPosition(i);
                            }
                        }

                        // The total label shows the chosen package's product name; the item click
                        // updates it the same way.
                        mTotalCoinTv.setText(selectedMeal.getProductName());
                    }
                }
            }
        });
    }

    public final void initRecyclerView() {
        mRecyclerView.setAdapter(adapter = new VipSetMealAdapter());
        mRecyclerView.setHasFixedSize(true);

        // Vertical scrolling is turned off, so the list does not scroll by itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getHostActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(linearLayoutManager);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // Reads from the fragment's own adapter field, not from the adapter passed to the
                // callback. It then updates the label and the highlighted row to match.
                selectedMeal = (VipSetMealBean) CoinChangeFragment.this.adapter.getData().get(position);
                mTotalCoinTv.setText(selectedMeal.getProductName());
                CoinChangeFragment.this.adapter.setSelectedPosition(position);


                // Logs the selection with the package's discount price as the label.
                StatisticsUtil.onEventWithLabel("select_set_multi", String.valueOf(selectedMeal.getDiscountPrice()));

            }
        });
    }

    /**
     * VoucherCenterFragment calls this right after creating the page, so the new value replaces
     * "CoinExchange".
     */
    public void setSource(String source) {

        this.source = source;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFragmentFlags(2);


    }

    @Override
    public void onNotify(Notification2 notification) {
        // Notifications are ignored on this page.
    }

}
