/*
 * Implements FloatWindowCallback by placing views as system overlay windows through WindowManager.
 * One LayoutParams object is shared by every call. addWindow and updateWindow overwrite its
 * position and size before passing it on, so each view gets the values of its own call.
 * Coordinates are measured from the screen's top-left because of the START|TOP gravity.
 */
package app.overlay.window

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.WindowManager

class WindowOverlay
constructor(ctx: Context) : FloatWindowCallback {

    private val windowManager: WindowManager = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    private val layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams().apply {
        // From Android O on, overlays must use TYPE_APPLICATION_OVERLAY; TYPE_PHONE is the type
        // used on older versions.
        type =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams
                        .TYPE_APPLICATION_OVERLAY
                else WindowManager.LayoutParams.TYPE_PHONE
        format = PixelFormat.RGBA_8888
        flags = (WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN // 窗口布局在整个屏幕范围内
                or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        // 窗口外的触摸事件传给底下的窗口，且浮动窗口不获取按键焦点
        gravity = Gravity.START or Gravity.TOP
    }

    override fun addWindow(view: FloatWindowView, x: Int, y: Int, w: Int, h: Int) {
        layoutParams.x = x
        layoutParams.y = y
        layoutParams.width = w
        layoutParams.height = h
        windowManager.addView(view.getView(), layoutParams)
    }

    override fun updateWindow(view: FloatWindowView, x: Int, y: Int, w: Int, h: Int) {
        layoutParams.x = x
        layoutParams.y = y
        layoutParams.width = w
        layoutParams.height = h
        windowManager.updateViewLayout(view.getView(), layoutParams)
    }

    override fun clearAll() {

    }

    override fun removeWindow(view: FloatWindowView) {
        // Removes the view returned by getView(), which must be the one that was added.
        windowManager.removeView(view.getView())
    }
}
