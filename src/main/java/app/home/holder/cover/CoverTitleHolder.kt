/*
 * Binds a BannerItem to a cover image and a title, then sets padding and horizontal margins from
 * the item's place within its parent factory. The two views are found once per holder and reused
 * on every bind.
 */
package app.home.holder.cover

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.home.list.banner.BannerItem
import app.home.list.item.BaseViewHolder
import app.image.FrescoHelper
import app.util.display.DensityUtil
import com.facebook.drawee.view.SimpleDraweeView
import com.dranelix.lemonpet.petfree.R

class CoverTitleHolder(itemLayout: View): BaseViewHolder<BannerItem>(itemLayout) {
    private val cover: SimpleDraweeView = findView<SimpleDraweeView>(R.id.sdv_cover)
    private val title: TextView         = findView<TextView>(R.id.tv_title)

    override fun bind(data: BannerItem) {
        super.bind(data)
        FrescoHelper.loadUrl(cover, data.imageUrl)
        title.text = data.target


        /**
         * 調整 Title 間距
         */
        val spacingTop          = DensityUtil.dipToPx(15f)
        val spacingBottom       = DensityUtil.dipToPx(3f)
        val spacingHorizontal   = DensityUtil.dipToPx(7.5f)
        val spacingHorizontalL  = DensityUtil.dipToPx(15f)

        val parentItem = data.factory
        // Only items whose factory has no previous entry, or that have no factory, get the 15dp
        // top padding. All four sides are set on each bind, so a reused view keeps nothing from an
        // earlier item.
        if (parentItem?.previous == null) {
            itemView.setPadding(0, spacingTop, 0, spacingBottom)
        } else {
            itemView.setPadding(0, 0, 0, spacingBottom)
        }

        // viewType is used as the index among the factory's children. With 3 children, 0 gets 15dp
        // start and 7.5dp end, 2 gets 7.5dp and 15dp, and 1 gets 7.5dp on both sides. With no
        // children list the last index is -1. The layout params must be MarginLayoutParams.
        if (data.viewType == 0) {
            (itemView.layoutParams as ViewGroup.MarginLayoutParams).setMarginStart(spacingHorizontalL)
            (itemView.layoutParams as ViewGroup.MarginLayoutParams).setMarginEnd(spacingHorizontal)
        } else if (data.viewType == (data.factory?.children?.size ?: 0) - 1) {
            (itemView.layoutParams as ViewGroup.MarginLayoutParams).setMarginStart(spacingHorizontal)
            (itemView.layoutParams as ViewGroup.MarginLayoutParams).setMarginEnd(spacingHorizontalL)
        } else {
            (itemView.layoutParams as ViewGroup.MarginLayoutParams).setMarginStart(spacingHorizontal)
            (itemView.layoutParams as ViewGroup.MarginLayoutParams).setMarginEnd(spacingHorizontal)
        }
    }
}
