/*
 * Binds one recommended-pet row. A click navigates to a new FreePetDetailFragment for that pet and
 * logs entry statistics. Binding also sets an alternating background, the name and the icon. All
 * data is read from recommendPets by the holder's position, not from the itemBean argument, so
 * that list must follow the adapter's order.
 */
package com.dranelix.lemonpet.petfree.detail

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import app.common.StatsLogger
import app.image.FrescoHelper
import app.bean.list.BeanViewHolder
import app.bean.list.setClickListener
import app.log.sink.StatisticsUtil
import com.facebook.drawee.view.SimpleDraweeView
import com.dranelix.lemonpet.pet.api.bean.RecommendPet
import com.dranelix.lemonpet.petfree.R

class RecommendedPetBinder(
    private val recommendPets: List<RecommendPet>,
    private val fragment: FreePetDetailFragment
) : Function2<BeanViewHolder<RecommendPet>, RecommendPet, Unit> {
    override fun invoke(itemViewHolder: BeanViewHolder<RecommendPet>, itemBean: RecommendPet) {
        itemViewHolder.itemView.setClickListener({
            fragment.finishHostIfIdle()

            // The position is read when the click happens, so it reflects where the row sits at
            // that moment.
            val petGroupId = recommendPets[itemViewHolder.position].petGroupId
            fragment.controller.navigateWithFlags(FreePetDetailFragment::class.java.name,
                Bundle().apply {
                    // A null petGroupId leaves groupID out of the bundle instead of storing null.
                    petGroupId?.let {
                        putString("groupID", petGroupId)
                    }
                }, true, 2
            )

            // Both the shared entrance log and a labelled event are recorded for every click.
            StatsLogger.logPetDetailEntrance()
            StatisticsUtil.onEventWithLabel(
                "statistics_key_pet_entry",
                "详情推荐宠物"
            )
        }, "pet_detail_recommended_pet_click")

        // Even positions get background 1 and odd positions get background 2. For example, rows 0,
        // 2 and 4 look the same and rows 1 and 3 alternate with them.
        itemViewHolder.itemView.findViewById<ImageView>(R.id.mPetIconBackground)
            .setImageResource(
                if (itemViewHolder.position % 2 == 0) R.drawable.pet_detail_recommended_pets_recycler_item_bg_1 else R.drawable.pet_detail_recommended_pets_recycler_item_bg_2
            )

        // A null name leaves the TextView's existing text, which a recycled view may still hold
        // from another pet.
        recommendPets[itemViewHolder.position].name?.let {
            itemViewHolder.itemView.findViewById<TextView>(R.id.mPetName).text = it
        }

        // A null image URL likewise skips loading and leaves the icon as it was.
        recommendPets[itemViewHolder.position].imageUrl?.let {
            FrescoHelper.loadDecryptedWithPlaceholder(
                itemViewHolder.itemView.findViewById<SimpleDraweeView>(
                    R.id.mPetIcon
                ),
                it,
                R.drawable.com_shape_transparent
            )
        }

    }

}
