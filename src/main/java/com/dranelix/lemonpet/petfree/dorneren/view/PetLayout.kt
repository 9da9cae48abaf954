/*
 * Floating pet view that wraps one flippable image and turns touches into press, drag, tap,
 * double-tap, fling and release callbacks. Its window position and size live in mPetWindowInfo:
 * drags rewrite that position, clamped inside mActiveRect, and updatePetAttr resizes it together
 * with the image. Each touch goes first to a GestureDetector, whose listener handles press, taps
 * and scrolling. onTouchEvent then tracks velocity and decides on release whether to report a
 * fling or a drag release. Dragging and flinging apply only while the pet is selected, and taps
 * only while it is touchable.
 */
package com.dranelix.lemonpet.petfree.dorneren.view

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.VelocityTracker
import android.widget.LinearLayout
import app.util.Logger
import app.util.display.ScreenUtil
import com.dranelix.lemonpet.pet.api.bean.PetAttrBean
import app.pet.desktop.PetItem
import pet.view.flip.FlipImageView
import app.overlay.window.FloatWindowView
import app.overlay.window.PetWindowInfo

class PetLayout(ctx: Context, private val mPet: PetItem, mPetAttr: PetAttrBean, val mActiveRect: Rect) :
    LinearLayout(ctx), FloatWindowView {

    companion object {
        /**
         * Speed in pixels per second, because velocity is computed with units of 1000, that both
         * axes must exceed before a release counts as a fling.
         */
        private const val THRESHOLD_FLING = 200.0f
    }

    /**
     * Every callback has an empty default body, so an implementer overrides only what it needs.
     */
    interface PetLayoutListener {

        fun onPressed(floatWindowView: FloatWindowView) {}
        fun onReleased() {}
        fun onDoubleTapped(floatWindowView: FloatWindowView) {}
        fun onSingleTapped(floatWindowView: FloatWindowView) {}
        fun onFling(velocityX: Float, velocityY: Float) {}
        fun onDragged(floatWindowView: FloatWindowView) {}
    }

    /**
     * Kept as a property so updatePetAttr can replace it; the initializers and the init block read
     * the constructor parameter, which holds the same first value.
     */
    private var mPetAttr: PetAttrBean = mPetAttr

    private val mImageView = FlipImageView(ctx)

    private var petBitmap: BitmapDrawable? = null

    /**
     * Starts with the left edge at half the screen width and the top at a third of the screen
     * height, as a petSize square; e.g. a 1080x2340 screen gives x=540, y=780.
     */
    var mPetWindowInfo = PetWindowInfo(
        ScreenUtil.getScreenWidth() / 2,
        ScreenUtil.getScreenHeight() / 3,
        mPetAttr.petSize,
        mPetAttr.petSize
    )

    override fun getPetWindowInfo(): PetWindowInfo = mPetWindowInfo

    override fun isDraggable(): Boolean = FloatWindowView.Defaults.isDraggableByDefault(this)

    var mPetLayoutListener: PetLayoutListener? = null

    /**
     * Lazy because gestureListener is declared further down, so it is not yet initialized when
     * this property's initializer would run.
     */
    private val mGestureDetector: GestureDetector by lazy { GestureDetector(context, gestureListener) }

    private var velocityTracker: VelocityTracker? = null

    /**
     * Set by onScroll and cleared on ACTION_DOWN, so onReleased fires only when the current
     * gesture actually dragged.
     */
    private var dragging = false

    init {
        addView(mImageView)
        updateSize(mPetAttr.petSize, mPetAttr.petSize)
        setImageViewAlpha(mPetAttr.petAlpha)
    }

    /**
     * The first call, made from init, creates the layout params; later calls edit the existing
     * ones in place.
     */
    fun updateSize(width: Int, height: Int) {
        if (mImageView.layoutParams == null) {
            mImageView.layoutParams = LayoutParams(width, height)
        } else {
            mImageView.layoutParams.width = width
            mImageView.layoutParams.height = height
        }
    }

    fun applyImageState(flipX: Boolean, flipY: Boolean, rotation: Float) {
        mImageView.setFlip(flipX, flipY, rotation)
    }


    /**
     * Keeps the image alpha, image size and window size in step with the new attributes; the
     * window position is left unchanged.
     */
    fun updatePetAttr(petAttr: PetAttrBean) {
        this.mPetAttr = petAttr
        setImageViewAlpha(mPetAttr.petAlpha)
        updateSize(mPetAttr.petSize, mPetAttr.petSize)
        mPetWindowInfo.setSize(mPetAttr.petSize, mPetAttr.petSize)
    }

    /**
     * The detector's result is what this method returns, so ACTION_DOWN is claimed only when
     * onDown returns true, which is when the pet is selected.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val consume = mGestureDetector.onTouchEvent(event)
        if (this.velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // 手指按下，清除速度追踪器，准备重新计算速度
                velocityTracker?.clear()
                dragging = false
                Logger.debug("MotionEvent onDown")
            }
            MotionEvent.ACTION_MOVE -> {
                velocityTracker?.addMovement(event)
            }
            // 手指松开，记录释放
            else -> {
                // Reached for every action other than down and move, so cancel and pointer actions
                // are also handled as a release.
                velocityTracker?.let {
                    it.computeCurrentVelocity(1000)
                    Logger.debug("MotionEvent onRelease=xVelocity=${it.xVelocity}, yVelocity=${it.yVelocity}")
                }
                // A fling needs horizontal speed above 200 in either direction and upward speed
                // above 200; e.g. x=-350, y=-400 calls onFling(-350, 400) and skips onReleased,
                // while y=+400 falls through to the drag check.
                if (mPet.isSelected()) {
                    // 速度过快丢弃事件
                    if (Math.abs(velocityTracker?.xVelocity ?: 0f) > THRESHOLD_FLING
                        && velocityTracker?.yVelocity ?: 0f < -THRESHOLD_FLING
                    ) {
                        mPetLayoutListener?.onFling(velocityTracker?.xVelocity ?: 0f, Math.abs(velocityTracker?.yVelocity ?: 0f))
                        return consume
                    }
                    if (dragging) {
                        mPetLayoutListener?.onReleased()
                    }
                }
            }
        }
        return consume
    }

    /**
     * startX/startY hold the window position taken at press, so each scroll step offsets from that
     * point and does not accumulate.
     */
    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {

        private var startX = 0

        private var startY = 0

        // onPressed fires even when the pet is not selected; returning false then declines the
        // down, so the rest of that gesture is not delivered to this view.
        override fun onDown(e: MotionEvent?): Boolean {
            Logger.debug("GestureDetector onDown=${mPet.isSelected()}")
            mPetLayoutListener?.onPressed(this@PetLayout)
            if (mPet.isSelected()) {
                startX = mPetWindowInfo.x
                startY = mPetWindowInfo.y
                //派发事件
                return true
            }
            return false
        }

        override fun onDoubleTap(e: MotionEvent?): Boolean {
            if (!mPet.isTouchable()) {
                Logger.debug("can not operate")
                return false
            }
            Logger.debug("onDoubleTapEvent")
            mPetLayoutListener?.onDoubleTapped(this@PetLayout)
            return true
        }

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent?,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            if (e1 == null || e2 == null || !mPet.isSelected()) {
                Logger.debug("can not drag")
                return false
            }

            this@PetLayout.dragging = true

            // Uses the total finger travel since the press in screen coordinates rather than
            // distanceX/Y; e.g. start x=100 and rawX going from 300 to 360 gives x=160.
            val x = this.startX + (e2.rawX - e1.rawX).toInt()
            val y = this.startY + (e2.rawY - e1.rawY).toInt()

            // The lower bound is 0, not mActiveRect.left or top; the upper bound keeps the whole
            // pet inside, e.g. right=1080, width=200, x=950 becomes 880.
            if (x < 0) {
                mPetWindowInfo.x = 0
            } else if (x > mActiveRect.right - mPetWindowInfo.width) {
                mPetWindowInfo.x = mActiveRect.right - mPetWindowInfo.width
            } else {
                mPetWindowInfo.x = x
            }
            if (y < 0) {
                mPetWindowInfo.y = 0
            } else if (y > mActiveRect.bottom - mPetWindowInfo.height) {
                mPetWindowInfo.y = mActiveRect.bottom - mPetWindowInfo.height
            } else {
                mPetWindowInfo.y = y
            }

            Logger.debug("x=${mPetWindowInfo.x}, y=${mPetWindowInfo.y}, dx=$distanceX, dy=$distanceY")

            mPetLayoutListener?.onDragged(this@PetLayout)
            return true
        }

        // Runs only after the double-tap timeout passes with no second tap, so a double tap never
        // also reports a single tap.
        override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
            if (!mPet.isTouchable()) {
                Logger.debug("can not operate")
                return false
            }
            Logger.debug("onSingleTapConfirmed")
            mPetLayoutListener?.onSingleTapped(this@PetLayout)
            return true
        }
    }

    /**
     * Maps a 0–255 alpha to the view's 0–1 range; e.g. 128 gives about 0.502.
     */
    fun setImageViewAlpha(alpha: Int) {
        mImageView.alpha = (alpha.toFloat() / 255)
    }

    /**
     * Skips null and the drawable instance already shown, so the image is set only when it
     * changes.
     */
    fun setPetBitmapDrawable(drawable: BitmapDrawable?) {
        if (drawable != null && drawable != petBitmap) {
            petBitmap = drawable
            mImageView.setImageDrawable(petBitmap)
        }

    }

    override fun getView(): PetLayout? {
        return this
    }

    override fun getFloatWindowId(): Int {
        return hashCode()
    }

    /**
     * Only rewrites the stored coordinates; no window is moved here.
     */
    fun updateWindowPosition(x: Int, y: Int) {
        mPetWindowInfo.x = x
        mPetWindowInfo.y = y
    }

}
