/*
 * Shows menu entries as a two-column grid inside one home-page row, and each entry opens its
 * target URL through PageRouter when tapped. bind parses the text with TalnoLinMenu's parser and
 * gives mDataContent a GridLayoutManager with two spans. It then binds each entry's title,
 * background and leading drawable through setupSimpleAdapter. Creator inflates the shared contents
 * layout.
 */
package com.dranelix.lemonpet.petfree.home.vh

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.bean.list.inflateAttached
import app.bean.list.setClickListener
import app.bean.list.setupSimpleAdapter
import app.talnolin.adapter.HomeRecyclerAdapter
import app.talnolin.model.TalnoLinMenu
import com.dranelix.lemonpet.petfree.R
import app.router.PageRouter
import kotlinx.android.synthetic.main.free_pet_home_recycler_item_contents.view.*
import kotlinx.android.synthetic.main.free_pet_home_recycler_item_menu_recycler_item.view.*

class FreeTalnoLinMenuItemViewHolder(override val containerView: View) : HomeRecyclerAdapter.HomeViewHolder(containerView) {

    override fun bind(data: String) {
        TalnoLinMenu.Companion().parseMenus(data)?.apply {
            containerView.mDataContent.apply {
                // With two spans, positions 0 and 1 share the first row and positions 2 and 3 the
                // next.
                this.layoutManager = GridLayoutManager(containerView.context, 2)
            }
            containerView.mDataContent.setupSimpleAdapter(
                this,
                R.layout.free_pet_home_recycler_item_menu_recycler_item
            ) {
                itemView.mMenuTitle.text = this@apply[adapterPosition].title
                itemView.setClickListener({
                    PageRouter.handleUrl(this@apply[adapterPosition].targetUrl)
                })
                // Parity of adapterPosition picks both background and start drawable. With two
                // columns, even positions fall in the first column and odd ones in the second, so
                // the columns look different.
                itemView.mMenuBackground.setBackgroundResource(
                    if (adapterPosition % 2 == 0) R.drawable.pet_home_recycler_item_menu_recycler_item_bg_1
                    else R.drawable.pet_home_recycler_item_menu_recycler_item_bg_2
                )
                // The relative start drawable follows layout direction, so it sits on the right in
                // right-to-left layouts. Top, end and bottom drawables are cleared.
                itemView.mMenuTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        containerView.context,
                        if (adapterPosition % 2 == 0) R.drawable.pet_home_recycler_item_menu_recycler_item_drawable_start_1
                        else R.drawable.pet_home_recycler_item_menu_recycler_item_drawable_start_2
                    ), null, null, null
                )
            }
            itemView.setClickListener({
                PageRouter.handleUrl(this[adapterPosition].targetUrl)
            })
        }

    }

    companion object Creator {
        fun create(parent: ViewGroup): HomeRecyclerAdapter.HomeViewHolder = FreeTalnoLinMenuItemViewHolder(parent.inflateAttached(
            R.layout.free_pet_home_recycler_item_contents, false))
    }
}
