/*
 * Creates the holder for module rows: each call inflates the module layout against the parent and
 * wraps it in a ModuleViewHolder, which sets up its own nested list.
 */
package app.home.adapter.module;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dranelix.lemonpet.petfree.R;

import app.home.holder.ViewHolderFactory;
import app.home.list.item.BaseViewHolder;
import app.home.list.item.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class ItemHolder300 implements ViewHolderFactory {

    @Override
    public BaseViewHolder<? extends ListItem> createViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Not attached here; the list adds the view itself and uses the parent only for layout
        // params.
        View layout = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gp_home_module_vh, parent, false);
        Intrinsics.checkNotNullExpressionValue(layout, "layout");
        return new ModuleViewHolder(layout);
    }
}
