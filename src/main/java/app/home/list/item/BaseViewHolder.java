/*
 * Common base for home list holders: it keeps the last bound item and turns taps on the whole row
 * into OnItemClickListener calls with that item. The constructor makes the holder its own row
 * click handler, bind stores the item and onClick reads it back. Subclasses that override bind
 * must therefore call super.bind for taps to report the current item. isClickDisabled and
 * getClickListener can be overridden to block or redirect taps.
 */
package app.home.list.item;

import android.view.View;

import app.adapter.lifecycle.LifecycleViewHolder;
import app.home.holder.OnItemClickListener;

public abstract class BaseViewHolder<T extends ListItem> extends LifecycleViewHolder<T> implements View.OnClickListener {

    public T data;

    public OnItemClickListener clickListener;

    public BaseViewHolder(View itemLayout) {
        super(itemLayout);

        setItemViewClickListener(this);
    }

    @Override
    public void bind(T data) {
        this.data = data;
    }

    /**
     * Unchecked cast: the caller's target type decides V, and a mismatch throws ClassCastException
     * where the result is assigned.
     */
    public final <V extends View> V findView(int resId) {
        View view = itemView.findViewById(resId);
        return (V) view;
    }

    public OnItemClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public void onClick(View v) {
        // Checked first, so a disabled holder ignores taps even when it is bound and has a
        // listener.
        if (isClickDisabled()) {
            return;
        }
        T current = data;
        // A tap before the first bind, or with no listener set, does nothing.
        if (current != null) {
            OnItemClickListener listener = getClickListener();
            if (listener != null) {
                listener.onItemClick(current);
            }
        }
    }

    public final T getData() {
        return data;
    }

    public void setItemViewClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public boolean isClickDisabled() {
        return false;
    }
}
