/*
 * Fills one grid cell from a PetItem. It sets the pet's name and source as text, loads the small
 * image through FrescoHelper with a transparent placeholder, shows a NEW or HOT label, and picks
 * start and end margins from viewType. The views are looked up once at construction, and each bind
 * overwrites their state.
 */
package app.home.adapter.grid

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.home.list.item.BaseViewHolder
import app.home.list.item.PetItem
import app.image.FrescoHelper
import app.util.display.DensityUtil
import app.view.setGone
import app.view.setVisible
import com.facebook.drawee.view.SimpleDraweeView
import com.dranelix.lemonpet.petfree.R

class PetItemViewHolder(itemLayout: View) : BaseViewHolder<PetItem>(itemLayout) {

    val petIcon = findView(R.id.mPetIcon) as SimpleDraweeView
    val petNameView = findView(R.id.mPetName) as AppCompatTextView
    val categoryView = findView(R.id.mCategory) as AppCompatTextView
    val petLabelView = findView(R.id.mPetLabel) as TextView

    override fun bind(data: PetItem) {
        super.bind(data)
        petNameView.text = data.pet.name
        categoryView.text = data.pet.source
        FrescoHelper.loadDecryptedWithPlaceholder(petIcon, data.pet.smallImgUrl, R.drawable.com_shape_transparent)

        // The label is made visible first so that a label hidden by an earlier bind shows again
        // when the new pet has a tag.
        petLabelView.setVisible()
        // NEW wins when both flags are set, and any value other than true, null included, falls
        // through to the HOT check.
        when (data.pet.newed) {
            true -> {
                petLabelView.setBackgroundResource(R.drawable.pet_item_shape_new)
                petLabelView.text = "NEW"
            }
            else -> {
                if (data.pet.hoted == true) {
                    petLabelView.setBackgroundResource(R.drawable.pet_item_shape_hot)
                    petLabelView.text = "HOT"
                } else {
                    petLabelView.setGone()
                }
            }
        }
        // Each remainder gives 8dp of horizontal margin in total, split 8/0, 4/4 or 0/8. For
        // example, viewType 7 gives 7 % 3 = 1, so 4dp on each side. A negative viewType gives a
        // negative remainder, matches no branch and leaves the margins unchanged.
        when (data.viewType % 3) {
            0 -> {
                (itemView.layoutParams as ViewGroup.MarginLayoutParams).marginStart = DensityUtil.dipToPx(8f)
                (itemView.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = DensityUtil.dipToPx(0f)
            }
            1 -> {
                (itemView.layoutParams as ViewGroup.MarginLayoutParams).marginStart = DensityUtil.dipToPx(4f)
                (itemView.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = DensityUtil.dipToPx(4f)
            }
            2 -> {
                (itemView.layoutParams as ViewGroup.MarginLayoutParams).marginStart = DensityUtil.dipToPx(0f)
                (itemView.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = DensityUtil.dipToPx(8f)
            }
        }
    }

}
