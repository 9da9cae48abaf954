/*
 * Turns one pet's serialized text into a home-page row showing name, source label, icon and a hot
 * or new badge, and opens the pet detail page when the row is tapped. bind parses with
 * Pet.parsePet and writes each view only when the matching field is present. On tap it posts a
 * message addressed by FreePetDetailFragment's class name, carrying the pet group id, and logs the
 * entrance through StatsLogger. HomeRecyclerAdapter gets instances through Creator.create.
 */
package com.dranelix.lemonpet.petfree.home.vh

import app.image.FrescoHelper
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.common.StatsLogger
import app.bean.list.inflateAttached
import app.bean.list.setClickListener
import app.talnolin.adapter.HomeRecyclerAdapter
import com.dranelix.lemonpet.pet.api.bean.Pet
import com.dranelix.lemonpet.petfree.R
import com.dranelix.lemonpet.petfree.detail.FreePetDetailFragment
import app.core.manager.Framework
import kotlinx.android.synthetic.main.free_pet_home_recycler_item_all_pets_recycler_item.view.*

class FreeTalnoLinAllPetsItemViewHolder(override val containerView: View) : HomeRecyclerAdapter.HomeViewHolder(containerView) {

    // data is the raw text of one pet. If Pet.parsePet returns null, nothing is bound and the views
    // keep their previous content.
    override fun bind(data: String) {
        Pet.parsePet(data)?.apply {
            // Name and icon are written only when non-null, so a missing field leaves what a
            // recycled row showed before.
            this.name?.let { title ->
                containerView.mPetName.text = title
            }
            var producer = this.source
            // A source containing the marker text shows a fixed title, a missing source falls back
            // to a string resource, and any other source is shown as it is.
            containerView.mCategory.text = when {
                producer?.contains("桌面宠物") == true -> {
                    "《免费宠物》"
                }
                producer == null -> "${containerView.context.resources.getString(R.string.pet_common_vh_item_hot_pet_from)}"
                else -> {
                    producer
                }
            }

            this.imageUrl?.let { imageUrl ->
                FrescoHelper.loadDecryptedWithPlaceholder(containerView.mPetIcon, imageUrl, R.drawable.com_shape_transparent)
            }

            if (containerView.mPetLabel.text != null) {
                // Hot takes precedence over new, so a pet with both flags gets the hot text and
                // background. With neither flag the label is GONE and takes no space.
                when {
                    this.hoted == true -> {
                        containerView.mPetLabel.visibility = View.VISIBLE
                        containerView.mPetLabel.text = containerView.context.getString(R.string.pet_common_vh_item_default_pet_hot_pet)
                        containerView.mPetLabel.setBackgroundResource(R.drawable.free_pet_home_recycler_item_all_pet_label_hot)
                    }
                    this.newed == true -> {
                        containerView.mPetLabel.visibility = View.VISIBLE
                        containerView.mPetLabel.text = containerView.context.getString(R.string.pet_common_vh_item_default_pet_new_pet)
                        containerView.mPetLabel.setBackgroundResource(R.drawable.free_pet_home_recycler_item_all_pet_label_new)
                    }
                    else -> {
                        containerView.mPetLabel.visibility = View.GONE
                    }
                }
            }

            itemView.setClickListener({

                // The group id travels in the bundle under the key groupID.
                Framework.getInstance().environment
                    .postMessage(FreePetDetailFragment::class.java.name, Bundle().also {
                        it.putString("groupID", this@apply.petGroupId)
                    })

                StatsLogger.logPetDetailEntrance()

            }, "statistics_key_pet_entry", extendMessage = "从首页全部宠物进来的")
        }
    }

    companion object Creator {
        fun create(parent: ViewGroup): HomeRecyclerAdapter.HomeViewHolder = FreeTalnoLinAllPetsItemViewHolder(parent.inflateAttached(
            R.layout.free_pet_home_recycler_item_all_pets_recycler_item, false))
    }
}
