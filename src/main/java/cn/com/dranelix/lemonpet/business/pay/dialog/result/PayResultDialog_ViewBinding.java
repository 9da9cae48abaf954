/*
 * Connects PayResultDialog to its layout: the constructor resolves the five required views into
 * the dialog's fields and routes clicks on the close and purchase-more views to onViewClicked.
 * unbind clears those fields and listeners and may run once, since it nulls target and throws on a
 * second call.
 */
package cn.com.dranelix.lemonpet.business.pay.dialog.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.dranelix.lemonpet.R;

public class PayResultDialog_ViewBinding implements Unbinder {
  public PayResultDialog target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  public View view2131296478;

  public View view2131297460;

  public PayResultDialog_ViewBinding(final PayResultDialog target, View source) {
    this.target = target;

    View view;
    target.mPayStatusIv = Utils.findRequiredViewAsType(source, R.id.iv_pay_status, "field 'mPayStatusIv'", ImageView.class);
    target.mPayResultTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_result, "field 'mPayResultTv'", TextView.class);
    target.mPayReasonTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_reason, "field 'mPayReasonTv'", TextView.class);
    target.mRecommendPetRv = Utils.findRequiredViewAsType(source, R.id.rv_recommend_pet, "field 'mRecommendPetRv'", RecyclerView.class);
    target.mRecommendPetLayout = Utils.findRequiredViewAsType(source, R.id.ll_recommend_pet, "field 'mRecommendPetLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view2131296478 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a fast double tap cannot dismiss or navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_purchase_more, "method 'onViewClicked'");
    view2131297460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayResultDialog target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPayStatusIv = null;
    target.mPayResultTv = null;
    target.mPayReasonTv = null;
    target.mRecommendPetRv = null;
    target.mRecommendPetLayout = null;

    // Removing the listeners drops the anonymous listeners' reference to the dialog.
    view2131296478.setOnClickListener(null);
    view2131296478 = null;
    view2131297460.setOnClickListener(null);
    view2131297460 = null;
  }
}
