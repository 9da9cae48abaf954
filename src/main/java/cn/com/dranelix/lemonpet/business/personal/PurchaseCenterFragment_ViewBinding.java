/*
 * Assigns PurchaseCenterFragment's tab strip and pager fields from the inflated layout and clears
 * them again in unbind.
 */
package cn.com.dranelix.lemonpet.business.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.business.widget.ViewPagerSlide;

import com.flyco.tablayout.SlidingTabLayout;

public class PurchaseCenterFragment_ViewBinding implements Unbinder {
  public PurchaseCenterFragment target;

  public PurchaseCenterFragment_ViewBinding(PurchaseCenterFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view is not of the
    // stated type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.title_selector, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mFragmentVp = Utils.findRequiredViewAsType(source, R.id.fragment_vp, "field 'mFragmentVp'", ViewPagerSlide.class);
  }

  @Override
  public void unbind() {
    PurchaseCenterFragment target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mFragmentVp = null;
  }
}
