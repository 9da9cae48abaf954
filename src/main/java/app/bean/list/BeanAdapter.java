/*
 * Base RecyclerView adapter over a list of beans. It inflates every row from the one layout the
 * subclass returns and leaves binding to the subclass.
 */
package app.bean.list;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BeanAdapter<Bean> extends RecyclerView.Adapter<BeanViewHolder<Bean>> {

    /**
     * Held by reference from the constructor, so a caller that changes this list must notify the
     * adapter.
     */
    public List<? extends Bean> dataList;

    public BeanAdapter(List<? extends Bean> dataList) {
        this.dataList = dataList;
    }

    public final List<Bean> getData() {
        // Unchecked cast that lets subclasses read items as Bean.
        return ((List<Bean>) dataList);
    }

    @Override
    public BeanViewHolder<Bean> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BeanViewHolder<>(parent, getLayoutRes());
    }


    abstract public int getLayoutRes();

    @Override
    public int getItemCount() {
        // A null list makes this throw.
        return dataList.size();
    }
}
