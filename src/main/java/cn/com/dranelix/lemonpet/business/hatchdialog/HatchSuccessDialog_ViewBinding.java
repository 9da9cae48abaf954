/*
 * Binds the hatch dialog's five view fields to an inflated layout and routes both buttons to its
 * single onViewClicked(). unbind() clears the fields and the two listeners.
 */
package cn.com.dranelix.lemonpet.business.hatchdialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.dranelix.lemonpet.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class HatchSuccessDialog_ViewBinding implements Unbinder {
  public HatchSuccessDialog target;

  /**
   * Kept so that unbind() can detach the listener from this exact view after the dialog's field is
   * nulled.
   */
  public View goToPetView;

  public View goToVoteView;

  @UiThread
  public HatchSuccessDialog_ViewBinding(final HatchSuccessDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is missing or the view is not of the given class,
    // so a layout mismatch shows when the dialog is created.
    target.mHatchPetSuccessIv = Utils.findRequiredViewAsType(source, R.id.hatchPetSuccessIv, "field 'mHatchPetSuccessIv'", ImageView.class);
    target.mHatchPetNameTv = Utils.findRequiredViewAsType(source, R.id.hatchPetNameTv, "field 'mHatchPetNameTv'", TextView.class);
    target.mHatchPetSdv = Utils.findRequiredViewAsType(source, R.id.hatchPetSdv, "field 'mHatchPetSdv'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.goToPetTv, "field 'mGoToPetTv' and method 'onViewClicked'");
    target.mGoToPetTv = Utils.castView(view, R.id.goToPetTv, "field 'mGoToPetTv'", TextView.class);
    goToPetView = view;
    // Both buttons call the same method, and the dialog's switch on view id tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.goToVoteTv, "field 'mGoToVoteTv' and method 'onViewClicked'");
    target.mGoToVoteTv = Utils.castView(view, R.id.goToVoteTv, "field 'mGoToVoteTv'", TextView.class);
    goToVoteView = view;
    // A separate debouncing listener, so taps on this button are collapsed independently of the
    // go-to-pet button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HatchSuccessDialog target = this.target;
    // The null check on the cleared target makes a second unbind() throw instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHatchPetSuccessIv = null;
    target.mHatchPetNameTv = null;
    target.mHatchPetSdv = null;
    target.mGoToPetTv = null;
    target.mGoToVoteTv = null;

    // Removing the listeners drops their reference to target, so these views no longer keep the
    // dialog reachable.
    goToPetView.setOnClickListener(null);
    goToPetView = null;
    goToVoteView.setOnClickListener(null);
    goToVoteView = null;
  }
}
