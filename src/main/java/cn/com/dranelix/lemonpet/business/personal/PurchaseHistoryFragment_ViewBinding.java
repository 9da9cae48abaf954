/*
 * Assigns PurchaseHistoryFragment's RecyclerView from the inflated layout and clears it again in
 * unbind.
 */
package cn.com.dranelix.lemonpet.business.personal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dranelix.lemonpet.R;

public class PurchaseHistoryFragment_ViewBinding implements Unbinder {
  public PurchaseHistoryFragment target;

  public PurchaseHistoryFragment_ViewBinding(PurchaseHistoryFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException when the id is missing or the view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PurchaseHistoryFragment target = this.target;
    // This is set to null here, so a second unbind throws at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
