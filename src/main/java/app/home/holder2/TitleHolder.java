/*
 * Static title cell for the home feed: create inflates the title layout into a new holder, and
 * bind ignores its data after the non-null check because the title content does not change with
 * it.
 */
package app.home.holder2;

import android.view.View;
import android.view.ViewGroup;

import com.dranelix.lemonpet.petfree.R;

import app.bean.list.ViewUtilsKt;
import app.talnolin.adapter.HomeRecyclerAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TitleHolder extends HomeRecyclerAdapter.HomeViewHolder {

    public static final Companion Companion = new Companion(null);

    public final View containerView;

    public TitleHolder(View view) {
        super(view);
        this.containerView = view;
    }

    @Override
    public View getContainerView() {
        return this.containerView;
    }

    /**
     * 填 充 数 据
     */
    @Override
    public void bind(String data) {
        // A null argument throws even though the value is not used.
        Intrinsics.checkNotNullParameter(data, "data");
    }

    public static final class Companion {
        public Companion() {
        }

        public final HomeRecyclerAdapter.HomeViewHolder create(ViewGroup parent) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // Each call inflates a new view from the title item layout against parent.
            return new TitleHolder(ViewUtilsKt.inflateAttached(parent, R.layout.free_pet_home_recycler_item_title, false));
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
