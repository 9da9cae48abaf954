/*
 * Binds a section header in the home list. The JSON string is parsed into a TalnoLinSectionTitle,
 * whose title fills mSectionTitle and whose hasMore flag shows or hides the more button. Tapping
 * that button posts a message keyed by FreePetMoreFragment's class name, with the section's
 * category under "categoryID". create inflates the title layout for this holder.
 */
package com.dranelix.lemonpet.petfree.home.vh

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.bean.list.inflateAttached
import app.bean.list.setClickListener
import app.talnolin.adapter.HomeRecyclerAdapter
import app.talnolin.model.TalnoLinSectionTitle
import com.dranelix.lemonpet.petfree.R
import com.dranelix.lemonpet.petfree.more.FreePetMoreFragment
import app.core.manager.Framework
import kotlinx.android.synthetic.main.free_pet_home_recycler_item_title.view.*

class FreeTalnoLinRecyclerItemTitleViewHolder(override val containerView: View) : HomeRecyclerAdapter.HomeViewHolder(containerView) {
    override fun bind(data: String) {
        val sectionTitle = TalnoLinSectionTitle.Companion().parseSectionTitle(data)

        containerView.mSectionTitle.text = sectionTitle.title
        containerView.mBtnMore.apply {
            // When hasMore is false the button is GONE and takes no room, though its click
            // listener is still set below.
            visibility = when {
                sectionTitle.hasMore -> View.VISIBLE
                else -> View.GONE
            }
            setClickListener({
                val bundle = Bundle()
                bundle.putString("categoryID", sectionTitle.category)
               Framework.getInstance().run {
                   environment.postMessage(FreePetMoreFragment::class.java.name, bundle)
               }
            })
        }
    }

    companion object {
        fun create(parent: ViewGroup): HomeRecyclerAdapter.HomeViewHolder {
            return FreeTalnoLinRecyclerItemTitleViewHolder(parent.inflateAttached(R.layout.free_pet_home_recycler_item_title,false))
        }
    }
}
