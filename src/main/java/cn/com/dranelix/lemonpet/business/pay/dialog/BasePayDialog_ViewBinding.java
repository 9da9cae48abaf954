/*
 * Binds BasePayDialog's views from an inflated view tree. The constructor looks up each required
 * view by id, stores it in the dialog's public fields, and wires the close and buy views to
 * onViewClicked. unbind reverses this once and clears both the fields and the click listeners.
 */
package cn.com.dranelix.lemonpet.business.pay.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.dranelix.lemonpet.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class BasePayDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  public BasePayDialog target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  public View ivCloseView;

  /**
   * Kept only so unbind can detach its click listener.
   */
  public View buyNowTvView;

  public BasePayDialog_ViewBinding(final BasePayDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the description string names the
    // field in that error.
    target.mPayWayTitleTv = Utils.findRequiredViewAsType(source, R.id.pay_way_title_tv, "field 'mPayWayTitleTv'", TextView.class);
    // This view is both a field and a click target, so it is found once as a View, cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener drops a click that comes right after another handled click, on top
    // of the dialog's own throttle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPayPriceTv = Utils.findRequiredViewAsType(source, R.id.pay_price_tv, "field 'mPayPriceTv'", TextView.class);
    target.mMoneyUnitTv = Utils.findRequiredViewAsType(source, R.id.money_unit_tv, "field 'mMoneyUnitTv'", TextView.class);
    target.mOrderNameTv = Utils.findRequiredViewAsType(source, R.id.order_name_tv, "field 'mOrderNameTv'", TextView.class);
    target.mLine2View = Utils.findRequiredView(source, R.id.line2_view, "field 'mLine2View'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.buy_now_tv, "field 'mBuyNowTv' and method 'onViewClicked'");
    target.mBuyNowTv = Utils.castView(view, R.id.buy_now_tv, "field 'mBuyNowTv'", TextView.class);
    buyNowTvView = view;
    // The buy view routes to the same onViewClicked as close; the dialog tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPayWaySelectRl = Utils.findRequiredViewAsType(source, R.id.pay_way_select_rl, "field 'mPayWaySelectRl'", RelativeLayout.class);
    target.mOtherPayWayTv = Utils.findRequiredViewAsType(source, R.id.other_pay_way_tv, "field 'mOtherPayWayTv'", TextView.class);
    target.mPayWayIv = Utils.findRequiredViewAsType(source, R.id.pay_way_iv, "field 'mPayWayIv'", ImageView.class);
    target.mPayWayNameTv = Utils.findRequiredViewAsType(source, R.id.pay_way_name_tv, "field 'mPayWayNameTv'", TextView.class);
    target.mExchangeNowTv = Utils.findRequiredViewAsType(source, R.id.exchange_now_tv, "field 'mExchangeNowTv'", TextView.class);
    target.mCoinPayLl = Utils.findRequiredViewAsType(source, R.id.coin_pay_ll, "field 'mCoinPayLl'", LinearLayout.class);
    target.mPetSdv = Utils.findRequiredViewAsType(source, R.id.pet_sdv, "field 'mPetSdv'", SimpleDraweeView.class);
    target.mPetLineView = Utils.findRequiredView(source, R.id.pet_line_view, "field 'mPetLineView'");
    target.mPetImageLl = Utils.findRequiredViewAsType(source, R.id.pet_image_ll, "field 'mPetImageLl'", LinearLayout.class);
    target.mActivityDescTv = Utils.findRequiredViewAsType(source, R.id.activity_desc_tv, "field 'mActivityDescTv'", TextView.class);
    target.mRecommendVipLl = Utils.findRequiredViewAsType(source, R.id.recommend_vip_ll, "field 'mRecommendVipLl'", LinearLayout.class);
    target.mJumpVipDetailTv = Utils.findRequiredViewAsType(source, R.id.jump_vip_detail_tv, "field 'mJumpVipDetailTv'", TextView.class);
    target.mPayDialogTipsTv = Utils.findRequiredViewAsType(source, R.id.pay_dialog_tips_tv, "field 'mPayDialogTipsTv'", TextView.class);
  }

  @Override
  public void unbind() {
    BasePayDialog target = this.target;
    // A second unbind throws instead of clearing views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked cleared before any field is touched.
    this.target = null;

    target.mPayWayTitleTv = null;
    target.mIvClose = null;
    target.mPayPriceTv = null;
    target.mMoneyUnitTv = null;
    target.mOrderNameTv = null;
    target.mLine2View = null;
    target.mRecyclerView = null;
    target.mBuyNowTv = null;
    target.mPayWaySelectRl = null;
    target.mOtherPayWayTv = null;
    target.mPayWayIv = null;
    target.mPayWayNameTv = null;
    target.mExchangeNowTv = null;
    target.mCoinPayLl = null;
    target.mPetSdv = null;
    target.mPetLineView = null;
    target.mPetImageLl = null;
    target.mActivityDescTv = null;
    target.mRecommendVipLl = null;
    target.mJumpVipDetailTv = null;
    target.mPayDialogTipsTv = null;

    // Detaching the listeners stops the views from calling back into the dialog after unbind.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    buyNowTvView.setOnClickListener(null);
    buyNowTvView = null;
  }
}
