/*
 * Binds a horizontal strip of recommended pets. The JSON string is parsed into a list with
 * Pet.parsePetList and shown in the nested mDataContent RecyclerView through setupSimpleAdapter.
 * Each inner card gets a width taken from the screen, the pet's name and icon, an abbreviated
 * activation count and one of two colour sets chosen by position. Tapping an inner card posts a
 * message keyed by FreePetDetailFragment's class name with that pet's group id and logs the
 * entrance. create inflates the container layout that holds the inner list.
 */
package com.dranelix.lemonpet.petfree.home.vh

import app.image.FrescoHelper
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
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
import kotlinx.android.synthetic.main.free_pet_home_recycler_item_recommended_pets_recycler_item.view.*
import java.math.BigDecimal

class FreeTalnoLinRecyclerItemRecommendedPetsViewHolder(override val containerView: View) : HomeRecyclerAdapter.HomeViewHolder(containerView) {
    @SuppressLint("SetTextI18n")
    override fun bind(data: String) {
        // A null list leaves the inner list as it was; otherwise every bind builds a new
        // horizontal LinearLayoutManager and a new adapter for it.
        Pet.parsePetList(data)?.let { list ->
            containerView.mDataContent.apply {
                val layoutManager = LinearLayoutManager(containerView.context)
                layoutManager.orientation = LinearLayoutManager.HORIZONTAL
                setLayoutManager(layoutManager)
                setHasFixedSize(true)
                isNestedScrollingEnabled = false
                // The block runs once per card with the inner holder as receiver, and its own
                // argument is ignored; each card's data is read from list by the holder's
                // position.
                setupSimpleAdapter(list, R.layout.free_pet_home_recycler_item_recommended_pets_recycler_item) { _ ->
                    val holder = this
                    // two and a half cards fit across the screen
                    val width = (holder.containerView.context.resources.displayMetrics.widthPixels / 2.5f).toInt()

                    // On a 1080-pixel-wide screen, for example, each card is 1080 / 2.5 = 432
                    // pixels wide, with wrap_content height.
                    val layoutParams = RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT)

                    holder.itemView.layoutParams = layoutParams

                    list[holder.position].name?.let {
                        holder.containerView.mPetName.text = it
                    }
                    list[holder.position].imageUrl?.let {
                        FrescoHelper.loadDecryptedWithPlaceholder(holder.containerView.mPetIcon, it, R.drawable.com_shape_transparent)
                    }
                    val downloadCount = list[holder.position].downloadCount
                    // Counts above 10000 are shown in units of 万 to one decimal, rounded half up,
                    // so 25678 / 10000 = 2.5678 becomes "2.6 万". A count of exactly 10000 stays
                    // "10000 ". In both cases the activated label follows.
                    val activeCount = (if (downloadCount > 10000){
                        "${BigDecimal(downloadCount.toDouble() / 10000.0f).setScale(1,BigDecimal.ROUND_HALF_UP).toDouble()} 万"
                    }else{
                        "$downloadCount "
                    }) + holder.containerView.context.resources.getString(R.string.pet_common_vh_item_default_pet_activated)

                    holder.containerView.mUsingBy.text = activeCount

                    // Even positions take colour set 1 and odd ones take set 2, so neighbouring
                    // cards alternate.
                    if (holder.position % 2 == 0){
                        holder.containerView.mBtnActive.setBackgroundResource(R.drawable.pet_home_recycler_item_recommended_pets_recycler_item_btn_active_bg_1)
                        holder.containerView.mPetIconBackground.setImageResource(R.drawable.pet_home_recycler_item_recommended_pets_recycler_item_bg_1)
                    }else{
                        holder.containerView.mBtnActive.setBackgroundResource(R.drawable.pet_home_recycler_item_recommended_pets_recycler_item_btn_active_bg_2)
                        holder.containerView.mPetIconBackground.setImageResource(R.drawable.pet_home_recycler_item_recommended_pets_recycler_item_bg_2)
                    }


                    // The position is read when the tap happens, so the group id comes from
                    // whichever card the holder shows at that moment.
                    holder.itemView.setClickListener({
                        val bundle = Bundle().apply {
                            putString("groupID", list[holder.position].petGroupId)
                        }
                        Framework.getInstance().run {
                            environment.postMessage(FreePetDetailFragment::class.java.name,bundle)
                        }

                        StatsLogger.logPetDetailEntrance()
                    }, "statistics_key_pet_entry", "从首页横向卡片进来的")
                }
            }

        }
    }

    companion object {
        fun create(parent: ViewGroup): HomeRecyclerAdapter.HomeViewHolder {
            return FreeTalnoLinRecyclerItemRecommendedPetsViewHolder(parent.inflateAttached(R.layout.free_pet_home_recycler_item_contents,false))
        }
    }
}
