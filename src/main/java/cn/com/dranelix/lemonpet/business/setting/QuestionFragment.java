package cn.com.dranelix.lemonpet.business.setting;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.dranelix.appbase.env.RuntimeContext;
import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.business.setting.pojo.FaqInfoBean;
import cn.com.dranelix.lemonpet.business.widget.BaseFragmentWithToolbar;
import cn.com.dranelix.network.DataFrom;
import cn.com.dranelix.network.HttpMaster;

import com.facebook.drawee.view.SimpleDraweeView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import lib.core.base.support.rom.RomChecker;
import app.util.AppSettingsLauncher;
import app.util.CommonUtils;
import app.util.Logger;
import app.faq.adapter.FaqAdapter;
import app.faq.request.FaqRequest;
import app.http.callback.Callback;
import app.net.error.ErrorInfo;
import app.router.PageRouter;
import app.overlay.OverlayPermission;
import app.overlay2.OverlayManager;
import app.overlay2.FloatingView;
import app.common.ToastUtil;
import app.image.FrescoHelper;
import app.log.sink.StatisticsUtil;
import app.ui.base.BaseToolbar;

import java.util.List;

/**
 * FAQ screen: a server-loaded question list plus fixed expandable items. Most taps are also
 * recorded as statistics events.
 */
public class QuestionFragment extends BaseFragmentWithToolbar {

    @BindView(R.id.error_ll)
    public LinearLayout mErrorLl;
    @BindView(R.id.item_open_vip)
    public LinearLayout mItemOpenVip;
    @BindView(R.id.open_vip_iv)
    public ImageView mOpenVipIv;
    @BindView(R.id.solution_open_vip_tv)
    public TextView mSolutionOpenVipTv;
    @BindView(R.id.item_pet_gone)
    public LinearLayout mItemGonePet;
    @BindView(R.id.gone_pet_iv)
    public ImageView mGonePetIv;
    @BindView(R.id.solution_pet_gone_tv)
    public TextView mSolutionPetGoneTv;
    @BindView(R.id.item_close_pet)
    public LinearLayout mItemClosePet;
    @BindView(R.id.close_pet_iv)
    public ImageView mClosePetIv;
    @BindView(R.id.solution_close_pet_tv)
    public TextView mSolutionClosePetTv;
    @BindView(R.id.item_permission)
    public LinearLayout mItemPermission;
    @BindView(R.id.permission_iv)
    public ImageView mPermissionIv;
    @BindView(R.id.solution_permission_iv)
    public ImageView mSolutionPermissionIv;
    @BindView(R.id.quick_open_permission)
    public TextView mQuickOpenPermission;
    @BindView(R.id.item_post_sale)
    public LinearLayout mItemPostSale;
    @BindView(R.id.post_sale_iv)
    public ImageView mPostSaleIv;
    @BindView(R.id.solution_post_sale_tv)
    public TextView mSolutionPostSaleTv;
    @BindView(R.id.item_auto_start)
    public LinearLayout mItemAutoStart;
    @BindView(R.id.iv_auto_start_arrow)
    public ImageView mIvAutoStartArrow;
    @BindView(R.id.iv_solution_auto_start)
    public ImageView mIvSolutionAutoStart;
    @BindView(R.id.line_auto_start)
    public View mLineAutoStart;
    @BindView(R.id.tv_click_auto_start)
    public TextView mTvClickAutoStart;

    @BindView(R.id.faq_rv)
    public RecyclerView mFaqRv;

    public FaqAdapter adapter;

    @Override
    public void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentLayout(R.layout.fm_question);

        // initFaqList() must run before loadFaqList(), because the load callback writes into
        // adapter.
        initFaqList();
        loadFaqList();

        StatisticsUtil.onEvent("questionShow");
    }

    @Override
    public void configureToolbar(BaseToolbar toolbar) {
        super.configureToolbar(toolbar);
        toolbar.setTitle("常见问题");
    }

    public final void initFaqList() {
        adapter = new FaqAdapter();
        mFaqRv.setAdapter(adapter);
        // Tells RecyclerView that adapter changes do not change its own size.
        mFaqRv.setHasFixedSize(true);
        // The list never scrolls itself; with nested scrolling off, scrolling is left to the
        // enclosing layout.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostActivity(), RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                // 禁止RV纵向滚动
                return false;
            }
        };
        mFaqRv.setNestedScrollingEnabled(false);
        mFaqRv.setLayoutManager(layoutManager);

        adapter.setOnItemClickListener(this::onFaqItemClick);
        adapter.setOnItemChildClickListener(this::onFaqItemAction);
    }

    private void onFaqItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position is checked against the current data because the list can be replaced by a later
        // load. Empty data or an out-of-range position does nothing.
        if (!CommonUtils.isEmpty(this.adapter.getData()) && position < this.adapter.getData().size()) {
            String link = this.adapter.getData().get(position).getLink();
            // Items without a link do nothing and are not recorded.
            if (!TextUtils.isEmpty(link)) {
                StatisticsUtil.onEventWithLabel("questionItemClick", this.adapter.getData().get(position).getQuestion());
                Logger.debugWithTag("brand=", Build.BRAND + "");
                PageRouter.handleUrl(link);
            }
        }
    }

    private void onFaqItemAction(BaseQuickAdapter adapter, View view, int position) {
        if (!CommonUtils.isEmpty(this.adapter.getData()) && position < this.adapter.getData().size()) {
            FaqInfoBean bean = this.adapter.getData().get(position);
            // Type 1 runs the overlay permission check and its result is not used. Type 2 opens
            // auto-start settings. Other types do nothing.
            if (bean.getType() == 1) {
                OverlayPermission.hasGenericOverlay(requireContext());
            } else if (bean.getType() == 2) {
                showAutoStartDialog();
            }
        }
    }

    @OnClick({R.id.item_permission, R.id.item_close_pet, R.id.item_pet_gone,
            R.id.item_open_vip, R.id.item_post_sale, R.id.quick_open_permission,
            R.id.item_auto_start, R.id.tv_click_auto_start, R.id.qq_group})
    public void onViewClicked(View view) {
        // Each expandable item toggles its solution view and swaps its arrow: down when collapsed,
        // up when expanded.
        switch (view.getId()) {
            case R.id.qq_group:
                StatisticsUtil.onEventWithLabel("questionItemClick", "加QQ群");
                // joinQqGroup returns false when QQ cannot be opened, and the toast then reports
                // QQ missing or unsupported.
                if (!CommonUtils.joinQqGroup(getHostActivity())){
                    ToastUtil.showLongToast("未安装QQ或版本不支持");
                }
                break;
            case R.id.item_permission:
                StatisticsUtil.onEventWithLabel("questionItemClick", "如何打开悬浮窗");
                if (mSolutionPermissionIv.getVisibility() == View.VISIBLE) {
                    mSolutionPermissionIv.setVisibility(View.GONE);
                    mPermissionIv.setImageResource(R.drawable.pic_question_item_down);
                } else {
                    mSolutionPermissionIv.setVisibility(View.VISIBLE);
                    mPermissionIv.setImageResource(R.drawable.pic_question_item_up);
                }
                break;
            case R.id.item_close_pet:
                StatisticsUtil.onEventWithLabel("questionItemClick", "如何关闭宠物");
                if (mSolutionClosePetTv.getVisibility() == View.VISIBLE) {
                    mSolutionClosePetTv.setVisibility(View.GONE);
                    mClosePetIv.setImageResource(R.drawable.pic_question_item_down);
                } else {
                    mSolutionClosePetTv.setVisibility(View.VISIBLE);
                    mClosePetIv.setImageResource(R.drawable.pic_question_item_up);
                }
                break;
            case R.id.item_pet_gone:
                StatisticsUtil.onEventWithLabel("questionItemClick", "宠物不见");
                if (mSolutionPetGoneTv.getVisibility() == View.VISIBLE) {
                    mSolutionPetGoneTv.setVisibility(View.GONE);
                    mGonePetIv.setImageResource(R.drawable.pic_question_item_down);
                } else {
                    mSolutionPetGoneTv.setVisibility(View.VISIBLE);
                    mGonePetIv.setImageResource(R.drawable.pic_question_item_up);
                }

                break;
            case R.id.item_open_vip:
                StatisticsUtil.onEventWithLabel("questionItemClick", "如何开通会员");
                if (mSolutionOpenVipTv.getVisibility() == View.VISIBLE) {
                    mSolutionOpenVipTv.setVisibility(View.GONE);
                    mOpenVipIv.setImageResource(R.drawable.pic_question_item_down);
                } else {
                    mSolutionOpenVipTv.setVisibility(View.VISIBLE);
                    mOpenVipIv.setImageResource(R.drawable.pic_question_item_up);
                }

                break;
            case R.id.item_post_sale:
                StatisticsUtil.onEventWithLabel("questionItemClick", "售后");
                if (mSolutionPostSaleTv.getVisibility() == View.VISIBLE) {
                    mSolutionPostSaleTv.setVisibility(View.GONE);
                    mPostSaleIv.setImageResource(R.drawable.pic_question_item_down);
                } else {
                    mSolutionPostSaleTv.setVisibility(View.VISIBLE);
                    mPostSaleIv.setImageResource(R.drawable.pic_question_item_up);
                }
                break;
            case R.id.quick_open_permission:
                OverlayPermission.hasGenericOverlay(getHostActivity());
                StatisticsUtil.onEventWithLabel("questionItemClick","打开桌面悬浮窗");

                break;
            // No questionItemClick here; showAutoStartDialog() records its own event.
            case R.id.tv_click_auto_start:
                showAutoStartDialog();
                break;
            case R.id.item_auto_start:
                if (mIvSolutionAutoStart.getVisibility() == View.VISIBLE) {
                    mIvSolutionAutoStart.setVisibility(View.GONE);
                    mIvAutoStartArrow.setImageResource(R.drawable.pic_question_item_down);
                } else {
                    mIvSolutionAutoStart.setVisibility(View.VISIBLE);
                    mIvAutoStartArrow.setImageResource(R.drawable.pic_question_item_up);
                }
                StatisticsUtil.onEvent("question_auto_start_item_click");
                break;
        }
    }

    /*常见问题开启自启动权限提示弹框*/
    public final void showAutoStartDialog() {
        // ROM settings open first. The floating guide shows only when overlays are allowed, and
        // the event at the end is recorded either way.
        AppSettingsLauncher.INSTANCE.openRomSettings(RuntimeContext.getContext());
        if (OverlayManager.getInstance().canShowOverlay()) {
            FloatingView floatingView = new FloatingView(RuntimeContext.getContext());
            floatingView.setContentLayout(R.layout.dialog_auto_start);
            View dialogView = floatingView.getContentView();
            SimpleDraweeView mSdAutoStart = dialogView.findViewById(R.id.sd_auto_start);
            FrescoHelper.loadResource(mSdAutoStart, R.drawable.pic_auto_start);
            TextView mTvAutoStartConfirm = dialogView.findViewById(R.id.tv_auto_start_confirm);
            // The confirm button is this overlay's only dismiss path.
            mTvAutoStartConfirm.setOnClickListener(view -> {
                floatingView.hide();
                StatisticsUtil.onEvent("question_dialog_auto_start_confirm_btn_click");
            });
            floatingView.show();
        }
        StatisticsUtil.onEvent("question_auto_start_item_open_auto_start_click");
    }

    public final void loadFaqList() {
        // The callback arrives after the request completes. It touches mErrorLl and adapter, so
        // both must still be bound then.
        HttpMaster.INSTANCE.request(new FaqRequest(), new Callback<List<FaqInfoBean>>() {
            @Override
            public void onSuccess(DataFrom dataFrom, List<FaqInfoBean> data) {
                // An empty list is handled like a failure: show the error layout and re-evaluate
                // the auto-start item.
                if (!CommonUtils.isEmpty(data)) {
                    mErrorLl.setVisibility(View.GONE);
                    adapter.setNewData(data);
                } else {
                    mErrorLl.setVisibility(View.VISIBLE);
                    // Auto-start visibility is updated only on these error paths; after a
                    // successful load the item keeps its layout visibility.
                    updateAutoStartVisibility();
                }
            }

            @Override
            public void onError(DataFrom dataFrom, ErrorInfo error) {
                mErrorLl.setVisibility(View.VISIBLE);
                updateAutoStartVisibility();
            }
        });
    }

    public final void updateAutoStartVisibility() {
        // The item shows only on ROMs that RomChecker flags, and its divider line follows it.
        if (RomChecker.isAutoStartRom() || RomChecker.isSpecialRom()) {
            mItemAutoStart.setVisibility(View.VISIBLE);
            mLineAutoStart.setVisibility(View.VISIBLE);
        } else {
            mItemAutoStart.setVisibility(View.GONE);
            mLineAutoStart.setVisibility(View.GONE);
        }
    }
}
