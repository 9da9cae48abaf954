/*
 * A flexbox bar that inflates its own layout into itself, then adds purchase-styled buttons to an
 * inner flexbox container or clears them all. Button size is computed lazily from the screen width
 * on the first add.
 */
package com.dranelix.lemonpet.gp.detail.uicomponents

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dranelix.lemonpet.petfree.R
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent

class BottomActionBar(context: Context, attrs: AttributeSet?) : FlexboxLayout(context, attrs) {

    /**
     * 44% of the screen width; on a 1080 px screen this is 475 px.
     */
    private val mBtnWidth by lazy { (resources.displayMetrics.widthPixels * 0.44).toInt() }

    /**
     * A quarter of the width, a 4:1 ratio; a 475 px width gives 118 px of height.
     */
    private val mBtnHeight by lazy { (mBtnWidth * 0.25).toInt() }

    /** The gap around each button, 4 dp. */
    private val mBtnMargin by lazy { (resources.displayMetrics.density * 4).toInt() }

    init {
        LayoutInflater.from(context).inflate(R.layout.gp_pet_detail_bottom_action_bar, this, true)
    }

    fun addActionButton(button: DoubleTextLineButton) {
        findViewById<FlexboxLayout>(R.id.mContainerOfActionButtons)
                .addView(button, LayoutParams(mBtnWidth, mBtnHeight).apply {
                    // Lets buttons stretch past the base width to fill leftover row space.
                    flexGrow = 1f
                    setMargins(mBtnMargin, mBtnMargin, mBtnMargin, mBtnMargin)
                })
        button.setBackgroundResource(R.drawable.gp_pet_detail_btn_purchase)
        button.flexDirection = FlexDirection.COLUMN
        button.alignItems = AlignItems.CENTER
        button.justifyContent = JustifyContent.CENTER
    }

    fun clearActionButtons() {
        findViewById<FlexboxLayout>(R.id.mContainerOfActionButtons)
                .removeAllViews()
    }
}
