/*
 * Feeds ListItem rows to a RecyclerView through the inherited LifecycleAdapter. Holders come from
 * HolderFactory.INSTANCE and take the adapter's click listener when they are created. convert then
 * fills each holder by calling its bind. Set the listener with setOnItemClickListener before the
 * list creates its holders, because holders created earlier keep the listener they were given. The
 * list setters and the load-more switches pass straight through to inherited methods.
 */
package app.home.holder;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.lifecycle.LifecycleAdapter;
import app.home.list.item.BaseViewHolder;
import app.home.list.item.ListItem;

import java.util.ArrayList;
import java.util.List;

public final class HomeListAdapter extends LifecycleAdapter<ListItem, BaseViewHolder<ListItem>> {

    public app.home.holder.OnItemClickListener onItemClickListener;

    public HomeListAdapter() {
        super(new ArrayList<ListItem>());
    }

    @Override
    public void convert(BaseViewHolder<ListItem> holder, ListItem item) {
        // A null item or a null holder leaves the row showing whatever it was last bound to.
        if (item != null && holder != null) {
            holder.bind(item);
        }
    }

    /** The base adapter creates the holder here, then adds its item-click listener and load-more footer. */
    @Override
    protected BaseViewHolder<ListItem> onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // viewType selects the holder kind, and the cast assumes the factory returns a
        // BaseViewHolder. The holder gets whatever listener is set at this moment.
        BaseViewHolder<ListItem> holder = (BaseViewHolder<ListItem>) HolderFactory.INSTANCE.createViewHolder(parent, viewType);
        holder.setClickListener(onItemClickListener);
        return holder;
    }

    public final void setOnItemClickListener(app.home.holder.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public final void attachRecyclerView(RecyclerView recyclerView) {
        bindToRecyclerView(recyclerView);
    }

    public final void setItems(List<ListItem> items) {
        setNewData(items);
    }

    /**
     * Has the same effect as setItems.
     */
    public final void setData(List<ListItem> items) {
        setNewData(items);
    }

    public final void clearItems() {
        // Passes an empty list rather than null.
        setNewData(new ArrayList<ListItem>());
    }

    /** The home list has no next page: with load-more off the footer goes away. */
    public final void setLoadMoreEnabled(boolean enabled) {
        // Passing true does nothing, so this call cannot turn load-more back on.
        if (!enabled) {
            loadMoreEnd(true);
        }
    }

    /** Ends the page being loaded, if any. */
    public final void setLoaded(boolean loaded) {
        // Passing false does nothing.
        if (loaded) {
            loadMoreComplete();
        }
    }
}
