/*
 * Static footer cell for the home feed: create inflates the bottom layout and wraps it in a
 * holder, and bind only checks its argument because nothing in this cell depends on the data.
 */
package app.home.holder2;

import android.view.View;
import android.view.ViewGroup;

import com.dranelix.lemonpet.petfree.R;

import app.bean.list.ViewUtilsKt;
import app.talnolin.adapter.HomeRecyclerAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BottomHolder extends HomeRecyclerAdapter.HomeViewHolder {

    public static final Companion Companion = new Companion(null);

    public final View containerView;

    public BottomHolder(View view) {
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
        // The data is not used, but a null still throws here.
        Intrinsics.checkNotNullParameter(data, "data");
    }

    public static final class Companion {
        public Companion() {
        }

        public final HomeRecyclerAdapter.HomeViewHolder create(ViewGroup parent) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // Each call inflates a fresh view from the bottom item layout against parent.
            return new BottomHolder(ViewUtilsKt.inflateAttached(parent, R.layout.free_pet_home_recycler_item_bottom, false));
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
