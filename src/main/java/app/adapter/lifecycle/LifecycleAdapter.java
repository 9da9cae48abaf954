/*
 * RecyclerView adapter base whose attach and detach overrides run the base adapter's handling
 * first, then call onAttached or onDetached only when the holder is a LifecycleViewHolder; holders
 * of any other type get the base behavior alone.
 */
package app.adapter.lifecycle;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 将ViewHolder的attach/detach事件转发给LifecycleViewHolder的适配器
 */
public abstract class LifecycleAdapter<T extends com.chad.library.adapter.base.entity.MultiItemEntity, K extends BaseViewHolder> extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter<T, K> {

    public LifecycleAdapter(List<T> data) {
        super(data);
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        // The instanceof test lets K be any BaseViewHolder type.
        if (holder instanceof LifecycleViewHolder) {
            ((LifecycleViewHolder) holder).onAttached();
        }
    }

    @Override
    public void onViewDetachedFromWindow(K holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof LifecycleViewHolder) {
            ((LifecycleViewHolder) holder).onDetached();
        }
    }
}
