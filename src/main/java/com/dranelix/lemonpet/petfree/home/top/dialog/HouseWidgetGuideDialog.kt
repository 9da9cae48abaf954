/*
 * A full-screen dialog fragment with a transparent window and dimmed backdrop that guides the user
 * toward the house widget. onCreateView inflates the layout, onViewCreated wires the buttons, and
 * onStart applies the window settings each time the fragment starts. The open button sends the
 * user to the launcher's home screen and closes the dialog. The video preview and the outside view
 * only close it. A CommonDBCache flag hides the open button the first time the dialog is opened
 * and is then set, so every later opening shows it.
 */
package com.dranelix.lemonpet.petfree.home.top.dialog

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import cn.com.dranelix.db.CommonDBCache
import cn.com.dranelix.genericframework.ui.BaseDialogFragment
import com.dranelix.lemonpet.petfree.R
import app.bean.list.setClickListener
import app.view.gone
import kotlinx.android.synthetic.main.free_pet_home_top_dialog_house_widget_guide.*

class HouseWidgetGuideDialog : BaseDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With the two-argument inflate, a non-null container would get the layout attached to it
        // and be returned in place of the layout's root.
        return inflater.inflate(
            R.layout.free_pet_home_top_dialog_house_widget_guide,
            container
        )
    }

    override fun onStart() {
        super.onStart()
        // Window settings are reapplied every time the fragment starts; nothing is changed when
        // getDialog() returns null.
        val dialog = getDialog()

        if (dialog != null) {
            dialog.window?.run {
                attributes.apply {
                    dimAmount = 0.6f
                }
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS only exists from Lollipop and
                // FLAG_TRANSLUCENT_STATUS from KitKat, so each flag is added only on releases that
                // define it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                }
                // A transparent background removes the default dialog frame, so only the layout's
                // own drawing shows over the dim.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setGravity(Gravity.CENTER)
                // MATCH_PARENT in both directions makes the dialog window cover the whole screen,
                // not just its content's size.
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mTvOpen.setClickListener({
            // ACTION_MAIN with CATEGORY_HOME resolves to the launcher, so the user lands on the
            // home screen where widgets are added.
            context?.let {
                Intent(Intent.ACTION_MAIN).apply {
                    addCategory(Intent.CATEGORY_HOME)
                    // NEW_TASK is required when the context is not an Activity. dismiss() below runs
                    // even when context is null.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }.also { intent ->
                    it.startActivity(intent)
                }
            }
            dismiss()
        }, "pet_home_top_dialog_open_house")

        mIvVideoPreview.setClickListener({
            dismiss()
        }, "pet_home_top_dialog_play_house_video")

        // 仅在第一次打开弹框时执行
        if (!CommonDBCache.getBoolean(R.string.db_key_pet_show_house_widget_guide, false)) {
            mTvOpen.gone()
            CommonDBCache.put(R.string.db_key_pet_show_house_widget_guide, true)
        }

        mOutsideView.setClickListener({
            dismiss()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
