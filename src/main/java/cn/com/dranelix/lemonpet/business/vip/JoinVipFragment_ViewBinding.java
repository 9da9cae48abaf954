/*
 * Binds JoinVipFragment's view fields by id and routes clicks on the buy button to
 * target.onViewClicked. unbind nulls each field and removes that click listener. It must be called
 * only once per binding.
 */
package cn.com.dranelix.lemonpet.business.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.dranelix.lemonpet.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class JoinVipFragment_ViewBinding implements Unbinder {
  public JoinVipFragment target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  public View buyNowView;

  @UiThread
  public JoinVipFragment_ViewBinding(final JoinVipFragment target, View source) {
    this.target = target;

    target.mUserAvatarIv = Utils.findRequiredViewAsType(source, R.id.user_avatar_iv, "field 'mUserAvatarIv'", SimpleDraweeView.class);
    target.mNicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'mNicknameTv'", TextView.class);
    target.mVipStatusIv = Utils.findRequiredViewAsType(source, R.id.vip_status_iv, "field 'mVipStatusIv'", ImageView.class);
    target.mVipStatusTv = Utils.findRequiredViewAsType(source, R.id.vip_status_tv, "field 'mVipStatusTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // The buy button is looked up once and used both for the field and for the click handler; the
    // message names both uses.
    view = Utils.findRequiredView(source, R.id.buy_now_tv, "field 'mBuyNowTv' and method 'onViewClicked'");
    target.mBuyNowTv = Utils.castView(view, R.id.buy_now_tv, "field 'mBuyNowTv'", TextView.class);
    buyNowView = view;
    // Butterknife's debouncing listener ignores a click that comes right after another one before
    // passing it to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSelectSetMealTipsTv = Utils.findRequiredViewAsType(source, R.id.select_set_meal_tips_tv, "field 'mSelectSetMealTipsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinVipFragment target = this.target;
    // target is cleared just below, so a second unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserAvatarIv = null;
    target.mNicknameTv = null;
    target.mVipStatusIv = null;
    target.mVipStatusTv = null;
    target.mRecyclerView = null;
    target.mBuyNowTv = null;
    target.mSelectSetMealTipsTv = null;

    // Detaches the listener so the view no longer calls into the unbound fragment.
    buyNowView.setOnClickListener(null);
    buyNowView = null;
  }
}
