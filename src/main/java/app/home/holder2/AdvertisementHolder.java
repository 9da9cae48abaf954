/*
 * Shows a banner of advertisements as one cell of the home feed. The companion's create inflates
 * the item layout and wraps it in a holder. bind then decodes the serialized list, gives it to a
 * ViewPager2 adapter and, once the pager has been laid out, resizes the pager so its height
 * follows its width. Child views are found by id through a per-holder cache kept in
 * _$_findViewCache.
 */
package app.home.holder2;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.dranelix.lemonpet.pet.api.bean.Advertisement;
import com.dranelix.lemonpet.petfree.R;

import app.bean.list.ViewUtilsKt;
import app.talnolin.adapter.AdvertisementAdapter;
import app.talnolin.adapter.HomeRecyclerAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

public final class AdvertisementHolder extends HomeRecyclerAdapter.HomeViewHolder {

    public static final Companion Companion = new Companion(null);

    /**
     * Root of the inflated item; every id lookup searches below this view.
     */
    public final View containerView;

    public AdvertisementHolder(View view) {
        super(view);
        this.containerView = view;
    }

    /**
     * 填 充 数 据
     *
     * @param data 序列化的广告列表
     */
    @Override
    public void bind(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // A null result skips the whole update, so a recycled holder keeps its previous adapter
        // and height.
        List<Advertisement> advertisements = Advertisement.Companion.parseList(data);
        if (advertisements != null) {
            ViewPager2 mAdvertisementBanner = (ViewPager2) _$_findCachedViewById(R.id.mAdvertisementBanner);
            Intrinsics.checkNotNullExpressionValue(mAdvertisementBanner, "mAdvertisementBanner");
            mAdvertisementBanner.setAdapter(new AdvertisementAdapter(advertisements));
            ((ViewPager2) _$_findCachedViewById(R.id.mAdvertisementBanner)).post(new Runnable() {
                @Override
                public final void run() {
                    ViewPager2 mAdvertisementBanner = (ViewPager2) AdvertisementHolder.this._$_findCachedViewById(R.id.mAdvertisementBanner);
                    Intrinsics.checkNotNullExpressionValue(mAdvertisementBanner, "mAdvertisementBanner");
                    ViewGroup.LayoutParams layoutParams = mAdvertisementBanner.getLayoutParams();
                    ViewPager2 mAdvertisementBanner2 = (ViewPager2) AdvertisementHolder.this._$_findCachedViewById(R.id.mAdvertisementBanner);
                    Intrinsics.checkNotNullExpressionValue(mAdvertisementBanner2, "mAdvertisementBanner");
                    // Height is 38% of the width, truncated to int: a 1080 px wide banner gets 410
                    // px (1080 × 0.38 = 410.4).
                    layoutParams.height = (int) ((double) mAdvertisementBanner2.getWidth() * 0.38D);
                    ViewPager2 mAdvertisementBanner3 = (ViewPager2) AdvertisementHolder.this._$_findCachedViewById(R.id.mAdvertisementBanner);
                    Intrinsics.checkNotNullExpressionValue(mAdvertisementBanner3, "mAdvertisementBanner");
                    mAdvertisementBanner3.setLayoutParams(layoutParams);
                }
            });
        }
    }

    @Override
    public View getContainerView() {
        return this.containerView;
    }

    /**
     * Created on the first lookup; maps a view id to the view found for it.
     */
    public HashMap _$_findViewCache;

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        // A cached null counts as a miss, so an id absent from the layout is searched again on
        // every call.
        if (view == null) {
            View containerView = getContainerView();
            if (containerView == null) {
                return null;
            }
            view = containerView.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Each call inflates a fresh item from the advertisement layout against parent and wraps
         * it in a new holder.
         */
        public final HomeRecyclerAdapter.HomeViewHolder create(ViewGroup parent) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            return new AdvertisementHolder(ViewUtilsKt.inflateAttached(parent, R.layout.free_pet_home_recycler_item_advertisements, false));
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
