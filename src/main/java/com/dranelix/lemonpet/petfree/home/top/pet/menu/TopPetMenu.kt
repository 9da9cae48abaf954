/*
 * Shows a pop-up menu as a full-screen overlay beside a floating pet, whose position and size come
 * from PetWindowInfo. show() removes any other TopPetMenu from the container, adds this one and
 * places mTopMenu on the side of the pet facing the screen centre. It also wires child clicks to
 * mMenuItemListener and shows the duration label. Tapping the overlay outside the menu hides it
 * and calls onAction. setMenuVisible dims the backdrop while the menu is shown, and on hiding it
 * clears the backdrop's colour and click handling.
 */
package com.dranelix.lemonpet.petfree.home.top.pet.menu

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.bean.list.setClickListener
import app.pet.dialog.action.ViewActionListener
import app.overlay.window.PetWindowInfo
import app.jalveza.TimeFormatter
import com.dranelix.lemonpet.petfree.R
import kotlinx.android.synthetic.main.free_pet_home_top_pet_menu.view.*
import app.util.display.DensityUtil
import app.util.display.ScreenUtil
import app.view.isVisible
import app.view.setGoneIf
import app.view.setInvisible
import app.view.setVisible

class TopPetMenu @JvmOverloads constructor(ctx: Context, set: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(ctx, set, defStyleAttr) {
    var mMenuItemListener: ViewActionListener? = null

    init {
        inflate(ctx, R.layout.free_pet_home_top_pet_menu, this)
    }


    private fun setChildClickListener(child: View) {
        child.setOnClickListener {
            mMenuItemListener?.onViewAction(it)
        }
    }

    /**
     * Set by each show() and used by setMenuVisible; when it is null, showing or hiding does
     * nothing to any backdrop.
     */
    private var backdrop: FrameLayout? = null

    fun updateDuration(duration: Long, petWindowInfo: PetWindowInfo) {
        // With a duration of zero the label stays as show() left it, which is gone.
        if (duration == 0L) return
        mTvDuration.text = TimeFormatter.formatDuration(duration)
        setVisible(mPetDuration)
        // The position is computed in a post because the label's width is only known after layout.
        // For example, with pet x=100, width=200 and label width 80, the label is placed at x =
        // 100+100-40 = 160.
        mPetDuration.post {
            val pixelsX = petWindowInfo.x + petWindowInfo.width / 2 - mPetDuration.width / 2
            val pixelsY = petWindowInfo.y + petWindowInfo.height - DensityUtil.dipToPx(10f)
            mPetDuration.x = pixelsX.toFloat()
            mPetDuration.y = pixelsY.toFloat()
        }
    }

    fun show(petWindowInfo: PetWindowInfo, container: ViewGroup, duration: Long, backdrop: FrameLayout?) {
        this.backdrop = backdrop

        setGoneIf(mPetDuration, true)
        val curPixelsX: Int = petWindowInfo.x
        // The menu is raised by a fifth of the pet's height: with y=500 and height=200 it sits at
        // 460.
        val curPixelsY: Int = petWindowInfo.y - petWindowInfo.height / 5

        val centerScreenX = ScreenUtil.getScreenWidth() / 2

        var isLeft = false
        var pixelsX: Int
        val pixelsY: Int = curPixelsY

        // If the pet starts left of the centre, the menu opens to its right. With width 200, x=300
        // gives 300+100=400, while x=700 gives 700-66=634, since 200/3 truncates to 66.
        if (curPixelsX < centerScreenX) {
            setInvisible(mIvSecondLeft)
            setVisible(mIvSecondRight)
            pixelsX = curPixelsX + petWindowInfo.width / 2
        } else {
            setVisible(mIvSecondLeft)
            setInvisible(mIvSecondRight)
            pixelsX = curPixelsX - petWindowInfo.width / 3
            isLeft = true
        }


        // Only the second item visible on the chosen side forwards clicks, and every other child
        // always forwards them to onViewAction.
        for (i in 0 until mTopMenu.childCount) {
            val child = mTopMenu.getChildAt(i)
            when (child.id) {
                R.id.mIvSecondLeft -> {
                    if (isLeft) {
                        setChildClickListener(child)
                    } else {
                        child.setOnClickListener(null)
                    }
                }
                R.id.mIvSecondRight -> {
                    if (isLeft) {
                        child.setOnClickListener(null)
                    } else {
                        setChildClickListener(child)
                    }
                }
                else -> {
                    setChildClickListener(child)
                }
            }
        }

        // Drops TopPetMenu children already in the container, including this one if it was added
        // before, so only one menu is attached.
        for (i in 0 until container.childCount) {
            val child = container.getChildAt(i)
            if (child is TopPetMenu) {
                container.removeView(child)
            }
        }

        container.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        mTopMenu.x = pixelsX.toFloat()
        mTopMenu.y = pixelsY.toFloat()
        setMenuVisible(true)
        // The overlay fills the container, so a tap that no child handles lands here and hides the
        // menu before notifying onAction.
        setOnClickListener {
            if (visibility == View.VISIBLE) {
                setMenuVisible(false)
                mMenuItemListener?.onAction()
            }
        }
        // Backdrop taps toggle the menu until it is hidden, because hiding removes this listener.
        backdrop?.setClickListener({
            setMenuVisible(!isVisible(this))
        })


        updateDuration(duration, petWindowInfo)
    }

    fun setMenuVisible(visible: Boolean) {
        setGoneIf(this, visible.not())
        if (visible) {
            backdrop?.setBackgroundColor(Color.parseColor("#66000000"))
        } else {
            backdrop?.setBackgroundColor(Color.TRANSPARENT)
            // After hiding, the backdrop stops taking clicks and focus until the next show() sets
            // them up again.
            backdrop?.setOnClickListener(null)
            backdrop?.isFocusable = false
            backdrop?.isClickable = false
        }
    }
}
