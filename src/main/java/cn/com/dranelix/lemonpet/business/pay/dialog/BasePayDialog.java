/*
 * Base for a bottom payment sheet. onCreate binds the views, creates the platform adapter and
 * requests the platform list; it then shows the order text passed earlier through setPayInfo and
 * listens for "PayResult" notifications until dismissed. The buy button checks that a platform is
 * selected and passes the throttle, then hands the type to the subclass's pay. handlePayInfo
 * launches WeChat or Alipay from a PayInfoBean. Alipay's result returns through payResultHandler
 * and WeChat's through onNotify; both dismiss this sheet and open PayResultDialog.
 */
package cn.com.dranelix.lemonpet.business.pay.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.dranelix.appbase.thread.excutor.task.NGRunnableEnum;
import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.business.pay.dialog.result.PayResultDialog;
import cn.com.dranelix.lemonpet.business.pay.pojo.PayInfoBean;
import cn.com.dranelix.lemonpet.business.pay.pojo.PaymentPlatformBean;
import cn.com.dranelix.network.DataFrom;
import cn.com.dranelix.network.HttpMaster;

import com.alipay.sdk.app.PayTask;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.core.manager.Framework;
import app.core.manager.ModuleListCompat;
import app.core.manager.Notification2;
import app.core.manager.NotificationListener;
import app.pay.alipay.AlipayResult;
import app.pay.alipay.PayResult;
import app.pay.platform.PaymentPlatformAdapter;
import app.pay.request.PaymentPlatformListRequest;
import app.common.ThrottleUtil;
import app.common.ToastUtil;
import app.http.callback.Callback;
import app.net.error.ErrorInfo;
import app.log.sink.StatisticsUtil;
import app.thread.task.BaseTask;
import app.base.thread.AppExecutors;
import app.view2.BaseDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Map;

@ModuleListCompat("PayResult")
public abstract class BasePayDialog extends BaseDialog implements BaseQuickAdapter.OnItemClickListener, NotificationListener {

    @BindView(R.id.pet_sdv)
    public SimpleDraweeView mPetSdv;
    @BindView(R.id.pet_line_view)
    public View mPetLineView;
    @BindView(R.id.pet_image_ll)
    public LinearLayout mPetImageLl;

    @BindView(R.id.pay_way_title_tv)
    public TextView mPayWayTitleTv;
    @BindView(R.id.iv_close)
    public ImageView mIvClose;
    @BindView(R.id.order_name_tv)
    public TextView mOrderNameTv;
    @BindView(R.id.pay_price_tv)
    public TextView mPayPriceTv;
    @BindView(R.id.money_unit_tv)
    public TextView mMoneyUnitTv;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.buy_now_tv)
    public TextView mBuyNowTv;
    @BindView(R.id.line2_view)
    public View mLine2View;
    @BindView(R.id.pay_way_select_rl)
    public RelativeLayout mPayWaySelectRl;
    @BindView(R.id.other_pay_way_tv)
    public TextView mOtherPayWayTv;
    @BindView(R.id.pay_way_iv)
    public ImageView mPayWayIv;
    @BindView(R.id.pay_way_name_tv)
    public TextView mPayWayNameTv;
    @BindView(R.id.activity_desc_tv)
    public TextView mActivityDescTv;
    @BindView(R.id.pay_dialog_tips_tv)
    public TextView mPayDialogTipsTv;
    @BindView(R.id.exchange_now_tv)
    public TextView mExchangeNowTv;

    @BindView(R.id.coin_pay_ll)
    public LinearLayout mCoinPayLl;
    @BindView(R.id.recommend_vip_ll)
    public LinearLayout mRecommendVipLl;
    @BindView(R.id.jump_vip_detail_tv)
    public TextView mJumpVipDetailTv;

    public Context context;

    /**
     * The Alipay path casts this context to Activity, so an ALIPAY payment requires the dialog to
     * be built with an Activity.
     */
    public BasePayDialog(final Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Null until initRecyclerView runs in onCreate; onItemClick, onViewClicked and the
     * platform-list callbacks all dereference it.
     */
    public PaymentPlatformAdapter adapter;
    /**
     * These three are read once in onCreate, so setPayInfo must come before the first show;
     * orderName is also appended to the pay_click event label.
     */
    public String orderName;
    public String payPrice;
    public String activityDesc;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the adapter field rather than the parameter; a position with no item is
        // ignored.
        PaymentPlatformBean item = this.adapter.getItem(position);
        if (item == null) {
            return;
        }
        // Tapping an already-selected platform returns early, so no pay_way event is logged twice
        // for the same choice. Here only the row's radio button is checked; isSelected is not
        // written in this method.
        if (!item.isSelected) {
            ((RadioButton) view.findViewById(R.id.rb_select)).setChecked(true);
        } else {
            return;
        }
        StatisticsUtil.onEventWithLabel("pay_way", item.getPaymentName());
    }

    @SuppressLint("HandlerLeak")
    public Handler payResultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 支付宝回调
            if (msg.what == 1) {
                // what 1 matches obtainMessage(1, result) in handlePayInfo, and obj is the Map
                // returned by payV2.
                dismiss();
                //noinspection unchecked
                PayResultDialog.showResultDialog(getContext(), new AlipayResult((Map) msg.obj, true));
            }
        }
    };

    /**
     * Called from onViewClicked only with "WECHATPAY" or "ALIPAY".
     */
    public abstract void pay(String paymentType);

    public void handlePayInfo(String paymentType, PayInfoBean payInfoBean) {
        // An empty type or a null bean shows an error toast and launches nothing.
        if (TextUtils.isEmpty(paymentType) || payInfoBean == null) {
            ToastUtil.showLongToast("解析JSON出错！");
            return;
        }
        // Only the Alipay branch uses orderInfo; WeChat builds its request from the separate bean
        // fields.
        final String codeResult = payInfoBean.orderInfo;

        if ("WECHATPAY".equals(paymentType)) {
            // WeChat answers through WXPayEntryActivity, which posts the "PayResult" this dialog waits for.
            PayReq request = new PayReq();
            request.appId = payInfoBean.appid;
            request.partnerId = payInfoBean.partnerid;
            request.prepayId = payInfoBean.prepayid;
            request.nonceStr = payInfoBean.noncestr;
            request.timeStamp = payInfoBean.timestamp;
            request.packageValue = payInfoBean.packageX;
            request.sign = payInfoBean.sign;
            // The API is created and registered with the server-supplied appid before the request
            // is sent.
            IWXAPI api = WXAPIFactory.createWXAPI(context, payInfoBean.appid);
            api.registerApp(payInfoBean.appid);
            api.sendReq(request);
            return;
        }

        // Any type other than the two handled here falls through and does nothing.
        if ("ALIPAY".equals(paymentType)) {
            if (TextUtils.isEmpty(codeResult)) {
                ToastUtil.showLongToast("获取订单失败");
                return;
            }
            // payV2 blocks until Alipay finishes, so it runs on the executor instead of the UI
            // thread.
            AppExecutors.execute(new BaseTask(NGRunnableEnum.NETWORK) {
                @Override
                public void run() {
                    Map<String, String> result = new PayTask((Activity) context).payV2(codeResult, true);
                    payResultHandler.sendMessage(payResultHandler.obtainMessage(1, result));
                }
            });
        }
    }

    public final void loadPayPlatforms() {
        HttpMaster.INSTANCE.request(new PaymentPlatformListRequest(), new Callback<ArrayList<PaymentPlatformBean>>() {
            @Override
            public void onSuccess(DataFrom from, ArrayList<PaymentPlatformBean> data) {
                // A null or empty list leaves the adapter unchanged, which is still empty after
                // initRecyclerView, so no platform can be picked.
                if (data != null && data.size() > 0) {
                    adapter.setNewData(data);
                }
            }

            @Override
            public void onError(DataFrom from, ErrorInfo error) {
                // On a failed request, two built-in entries with an empty third argument stand in
                // for the server list.
                ArrayList<PaymentPlatformBean> localData = new ArrayList<>();
                localData.add(new PaymentPlatformBean("微信支付", "WECHATPAY", ""));
                localData.add(new PaymentPlatformBean("支付宝支付", "ALIPAY", ""));
                adapter.setNewData(localData);
            }
        });
    }

    /**
     * Only stores the values; onCreate copies them into the text views, so call this before the
     * first show.
     */
    public void setPayInfo(String orderName, String payPrice, String activityDesc) {
        this.orderName = orderName;
        this.payPrice = payPrice;
        this.activityDesc = activityDesc;
    }

    public final void initRecyclerView() {
        // The adapter field is assigned inside setAdapter; it must exist before loadPayPlatforms
        // and any click run.
        mRecyclerView.setAdapter(adapter = new PaymentPlatformAdapter());
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        adapter.setOnItemClickListener(this);
    }

    /**
     * 显示于底部
     */
    public void showAtBottom() {
        // With no window, nothing is configured and the dialog is never shown.
        Window window = getWindow();
        if (window!=null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            // Together with FLAG_DIM_BEHIND, this dims the content behind the sheet to 30%
            // darkness.
            lp.dimAmount = 0.3f;
            window.setAttributes(lp);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            setCanceledOnTouchOutside(true);
            // The first show triggers onCreate, so the layout is inflated only at this point.
            show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493192);
        // Binding must come before initRecyclerView, which uses mRecyclerView.
        ButterKnife.bind(this);
        initRecyclerView();
        loadPayPlatforms();

        mOrderNameTv.setText(orderName);
        mPayPriceTv.setText(payPrice);
        mActivityDescTv.setText(activityDesc);

        // Registration lasts until dismiss. This replaces any dismiss listener a caller set before
        // the first show.
        Framework.getInstance().getEnvironment().register("PayResult", this);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Framework.getInstance().getEnvironment().unregister("PayResult", BasePayDialog.this);
            }
        });
    }

    @Override
    public void onNotify(Notification2 notification) {
        // Results are ignored once the sheet has been dismissed.
        if (!isShowing()) {
            return;
        }
        switch (notification.name) {
            case "PayResult":
                dismiss();
                // The Parcelable is read under the same "PayResult" key as the notification name.
                PayResult pr = notification.data.getParcelable("PayResult");
                PayResultDialog.showResultDialog(getContext(), pr);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.iv_close, R.id.buy_now_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                if (isShowing()) {
                    dismiss();
                }
                break;
            case R.id.buy_now_tv:
                // A missing selection shows a toast and stops before the throttle is consulted.
                if (adapter.getSelectedPlatform() == null) {
                    ToastUtil.showLongMessage("请先选择支付方式");
                    return;
                }

                // Rapid repeat taps are dropped silently, so pay is not started twice.
                if (!ThrottleUtil.isActionAllowed()) {
                    return;
                }

                String paymentType = adapter.getSelectedPlatform().getPaymentType();
                // Any other payment type gets the same toast as having no selection, and pay is
                // not called.
                if ("WECHATPAY".equals(paymentType) || "ALIPAY".equals(paymentType)) {
                    pay(paymentType);
                    StatisticsUtil.onEventWithLabel("pay_click", paymentType + orderName);
                } else {
                    ToastUtil.showLongMessage("请先选择支付方式");
                }
                break;
            default:
                break;
        }
    }
}
