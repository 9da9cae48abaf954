/*
 * Wires CoinChargeFragment's bound view fields and its click handler to the views inside source,
 * and undoes that in unbind. The constructor fills the five view fields, then gives the
 * purchase-history and redeem-code views a DebouncingOnClickListener; both listeners call
 * onViewClicked, which tells them apart by view id. The two clickable views are kept in fields so
 * unbind can detach their listeners. A second unbind finds target null and throws
 * IllegalStateException.
 */
package cn.com.dranelix.lemonpet.business.vip.free;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.dranelix.lemonpet.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class CoinChargeFragment_ViewBinding implements Unbinder {
  public CoinChargeFragment target;

  /**
   * Holds the tvPurchaseHistory view so unbind can remove its listener.
   */
  public View view2131297823;

  /**
   * Holds the btnRedeemCode view so unbind can remove its listener.
   */
  public View view2131296437;

  public CoinChargeFragment_ViewBinding(final CoinChargeFragment target, View source) {
    this.target = target;

    View view;
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'mRvList'", RecyclerView.class);
    target.mTvUserCoinNum = Utils.findRequiredViewAsType(source, R.id.tvUserCoinNum, "field 'mTvUserCoinNum'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'mTvUserName'", TextView.class);
    target.mSdvAvatar = Utils.findRequiredViewAsType(source, R.id.sdvAvatar, "field 'mSdvAvatar'", SimpleDraweeView.class);
    target.mTvTotalCoin = Utils.findRequiredViewAsType(source, R.id.tvTotalCoin, "field 'mTvTotalCoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvPurchaseHistory, "method 'onViewClicked'");
    view2131297823 = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click's
    // reset has run, which blocks rapid double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRedeemCode, "method 'onViewClicked'");
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CoinChargeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeated unbind fails at the check above instead
    // of clearing things twice.
    this.target = null;

    target.mRvList = null;
    target.mTvUserCoinNum = null;
    target.mTvUserName = null;
    target.mSdvAvatar = null;
    target.mTvTotalCoin = null;

    view2131297823.setOnClickListener(null);
    view2131297823 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
  }
}
