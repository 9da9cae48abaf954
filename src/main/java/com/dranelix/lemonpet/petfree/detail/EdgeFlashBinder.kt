/*
 * Binds one edge-flash item. A placeholder entry shows a mask group and hides the preview, with no
 * click action. A real entry shows its decrypted preview image and, on click, opens the
 * notification-settings dialog through the fragment's controller. The bean is read from the shared
 * list at the holder's position rather than from the data argument, so that list must match the
 * adapter's contents.
 */
package com.dranelix.lemonpet.petfree.detail

import androidx.constraintlayout.widget.Group
import app.image.FrescoHelper
import app.bean.list.BeanViewHolder
import app.bean.list.setClickListener
import com.facebook.drawee.view.SimpleDraweeView
import com.dranelix.lemonpet.pet.api.bean.PetEdgeFlashBean
import com.dranelix.lemonpet.petfree.R
import com.dranelix.lemonpet.petfree.home.top.dialog.SetNotificationDialog
import app.util2.BundleBuilder
import app.view.setGone
import app.view.setInvisible
import app.view.setVisible

class EdgeFlashBinder(
    private val fragment: FreePetDetailFragment,
    private val list: MutableList<out Any>
) : (BeanViewHolder<PetEdgeFlashBean>, PetEdgeFlashBean) -> Unit {
    override fun invoke(holder: BeanViewHolder<PetEdgeFlashBean>, data: PetEdgeFlashBean) {
        // A ClassCastException follows if the item at this position is not a PetEdgeFlashBean.
        val bean = list[holder.position] as PetEdgeFlashBean
        if (bean.placeholder) {
            // This clears a listener left by an earlier bind, because view holders are recycled
            // between items.
            holder.itemView.setOnClickListener(null)
            holder.itemView.findViewById<Group>(R.id.mGroupMask).setVisible()
            holder.itemView.findViewById<SimpleDraweeView>(R.id.mSdvPreview).setInvisible()
        } else {
            holder.itemView.findViewById<SimpleDraweeView>(R.id.mSdvPreview).setVisible()
            holder.itemView.findViewById<Group>(R.id.mGroupMask).setGone()
            // The coming-soon shape is used as the placeholder while the image loads.
            FrescoHelper.loadDecryptedWithPlaceholder(
                holder.itemView.findViewById<SimpleDraweeView>(R.id.mSdvPreview),
                bean.previewImage,
                R.drawable.free_pet_detail_shape_edge_flash_coming_soon
            )
            // The dialog receives the resource URL, the pet id and a from-detail-page origin as
            // extras, and the click is tagged pet_detail_edge_flash_item_click.
            holder.itemView.setClickListener({
                fragment.getController().open(
                    SetNotificationDialog::class.java.name,
                    BundleBuilder()
                        .putString(
                            "extra_notification_resource_url",
                            bean.resourceUrl
                        )
                        .putString(
                            "extra_notification_pet_id",
                            bean.petId
                        )
                        .putString(
                            "extra_from",
                            "from_detail_page"
                        )
                        .bundle
                )
            }, "pet_detail_edge_flash_item_click")
        }
    }
}
