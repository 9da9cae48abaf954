/*
 * Creates the holder for one row kind: each call inflates the grid row layout against the given
 * parent and wraps it in a new PetItemViewHolder.
 */
package app.home.adapter.grid;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dranelix.lemonpet.petfree.R;

import app.home.holder.ViewHolderFactory;
import app.home.list.item.BaseViewHolder;
import app.home.list.item.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class ItemHolder401 implements ViewHolderFactory {

    @Override
    public BaseViewHolder<? extends ListItem> createViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Passing false leaves attaching the view to the list, while the parent still supplies its
        // layout params.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.gp_home_grid_vh, parent, false);
        Intrinsics.checkNotNullExpressionValue(layout, "layout");
        return new PetItemViewHolder(layout);
    }
}
