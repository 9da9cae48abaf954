/*
 * Connects the dialog's bound fields and click handler to views in an inflated layout, and
 * detaches them again in unbind().
 */
package cn.com.dranelix.lemonpet.business.floatwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.dranelix.lemonpet.R;

public class OpenFloatPermissionDialog_ViewBinding implements Unbinder {
  public OpenFloatPermissionDialog target;

  public View confirmView;

  @UiThread
  public OpenFloatPermissionDialog_ViewBinding(final OpenFloatPermissionDialog target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the layout has no tv_confirm, and the message names the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClick'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    confirmView = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so a quick double tap reaches
    // onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mFloatTipIv = Utils.findRequiredViewAsType(source, R.id.float_tip_iv, "field 'mFloatTipIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenFloatPermissionDialog target = this.target;
    // target is cleared before the fields, so a second unbind() throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvConfirm = null;
    target.mFloatTipIv = null;

    // Drops the listener, which holds target, so the confirm view no longer keeps the dialog
    // reachable.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
