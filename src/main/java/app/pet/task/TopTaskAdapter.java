/*
 * A RecyclerView adapter that inflates the same task row layout for every item. It delegates
 * binding of each position and its TopTaskItem to TopTaskViewHolder, and setData swaps the whole
 * list.
 */
package app.pet.task;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.bean.list.ViewUtilsKt;

import com.dranelix.lemonpet.petfree.R;
import com.dranelix.lemonpet.petfree.home.top.task.TopTaskViewHolder;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class TopTaskAdapter extends RecyclerView.Adapter<TopTaskViewHolder> {
    public List<TopTaskItem> items = new ArrayList();

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(TopTaskViewHolder topTaskViewHolder, int position) {
        Intrinsics.checkNotNullParameter(topTaskViewHolder, "holder");
        topTaskViewHolder.bind(position, this.items.get(position));
    }

    @Override
    public TopTaskViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return new TopTaskViewHolder(ViewUtilsKt.inflate2(viewGroup, R.layout.free_pet_home_top_recycler_item_task));
    }

    public final void setData(ArrayList<TopTaskItem> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "data");
        // The passed list is stored by reference and every row is redrawn, so later edits to that
        // list need another notify to appear.
        this.items = arrayList;
        notifyDataSetChanged();
    }
}
