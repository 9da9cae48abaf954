/*
 * Row for the list of more pets. The companion inflates the row layout, and bindPet fills the
 * icon, name and activation count from one Pet, then makes the whole row open that pet's group.
 * Each bind replaces the row's click listener, so a recycled row opens the pet bound last. Views
 * are found through a per-holder id cache that is filled on demand.
 */
package app.pet.free.ui.more.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrolia.core.axis.Axis;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dranelix.lemonpet.pet.api.free.IFreePetService;
import com.dranelix.lemonpet.pet.api.bean.Pet;
import com.dranelix.lemonpet.petfree.R;

import app.image.FrescoHelper;
import app.bean.list.ViewUtilsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.android.extensions.LayoutContainer;

import java.util.HashMap;

public final class MorePetHolder extends RecyclerView.ViewHolder implements LayoutContainer {

    public static final Companion Companion = new Companion(null);

    public final View containerView;

    public MorePetHolder(View view) {
        super(view);
        this.containerView = view;
    }

    /**
     * 填 充 数 据
     */
    public final void bindPet(Pet pet) {
        Intrinsics.checkNotNullParameter(pet, "pet");
        // A null URL or name leaves that view unchanged, so a recycled row can still show the
        // previous pet's picture or name.
        String imageUrl = pet.getImageUrl();
        if (imageUrl != null) {
            FrescoHelper.loadDecryptedWithPlaceholder((SimpleDraweeView) _$_findCachedViewById(R.id.mPetIcon), imageUrl, R.drawable.pet_common_pet_default_icon);
        }
        String name = pet.getName();
        if (name != null) {
            TextView mPetName = (TextView) _$_findCachedViewById(R.id.mPetName);
            Intrinsics.checkNotNullExpressionValue(mPetName, "mPetName");
            mPetName.setText(name);
        }
        int downloadCount = pet.getDownloadCount();
        Context context = getContainerView().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "containerView.context");
        // The count, a space, then the localized suffix: 12 downloads shows "12 " followed by the
        // string resource text.
        String string = downloadCount + " " + context.getResources().getString(R.string.pet_common_vh_item_default_pet_activated);
        TextView mUsingBy = (TextView) _$_findCachedViewById(R.id.mUsingBy);
        Intrinsics.checkNotNullExpressionValue(mUsingBy, "mUsingBy");
        mUsingBy.setText(string);
        TextView mBtnActive = (TextView) _$_findCachedViewById(R.id.mBtnActive);
        Intrinsics.checkNotNullExpressionValue(mBtnActive, "mBtnActive");
        CharSequence activeText = mBtnActive.getText();
        // A tap opens the pet's group on the detail page, as the feed's pet cards do.
        getContainerView().setOnClickListener(v -> Axis.Companion.getService(IFreePetService.class)
                .launchFreePetFragmentName(pet.getPetGroupId()));
    }

    @Override
    public View getContainerView() {
        return this.containerView;
    }

    /**
     * Created on the first lookup; maps a view id to the view found under containerView.
     */
    public HashMap _$_findViewCache;

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        // A null stored for an id counts as a miss, so a missing view is searched for again on
        // each call.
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
         * Each call inflates a new row from the more-pets item layout against parent.
         */
        public final RecyclerView.ViewHolder create(ViewGroup parent) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            return new MorePetHolder(ViewUtilsKt.inflateAttached(parent, R.layout.free_pet_more_pet_recycler_item, false));
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
