/*
 * Binds a copy of the given RecommendPet list into items inflated from
 * gp_pet_detail_recommended_item. Each item shows the pet's name, looked up as a string resource
 * name, and its icon loaded by URL with a transparent placeholder. A tap reports the holder's
 * current adapter position to the single listener set through setOnItemClick.
 */
package com.dranelix.lemonpet.gp.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.FrescoHelper
import app.util.ResourceUtils
import com.dranelix.lemonpet.pet.api.bean.RecommendPet
import com.dranelix.lemonpet.petfree.R
import com.facebook.drawee.view.SimpleDraweeView

/**
 * The recommended pets under a pet's detail: icon and name of each, a tap hands its position on.
 */
class GpPetDetailRecommendedListAdapter : RecyclerView.Adapter<GpPetDetailRecommendedListAdapter.Holder>() {

    /**
     * setData copies the items in, so later changes to the caller's list do not reach the adapter.
     */
    val data: MutableList<RecommendPet> = ArrayList()

    private var onItemClick: ((Int) -> Unit)? = null

    fun setData(list: List<RecommendPet>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnItemClick(listener: (Int) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.gp_pet_detail_recommended_item, parent, false))

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val pet = data[position]
        // pet.name is used as the name of a string resource, not shown as text directly.
        holder.itemView.findViewById<TextView>(R.id.mPetName).text = ResourceUtils.getStringByName(pet.name)
        FrescoHelper.loadUrlWithPlaceholder(
            holder.itemView.findViewById<SimpleDraweeView>(R.id.mPetIcon), pet.imageUrl, R.drawable.com_shape_transparent
        )
        // adapterPosition is read at tap time rather than captured at bind time, so the index
        // stays current if items move. It can be NO_POSITION (-1) while the holder is being
        // removed.
        holder.itemView.setOnClickListener { onItemClick?.invoke(holder.adapterPosition) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)
}
