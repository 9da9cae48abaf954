/*
 * Binds PayByLemonCoinDialog's views from an inflated view tree. The constructor finds each
 * required view by id, stores it in the dialog's public fields, and routes the close, recharge and
 * buy views to onViewClicked through debouncing listeners. unbind can run once; it nulls the
 * fields and removes those listeners.
 */
package cn.com.dranelix.lemonpet.business.pay.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.dranelix.lemonpet.R;

public class PayByLemonCoinDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  public PayByLemonCoinDialog target;

  /**
   * Kept so unbind can remove this view's click listener.
   */
  public View closeTvView;

  /**
   * Kept so unbind can remove this view's click listener.
   */
  public View rechargeNowTvView;

  /**
   * Kept so unbind can remove this view's click listener.
   */
  public View buyNowTvView;

  public PayByLemonCoinDialog_ViewBinding(final PayByLemonCoinDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has the wrong type, naming the field
    // in the message.
    target.mPayWayTitleTv = Utils.findRequiredViewAsType(source, R.id.pay_way_title_tv, "field 'mPayWayTitleTv'", TextView.class);
    // Found as a plain View first because it serves as both a field and a click source.
    view = Utils.findRequiredView(source, R.id.close_tv, "field 'mCloseTv' and method 'onViewClicked'");
    target.mCloseTv = Utils.castView(view, R.id.close_tv, "field 'mCloseTv'", TextView.class);
    closeTvView = view;
    // The debouncing listener drops a click arriving right after a handled one, before the
    // dialog's own throttle is checked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLineView = Utils.findRequiredView(source, R.id.line_view, "field 'mLineView'");
    target.mPayPriceTv = Utils.findRequiredViewAsType(source, R.id.pay_price_tv, "field 'mPayPriceTv'", TextView.class);
    target.mLenmonUnitTv = Utils.findRequiredViewAsType(source, R.id.lenmon_unit_tv, "field 'mLenmonUnitTv'", TextView.class);
    target.mCoinDetailLl = Utils.findRequiredViewAsType(source, R.id.coin_detail_ll, "field 'mCoinDetailLl'", LinearLayout.class);
    target.mOrderNameTv = Utils.findRequiredViewAsType(source, R.id.order_name_tv, "field 'mOrderNameTv'", TextView.class);
    target.mActivityDescTv = Utils.findRequiredViewAsType(source, R.id.activity_desc_tv, "field 'mActivityDescTv'", TextView.class);
    target.mLine2View = Utils.findRequiredView(source, R.id.line2_view, "field 'mLine2View'");
    target.mSurplusCoinTv = Utils.findRequiredViewAsType(source, R.id.surplus_coin_tv, "field 'mSurplusCoinTv'", TextView.class);
    // Recharge routes to the same onViewClicked as close and buy; the dialog switches on the view
    // id.
    view = Utils.findRequiredView(source, R.id.recharge_now_tv, "field 'mRechargeNowTv' and method 'onViewClicked'");
    target.mRechargeNowTv = Utils.castView(view, R.id.recharge_now_tv, "field 'mRechargeNowTv'", TextView.class);
    rechargeNowTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCoinPayLl = Utils.findRequiredViewAsType(source, R.id.coin_pay_ll, "field 'mCoinPayLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.buy_now_tv, "field 'mBuyNowTv' and method 'onViewClicked'");
    target.mBuyNowTv = Utils.castView(view, R.id.buy_now_tv, "field 'mBuyNowTv'", TextView.class);
    buyNowTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPayWaySelectRl = Utils.findRequiredViewAsType(source, R.id.pay_way_select_rl, "field 'mPayWaySelectRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PayByLemonCoinDialog target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPayWayTitleTv = null;
    target.mCloseTv = null;
    target.mLineView = null;
    target.mPayPriceTv = null;
    target.mLenmonUnitTv = null;
    target.mCoinDetailLl = null;
    target.mOrderNameTv = null;
    target.mActivityDescTv = null;
    target.mLine2View = null;
    target.mSurplusCoinTv = null;
    target.mRechargeNowTv = null;
    target.mCoinPayLl = null;
    target.mBuyNowTv = null;
    target.mPayWaySelectRl = null;

    // Removing the listeners keeps the views from calling into the dialog after unbind.
    closeTvView.setOnClickListener(null);
    closeTvView = null;
    rechargeNowTvView.setOnClickListener(null);
    rechargeNowTvView = null;
    buyNowTvView.setOnClickListener(null);
    buyNowTvView = null;
  }
}
