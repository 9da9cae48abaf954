/*
 * Binds RateMeDialog's star layout and confirm view from a source view, and sends clicks on the
 * confirm and close views through debouncing listeners to onViewClick. It keeps both clicked views
 * so unbind can detach their listeners. unbind clears every assignment and throws if it is called
 * a second time.
 */
package cn.com.dranelix.lemonpet.business.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranelix.appbase.widget.RateUsStarLayout;

public class RateMeDialog_ViewBinding implements Unbinder {
  public RateMeDialog target;

  public View confirmView;

  public View closeView;

  public RateMeDialog_ViewBinding(final RateMeDialog target, View source) {
    this.target = target;

    View view;
    target.mRateUsStarLayout = Utils.findRequiredViewAsType(source, 2131297078, "field 'mRateUsStarLayout'", RateUsStarLayout.class);
    // The confirm view is fetched once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, 2131297815, "field 'mTvConfirm' and method 'onViewClick'");
    target.mTvConfirm = Utils.castView(view, 2131297815, "field 'mTvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, 2131296932, "method 'onViewClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RateMeDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRateUsStarLayout = null;
    target.mTvConfirm = null;

    // Removing the listeners drops their references to the dialog.
    confirmView.setOnClickListener(null);
    confirmView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
