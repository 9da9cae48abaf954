/*
 * Top-level View helpers: a click listener that ignores taps too close to the previous one, and a
 * way to enlarge the area where a view accepts touches. The tap timestamp is one value for the
 * whole process, so taps on different views throttle each other.
 */
package app.view2

import android.content.res.Resources
import android.graphics.Rect
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.TouchDelegate
import android.view.View

////////////////////////////////////////////////////////////////////////////////
//
//  防快速點擊
//
////////////////////////////////////////////////////////////////////////////////

private var lastClickTime: Long = System.currentTimeMillis()
fun isFastClick(): Boolean {
    val currentTime = System.currentTimeMillis()
    val fastClick = (currentTime - lastClickTime) <= 300
    // The time is stored even for a rejected tap, so with taps every 250ms only the first passes.
    // A tap within 300ms of lastClickTime's initial value also counts as fast.
    lastClickTime = currentTime

    return fastClick
}

fun View.click(click: (View) -> Unit) {
    setOnClickListener {
        if (!isFastClick()) {
            click.invoke(it)
        }
    }
}

////////////////////////////////////////////////////////////////////////////////
//
//  擴展點擊範圍
//
////////////////////////////////////////////////////////////////////////////////

fun View.increaseHitArea(dp: Float) {
    increaseHitArea(dp, dp, dp, dp)
}

fun View.increaseHitArea(leftDp: Float, topDp: Float, rightDp: Float, bottomDp: Float) {
    val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics
    // Each dp value is converted with the system display metrics and truncated, so 10dp at density
    // 2.625 is 26.25, stored as 26px.
    val leftPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDp, displayMetrics).toInt()
    val rightPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDp, displayMetrics).toInt()
    val topPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, topDp, displayMetrics).toInt()
    val bottomPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomDp, displayMetrics).toInt()

    // The parent must be a View. It holds a single touchDelegate, so a later call for a sibling
    // replaces this one.
    val parentView = parent as View

    parentView.post {
        val rect = Rect()
        getHitRect(rect)

        rect.top -= topPx
        rect.left -= leftPx
        rect.bottom += bottomPx
        rect.right += rightPx

        parentView.touchDelegate = TouchDelegate(rect, this)
    }
}
