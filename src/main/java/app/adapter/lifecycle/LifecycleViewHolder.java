package app.adapter.lifecycle;

import android.view.View;

import g.d.a.a.a.c_2;

/**
 * lifecycle ViewHolder
 */
public abstract class LifecycleViewHolder<T> extends c_2 {
    public LifecycleViewHolder(View view) {
        super(view);
    }

    public abstract void bind(T data);

    /**
     * Both hooks are no-ops by default and are called by LifecycleAdapter.
     */
    public void onDetached() { }

    public void onAttached() { }
}
