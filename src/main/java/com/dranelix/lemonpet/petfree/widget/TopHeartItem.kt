/*
 * Shows one heart slot with three states (collectable, already taken, cooling down) and the
 * animations that go with them. bindHeartInfo picks the state from a HeartInfo and a cached
 * per-user flag. While cooling, it reschedules itself through CountDownRunnable once a second.
 * startFloating runs an endless vertical bob, and playRewardAnim fades the slot out while a "+num"
 * label rises, then resets the views and calls back. The two AnimatorSet fields hold the running
 * animations, so the cancel methods can stop them before a new one starts or when the view leaves
 * the window.
 */
package com.dranelix.lemonpet.petfree.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import app.auth.session.SessionManager
import app.core.manager.Framework
import app.core.manager.Notification2
import app.jalveza.TimeFormatter
import app.view.setInvisible
import app.view.setVisible
import app.view.setVisibleIf
import cn.com.dranelix.db.CommonDBCache
import com.dranelix.lemonpet.petfree.R
import com.dranelix.lemonpet.petfree.remote.pojo.HeartInfo
import kotlinx.android.synthetic.main.pet_top_heart_item_layout.view.*
import kotlin.random.Random

class TopHeartItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        inflate(context, R.layout.pet_top_heart_item_layout, this)
    }

    /**
     * Restores or sets the opacity of all four child views; the fade animation leaves them at 0,
     * so binding and resetting bring them back to 1.
     */
    private fun setViewsAlpha(float: Float) {
        mIvHeart.alpha = float
        mTvHeartNumber.alpha = float
        mTvHeartTotal.alpha = float
        mIvAvailable.alpha = float
    }

    /**
     * A single lazily created instance, so removeCallbacks in startCountDown and bindHeartInfo can
     * find and drop the pending tick.
     */
    private val mCountDownRunnable by lazy {
        CountDownRunnable()
    }

    var mHeartFadeAnim: AnimatorSet? = null

    fun startCountDown(info: HeartInfo) {
        mCountDownRunnable.setHeartInfo(info)
        // Dropping any pending tick first keeps at most one scheduled, so repeated binds do not
        // stack into several ticks a second.
        removeCallbacks(mCountDownRunnable)
        postDelayed(mCountDownRunnable, 1000L)
    }

    /**
     * A zero reward skips the animation and calls onAnimEnd at once; any earlier fade is cancelled
     * first in both cases.
     */
    fun playRewardAnim(num: Int, onAnimEnd: () -> Unit) {
        cancelHeartFadeAnim()
        if (0 == num) {
            onAnimEnd()
            return
        }
        mHeartFadeAnim = AnimatorSet()
        val duration = 1500L
        // The label starts 10 px low and hidden; it is made visible and given its text only in
        // onAnimationStart, then rises to -5 px while fading.
        mTvHeartNumber.translationY = 10f
        mTvHeartNumber.setInvisible()
        val numberAnim = ObjectAnimator.ofFloat(mTvHeartNumber, "translationY", 10f, -5f).apply {
            this.duration = duration
        }
        val numAlphaAnim = ObjectAnimator.ofFloat(mTvHeartNumber, "alpha", 1f, 0f).apply {
            interpolator = AccelerateDecelerateInterpolator()
            this.duration = duration
        }
        val heartAlphaAnim = ObjectAnimator.ofFloat(mIvHeart, "alpha", 1f, 0f).apply {
            this.duration = duration
        }
        val totalAlphaAnim = ObjectAnimator.ofFloat(mTvHeartTotal, "alpha", 1f, 0f).apply {
            this.duration = duration
        }
        val availableAlphaAnim = ObjectAnimator.ofFloat(mIvAvailable, "alpha", 1f, 0f).apply {
            this.duration = duration
        }
        mHeartFadeAnim?.playTogether(numberAnim, numAlphaAnim, heartAlphaAnim, totalAlphaAnim, availableAlphaAnim)
        // Both cancel and end reset the views and call onAnimEnd. cancelHeartFadeAnim strips this
        // listener before cancelling, so a fade replaced by a new one never fires the callback.
        mHeartFadeAnim?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator?) {
                mTvHeartNumber.setVisible()
                mTvHeartNumber.text = "+$num"
            }

            override fun onAnimationCancel(animation: Animator?) {
                resetAndNotify(onAnimEnd)
            }

            override fun onAnimationEnd(animation: Animator?) {
                resetAndNotify(onAnimEnd)
            }

        })
        mHeartFadeAnim?.start()
    }

    private fun resetAndNotify(onAnimEnd: () -> Unit) {
        resetViews(onAnimEnd)
    }

    var mTransAnim: AnimatorSet? = null

    fun startFloating(available: Boolean) {
        cancelTransAnim()
        mTransAnim = AnimatorSet()
        // Picks the start offset at random and moves to the opposite one; for example from = -10
        // gives to = 10, and REVERSE then swings between them every 3000 ms.
        val from = arrayOf(10f, -10f).random(Random)
        val to = if (from > 0f) -10f else 10f
        // The views stay hidden during the random start delay and appear in onAnimationStart,
        // already at the start offset set below, so they do not jump.
        mIvHeart.setInvisible()
        mTvHeartTotal.setInvisible()
        mIvAvailable.setVisibleIf(available)

        mIvHeart.translationY = from
        mTvHeartTotal.translationY = from
        mIvAvailable.translationY = from

        val heartAnim = ObjectAnimator.ofFloat(mIvHeart, "translationY", from, to).apply {
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
            duration = 3000
        }
        val countAnim = ObjectAnimator.ofFloat(mTvHeartTotal, "translationY", from, to).apply {
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
            duration = 3000
        }
        val availableAnim = ObjectAnimator.ofFloat(mIvAvailable, "translationY", from, to).apply {
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
            duration = 3000
        }
        mTransAnim?.playTogether(heartAnim, countAnim, availableAnim)
        // The delay falls between 0 and 499 ms, so separate items start out of step.
        mTransAnim?.startDelay = Random.nextLong(500)
        mTransAnim?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator?) {
                mIvHeart.setVisible()
                mTvHeartTotal.setVisible()
                mIvAvailable.setVisibleIf(available)
            }
        })
        mTransAnim?.start()
    }

    fun bindHeartInfo(heartInfo: HeartInfo) {
        setViewsAlpha(1f)
        mTvHeartNumber.setInvisible()
        mTvHeartTotal.setVisible()
        mIvHeart.setVisible()
        // The flag is read under a key that joins the record id and the current user id, so it is
        // kept per record and per user; it defaults to false.
        val stolen =
            CommonDBCache.getBoolean(heartInfo.recordId + SessionManager.getUserId(), false)
        // Collectable: cancels the countdown, shows the count in white at 14 sp, picks the badge
        // by myself and posts a notification.
        if (heartInfo.isAvailable && !stolen) {
            removeCallbacks(mCountDownRunnable)
            mTvHeartTotal.text = "${heartInfo.heartCount}"
            mTvHeartTotal.setTextColor(Color.WHITE)
            mIvHeart.setImageResource(R.drawable.pet_heart_icon_available)
            mTvHeartTotal.setTextSize(14f)
            mIvAvailable.setVisible()
            mIvAvailable.setImageResource(if (heartInfo.myself) R.drawable.pet_heart_available_str else R.drawable.pet_heart_steal_str)
            Framework.getInstance().environment.sendNotification(Notification2.of("notification_show_thumb_anim"))
        } else if (heartInfo.received || stolen) {
            mTvHeartTotal.setTextColor(Color.parseColor("#FF905959"))
            mTvHeartTotal.text = "${heartInfo.heartCount}"
            mIvHeart.setImageResource(R.drawable.pet_heart_unavailable)
            mTvHeartTotal.setTextSize(14f)
            mIvAvailable.setInvisible()
        } else {
            mTvHeartTotal.setTextColor(Color.WHITE)
            mTvHeartTotal.text = TimeFormatter.formatSeconds(heartInfo.coolingTime)
            mIvHeart.setImageResource(R.drawable.pet_heart_unavailable)
            mTvHeartTotal.setTextSize(11f)
            mIvAvailable.setInvisible()
            startCountDown(heartInfo)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops both animation sets, so the endless bob does not keep running off screen.
        cancelAnims()
    }

    /**
     * Gives callers the heart image id, for matching clicks on this item.
     */
    fun getClickId(): Int {
        return R.id.mIvHeart
    }

    /**
     * Hides every child and clears the count, but sets alpha back to 1, so the next bind or float
     * shows them fully opaque.
     */
    fun resetViews(onReset: () -> Unit) {
        mTvHeartNumber.setInvisible()
        mIvAvailable.setInvisible()
        mTvHeartTotal.setInvisible()
        mIvHeart.setInvisible()
        mTvHeartTotal.text = ""
        setViewsAlpha(1f)
        onReset()
    }

    fun cancelAnims() {
        cancelTransAnim()
        cancelHeartFadeAnim()
    }

    fun cancelHeartFadeAnim() {
        // Listeners go before cancel so that cancelling does not run resetAndNotify; clearing the
        // field lets playRewardAnim build a fresh set.
        mHeartFadeAnim?.removeAllListeners()
        mHeartFadeAnim?.cancel()
        mHeartFadeAnim = null
    }

    fun cancelTransAnim() {
        mTransAnim?.removeAllListeners()
        mTransAnim?.cancel()
        mTransAnim = null
    }


    // Rebinds the last heart info after the delay, refreshing the cooling countdown.
    inner class CountDownRunnable : Runnable {
        /**
         * Stays null until setHeartInfo is called, so an early run does nothing.
         */
        private var heartInfo: HeartInfo? = null

        fun setHeartInfo(info: HeartInfo) {
            heartInfo = info
        }

        override fun run() {
            heartInfo?.let { bindHeartInfo(it) }
        }
    }

}
