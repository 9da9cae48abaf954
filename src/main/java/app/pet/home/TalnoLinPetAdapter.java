/*
 * Backs a RecyclerView with a mutable list of untyped items.
 * TalnoLinPetItemViewHolder.Companion.create makes every holder, and binding passes the item at
 * the position to that holder's bindItem. Each concrete holder implements bindItem and reads
 * whatever item type it expects.
 */
package app.pet.home;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dranelix.lemonpet.gp.home.viewholder.TalnoLinPetItemViewHolder;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.android.extensions.LayoutContainer;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a single holder type. Every position uses the holder from TalnoLinPetItemViewHolder
 * whatever the view type.
 */
public final class TalnoLinPetAdapter extends RecyclerView.Adapter<TalnoLinPetAdapter.ItemViewHolder> {

    /**
     * Public and replaceable. Nothing here notifies the adapter when the list changes, so code
     * that edits it must call the notify methods itself.
     */
    @NotNull
    public List<Object> items = new ArrayList();

    @Override
    public void onBindViewHolder(@NotNull ItemViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The item is passed as a plain Object; any casting happens inside the holder's bindItem.
        holder.bindItem(this.items.get(position));
    }

    @NotNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return TalnoLinPetItemViewHolder.Companion.create(parent);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Keeps its root view as containerView for the LayoutContainer interface. Subclasses supply
     * bindItem, which receives items with no type check.
     */
    public abstract static class ItemViewHolder extends RecyclerView.ViewHolder implements LayoutContainer {

        @NotNull
        public final View containerView;

        @NotNull
        @Override
        public View getContainerView() {
            return this.containerView;
        }

        public abstract void bindItem(@NotNull Object item);

        public ItemViewHolder(@NotNull View containerView) {
            super(containerView);
            Intrinsics.checkNotNullParameter(containerView, "containerView");
            this.containerView = containerView;
        }
    }
}
