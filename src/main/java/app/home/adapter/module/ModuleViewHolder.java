/*
 * Shows a ModuleItem as a nested list that scrolls sideways. The constructor finds the inner
 * RecyclerView in the row layout and gives it a horizontal manager and a fresh HomeListAdapter, so
 * each holder owns one inner adapter that it reuses on every bind. bind hands the module's items
 * to that adapter, and a listener set on the holder also reaches the inner adapter.
 */
package app.home.adapter.module;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranelix.lemonpet.petfree.R;

import app.home.holder.HomeListAdapter;
import app.home.holder.OnItemClickListener;
import app.home.list.item.BaseViewHolder;
import app.util.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class ModuleViewHolder extends BaseViewHolder<ModuleItem> {

    public final LinearLayoutManager layoutManager;
    public final RecyclerView recyclerView;
    public final HomeListAdapter adapter;

    public ModuleViewHolder(View itemLayout) {
        super(itemLayout);
        Intrinsics.checkNotNullParameter(itemLayout, "itemLayout");
        // Not reversed, so inner items run left to right in list order.
        this.layoutManager = new LinearLayoutManager(itemLayout.getContext(), LinearLayoutManager.HORIZONTAL, false);

        this.recyclerView = (RecyclerView) findView(R.id.rv);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.adapter = new HomeListAdapter();
        this.adapter.attachRecyclerView(this.recyclerView);
        this.recyclerView.setAdapter(adapter);
    }

    @Override
    public OnItemClickListener getClickListener() {
        return super.getClickListener();
    }

    @Override
    public void setClickListener(OnItemClickListener listener) {
        // The inner adapter gets the same listener, so taps on nested items report to it.
        this.adapter.setOnItemClickListener(listener);
        super.setClickListener(listener);
    }

    @Override
    public void bind(ModuleItem data) {
        Intrinsics.checkNotNullParameter(data, "data");
        super.bind(data);
        this.logRowParams(data);
        // Uses getItems, not getChildren; for pet modules getItems may be capped at the show
        // count.
        this.adapter.setItems(data.getItems());
    }

    public final void logRowParams(ModuleItem item) {
        Logger.debug("initRowColumnParam=" + item.isExpandable());
    }
}
