/*
 * Shows a horizontal strip of hot pets inside one home-page row. bind parses the text into a pet
 * list and makes the inner RecyclerView mDataContent a fixed-size horizontal list with nested
 * scrolling off. It then gives the list to setupSimpleAdapter with a block that sizes, fills and
 * wires each item. Each item posts the detail-page message with its pet group id and logs the
 * entrance. Creator inflates the shared contents layout that holds mDataContent.
 */
package com.dranelix.lemonpet.petfree.home.vh

import app.image.FrescoHelper
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.StatsLogger
import app.bean.list.inflateAttached
import app.bean.list.setClickListener
import app.bean.list.setupSimpleAdapter
import app.talnolin.adapter.HomeRecyclerAdapter
import com.dranelix.lemonpet.pet.api.bean.Pet
import com.dranelix.lemonpet.petfree.R
import com.dranelix.lemonpet.petfree.detail.FreePetDetailFragment
import app.core.manager.Framework
import kotlinx.android.synthetic.main.free_pet_home_recycler_item_contents.view.*
import kotlinx.android.synthetic.main.free_pet_home_recycler_item_hot_pets_recycler_item.view.*

class FreeTalnoLinHotPetsViewHolder(override val containerView: View) : HomeRecyclerAdapter.HomeViewHolder(containerView) {
    override fun bind(data: String) {
        Pet.parsePetList(data)?.apply {
            containerView.mDataContent.apply {
                this.setHasFixedSize(true)
                // With nested scrolling off, the inner strip does not join in the outer list's
                // nested scrolling.
                this.isNestedScrollingEnabled = false
                this.layoutManager = LinearLayoutManager(containerView.context).apply {
                    this.orientation = LinearLayoutManager.HORIZONTAL
                }
            }
            // Item width is truncated, so a 1080px wide screen gives 1080 / 3.7 = 291.89, or 291px
            // per item.
            containerView.mDataContent.setupSimpleAdapter(
                this,
                R.layout.free_pet_home_recycler_item_hot_pets_recycler_item
            ) {
                // about 3.7 items fit across the screen width
                itemView.layoutParams = LinearLayout.LayoutParams(
                    (containerView.resources.displayMetrics.widthPixels / 3.7).toInt(),
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )

                // Items are looked up by adapterPosition in the parsed list captured as
                // this@apply, and name and icon are set only when present.
                this@apply[adapterPosition].name?.let { title ->
                    itemView.mPetName.text = title
                }
                this@apply[adapterPosition].imageUrl?.let { imageUrl ->
                    FrescoHelper.loadDecryptedWithPlaceholder(itemView.mPetIcon, imageUrl, R.drawable.com_shape_transparent)
                }
                // Parity picks the background, so positions 0 and 2 use bg_1 and positions 1 and 3
                // use bg_2.
                itemView.mPetIconBackground.setImageResource(
                    if (adapterPosition % 2 == 0) R.drawable.pet_home_recycler_item_hot_pets_recycler_item_bg_1
                    else R.drawable.pet_home_recycler_item_hot_pets_recycler_item_bg_2
                )

                itemView.setClickListener({

                    Framework.getInstance().environment
                        .postMessage(FreePetDetailFragment::class.java.name, Bundle().also {
                            // The group id is read at click time from the item at the holder's
                            // current adapterPosition.
                            it.putString("groupID", this@apply[adapterPosition].petGroupId)
                        })

                    StatsLogger.logPetDetailEntrance()

                }, "statistics_key_pet_entry", extendMessage = "从首页宫格卡片进来的")
            }
        }
    }

    companion object Creator {
        fun create(parent: ViewGroup): HomeRecyclerAdapter.HomeViewHolder = FreeTalnoLinHotPetsViewHolder(parent.inflateAttached(R.layout.free_pet_home_recycler_item_contents, false))
    }
}
