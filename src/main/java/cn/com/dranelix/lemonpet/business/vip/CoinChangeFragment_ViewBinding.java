/*
 * Binds CoinChangeFragment's annotated view fields to views found by id in the given root view,
 * and clears them again on unbind. The constructor must run before the fragment touches any of
 * these fields; unbind may run only once per binding.
 */
package cn.com.dranelix.lemonpet.business.vip;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dranelix.lemonpet.R;

public class CoinChangeFragment_ViewBinding implements Unbinder {
  public CoinChangeFragment target;

  @UiThread
  public CoinChangeFragment_ViewBinding(CoinChangeFragment target, View source) {
    this.target = target;

    // Butterknife's findRequiredViewAsType throws when the id is missing from the layout or the
    // view has a different type, so a layout change breaks binding at once.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSelectSetMealTipsTv = Utils.findRequiredViewAsType(source, R.id.select_set_meal_tips_tv, "field 'mSelectSetMealTipsTv'", TextView.class);
    target.mTotalCoinTv = Utils.findRequiredViewAsType(source, R.id.total_coin_tv, "field 'mTotalCoinTv'", TextView.class);
    target.mBuyOneLl = Utils.findRequiredViewAsType(source, R.id.buy_one_ll, "field 'mBuyOneLl'", LinearLayout.class);
    target.mBuyNowTv = Utils.findRequiredViewAsType(source, R.id.buy_now_tv, "field 'mBuyNowTv'", TextView.class);
    target.mUserTotalCoinTv = Utils.findRequiredViewAsType(source, R.id.user_total_coin_tv, "field 'mUserTotalCoinTv'", TextView.class);
    target.mPurchaseHistoryTv = Utils.findRequiredViewAsType(source, R.id.purchase_history_tv, "field 'mPurchaseHistoryTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinChangeFragment target = this.target;
    // target is cleared just below, so a second unbind call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSelectSetMealTipsTv = null;
    target.mTotalCoinTv = null;
    target.mBuyOneLl = null;
    target.mBuyNowTv = null;
    target.mUserTotalCoinTv = null;
    target.mPurchaseHistoryTv = null;
  }
}
