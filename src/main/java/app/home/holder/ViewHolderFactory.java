/*
 * Creates the holder for a row type; each shown implementation returns a single holder kind and
 * ignores viewType.
 */
package app.home.holder;

import android.view.ViewGroup;

import app.home.list.item.BaseViewHolder;
import app.home.list.item.ListItem;

public interface ViewHolderFactory {

    public BaseViewHolder<? extends ListItem> createViewHolder(ViewGroup parent, int viewType);

}
