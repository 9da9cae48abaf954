/*
 * Shows a horizontal row of checkable star images and turns taps into a rating from 0 up to the
 * star count. Stars are created from styled attributes in init, but they only get click handlers,
 * spacing and a place in the layout in onFinishInflate, so they appear only when the view is
 * inflated. Taps go through onStarClick to updateChecked, which reports the rating to listener,
 * while setCheckedPosition sets the rating without calling the listener.
 */
package com.dranelix.appbase.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import app.bean.list.setClickListener
import app.widget.CheckableImageView
import com.dranelix.appbase.R

/**
 * <b>Name:</b> RateUsStarLayout<br>
 * <b>Description:</b> 打星星layout <br>
 */
class RateUsStarLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    @JvmField
    var checkedPosition: Int = 0
    private val stars = mutableListOf<CheckableImageView>()
    var listener: OnRatingChangedListener? = null
    private var padding = 0

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        val ta = context.obtainStyledAttributes(attrs, R.styleable.RateUsStarLayout)
        setupStars(ta)
        ta.recycle()
    }

    private fun onStarClick(stars: CheckableImageView) {
        // A star left of the current rating is not toggled, and the tap only clears the stars to
        // its right. With rating 0 and a tap on star 3, star 3 toggles on and the rating becomes
        // 3; tapping star 3 again toggles it off and the rating becomes 2.
        if (checkedPosition == 0 || checkedPosition <= stars.position) {
            // 选择或非选择
            stars.toggle()
        }
        updateChecked(stars)
    }

    private fun setupStars(ta: TypedArray) {
        // A missing count gives 0 and so no stars, and missing image resources fall back to 0.
        val num = ta.getInteger(R.styleable.RateUsStarLayout_img_num, 0)
        val starImageRes = ta.getResourceId(R.styleable.RateUsStarLayout_img_checked_res, 0)
        val starUnImageRes = ta.getResourceId(R.styleable.RateUsStarLayout_img_unchecked_res, 0)
        padding = ta.getDimensionPixelSize(R.styleable.RateUsStarLayout_img_padding, 0)
        for (i in 1..num) {
            // 设置默认的图标
            CheckableImageView(context, null, 0)
                .apply {
                    position = i
                    mCheckedRes = starImageRes
                    mUncheckedRes = starUnImageRes
                    setChecked(false)
                    stars.add(this)
                }
        }
    }

    private fun updateChecked(stars: CheckableImageView) {
        // The tapped star's own checked state decides the rating: if it is checked it counts, and
        // if not only the stars before it count. The loop below never changes the tapped star
        // itself.
        val pos = if (stars.mChecked) stars.position else stars.position - 1
        checkedPosition = pos
        listener?.onPositionChanged(checkedPosition)
        this.stars.forEach {
            if (it.position < stars.position) {
                it.setChecked(true)
            } else if (it.position > stars.position) {
                it.setChecked(false)
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        stars.forEachIndexed { index, checkableImageView ->
            checkableImageView.setClickListener {
                onStarClick(it as CheckableImageView)
            }
            val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            // Padding goes only between stars, so the first star has no start margin.
            lp.marginStart = if (index > 0) padding else 0
            checkableImageView.layoutParams = lp
            addView(checkableImageView)
        }
    }

    fun setCheckedPosition(position: Int) {
        checkedPosition = position
        this.stars.forEach {
            // Stars at or below the given position are checked, so 0 clears them all.
            if (it.position <= position) {
                it.setChecked(true)
            } else {
                it.setChecked(false)
            }
        }
    }

    interface OnRatingChangedListener {
        fun onPositionChanged(position: Int)
    }
}
