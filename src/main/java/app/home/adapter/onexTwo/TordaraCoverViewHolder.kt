/*
 * Binds a PetItem into a cover card. It sets the title and subtitle from the pet's name and
 * source, loads the full image URL into the cover view, shows an optional NEW or HOT tag, and sets
 * margins that alternate with the parity of viewType.
 */
package app.home.adapter.onexTwo

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.home.list.item.BaseViewHolder
import app.home.list.item.PetItem
import app.image.FrescoHelper
import app.util.display.DensityUtil
import app.view.setGone
import app.view.setVisible
import com.facebook.drawee.view.SimpleDraweeView
import com.dranelix.lemonpet.petfree.R

class TordaraCoverViewHolder(itemLayout: View) : BaseViewHolder<PetItem>(itemLayout) {

    val coverImage = findView(R.id.sdv_tordara_cover) as SimpleDraweeView
    val titleView = findView(R.id.tv_title) as TextView
    val subTitleView = findView(R.id.tv_sub_title) as TextView
    val tagView = findView(R.id.tv_tag) as TextView

    override fun bind(data: PetItem) {
        super.bind(data)
        titleView.text = data.pet.name
        subTitleView.text = data.pet.source
        FrescoHelper.loadDecryptedWithPlaceholder(coverImage, data.pet.imageUrl, R.drawable.com_shape_transparent)
        // The tag is shown first so that one hidden by an earlier bind reappears. Only the text
        // changes between NEW and HOT, never the background.
        tagView.setVisible()
        when (data.pet.newed) {
            true -> {
                tagView.text = "NEW"
            }
            else -> {
                if (data.pet.hoted == true) {
                    tagView.text = "HOT"
                } else {
                    tagView.setGone()
                }
            }
        }
        // An even viewType gets 15dp start and 5dp end, and an odd one gets the reverse. For
        // example, viewType 3 gives 5dp and 15dp. A negative odd viewType gives -1, which is not
        // 0, so it also takes the odd branch.
        if (data.viewType % 2 == 0) {
            (itemView.layoutParams as ViewGroup.MarginLayoutParams).marginStart = DensityUtil.dipToPx(15f)
            (itemView.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = DensityUtil.dipToPx(5f)
        } else {
            (itemView.layoutParams as ViewGroup.MarginLayoutParams).marginStart = DensityUtil.dipToPx(5f)
            (itemView.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = DensityUtil.dipToPx(15f)
        }
    }
}
