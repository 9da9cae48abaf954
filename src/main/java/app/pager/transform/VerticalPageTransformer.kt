/*
 * Pins each page that is moving toward negative offsets in place while shifting and flipping its
 * pull-up arrow, giving a stacked vertical paging effect. ViewPager2 calls transformPage with each
 * attached page's offset. Only offsets in (-1, 0] change any view; the other ranges just log and
 * leave earlier translations as they were.
 */
package app.pager.transform

import android.view.View
import android.widget.ImageView

import androidx.viewpager2.widget.ViewPager2

import com.dranelix.lemonpet.petfree.R

import app.util.Logger

/**
 * 竖向 ViewPager2 的 PageTransformer，同时处理上拉箭头的位移和旋转
 */
class VerticalPageTransformer : ViewPager2.PageTransformer {
    /**
     * @param position <= -1 表示到了pre
     * @param position 0 表示位于ViewPager2中心page
     * @param position >=1 表示到了next
     */

    override fun transformPage(page: View, position: Float) {
        val arrow = page.findViewById<ImageView>(R.id.mIvPullUp)
        Logger.debugWithTag(TAG, "transformPage $position arrow  $arrow")
        when {
            // position小于-1
            position < -1 -> {
                Logger.debugWithTag(TAG, "position < -1 tranY: ${page.translationY}")
            }
             // position <= 0
            position <= 0 -> {
                arrow?.translationY = page.height * position
                // Cancels the pager's own offset: with height 1000 at position -0.3, the page gets
                // translationY 300 and the arrow gets -300.
                page.translationY = -page.height * position

                Logger.debugWithTag(TAG, "position <= 0 tranY: ${page.translationY} arrow?.translationY ${arrow?.translationY} arrow $arrow")

                // Below -0.5, as at -0.7, the arrow turns to 180; from -0.5 up to 0 it stays at
                // 360.
                when (position.compareTo(-0.5f)) {
                    // 越过 -0.5 时箭头旋转 180°
                    -1 -> {
                        arrow?.rotation = 180f
                    }
                    else -> {
                        arrow?.rotation = 360f
                    }
                }
            }
            // position <= 1
            position <= 1 -> {
                Logger.debugWithTag(TAG, "position <= 1 tranY: ${page.translationY} arrow $arrow")
            }
            else ->{
                Logger.debugWithTag(TAG, "position > 1 tranY: ${page.translationY}")
            }
        }
    }

    companion object{
        const val TAG = "VerticalTransformer"
    }
}
