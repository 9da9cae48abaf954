/*
 * Shows a full-width, centered, dimmed prompt about getting the house, with one button that closes
 * it. show() sets the window layout and dimming, blocks outside-tap dismissal, then shows the
 * dialog. When the content is built, a flag is stored in CommonDBCache.
 */
package com.dranelix.lemonpet.petfree.home.top.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import cn.com.dranelix.db.CommonDBCache
import com.dranelix.lemonpet.petfree.R
import app.bean.list.setClickListener
import app.view2.BaseDialog
import kotlinx.android.synthetic.main.free_pet_home_top_dialog_get_house.*

/**
 * 获取小房子，提示弹框
 */
class GetHouseDialog(ctx: Context) : BaseDialog(ctx) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.free_pet_home_top_dialog_get_house)

        // The flag is stored as soon as the content is built, not when the button is tapped, so it
        // stays set however the dialog is closed.
        CommonDBCache.put(R.string.db_key_show_get_house_dialog, true)

        mTvIKnow.setClickListener({
            dismiss()
        }, "pet_home_top_click_house_dialog")
    }

    companion object {
        fun show(ctx: Context) {
            GetHouseDialog(ctx).apply {
                window?.run {
                    attributes.apply {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                        gravity = Gravity.CENTER
                        // The 0.6 dim only takes effect because FLAG_DIM_BEHIND is added below.
                        dimAmount = 0.6f
                    }

                    addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                }
                setCanceledOnTouchOutside(false)
                show()
            }
        }
    }

}
