/*
 * Builds holders for category cover rows by inflating gp_home_category_vh against the parent,
 * without attaching it, and wrapping the view in a CoverTitleHolder. viewType is ignored, so every
 * call returns the same holder kind.
 */
package app.home.holder.cover;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dranelix.lemonpet.petfree.R;

import app.home.holder.ViewHolderFactory;
import app.home.list.item.BaseViewHolder;
import app.home.list.item.ListItem;

public final class CategoryViewHolderFactory implements ViewHolderFactory {
    @Override
    public BaseViewHolder<? extends ListItem> createViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gp_home_category_vh, parent, false);

        return new CoverTitleHolder(layout);
    }
}
