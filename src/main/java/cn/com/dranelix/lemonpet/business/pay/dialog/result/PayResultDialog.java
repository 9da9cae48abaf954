/*
 * Shows the outcome of a payment in a full-width dialog and, for a successful payment, a
 * three-column grid of recommended pets. showResultDialog stores the result before calling show(),
 * because onCreate reads paymentResult. onCreate binds the views, builds the recommendation list,
 * starts the pet request, then turns the result code into an icon, a title, a reason and a
 * statistics event. The request callback fills the grid only when the adapter exists, and
 * initRecommendList creates it just for successful results. The close button dismisses; the
 * purchase button opens the purchase center first.
 */
package cn.com.dranelix.lemonpet.business.pay.dialog.result;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.util.CommonUtils;
import app.dialog.FullWidthDialog;
import app.pay.alipay.PayResult;
import app.pay.request.PetListRequest;
import app.pet.adapter.PetAdapter;
import app.core.manager.Framework;
import app.core.manager.Notification2;
import app.http.callback.Callback;
import app.net.error.ErrorInfo;

import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.business.personal.PurchaseCenterFragment;
import cn.com.dranelix.network.DataFrom;
import cn.com.dranelix.network.HttpMaster;

import com.dranelix.lemonpet.pet.api.bean.PetDetailBean;

import app.log.sink.StatisticsUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class PayResultDialog extends FullWidthDialog {

  @BindView(R.id.iv_pay_status) public ImageView mPayStatusIv;
  @BindView(R.id.tv_pay_result) public TextView mPayResultTv;
  @BindView(R.id.tv_pay_reason) public TextView mPayReasonTv;
  @BindView(R.id.rv_recommend_pet) public RecyclerView mRecommendPetRv;
  @BindView(R.id.ll_recommend_pet) public LinearLayout mRecommendPetLayout;
  /**
   * Null unless initRecommendList ran for a successful result; requestRecommendPets checks it
   * before filling the grid.
   */
  public PetAdapter adapter;

  public PayResult paymentResult;

  public PayResultDialog(Context context) {
    super(context);
  }

  /**
   * The result is stored before show() because showing the dialog the first time runs onCreate,
   * which reads paymentResult.
   */
  public static PayResultDialog showResultDialog(Context context, PayResult result) {
    PayResultDialog dialog = new PayResultDialog(context);
    dialog.paymentResult = result;
    dialog.show();
    return dialog;
  }


  public final void requestRecommendPets() {
    HttpMaster.INSTANCE.request(new PetListRequest(0, 3),
        new Callback<ArrayList<PetDetailBean>>() {

          @Override
          public void onSuccess(DataFrom from, ArrayList<PetDetailBean> item) {
            // The response can arrive after the dialog was dismissed; it is then dropped.
            if (!isShowing()) {
              return;
            }
            // The section is made visible only when at least one pet came back and the adapter was
            // created, so failed or cancelled payments never make it visible here.
            if (!CommonUtils.isEmpty(item) && mRecommendPetRv != null && adapter != null) {
              mRecommendPetLayout.setVisibility(View.VISIBLE);
              adapter.setNewData(item);
            }
          }

          @Override
          public void onError(DataFrom from, ErrorInfo error) {

          }
        });
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.dialog_pay_result);

    // Binding must come before the calls below, since each of them touches the bound views.
    ButterKnife.bind(this);
    StatisticsUtil.onEventWithLabel("dialog_name", PayResultDialog.class.getName());
    initRecommendList();
    requestRecommendPets();
    showPaymentResult(paymentResult);
  }

  @OnClick({ R.id.iv_close, R.id.tv_purchase_more }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_close:
        dismiss();
        break;
      case R.id.tv_purchase_more:
        Framework.getInstance().getEnvironment().startFragment(PurchaseCenterFragment.class.getName());
        dismiss();
        break;
    }
  }

  /**
   * show the pay result
   */
  public final void showPaymentResult(PayResult result) {
    // A null result leaves the layout's default icon and texts untouched.
    if (result == null) {
      return;
    }

    // result codes: 1 success, 0 unknown error, 2 failed, 3 cancelled
    switch (result.getResultCode()) {
      case 1: {
        updateResultView(2131623951, "支付成功", "感谢您的支持", "pay_success", result.getPayType());
        // Broadcasts "paySuccess" through the framework environment so listeners elsewhere can
        // react.
        Framework.getInstance()
            .getEnvironment()
            .sendNotification(Notification2.of("paySuccess"));
        onPaySuccess();

        break;
      }
      case 0: {
        updateResultView(2131623950, "未知错误", "请联系管理员", "pay_fail", result.getPayType());
        break;
      }
      case 2: {
        updateResultView(2131623950, "支付失败", result.getResult(), "pay_fail", result.getPayType());
        break;
      }
      // Passing an empty reason hides the reason line; a code outside 0 to 3 matches no case and
      // changes nothing.
      case 3: {
        updateResultView(2131623950, "支付取消", "", "pay_cancel", result.getPayType());
        break;
      }
    }
  }

  public final void initRecommendList() {
    if(paymentResult == null || !paymentResult.isSuccess()){
      return;
    }
    adapter = new PetAdapter();
    mRecommendPetRv.setAdapter(adapter);
    mRecommendPetRv.setHasFixedSize(true);
    // Vertical scrolling is turned off so the three-column grid lays out in place inside the
    // dialog.
    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3) {
      @Override public boolean canScrollVertically() {
        return false;
      }
    };
    mRecommendPetRv.setLayoutManager(layoutManager);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        dismiss();
        // The label joins "PayRecommend" with the clicked pet's name, looked up by position in the
        // adapter's data.
        StatisticsUtil.onEventWithLabel("openPetFrom",
            "PayRecommend" + PayResultDialog.this.adapter.getData().get(position).getName());
      }
    });
  }

  public final void updateResultView(final int iconResource, final String resultMessage,
      String reason, String statisticsName, String type) {
    mPayStatusIv.setImageResource(iconResource);
    mPayResultTv.setText(resultMessage);

    // A null or empty reason hides the view; text is only set when there is something to show.
    if (TextUtils.isEmpty(reason)) {
      mPayReasonTv.setVisibility(View.GONE);
    } else {
      mPayReasonTv.setText(reason);
    }

    // Records the event with the pay type as label, e.g. "pay_fail" labelled "WECHATPAY".
    StatisticsUtil.onEventWithLabel(statisticsName, type);
  }

  public final void onPaySuccess() {

  }
}
