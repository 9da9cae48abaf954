/*
 * Runs a first-use guide overlay: it fades in a content line and a heart, binds that heart to the
 * first collected heart item, and later fades everything out while the heart plays its reward
 * animation. setGuideAnim stores the first heart info in heartInfo and calls showGuide, whose
 * start hook calls collectHeart; hideGuide ends in resetGuide, which clears the first-use flag and
 * stops the thumb loop. onNotify starts the thumb hint when a "notification_show_thumb_anim"
 * notification arrives. The view registers for that notification at construction and again on
 * reattach, and unregisters on detach. The first-use flag in RateDialogPrefs gates both
 * collectHeart and startThumbAnim.
 */
package com.dranelix.lemonpet.petfree.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.dranelix.lemonpet.petfree.R
import com.dranelix.lemonpet.petfree.remote.pojo.HeartInfo
import com.dranelix.lemonpet.petfree.remote.pojo.HeartListItem
import kotlinx.android.synthetic.main.collect_heart_guide_layout.view.*
import app.view.gone
import app.view.visible
import app.util.Logger
import app.core.manager.Framework
import app.core.manager.Notification2
import app.core.manager.NotificationListener
import app.bean.list.setClickListener
import app.jalveza.AppCounters
import app.jalveza.RateDialogPrefs

class CollectHeartGuideView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int = -1
) : FrameLayout(context, attrs, defStyle), NotificationListener {


    /**
     * Set by setGuideAnim, then changed in place and bound by collectHeart; while it is null,
     * collectHeart does nothing.
     */
    var heartInfo: HeartInfo? = null

    /**
     * The self-restarting swing animator. Clear its listeners before cancelling it: on Android,
     * cancel also dispatches onAnimationEnd, and its end listener would start it again.
     */
    var thumbAnimator: ObjectAnimator? = null

    /**
     * init already registers, so the first attach skips registering; after a detach has
     * unregistered, the next attach registers again.
     */
    private var thumbNotifyRegistered = false

    init {
        inflate(context, R.layout.collect_heart_guide_layout, this)
        Framework.getInstance().environment.registerListener(
                "notification_show_thumb_anim", this)
        thumbNotifyRegistered = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!thumbNotifyRegistered) {
            Framework.getInstance().environment.registerListener(
                    "notification_show_thumb_anim", this)
            thumbNotifyRegistered = true
        }
    }

    override fun onDetachedFromWindow() {
        Framework.getInstance().environment.unregister(
                "notification_show_thumb_anim", this)
        thumbNotifyRegistered = false
        super.onDetachedFromWindow()
    }

    /**
     * Moves the thumb 60 px left and back over 600 ms; repeatCount 1 runs that pass twice, so
     * about 1200 ms passes before onAnimationEnd fires.
     */
    private fun obtainThumbAnim(): ObjectAnimator {
        val aniX = ObjectAnimator.ofFloat(
                mIvThumb, "translationX", 0f, -60f, 0f
        ).apply {
            duration = 600L
            interpolator = LinearInterpolator()
            repeatCount = 1
            repeatMode = ObjectAnimator.REVERSE
        }
        return aniX
    }

    /**
     * The container's own alpha multiplies with the children's, so setting it to 0 hides the whole
     * guide.
     */
    private fun setViewsAlpha(alpha: Float) {
        mIvThumb.alpha = alpha
        mTvContent.alpha = alpha
        mHeart.alpha = alpha
        setAlpha(alpha)
    }

    /**
     * Restores full alpha for a later showGuide and clears the first-use flag, after which
     * collectHeart and startThumbAnim do nothing.
     */
    fun resetGuide() {
        gone()
        setViewsAlpha(1.0f)
        RateDialogPrefs.instance.isFirstUseProduct = false
        thumbAnimator?.let { it.removeAllListeners() }
        thumbAnimator?.let { it.cancel() }
        thumbAnimator = null
    }


    fun setGuideAnim(collections: List<HeartListItem>?, callback: (HeartInfo) -> Unit) {
        // A null or empty list, or a first item without heart infos, leaves the guide hidden and
        // heartInfo unchanged.
        if (collections.isNullOrEmpty() || collections[0].heartInfos.isEmpty()) {
            return
        }
        val heartInfo = collections[0].heartInfos[0]
        this.heartInfo = heartInfo

        showGuide()

        // The click uses the captured local heartInfo, not the field, and calls back only while
        // that heart is available.
        setClickListener(mHeart, {
            if (heartInfo.isAvailable) {
                callback.invoke(heartInfo)
            }
        }, "pet_first_collect_heart_click")
    }

    fun showGuide() {
        // Everything starts transparent; the heart does not fade but jumps to alpha 1 in the start
        // hook.
        setViewsAlpha(0f)
        visible()
        val animatorSet = AnimatorSet()
        val aniContent = ObjectAnimator.ofFloat(
                mTvContent, "alpha", 0f, 1f
        )
        val aniViewGroup = ObjectAnimator.ofFloat(
                this, "alpha", 0f, 1f
        )
        animatorSet.duration = 800
        animatorSet.playTogether(
                aniContent,
                aniViewGroup
        )
        // Binding in onAnimationStart means the heart holds its data before the fade becomes
        // visible.
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                mHeart.alpha = 1f
                collectHeart()
            }
        })
        animatorSet.start()
    }

    /**
     * delayMills goes to the heart's reward animation, whose completion hides the view; the 1500
     * ms fade below ends in resetGuide whether it finishes or is cancelled.
     */
    fun hideGuide(delayMills: Int) {
        // 收集心动画
        mHeart.playRewardAnim(delayMills) {
            gone()
        }
        val viewAnimatorSet = AnimatorSet()
        val aniThumb = ObjectAnimator.ofFloat(
                mIvThumb, "alpha", 1.0f, 0.0f
        )
        val aniContent = ObjectAnimator.ofFloat(
                mTvContent, "alpha", 1.0f, 0.0f
        )
        val aniViewGroup = ObjectAnimator.ofFloat(
                this, "alpha", 1.0f, 0f
        )
        viewAnimatorSet.playTogether(
                aniThumb,
                aniContent,
                aniViewGroup
        )
        viewAnimatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                resetGuide()
            }

            override fun onAnimationEnd(animation: Animator) {
                resetGuide()
            }
        })
        viewAnimatorSet.duration = 1500
        viewAnimatorSet.start()
    }

    /**
     * Binds the guide heart to the top heart item while the first-use guide is active.
     */
    fun collectHeart() {
        // Binding happens only during first use.
        if (RateDialogPrefs.instance.isFirstUseProduct) {
            heartInfo?.let {
                mHeart.apply {
                    it.myself = true
                    it.localStampTime = System.currentTimeMillis()
                    it.coolTime = AppCounters.instance.dialogCount
                    this.bindHeartInfo(it)
                    this.startFloating(it.isAvailable)
                }
            }
        }
    }

    /**
     * Two stages: a 200 ms fade-in of the thumb, then a swing loop that restarts itself 200 ms
     * after each end.
     */
    fun startThumbAnim() {
        val aniThumb = ObjectAnimator.ofFloat(
                mIvThumb, "alpha", 0f, 1f
        ).apply {
            duration = 200L
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    mIvThumb.visible()
                }

                override fun onAnimationEnd(animation: Animator) {
                    thumbAnimator?.cancel()
                    thumbAnimator = obtainThumbAnim().apply {
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationStart(animation: Animator) {
                                mIvThumb.visible()
                                mIvThumb.alpha = 1f
                            }

                            // Restarts itself so the thumb keeps swinging
                            override fun onAnimationEnd(animation: Animator) {
                                thumbAnimator?.startDelay = 200L
                                thumbAnimator?.start()
                            }
                        })
                    }
                    thumbAnimator?.start()
                }
            })
        }
        // Outside first use the fade never starts, so the swing loop never begins.
        if (RateDialogPrefs.instance.isFirstUseProduct) {
            aniThumb.start()
        }
    }

    override fun onNotify(notification: Notification2?) {
        // Drops any running loop, with listeners removed first, and restarts the hint from the
        // fade-in.
        if (notification?.name == "notification_show_thumb_anim") {
            thumbAnimator?.removeAllListeners()
            thumbAnimator?.cancel()
            thumbAnimator = null
            startThumbAnim()
            Logger.debug("startThumbAnim")
        }
    }
}
