/*
 * Fills each row of a pet-picking list with an adopted pet's image and a status label whose text,
 * background, color and enabled state depend on whether that pet needs the current kind of care.
 * The feedType field is the shared state here: it defaults to "free_hunger", setFeedType replaces
 * it, and convert reads it every time a row is bound. Only the rows whose pet needs care register
 * the status label for child clicks, so only those rows report taps to the adapter's child-click
 * listener.
 */
package feed.adapter;

import android.graphics.Color;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dranelix.lemonpet.petfree.R;
import com.dranelix.lemonpet.petfree.home.top.AdoptedPetBean;

import app.image.FrescoHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class ChoosePetAdapter extends BaseQuickAdapter<AdoptedPetBean, BaseViewHolder> {
    /**
     * Any value other than "free_hunger", including null, selects the dirtiness check in convert,
     * because Intrinsics.areEqual returns false for a null or different string.
     */
    public String feedType;

    public ChoosePetAdapter() {
        super(R.layout.pet_feed_rv_item_choose_pet);
        this.feedType = "free_hunger";
    }

    /**
     * Nothing is refreshed here, so rows already on screen keep their old state until the list is
     * rebound.
     */
    public final void setFeedType(String type) {
        this.feedType = type;
    }

    @Override
    public void convert(BaseViewHolder holder, AdoptedPetBean item) {
        // Starts as true and is cleared only when the checked flag is false; for example, with
        // feedType "free_clean" and isDirty() false, needsCare becomes false and the label reads
        // "no need to feed".
        boolean needsCare = true;
        // A null item leaves the row showing whatever it was last bound to.
        if (item != null) {
            // Hunger feeding checks hunger, any other feed type checks dirtiness
            if (!Intrinsics.areEqual(this.feedType, "free_hunger") ? !item.isDirty() : !item.isHungry()) {
                needsCare = false;
            }
            if (holder != null) {
                holder.setText(R.id.mTvStatus, needsCare ? R.string.pet_feed_choose_pet_choose : R.string.pet_feed_choose_pet_no_need_to_feed);
            }
            SimpleDraweeView simpleDraweeView = holder != null ? (SimpleDraweeView) holder.getView(R.id.mSdvImage) : null;
            if (simpleDraweeView != null) {
                FrescoHelper.loadDecrypted(simpleDraweeView, item.getPetImage());
            }
            if (holder != null) {
                holder.setBackgroundRes(R.id.mTvStatus, needsCare ? R.drawable.pet_feed_dialog_shape_choose_btn : R.drawable.pet_feed_dialog_shape_needless_btn);
            }
            // Pets needing care get the pink label, true for setEnabled and the addOnClickListener call. Others get grey
            // and false, with no addOnClickListener call.
            if (needsCare) {
                if (holder != null) {
                    holder.setBackgroundRes(R.id.mTvStatus, R.drawable.pet_feed_dialog_shape_choose_btn);
                }
                if (holder != null) {
                    holder.setTextColor(R.id.mTvStatus, Color.parseColor("#FFEF8996"));
                }
                if (holder != null) {
                    holder.setEnabled(R.id.mTvStatus, true);
                }
                if (holder != null) {
                    holder.addOnClickListener(R.id.mTvStatus);
                }
                // Returning here skips the grey branch below, so each call applies exactly one of
                // the two label styles.
                return;
            }
            if (holder != null) {
                holder.setBackgroundRes(R.id.mTvStatus, R.drawable.pet_feed_dialog_shape_needless_btn);
            }
            if (holder != null) {
                holder.setTextColor(R.id.mTvStatus, Color.parseColor("#FF8E8E8E"));
            }
            if (holder != null) {
                // A disabled view does not perform clicks on touch, so rows whose pet needs no
                // care give no tap response.
                holder.setEnabled(R.id.mTvStatus, false);
            }
        }
    }
}
