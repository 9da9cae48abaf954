package app.talnolin.holder;

import android.view.View;
import android.view.ViewGroup;

import com.dranelix.lemonpet.petfree.R;

import app.bean.list.ViewUtilsKt;
import app.talnolin.adapter.HomeRecyclerAdapter;

/**
 * The extra row (type 10) that the home list puts before the title of each type 1 section. Its
 * content comes only from its layout.
 */
public final class ExtraItemHolder extends HomeRecyclerAdapter.HomeViewHolder {

    public static final Companion Companion = new Companion();

    public ExtraItemHolder(View view) {
        super(view);
    }

    @Override
    public void bind(String data) {
    }

    public static final class Companion {
        public final HomeRecyclerAdapter.HomeViewHolder create(ViewGroup parent) {
            return new ExtraItemHolder(ViewUtilsKt.inflateAttached(parent, R.layout.free_pet_home_recycler_item_extra, false));
        }
    }
}
