/*
 * Shows the VIP membership page: it loads the membership packages, keeps the user's choice, and
 * opens the VIP payment dialog from the buy button. onCreateContent reads the pet detail, builds
 * the list, then starts loadSetMeals. Retries, resumes and a "paySuccess" notification while
 * logged in all call loadSetMeals again. The item-click listener and the load callback both write
 * selectedMeal, which onViewClicked passes to the dialog unless isPermanent is true.
 */
package cn.com.dranelix.lemonpet.business.vip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.business.vip.pojo.VipSetMealBean;
import cn.com.dranelix.network.DataFrom;
import cn.com.dranelix.network.HttpMaster;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dranelix.appbase.adapter.framework.BaseFragmentWrapper;
import com.dranelix.lemonpet.pet.api.bean.PetDetailBean;

import app.core.manager.ModuleListCompat;
import app.core.manager.Notification2;
import app.pay.dialog.VipPayDialog;
import app.auth.session.SessionManager;
import app.common.ThrottleUtil;
import app.common.ToastUtil;
import app.vip.adapter.VipSetMealCompactAdapter;
import app.vip.api.VipSetMealListRequest;
import app.http.callback.Callback;
import app.net.error.ErrorInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

/**
 * onNotify below reacts to a notification with this same name.
 */
@ModuleListCompat("paySuccess")
public class JoinVipFragment extends BaseFragmentWrapper {

    @BindView(R.id.user_avatar_iv)
    public SimpleDraweeView mUserAvatarIv;
    @BindView(R.id.nickname_tv)
    public TextView mNicknameTv;
    @BindView(R.id.vip_status_iv)
    public ImageView mVipStatusIv;
    @BindView(R.id.vip_status_tv)
    public TextView mVipStatusTv;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.buy_now_tv)
    public TextView mBuyNowTv;

    /**
     * Created in initRecyclerView before any load starts, because the load callback writes into
     * it.
     */
    public VipSetMealCompactAdapter adapter;
    @BindView(R.id.select_set_meal_tips_tv)
    public TextView mSelectSetMealTipsTv;

    /**
     * Chosen on the first non-empty load or by an item click. It survives later reloads, including
     * those triggered by onResume.
     */
    public VipSetMealBean selectedMeal;

    public PetDetailBean petDetail;


    @Override
    public void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentLayout(R.layout.fragment_join_vip);
        // Null when the arguments carry no pet detail; the buy click then sends "" as the pet id.
        petDetail = getFragmentData().getParcelable("key_pet_detail_id");
        initRecyclerView();
        loadSetMeals();
      
    }
    
    /**
     * After the base retry handling, the package list is fetched again.
     */
    @Override
    public void onRetry() {
        super.onRetry();
        loadSetMeals();
    }


    public final void loadSetMeals() {

        // Uses the no-argument request, whereas the coin page passes "coin". An error switches the
        // page to its error view.
        HttpMaster.INSTANCE.request(new VipSetMealListRequest(), new Callback<ArrayList<VipSetMealBean>>() {
            @Override
            public void onError(DataFrom from, ErrorInfo error) {
                getStatefulLayout().showError();
            }

            @Override
            public void onSuccess(DataFrom from, final ArrayList<VipSetMealBean> vipSetMealBeenList) {
                if (vipSetMealBeenList != null && vipSetMealBeenList.size() > 0) {
                    getStatefulLayout().showContent();
                    adapter.setNewData(vipSetMealBeenList);

                    // Same rule as the coin page: default to item 0, then to the last flagged
                    // item. Unlike the coin page, no label is updated here.
                    if (selectedMeal == null) {
                        // Default to the first meal, then to the last one marked as selected.
                        selectedMeal = vipSetMealBeenList.get(0);
                        adapter.setSelectedPosition(0);
                        for (int i=0;i<vipSetMealBeenList.size();i++){
                            VipSetMealBean vipSetMealBean = vipSetMealBeenList.get(i);
                            if (vipSetMealBean.isSelected()){
                                selectedMeal = vipSetMealBean;
                                adapter.setSelectedPosition(i);
                            }
                        }
                    }
                }
            }
        });
    }

    public final void initRecyclerView() {
        mRecyclerView.setAdapter(adapter = new VipSetMealCompactAdapter());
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
                // A click only changes the chosen package and the highlighted row.
                selectedMeal = (VipSetMealBean) JoinVipFragment.this.adapter.getData().get(position);
                JoinVipFragment.this.adapter.setSelectedPosition(position);
            }
        });
    }

    public void setSource(String source) {

        this.source = source;

    }

    /**
     * Default tag; VoucherCenterFragment replaces it through setSource.
     */
    public String source = "JoinVip";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentFlags(2);
    }

    @Override
    public void onNotify(Notification2 notification) {
        super.onNotify(notification);
            // Reloads only for the "paySuccess" notification, and only when a session is logged
            // in.
            if ("paySuccess".equals(notification.name) && SessionManager.isLoggedIn()) {
                refresh();
                loadSetMeals();
            }
      
    }

    @Override
    public void onResume() {
        super.onResume();
            // Every resume with a logged-in session reloads the list. The current choice is kept
            // because selectedMeal is already set.
            if (SessionManager.isLoggedIn() ) {
                refresh();
                loadSetMeals();
            }
      
    }



    /**
     * The checks run in a fixed order: the throttle gate first, then the permanent-member toast,
     * then the view id.
     */
    @OnClick(R.id.buy_now_tv)
    public void onViewClicked(View view) {

        // Continues only when isActionAllowed() returns true.
        if (!ThrottleUtil.isActionAllowed()) {
            return;
        }
        // When isPermanent is true, a long toast is shown and no dialog opens.
        if (isPermanent){
            ToastUtil.showLongMessage("你已是永久会员");
            return;
        }

        if (view.getId() == R.id.buy_now_tv) {

            // Passes source unchanged, with no "voucherCenter" prefix, and passes "" when no pet
            // detail was given.
            VipPayDialog.show2(getHostActivity(),selectedMeal, source,petDetail==null?"":petDetail.getId());


        }

    }


    public boolean isPermanent = false;

    public final void refresh() {
        // The header with user info is not refreshed.
    }

}
