/*
 * Row holder that inflates its layout into the parent without attaching it, and exposes that row
 * view as the LayoutContainer root.
 */
package app.bean.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import kotlinx.android.extensions.LayoutContainer;

public final class BeanViewHolder<Bean> extends RecyclerView.ViewHolder implements LayoutContainer {

    public BeanViewHolder(ViewGroup parent, int layoutRes) {
        super(ViewUtilsKt.inflate2(parent, layoutRes));
    }//BeanViewHolder

    @Override
    @NonNull
    public View getContainerView() {
        return itemView;
    }
}
