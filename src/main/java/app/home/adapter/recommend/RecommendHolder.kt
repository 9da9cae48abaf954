/*
 * Binds one BannerItem into a recommendation card: the target and subtitle go into the two text
 * views, the image URL loads into the background view with a default drawable as placeholder, and
 * the card's horizontal margins are set from its position in the row. The item's viewType is
 * compared against the index of the last entry in its factory's item list, so the first and last
 * cards get a wider outer margin than the inner ones.
 */
package app.home.adapter.recommend

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.dranelix.lemonpet.petfree.R
import app.util.display.DensityUtil
import app.image.FrescoHelper
import app.home.list.banner.BannerItem
import app.home.list.item.BaseViewHolder

class RecommendHolder(itemLayout: View) : BaseViewHolder<BannerItem>(itemLayout) {
    val bgImage: SimpleDraweeView = findView(R.id.sdv_bg) as SimpleDraweeView
    val nameText: TextView = findView(R.id.tv_name) as TextView
    val authorText: TextView = findView(R.id.tv_author) as TextView

    override fun bind(data: BannerItem) {
        super.bind(data)
        nameText.text = data.target
        authorText.text = data.subtitle
        FrescoHelper.loadUrlWithPlaceholder(
            bgImage,
            data.imageUrl,
            R.drawable.shape_gp_home_recommend_default_bg
        )

        // Branches are tried in order, so with a single item viewType 0 takes the first branch.
        // With five items, viewType 4 gets 7.5dp start and 15dp end. With a null factory or item
        // list, the second branch compares against -1, so every non-zero viewType falls to the
        // else branch.
        when (data.viewType) {
            0 -> {
                val layoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMarginStart(DensityUtil.dipToPx(15f))
                layoutParams.setMarginEnd(DensityUtil.dipToPx(7.5f))
            }
            (data.factory?.items?.size ?: 0) - 1 -> {
                val layoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMarginStart(DensityUtil.dipToPx(7.5f))
                layoutParams.setMarginEnd(DensityUtil.dipToPx(15f))
            }
            else -> {
                val layoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMarginStart(DensityUtil.dipToPx(7.5f))
                layoutParams.setMarginEnd(DensityUtil.dipToPx(7.5f))
            }
        }
    }
}
