/*
 * Shows one advertisement banner in a RecyclerView row and hands its target to PageRouter when
 * tapped. The banner loads through FrescoHelper with a transparent placeholder, and rows without a
 * banner show that same placeholder. Callers build a holder with Creator.create(parent), then call
 * bind for each position the holder is reused for.
 */
package com.dranelix.lemonpet.petfree.home.vh

import app.image.FrescoHelper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bean.list.inflateAttached
import app.bean.list.setClickListener
import com.dranelix.lemonpet.pet.api.bean.Advertisement
import com.dranelix.lemonpet.petfree.R
import app.router.PageRouter
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.free_pet_home_recycler_item_advertisements_recycler_item.view.*

class FreeTalnoLinAdvertisementsItemViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView),
    LayoutContainer {

    // A null bannerUrl or target clears the image or click listener left by the previous item.
    fun bind(advertisement: Advertisement) {
        val bannerUrl = advertisement.bannerUrl
        if (bannerUrl != null) {
            FrescoHelper.loadDecryptedWithPlaceholder(containerView.mAdvertisement, bannerUrl, R.drawable.com_shape_transparent)
        } else {
            containerView.mAdvertisement.setImageResource(R.drawable.com_shape_transparent)
        }
        val target = advertisement.target
        if (target == null) {
            containerView.mAdvertisement.setOnClickListener(null)
            // Android's setOnClickListener marks a view clickable even when the listener is null,
            // so clickability has to be turned off after clearing the listener, and these two
            // lines must stay in this order.
            containerView.mAdvertisement.isClickable = false
        } else {
            // The lambda captures this item's target, so every bind installs a listener for the
            // advertisement now shown.
            containerView.mAdvertisement.setClickListener({
                PageRouter.handleUrl(target)
            })
        }
    }

    companion object Creator {
        fun create(parent: ViewGroup) = FreeTalnoLinAdvertisementsItemViewHolder(parent.inflateAttached(
            R.layout.free_pet_home_recycler_item_advertisements_recycler_item, false))
    }
}
