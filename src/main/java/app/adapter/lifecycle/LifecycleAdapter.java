package app.adapter.lifecycle;

import g.d.a.a.a.c_2;

import java.util.List;

/**
 * 将ViewHolder的attach/detach事件转发给LifecycleViewHolder的适配器
 */
public abstract class LifecycleAdapter<T extends g.d.a.a.a.e.a, K extends c_2> extends g.d.a.a.a.a<T, K> {

    public LifecycleAdapter(List<T> data) {
        super(data);
    }

    @Override
    public void x(K holder) {
        // Superclass handling runs first, then only LifecycleViewHolder instances get onAttached;
        // other holders pass through unchanged.
        super.x(holder);
        if (holder instanceof LifecycleViewHolder) {
            ((LifecycleViewHolder) holder).onAttached();
        }
    }

    @Override
    public void w(K holder) {
        // Same order as above, forwarding onDetached.
        super.w(holder);
        if (holder instanceof LifecycleViewHolder) {
            ((LifecycleViewHolder) holder).onDetached();
        }
    }
}
