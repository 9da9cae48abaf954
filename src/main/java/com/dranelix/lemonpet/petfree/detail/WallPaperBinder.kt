/*
 * Binds one wallpaper thumbnail with rounded corners and a light grey border. A click opens the
 * wallpaper preview through IWallpaperService with the whole list. Data is read from wallpapers by
 * the holder's position, not from itemBean, so that list must follow the adapter's order. Items
 * without a preview URL are neither styled nor loaded on bind.
 */
package com.dranelix.lemonpet.petfree.detail

import android.graphics.Color
import app.image.FrescoHelper
import app.bean.list.BeanViewHolder
import app.bean.list.setClickListener
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrolia.core.axis.Axis
import com.dranelix.lemonpet.pet.api.bean.PetWallpaper
import com.dranelix.lemonpet.petfree.R
import com.dranelix.lemonpet.wallpaper.IWallpaperService
import com.dranelix.lemonpet.wallpaper.WallpaperItem

class WallPaperBinder(private val wallpapers: List<PetWallpaper>) :
        Function2<BeanViewHolder<PetWallpaper>, PetWallpaper, Unit> {
    override fun invoke(itemViewHolder: BeanViewHolder<PetWallpaper>, itemBean: PetWallpaper) {
        // With no preview URL the view is left untouched, including any image from a recycled row.
        wallpapers[itemViewHolder.position].wallpaperPreview?.let {
            val sdv = itemViewHolder.itemView.findViewById<SimpleDraweeView>(R.id.mWallPaper)
            // A new hierarchy is built on every bind. The corner radii of 14 and the border width
            // of 1 are passed to Fresco as pixel values.
            val hierarchy = GenericDraweeHierarchyBuilder(sdv.resources)
                    .apply {
                        roundingParams = RoundingParams().apply {
                            setCornersRadii(14f, 14f, 14f, 14f)
                            setBorderWidth(1f)
                            setBorderColor(Color.parseColor("#E6E6E6"))
                        }
                    }.build()
            sdv.hierarchy = hierarchy
            FrescoHelper.loadDecryptedWithPlaceholder(sdv,it, R.drawable.com_shape_transparent)
        }

        itemViewHolder.itemView.setClickListener({
            // If the wallpaper service is not registered, the click does nothing.
            Axis.getService(IWallpaperService::class.java)?.let {
                it.wallpaperPreview(
                        wallpapers.map {
                            WallpaperItem().apply {
                                wallpaperOrigin = it.wallpaperOrigin
                                wallpaperPreview = it.wallpaperPreview
                                id = it.id
                                wallpaperSize = it.wallpaperSize
                                title = it.title
                            }
                        }.toList(),
                        itemViewHolder.position)
            }
        }, "pet_detail_wallpaper_click")
    }
}
