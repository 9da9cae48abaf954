/*
 * Maps integer view types to the ViewHolderFactory that builds holders for them, and creates list
 * holders by handing off to that factory. The table is filled once, when the object is first
 * accessed, and createViewHolder finds its factory through getCreator.
 */
package app.home.holder

import android.util.SparseArray
import android.view.ViewGroup
import app.home.adapter.grid.ItemHolder401
import app.home.adapter.mypet.ItemHolder404
import app.home.adapter.module.ItemHolder300
import app.home.adapter.onexTwo.ItemHolder400
import app.home.adapter.recommend.ItemHolder402
import app.home.holder.cover.CategoryViewHolderFactory
import app.home.list.banner.BannerViewHolderFactory
import app.home.list.divider.DividerViewHolderFactory
import app.home.list.item.BaseViewHolder
import app.home.list.item.ListItem
import app.home.list.title.TitleViewHolderFactory

object HolderFactory {
    private val holderCreators: SparseArray<ViewHolderFactory> = SparseArray()

    init {
        holderCreators.put(200,    TitleViewHolderFactory())
        holderCreators.put(201,    DividerViewHolderFactory())

        holderCreators.put(400,    ItemHolder400())
        holderCreators.put(401,    ItemHolder401())
        holderCreators.put(402,    ItemHolder402())
        holderCreators.put(404,    ItemHolder404())

        holderCreators.put(403,    BannerViewHolderFactory())
        holderCreators.put(405,    CategoryViewHolderFactory())

        holderCreators.put(300,    ItemHolder300())
    }

    fun createViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ListItem> {
        // The factory also receives viewType, and its result is cast to BaseViewHolder<ListItem>
        // so callers can bind any ListItem through one type.
        val vh = getCreator(viewType).createViewHolder(parent, viewType) as BaseViewHolder<ListItem>
        return vh
    }

    fun getCreator(viewType: Int) : ViewHolderFactory {
        // Lookup is by exact key, and only 200, 201, 300 and 400 to 405 are registered above.
        return holderCreators.get(viewType)
    }
}
