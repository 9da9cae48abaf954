/*
 * Binds one pet card in the home list from a JSON string. The pet is parsed with Pet.parsePet, and
 * its name, icon and activation count fill the card's views. A colour set is picked from the
 * cardPosition field of the same JSON. Tapping the card posts a message keyed by
 * FreePetDetailFragment's class name, carrying the pet's group id, and then logs the entrance
 * through StatsLogger. The companion create inflates the card layout and wraps it in this holder
 * for the home adapter to bind.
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
import kotlinx.android.synthetic.main.free_pet_home_recycler_item_new_pets_recycler_item.view.*
import org.json.JSONObject

class FreeTalnoLinRecyclerItemNewPetItemViewHolder(override val containerView: View) : HomeRecyclerAdapter.HomeViewHolder(containerView) {
    override fun bind(data: String) {
        // When parsing yields null, nothing below runs and the card's views keep whatever they
        // already showed; a null name or imageUrl likewise leaves that one view untouched.
        Pet.parsePet(data)?.apply {
            name?.let {
                containerView.mPetName.text = it
            }
            imageUrl?.let {
                FrescoHelper.loadDecryptedWithPlaceholder(containerView.mPetIcon, it, R.drawable.com_shape_transparent)
            }
            // The raw count is shown unabbreviated, so 12345 becomes "12345 " followed by the
            // activated label.
            val active = "$downloadCount ${containerView.context.resources.getString(R.string.pet_common_vh_item_default_pet_activated)}"
            containerView.mUsingBy.text = active
            // optInt gives 0 when cardPosition is absent, which picks the third colour set. The %
            // 3 test runs first, so 0, 3 and 6 get set 3, while 2, 4 and 8 get set 2, and 1, 5 and
            // 7 get set 1.
            val cardPosition = JSONObject(data).optInt("cardPosition")

            // card colours rotate with the card's position in the list
            if (cardPosition % 3 == 0){
                containerView.mBtnActive.setBackgroundResource(R.drawable.pet_home_recycler_item_new_pets_recycler_item_btn_active_bg_3)
                containerView.mPetIconBackground.setImageResource(R.drawable.pet_home_recycler_item_new_pets_recycler_item_bg_3)
            }else if (cardPosition % 2 == 0){
                containerView.mBtnActive.setBackgroundResource(R.drawable.pet_home_recycler_item_new_pets_recycler_item_btn_active_bg_2)
                containerView.mPetIconBackground.setImageResource(R.drawable.pet_home_recycler_item_new_pets_recycler_item_bg_2)
            }else{
                containerView.mBtnActive.setBackgroundResource(R.drawable.pet_home_recycler_item_new_pets_recycler_item_btn_active_bg_1)
                containerView.mPetIconBackground.setImageResource(R.drawable.pet_home_recycler_item_new_pets_recycler_item_bg_1)
            }


            itemView.setClickListener({
                val bundle = Bundle()
                bundle.putString("groupID", petGroupId)

                Framework.getInstance().run {
                    environment.postMessage(FreePetDetailFragment::class.java.name, bundle)
                }
                StatsLogger.logPetDetailEntrance()
            }, "statistics_key_pet_entry", "从首页纵向卡片进来的")
        }
    }

    companion object {
        fun create(parent: ViewGroup): HomeRecyclerAdapter.HomeViewHolder {
            return FreeTalnoLinRecyclerItemNewPetItemViewHolder(parent.inflateAttached(R.layout.free_pet_home_recycler_item_new_pets_recycler_item, false))
        }
    }
}
