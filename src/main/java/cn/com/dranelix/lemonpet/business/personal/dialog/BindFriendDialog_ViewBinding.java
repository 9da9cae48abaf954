/*
 * Connects BindFriendDialog's fields to the views of its layout and routes confirm taps to
 * onViewClicked; unbind undoes both. The constructor throws if a required view is missing or has
 * the wrong type, and the quoted field and method names appear in that error.
 */
package cn.com.dranelix.lemonpet.business.personal.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.dranelix.lemonpet.R;

public class BindFriendDialog_ViewBinding implements Unbinder {
  public BindFriendDialog target;

  public View viewConfirm;

  public BindFriendDialog_ViewBinding(final BindFriendDialog target, View source) {
    this.target = target;

    View view;
    target.mCloseIv = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mCloseIv'", ImageView.class);
    target.mBindCodeEt = Utils.findRequiredViewAsType(source, R.id.et_bind_code, "field 'mBindCodeEt'", EditText.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mConfirmTv' and method 'onViewClicked'");
    target.mConfirmTv = Utils.castView(view, R.id.tv_confirm, "field 'mConfirmTv'", TextView.class);
    // The confirm view is kept so unbind can remove its listener. The close icon gets no listener
    // here, because onCreate sets one directly.
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BindFriendDialog target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseIv = null;
    target.mBindCodeEt = null;
    target.mTitleTv = null;
    target.mConfirmTv = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
