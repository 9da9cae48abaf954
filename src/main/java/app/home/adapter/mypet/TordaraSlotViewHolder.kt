/*
 * Shows one slot of the my-pet area. A slot is open when its bean is free or the login service
 * reports VIP, and a closed slot shows a locked icon. An open slot shows an add icon when it holds
 * no pet, or the pet's image when it does. Margins then come from viewType modulo 4, with the
 * start and end values mirrored between remainders 0 and 3 and between 1 and 2.
 */
package app.home.adapter.mypet

import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import app.home.list.item.BaseViewHolder
import app.image.FrescoHelper
import app.util.Logger
import app.util.display.DensityUtil
import app.view.setGone
import app.view.setVisible
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrolia.core.axis.Axis
import com.dorrolia.loginaboard.api.ILoginService
import com.dranelix.lemonpet.petfree.R

class TordaraSlotViewHolder(itemLayout: View) : BaseViewHolder<TordaraSlotItem>(itemLayout) {

    val tordaraImage = findView(R.id.sdv_tordara) as SimpleDraweeView
    val operateIcon = findView(R.id.iv_operate) as ImageView

    override fun bind(data: TordaraSlotItem) {
        super.bind(data)

        // If Axis returns no login service, the ?. call gives null, which does not equal true, so
        // the slot counts as locked unless its bean is free.
        if (data.slotBean.free || Axis.getService(ILoginService::class.java)?.isVip() == true) {
            // The add drawable is set on every open bind because the locked branch may have put
            // the lock image on this same icon earlier.
            operateIcon.setImageResource(R.drawable.pet_home_my_shimejis_item_add)
            if (data.pet == null){
                operateIcon.setVisible()
                tordaraImage.setGone()
            } else {
                operateIcon.setGone()
                tordaraImage.setVisible()
                FrescoHelper.loadDecryptedWithPlaceholder(tordaraImage,
                    data.pet?.petDetailBean?.imageUrl,
                    R.drawable.com_shape_transparent)
            }
        } else {
            // locked.
                tordaraImage.setGone()
                operateIcon.setVisible()
                operateIcon.setImageResource(R.drawable.pet_home_my_shimejis_item_locked)
        }
        Logger.debug("index=${data.viewType}, ${data.viewType % 4}")
        // For example, viewType 6 gives 6 % 4 = 2, so 7.5dp start and 11dp end. Remainder 0 gets
        // the widest start margin (15dp) and remainder 3 gets the widest end margin.
        when (data.viewType % 4) {
            0 -> {
                (itemView.layoutParams as MarginLayoutParams).marginStart = DensityUtil.dipToPx(15f)
                (itemView.layoutParams as MarginLayoutParams).marginEnd = DensityUtil.dipToPx(4f)
            }
            1 -> {
                (itemView.layoutParams as MarginLayoutParams).marginStart = DensityUtil.dipToPx(11f)
                (itemView.layoutParams as MarginLayoutParams).marginEnd = DensityUtil.dipToPx(7.5f)
            }
            2 -> {
                (itemView.layoutParams as MarginLayoutParams).marginStart = DensityUtil.dipToPx(7.5f)
                (itemView.layoutParams as MarginLayoutParams).marginEnd = DensityUtil.dipToPx(11f)
            }
            3 -> {
                (itemView.layoutParams as MarginLayoutParams).marginStart = DensityUtil.dipToPx(4f)
                (itemView.layoutParams as MarginLayoutParams).marginEnd = DensityUtil.dipToPx(15f)
            }
        }
    }
}
