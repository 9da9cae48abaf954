/*
 * Binds views for the VIP set-meal pay dialog: the constructor looks up the required view with id
 * v_middle_line in the source view, and unbind rejects a call when no target is held.
 */
package cn.com.dranelix.lemonpet.business.pay.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dranelix.lemonpet.R;

public class VipSetMealPayDialog_ViewBinding implements Unbinder {
  public VipSetMealPayDialog target;

  public VipSetMealPayDialog_ViewBinding(VipSetMealPayDialog target, View source) {
    Utils.findRequiredView(source, R.id.v_middle_line, "field 'mMiddleLineV'");
    throw null;
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
