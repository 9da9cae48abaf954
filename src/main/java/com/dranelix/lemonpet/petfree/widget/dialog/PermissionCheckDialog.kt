/*
 * Shows a bottom-sheet dialog that inflates the permission-check layout and attaches a tagged
 * click listener to its open-permission button. onStart gives the window the same styling that
 * PaymentDialog uses: slide-in animation, 0.7 dim, transparent background and full width at the
 * bottom.
 */
package com.dranelix.lemonpet.petfree.widget.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.bean.list.setClickListener
import com.dranelix.lemonpet.petfree.R

class PermissionCheckDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_permission_check, container)
    }

    override fun onStart() {
        super.onStart()
        // Returns without styling if the fragment has no dialog or the dialog has no window.
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        val topAnimation = R.style.PopFromBottomAnim
        window.attributes.windowAnimations = topAnimation
        window.attributes.dimAmount = 0.7f
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        if (Build.VERSION.SDK_INT >= 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        // A transparent background lets only the inflated layout draw.
        window.setBackgroundDrawable(ColorDrawable(0))
        window.setGravity(Gravity.BOTTOM)
        // Full screen width, with height taken from the content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.openPermissionActivity).setClickListener({

        }, "permission_dialog_btn_open_permission_activity")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

    }
}
