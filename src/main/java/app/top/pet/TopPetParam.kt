/*
 * Bundles the views and bounds used to place a top pet. Sizes are read from the rectangles on
 * every access, so later edits to them show through.
 */
package app.top.pet

import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup

data class TopPetParam(
    val mPetId: String?,
    val mActiveRect: Rect,
    val mShadowRect: RectF,
    val mPetLayoutHeight: Float,
    val mMotionView: ViewGroup,
    val mMaskView: View? = null
) {
    val activeHeight: Int
        get() = mActiveRect.height()

    val activeWidth: Int
        get() = mActiveRect.width()

    val shadowHeight: Float
        get() = mShadowRect.height()

    val shadowWidth: Float
        get() = mShadowRect.width()
}
