/*
 * Binds VoucherCenterFragment's tab layout and pager fields by id when constructed, and nulls them
 * on unbind. A second unbind call throws.
 */
package cn.com.dranelix.lemonpet.business.vip;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.business.widget.ViewPagerSlide;

import com.flyco.tablayout.SlidingTabLayout;

public class VoucherCenterFragment_ViewBinding implements Unbinder {
  public VoucherCenterFragment target;

  @UiThread
  public VoucherCenterFragment_ViewBinding(VoucherCenterFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or its view has a different type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mFragmentVp = Utils.findRequiredViewAsType(source, R.id.fragment_vp, "field 'mFragmentVp'", ViewPagerSlide.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherCenterFragment target = this.target;
    // target is cleared just below, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mFragmentVp = null;
  }
}
