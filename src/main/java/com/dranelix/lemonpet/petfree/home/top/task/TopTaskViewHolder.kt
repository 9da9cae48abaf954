/*
 * Binds one TopTaskItem to a row: the mask follows hasBadge(), the icon comes from iconRes, the
 * red dot follows isEnabled, and a row click calls the item's onClick with its label passed to
 * setClickListener.
 */
package com.dranelix.lemonpet.petfree.home.top.task

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.bean.list.setClickListener
import app.pet.task.TopTaskItem
import com.dranelix.lemonpet.petfree.R
import kotlinx.android.extensions.LayoutContainer

class TopTaskViewHolder(override val containerView: View) :
        RecyclerView.ViewHolder(containerView), LayoutContainer {
    fun bind(pos: Int, item: TopTaskItem) {
        containerView.findViewById<ImageView>(R.id.mIvMask).visibility = if (item.hasBadge()) View.VISIBLE else View.GONE
        containerView.findViewById<ImageView>(R.id.mIvIcon).setImageResource(item.iconRes)
        itemView.setClickListener({
            item.onClick()
        }, item.label)

        // The red dot depends only on isEnabled, separately from the badge mask, so both can show
        // at the same time.
        containerView.findViewById<View>(R.id.mRedPot).visibility = if (!item.isEnabled) View.GONE else View.VISIBLE
    }

}
