/*
 * Holder base that pairs an abstract bind for one item with empty attach and detach hooks, which
 * LifecycleAdapter calls.
 */
package app.adapter.lifecycle;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * lifecycle ViewHolder
 */
public abstract class LifecycleViewHolder<T> extends BaseViewHolder {
    public LifecycleViewHolder(View view) {
        super(view);
    }

    public abstract void bind(T data);

    public void onDetached() { }

    public void onAttached() { }
}
