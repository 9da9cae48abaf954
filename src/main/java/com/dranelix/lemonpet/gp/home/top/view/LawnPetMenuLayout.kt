/*
 * Shows a full-size overlay menu next to a pet window inside a given container, and forwards item
 * clicks and outside taps to mMenuItemListener. showMenu wires the items, removes earlier menus
 * from the container, positions mTopMenu and turns the anchor into a toggle. setMenuVisible dims
 * or clears the anchor, and hiding also strips the anchor's click handling, so showMenu must be
 * called again before the anchor can toggle the menu.
 */
package com.dranelix.lemonpet.gp.home.top.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.bean.list.setClickListener
import app.overlay.window.PetWindowInfo
import app.pet.dialog.action.ViewActionListener
import app.util.display.ScreenUtil
import app.view.isVisible
import app.view.setGoneIf
import com.dranelix.lemonpet.petfree.R

/**
 * 类说明：多宠区域宠物管理界面
 */
internal class LawnPetMenuLayout(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private var anchorView: View? = null
    var mMenuItemListener: ViewActionListener? = null

    init {
        inflate(context, R.layout.lawn_pet_menu_layout, this)

    }


    /**
     * 设置子菜单项点击事件
     */
    private fun setChildClickListener(view: View) {
        // Each item passes its own view, so a single listener can handle all the items.
        view.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                mMenuItemListener?.onViewAction(view)
            }
        })
    }


    /**
     * 显示菜单,anchor 点击按钮view
     */
    fun showMenu(
        petWindowInfo: PetWindowInfo,
        container: ViewGroup,
        anchor: View?
    ) {
        anchorView = anchor
        val left = petWindowInfo.x
        val top = petWindowInfo.y - petWindowInfo.height / 4
        // The menu goes to the right of the pet when the pet's left edge leaves 1.5 widths before
        // the screen edge; otherwise it shifts left. With screen 1080, width 200 and x 500, 500 <
        // 780 gives 620; with x 900 it gives 800.
        val x = if (left < ScreenUtil.getScreenWidth() - petWindowInfo.width * 1.5) {
            left + petWindowInfo.width / 2 + 20
        } else {
            left - petWindowInfo.width / 2
        }
        //子菜单添加事件
        for (i in 0 until (findCachedView(R.id.mTopMenu) as ConstraintLayout).childCount) {
            setChildClickListener((findCachedView(R.id.mTopMenu) as ConstraintLayout).getChildAt(i))
        }
        for (i in 0 until container.childCount) {
            val view: View? = container.getChildAt(i)
            if (view is LawnPetMenuLayout) {
                container.removeView(view)
            }
        }
        // Match-parent params make the overlay cover the container, so taps outside mTopMenu reach
        // this view's own click listener.
        container.addView(this, ViewGroup.LayoutParams(-1, -1))
        (findCachedView(R.id.mTopMenu) as ConstraintLayout).x = x.toFloat()
        (findCachedView(R.id.mTopMenu) as ConstraintLayout).y = top.toFloat()
        setMenuVisible(true)
        setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                if (visibility != View.VISIBLE)
                    return
                // An outside tap while the menu is shown hides it and then reports onAction.
                setMenuVisible(false)
                mMenuItemListener?.onAction()
            }
        })

        // This replaces any earlier anchor listener with a toggle between shown and hidden.
        anchorView?.setClickListener({
            this.setMenuVisible(!this.isVisible())
        })
    }

    fun setMenuVisible(isShow : Boolean){
        setGoneIf(!isShow)

        if (isShow) {
            anchorView?.setBackgroundColor(Color.parseColor("#66000000"))
        } else {
            anchorView?.setBackgroundColor(0)
            anchorView?.setOnClickListener(null)
            anchorView?.isFocusable = false
            anchorView?.isClickable = false
        }
    }

    private var viewCache: HashMap<Int, View?>? = null

    fun findCachedView(id: Int): View? {
        val tempCache = viewCache
        val newCache =
            if (tempCache == null) HashMap<Int, View?>().also { viewCache = it } else tempCache
        // getOrPut stores a null lookup result but treats it as missing, so an absent id is
        // searched again on every call.
        return newCache.getOrPut(id) {
            findViewById(id)
        }
    }

}
