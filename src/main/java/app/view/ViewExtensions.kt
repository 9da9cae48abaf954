package app.view

import android.view.View

// Visibility helpers; each one also takes the view as an argument, for callers that write it that way.

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

fun View.setGone() {
    visibility = View.GONE
}

/** Visible when the condition holds, else gone. */
fun View.setVisibleIf(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Gone when the condition holds, else visible. */
fun View.setGoneIf(gone: Boolean) {
    visibility = if (gone) View.GONE else View.VISIBLE
}

fun View.visible() = setVisible()

fun View.invisible() = setInvisible()

fun View.gone() = setGone()

fun View.isVisible(): Boolean = visibility == View.VISIBLE

/** isVisible() read as a property. */
val View.isVisible: Boolean
    @JvmName("isVisibleValue") get() = isVisible()

fun View.isGone(): Boolean = visibility == View.GONE

@JvmName("setVisibleOf")
fun setVisible(view: View) = view.setVisible()

@JvmName("setInvisibleOf")
fun setInvisible(view: View) = view.setInvisible()

@JvmName("setGoneOf")
fun setGone(view: View) = view.setGone()

@JvmName("setGoneIfOf")
fun setGoneIf(view: View, gone: Boolean) = view.setGoneIf(gone)

@JvmName("isVisibleOf")
fun isVisible(view: View): Boolean = view.isVisible()
