/*
 * Adapter that takes its layout id and bind callback as constructor arguments, so a list needs no
 * subclass. Each bind hands the holder and the item at that position to the callback.
 */
package app.bean.list;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class SimpleBeanAdapter<Bean> extends BeanAdapter<Bean> {

    public final Function2<BeanViewHolder<Bean>, Bean, Unit> onBindView;

    public final int layoutRes;

    public SimpleBeanAdapter(List<? extends Bean> data, int layoutRes, Function2<? super BeanViewHolder<Bean>, ? super Bean, Unit> onBindView) {
        super(data);
        this.onBindView = ((Function2<BeanViewHolder<Bean>, Bean, Unit>) onBindView);
        this.layoutRes = layoutRes;
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder made for one position is never reused
        // for another.
        return position;
    }//getItemViewType

    @Override
    public void onBindViewHolder(BeanViewHolder<Bean> holder, int position) {
        // Items are read through getData at bind time, so changes to the shared list show on the
        // next bind.
        onBindView.invoke(holder, getData().get(position));
    }//onBindViewHolder

}
