/*
 * Connects ChangeNicknameFragment to its layout: the edit field and confirm button are resolved
 * into its fields, and clicks on the button call onViewClicked; unbind undoes both and throws if
 * called twice.
 */
package cn.com.dranelix.lemonpet.business.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.dranelix.lemonpet.R;

public class ChangeNicknameFragment_ViewBinding implements Unbinder {
  public ChangeNicknameFragment target;

  public View view2131296498;

  public ChangeNicknameFragment_ViewBinding(final ChangeNicknameFragment target, View source) {
    this.target = target;

    View view;
    target.mNicknameEt = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'mNicknameEt'", EditText.class);
    // The confirm view is both a field and a click target, so it is looked up once and then
    // type-checked as a TextView by castView.
    view = Utils.findRequiredView(source, R.id.tv_confirm_change, "field 'mConfirmChangeTv' and method 'onViewClicked'");
    target.mConfirmChangeTv = Utils.castView(view, R.id.tv_confirm_change, "field 'mConfirmChangeTv'", TextView.class);
    view2131296498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeNicknameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNicknameEt = null;
    target.mConfirmChangeTv = null;

    // Clearing the listener releases the reference to the fragment held by the anonymous listener.
    view2131296498.setOnClickListener(null);
    view2131296498 = null;
  }
}
