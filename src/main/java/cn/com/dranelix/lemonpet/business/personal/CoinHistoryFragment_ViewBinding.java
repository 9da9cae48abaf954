/*
 * Connects CoinHistoryFragment to its layout by resolving the required RecyclerView rv_coin_list
 * into mRecyclerView; unbind clears that field once and throws on any later call because target is
 * then null.
 */
package cn.com.dranelix.lemonpet.business.personal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dranelix.lemonpet.R;

public class CoinHistoryFragment_ViewBinding implements Unbinder {
  public CoinHistoryFragment target;

  public CoinHistoryFragment_ViewBinding(CoinHistoryFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_coin_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CoinHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
