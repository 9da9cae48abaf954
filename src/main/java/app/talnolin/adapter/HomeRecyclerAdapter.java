/*
 * Drives a mixed home-screen RecyclerView in which every row is held as a JSON object string. The
 * "type" field of each string picks the view holder, and the whole string is then handed to that
 * holder's bind. updateItems appends rows, and can first clear the list. addSpecialItem and
 * removeSpecialItem append or drop a single type-9 bottom row at the end of the list. Every change
 * to the list is followed by a RecyclerView range notification.
 */
package app.talnolin.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.home.holder2.AdvertisementHolder;
import app.home.holder2.BottomHolder;
import app.talnolin.holder.ExtraItemHolder;
import app.home.holder2.TitleHolder;

import com.dranelix.lemonpet.petfree.home.vh.FreeTalnoLinAllPetsItemViewHolder;
import com.dranelix.lemonpet.petfree.home.vh.FreeTalnoLinHotPetsViewHolder;
import com.dranelix.lemonpet.petfree.home.vh.FreeTalnoLinMenuItemViewHolder;
import com.dranelix.lemonpet.petfree.home.vh.FreeTalnoLinRecyclerItemNewPetItemViewHolder;
import com.dranelix.lemonpet.petfree.home.vh.FreeTalnoLinRecyclerItemRecommendedPetsViewHolder;
import com.dranelix.lemonpet.petfree.home.vh.FreeTalnoLinRecyclerItemTitleViewHolder;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.android.extensions.LayoutContainer;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

@SuppressWarnings("unchecked")
public final class HomeRecyclerAdapter extends RecyclerView.Adapter<HomeRecyclerAdapter.HomeViewHolder> {

    /**
     * Common base for every home holder. It keeps the inflated root as containerView for
     * LayoutContainer and receives the row's raw JSON string in bind.
     */
    public static abstract class HomeViewHolder extends RecyclerView.ViewHolder implements LayoutContainer{

        @NotNull
        public final View containerView;

        public HomeViewHolder(@NotNull View containerView) {
            super(containerView);
            this.containerView = containerView;
        }

        @NotNull
        @Override
        public View getContainerView() {
            return containerView;
        }

        public abstract void bind(String data);
    }

    /**
     * Each entry must be a JSON object string. getItemViewType parses it every time it is called.
     */
    public List<String> items = new ArrayList();

    @NotNull
    @Override
    public HomeViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        HomeViewHolder holder;
        // The values -1, 1, 2 and 5 through 10 have their own holders. Any other value, including
        // 0, 3, 4 and the -99 returned when "type" is missing, falls to default and gets a
        // TitleHolder.
        switch (viewType) {
            case -1:
                holder = FreeTalnoLinRecyclerItemTitleViewHolder.Companion.create(parent);
                break;
            default:
                holder = TitleHolder.Companion.create(parent);
                break;
            case 1:
                holder = FreeTalnoLinAllPetsItemViewHolder.Creator.create(parent);
                break;
            case 2:
                holder = AdvertisementHolder.Companion.create(parent);
                break;
            case 5:
                holder = FreeTalnoLinMenuItemViewHolder.Creator.create(parent);
                break;
            case 6:
                holder = FreeTalnoLinRecyclerItemRecommendedPetsViewHolder.Companion.create(parent);
                break;
            case 7:
                holder = FreeTalnoLinRecyclerItemNewPetItemViewHolder.Companion.create(parent);
                break;
            case 8:
                holder = FreeTalnoLinHotPetsViewHolder.Creator.create(parent);
                break;
            case 9:
                holder = BottomHolder.Companion.create(parent);
                break;
            case 10:
                holder = ExtraItemHolder.Companion.create(parent);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NotNull HomeViewHolder holder, int position) {
        // The holder gets the unparsed string and reads whatever fields it needs from it.
        holder.bind(items.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        try {
            JSONObject json = new JSONObject(items.get(position));
            // {"type":7} yields 7 and the new-pet holder, while {} yields -99 and therefore the
            // default TitleHolder.
            return json.optInt("type", -99);
        } catch (Throwable e) {
            // A row that is not valid JSON throws a JSONException, which is rethrown as it is
            // rather than wrapped.
            throw sneakyThrow(e);
        }
    }

    // 以非受检方式重新抛出解析异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is inferred as an unchecked type, the checked exception passes through without
        // a throws clause. The RuntimeException return type only lets callers write "throw".
        throw (T) thrown;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final void updateItems(@NotNull List<String> list, Boolean reset) {
        // A reset that is null or false keeps the existing rows and only appends.
        if (Intrinsics.areEqual(reset, true)) {
            int oldCount = items.size();
            items.clear();
            // The old count is read before clearing, so the removal notice covers every row that
            // was there.
            notifyItemRangeRemoved(0, oldCount);
        }
        int curSize = items.size();
        items.addAll(list);
        // The new rows are reported as starting at the old end of the list, or at 0 after a reset.
        notifyItemRangeInserted(curSize, items.size());
    }

    public final void removeSpecialItem() {
        try {
            // Only the last row is checked, so a type-9 row anywhere else stays in place.
            if (getItemCount() > 0) {
                JSONObject json = new JSONObject(items.get(getItemCount() - 1));
                // optInt returns 0 when "type" is missing, and it converts the string "9" written
                // by addSpecialItem into 9.
                int type = json.optInt("type");
                if (type == 9) {
                    int idx = getItemCount() - 1;
                    items.remove(idx);
                    notifyItemRemoved(idx);
                }
            }
        } catch (Exception e) {
            // If the last row cannot be parsed, the error is only printed and the list is left
            // unchanged.
            e.printStackTrace();
        }
    }

    // 在末尾追加类型为 9 的条目
    public final void addSpecialItem(Boolean reset) {
        // The type is stored as the string "9". Both getItemViewType and removeSpecialItem still
        // read it as the number 9.
        String jsonStr = "{\"type\":\"9\"}";

        List list = new ArrayList();
        list.add(jsonStr);
        // With reset true, the bottom row replaces every existing row. Otherwise it is appended
        // after them.
        updateItems(list, reset);
    }

    /**
     * Returns the live list. Changing it directly skips the adapter notifications.
     */
    public final List<String> getItems() {
        return items;
    }

}
