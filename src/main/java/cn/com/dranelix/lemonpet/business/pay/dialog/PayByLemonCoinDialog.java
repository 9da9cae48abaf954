/*
 * Dialog for buying a pet with coins. onCreate fills the order name, activity text and formatted
 * coin price from pet when it is set. The buy button sends a PayDetailRequest with the pet id and
 * "COIN"; on success it toasts, dismisses, logs the event, posts a "paySuccess" notification and
 * calls onExchangeDone. The recharge button closes the dialog and, for a logged-in session, opens
 * VoucherCenterFragment.
 */
package cn.com.dranelix.lemonpet.business.pay.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.business.pay.pojo.PayInfoBean;
import cn.com.dranelix.lemonpet.business.vip.VoucherCenterFragment;
import cn.com.dranelix.network.DataFrom;
import cn.com.dranelix.network.HttpMaster;

import com.dranelix.lemonpet.pet.api.bean.PetDetailBean;

import app.core.manager.Framework;
import app.core.manager.Notification2;
import app.pay.request.PayDetailRequest;
import app.common.FormatUtil;
import app.common.ThrottleUtil;
import app.common.ToastUtil;
import app.http.callback.Callback;
import app.net.error.ErrorInfo;
import app.log.sink.StatisticsUtil;
import app.auth.session.SessionManager;
import app.util2.BundleBuilder;
import app.view2.BaseDialog;

public class PayByLemonCoinDialog extends BaseDialog {
    @BindView(R.id.pay_way_title_tv)
    public TextView mPayWayTitleTv;
    @BindView(R.id.close_tv)
    public TextView mCloseTv;
    @BindView(R.id.line_view)
    public View mLineView;
    @BindView(R.id.pay_price_tv)
    public TextView mPayPriceTv;
    @BindView(R.id.lenmon_unit_tv)
    public TextView mLenmonUnitTv;
    @BindView(R.id.coin_detail_ll)
    public LinearLayout mCoinDetailLl;
    @BindView(R.id.order_name_tv)
    public TextView mOrderNameTv;
    @BindView(R.id.activity_desc_tv)
    public TextView mActivityDescTv;
    @BindView(R.id.line2_view)
    public View mLine2View;
    @BindView(R.id.surplus_coin_tv)
    public TextView mSurplusCoinTv;
    @BindView(R.id.recharge_now_tv)
    public TextView mRechargeNowTv;
    @BindView(R.id.coin_pay_ll)
    public LinearLayout mCoinPayLl;
    @BindView(R.id.buy_now_tv)
    public TextView mBuyNowTv;
    @BindView(R.id.pay_way_select_rl)
    public RelativeLayout mPayWaySelectRl;
    /**
     * Must be non-null before buy is clicked, because the request reads pet.getId() without a
     * check; onCreate tolerates null and leaves the layout text as it is.
     */
    public PetDetailBean pet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_by_lemon_coin);
        ButterKnife.bind(this);
        StatisticsUtil.onEventWithLabel("dialog_name", PayByLemonCoinDialog.class.getName());

        if (pet != null) {
            mOrderNameTv.setText("兑换角色「" + pet.getName() + "」");
            mActivityDescTv.setText(pet.getActivityDesc());
            // The price shown is the discount coin amount, formatted by FormatUtil.formatInteger.
            mPayPriceTv.setText(FormatUtil.formatInteger(pet.getDiscountCoin()));
        }
    }

    @OnClick({R.id.recharge_now_tv, R.id.buy_now_tv, R.id.close_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recharge_now_tv:
                if (isShowing()) {
                    dismiss();
                }
                // The dialog closes even when the user is logged out; only the voucher screen
                // depends on login.
                if (SessionManager.isLoggedIn()) {
                    // The bundle tags the opened screen with source id "PayByCoin".
                    Framework.getInstance().getEnvironment().open(VoucherCenterFragment.class.getName(),new BundleBuilder().putString("key_source_path_id","PayByCoin").getBundle());
                }
                break;
            case R.id.close_tv:
                if (isShowing()) {
                    dismiss();
                }
                break;
            case R.id.buy_now_tv:
                if (!ThrottleUtil.isActionAllowed()) {
                    return;
                }
                // The request is sent only after the throttle allows it, so repeat taps while one
                // exchange is pending are dropped.
                HttpMaster.INSTANCE.request(new PayDetailRequest(pet.getId(), "COIN"), new Callback<PayInfoBean>() {
                    @Override
                    public void onSuccess(DataFrom from, PayInfoBean data) {
                        // The reply can arrive after the dialog has closed. In that case the toast
                        // and dismiss are skipped, but logging, the notification and
                        // onExchangeDone still run.
                        if (isShowing()) {
                            ToastUtil.showLongMessage("兑换成功");
                            dismiss();
                        }
                        StatisticsUtil.onEventWithLabel("pay_success", "柠檬币兑换");
                        // Other registered listeners receive "paySuccess" through the shared
                        // environment.
                        Framework.getInstance().getEnvironment().post(Notification2.of("paySuccess"));
                        onExchangeDone();
                    }

                    @Override
                    public void onError(DataFrom from, ErrorInfo error) {
                        // The server's message is both shown in a toast and appended to the
                        // pay_fail event label.
                        ToastUtil.showLongMessage(error.message);
                        StatisticsUtil.onEventWithLabel("pay_fail", "柠檬币兑换" + error.message);
                    }
                });
                break;
            default:
                break;
        }
    }

    public final void onExchangeDone() {

    }

    protected PayByLemonCoinDialog() {
        super(null);
    }
}
