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

    // A null bannerUrl or target skips that step, so a reused holder keeps the image or click
    // listener from the item it showed before.
    fun bind(advertisement: Advertisement) {
        advertisement.bannerUrl?.let { url ->
            FrescoHelper.loadDecryptedWithPlaceholder(containerView.mAdvertisement, url, R.drawable.com_shape_transparent)
        }
        advertisement.target?.let { target ->
            containerView.mAdvertisement.setClickListener({
                // The target string goes to PageRouter unchanged.
                PageRouter.handleUrl(target)
            })
        }
    }

    companion object Creator {
        fun create(parent: ViewGroup) = FreeTalnoLinAdvertisementsItemViewHolder(parent.inflateAttached(
            R.layout.free_pet_home_recycler_item_advertisements_recycler_item, false))
    }
}
