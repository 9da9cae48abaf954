/*
 * Binds JoinVipSetMealDialog's views through ButterKnife's Unbinder interface. The constructor
 * looks up the required RecyclerView by its id in the source view.
 */
package cn.com.dranelix.lemonpet.business.vip.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dranelix.lemonpet.R;

public class JoinVipSetMealDialog_ViewBinding implements Unbinder {
  public JoinVipSetMealDialog target;

  public JoinVipSetMealDialog_ViewBinding(JoinVipSetMealDialog target, View source) {
    // findRequiredViewAsType throws when the id is missing or the view is not a RecyclerView, and
    // its message names the field 'mRecyclerView'.
    RecyclerView recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    throw null;
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
