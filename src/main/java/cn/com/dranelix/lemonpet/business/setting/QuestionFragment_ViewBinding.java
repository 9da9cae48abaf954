/*
 * Connects a QuestionFragment to the views of its inflated layout, sending clicks on nine of them
 * to the fragment's single onViewClicked handler, and undoes all of it in unbind. The constructor
 * looks up each view by id in source and stores it in the matching target field, cast to that
 * field's type. Each clickable view is also kept in a field of this class so that unbind can later
 * remove its listener. unbind works only once: it clears target, so a second call throws.
 */
package cn.com.dranelix.lemonpet.business.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Created with the fragment and its root view. It stays responsible for those views until unbind
 * is called.
 */
public class QuestionFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, which is how it detects a second call.
   */
  public QuestionFragment target;

  /**
   * These view fields exist only so unbind can reach the same view objects whose click listeners
   * the constructor set.
   */
  public View itemPermissionView;

  public View itemClosePetView;

  public View itemGonePetView;

  public View itemOpenVipView;

  public View itemPostSaleView;

  public View quickOpenPermissionView;

  public View itemAutoStartView;

  public View tvClickAutoStartView;

  // Bound only to the click handler, without a field on the target
  public View clickOnlyView;

  /**
   * Every lookup is required: ButterKnife's Utils throws if an id is absent from source or the
   * view has the wrong class, so the layout must contain all of these ids.
   */
  public QuestionFragment_ViewBinding(final QuestionFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, so the same object can go both into the typed fragment field
    // and into the listener field below.
    View view;
    target.mPermissionIv = Utils.findRequiredViewAsType(source, 2131297500, "field 'mPermissionIv'", ImageView.class);
    // The description string is used only in the error message if the lookup or cast fails.
    view = Utils.findRequiredView(source, 2131296710, "field 'mItemPermission' and method 'onViewClicked'");
    target.mItemPermission = Utils.castView(view, 2131296710, "field 'mItemPermission'", LinearLayout.class);
    itemPermissionView = view;
    // ButterKnife's debouncing listener drops a rapid repeat click. The clicked view is passed on
    // so the fragment can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSolutionPermissionIv = Utils.findRequiredViewAsType(source, 2131297670, "field 'mSolutionPermissionIv'", ImageView.class);
    target.mClosePetIv = Utils.findRequiredViewAsType(source, 2131296477, "field 'mClosePetIv'", ImageView.class);
    view = Utils.findRequiredView(source, 2131296700, "field 'mItemClosePet' and method 'onViewClicked'");
    target.mItemClosePet = Utils.castView(view, 2131296700, "field 'mItemClosePet'", LinearLayout.class);
    itemClosePetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSolutionClosePetTv = Utils.findRequiredViewAsType(source, 2131297668, "field 'mSolutionClosePetTv'", TextView.class);
    target.mGonePetIv = Utils.findRequiredViewAsType(source, 2131296640, "field 'mGonePetIv'", ImageView.class);
    view = Utils.findRequiredView(source, 2131296704, "field 'mItemGonePet' and method 'onViewClicked'");
    target.mItemGonePet = Utils.castView(view, 2131296704, "field 'mItemGonePet'", LinearLayout.class);
    itemGonePetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSolutionPetGoneTv = Utils.findRequiredViewAsType(source, 2131297671, "field 'mSolutionPetGoneTv'", TextView.class);
    target.mOpenVipIv = Utils.findRequiredViewAsType(source, 2131297461, "field 'mOpenVipIv'", ImageView.class);
    view = Utils.findRequiredView(source, 2131296709, "field 'mItemOpenVip' and method 'onViewClicked'");
    target.mItemOpenVip = Utils.castView(view, 2131296709, "field 'mItemOpenVip'", LinearLayout.class);
    itemOpenVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSolutionOpenVipTv = Utils.findRequiredViewAsType(source, 2131297669, "field 'mSolutionOpenVipTv'", TextView.class);
    target.mPostSaleIv = Utils.findRequiredViewAsType(source, 2131297522, "field 'mPostSaleIv'", ImageView.class);
    view = Utils.findRequiredView(source, 2131296714, "field 'mItemPostSale' and method 'onViewClicked'");
    target.mItemPostSale = Utils.castView(view, 2131296714, "field 'mItemPostSale'", LinearLayout.class);
    itemPostSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A TextView rather than a row layout, but it is wired the same way and reaches the same
    // handler.
    view = Utils.findRequiredView(source, 2131297540, "field 'mQuickOpenPermission' and method 'onViewClicked'");
    target.mQuickOpenPermission = Utils.castView(view, 2131297540, "field 'mQuickOpenPermission'", TextView.class);
    quickOpenPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSolutionPostSaleTv = Utils.findRequiredViewAsType(source, 2131297672, "field 'mSolutionPostSaleTv'", TextView.class);
    target.mFaqRv = Utils.findRequiredViewAsType(source, 2131296579, "field 'mFaqRv'", RecyclerView.class);
    target.mErrorLl = Utils.findRequiredViewAsType(source, 2131296571, "field 'mErrorLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, 2131296696, "field 'mItemAutoStart' and method 'onViewClicked'");
    target.mItemAutoStart = Utils.castView(view, 2131296696, "field 'mItemAutoStart'", LinearLayout.class);
    itemAutoStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297179, "field 'mTvClickAutoStart' and method 'onViewClicked'");
    target.mTvClickAutoStart = Utils.castView(view, 2131297179, "field 'mTvClickAutoStart'", TextView.class);
    tvClickAutoStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvSolutionAutoStart = Utils.findRequiredViewAsType(source, 2131296984, "field 'mIvSolutionAutoStart'", ImageView.class);
    target.mIvAutoStartArrow = Utils.findRequiredViewAsType(source, 2131296924, "field 'mIvAutoStartArrow'", ImageView.class);
    // A plain View field, so no cast is needed and findRequiredView is enough.
    target.mLineAutoStart = Utils.findRequiredView(source, 2131297007, "field 'mLineAutoStart'");
    // The description names only the method, because no field is assigned from this lookup.
    view = Utils.findRequiredView(source, 2131296715, "method 'onViewClicked'");
    clickOnlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionFragment target = this.target;
    // Throws if unbind has already run, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so an exception on a later line still leaves the binding marked as released.
    this.target = null;

    // Nulling the fragment's fields drops its references to a view hierarchy that is being torn
    // down.
    target.mPermissionIv = null;
    target.mItemPermission = null;
    target.mSolutionPermissionIv = null;
    target.mClosePetIv = null;
    target.mItemClosePet = null;
    target.mSolutionClosePetTv = null;
    target.mGonePetIv = null;
    target.mItemGonePet = null;
    target.mSolutionPetGoneTv = null;
    target.mOpenVipIv = null;
    target.mItemOpenVip = null;
    target.mSolutionOpenVipTv = null;
    target.mPostSaleIv = null;
    target.mItemPostSale = null;
    target.mQuickOpenPermission = null;
    target.mSolutionPostSaleTv = null;
    target.mFaqRv = null;
    target.mErrorLl = null;
    target.mItemAutoStart = null;
    target.mTvClickAutoStart = null;
    target.mIvSolutionAutoStart = null;
    target.mIvAutoStartArrow = null;
    target.mLineAutoStart = null;

    // The anonymous listeners capture target, so they are removed; otherwise the views would keep
    // the fragment reachable.
    itemPermissionView.setOnClickListener(null);
    itemPermissionView = null;
    itemClosePetView.setOnClickListener(null);
    itemClosePetView = null;
    itemGonePetView.setOnClickListener(null);
    itemGonePetView = null;
    itemOpenVipView.setOnClickListener(null);
    itemOpenVipView = null;
    itemPostSaleView.setOnClickListener(null);
    itemPostSaleView = null;
    quickOpenPermissionView.setOnClickListener(null);
    quickOpenPermissionView = null;
    itemAutoStartView.setOnClickListener(null);
    itemAutoStartView = null;
    tvClickAutoStartView.setOnClickListener(null);
    tvClickAutoStartView = null;
    clickOnlyView.setOnClickListener(null);
    clickOnlyView = null;
  }
}
