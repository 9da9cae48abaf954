/*
 * Moves one pet sprite around inside a motion-area view. show() adds the lazily built float view
 * and starts a random walk. onFrame pushes each frame into that view. onFinished asks the
 * controller for the next animation and posts it on the view. All scheduling goes through one
 * reused NextAnimRunnable, so every playAnim first cancels any pending post. releaseAnim detaches
 * and stops the running animation, and resumePlay restarts currentAnim.
 */
package com.dranelix.lemonpet.petfree.userhome.toppet

import android.content.Context
import android.view.ViewGroup
import app.util.Logger
import app.util.display.ScreenUtil
import cn.com.dranelix.appbase.env.RuntimeContext
import app.top.pet.TopPetParam
import com.dranelix.lemonpet.pet.api.bean.PetAttrBean
import app.pet.anim2.PetAnimController
import pet.attr2.PetAttrManager
import app.pet.desktop.PetAnimDrawableData
import app.pet.anim.AnimFrame
import app.pet.anim.PetAnimListener
import app.pet.hometop.floatwindow.PetAnimationListener
import app.pet.anim.PetAnimator
import app.overlay.window.FloatWindowView
import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType
import com.dranelix.lemonpet.petfree.dorneren.view.PetLayout
import app.pet.hometop.floatwindow.PetWindowHolder
import app.pet.hometop.floatwindow.PetFloatView

/**
 *  我的-置顶宠物
 */
class UserTopPet(
        private var mPetAttrBean: PetAttrBean,
        private val mPetMotionAreaView: ViewGroup,//运动展示区域
        private val mPetParam: TopPetParam,
        animDrawableData: PetAnimDrawableData
) : PetAnimListener, PetWindowHolder {
    companion object {
        private const val TAG = "UserTopPet"
    }

    /**
     * A single instance is reused for every scheduled play. Because of that, removeCallbacks can
     * find and cancel whichever play is still pending.
     */
    private val nextAnimRunnable: NextAnimRunnable = NextAnimRunnable()
    private val animManager = PetAnimController(mPetAttrBean, mPetParam.mActiveRect, animDrawableData, true)
    var currentAnim: PetAnimator? = null
    var isPaused = false //是否暂停
    private val areaWidth = ScreenUtil.getScreenWidth()
    var layoutListener: PetLayout.PetLayoutListener? = null//view事件监听
    var petCallback: PetAnimationListener? = null//动画监听

    override fun getPetWindow(): FloatWindowView = mTopPetLayout

    /**
     * Built on first access and reads layoutListener only at that moment. The listener must be set
     * before anything touches this view, and later changes to layoutListener never reach it.
     */
    private val mTopPetLayout: PetFloatView by lazy {
        val context: Context = RuntimeContext.getApplicationContext()
        val view = PetFloatView(context, mPetAttrBean, mPetParam)
        view.mPetLayout.mPetLayoutListener = layoutListener
        view
    }

    /**
     * Any pending delayed play is dropped first. So passing a null anim simply ends the chain of
     * scheduled animations.
     */
    fun playAnim(anim: PetAnimator?, delay: Long = 0L) {
        cancelScheduledPlay()
        if (null == anim) return//动画null,删除动画
        nextAnimRunnable.setAnim(anim)//给runnable赋值
        if (delay == 0L) nextAnimRunnable.run()//没有延迟
        else mTopPetLayout.postDelayed(nextAnimRunnable, delay)//延迟delay毫秒后，播放动画
    }

    val animType: PetAnimType?
        get() = currentAnim?.animType

    override fun onFrame(updateParam: AnimFrame) {
        mTopPetLayout.updatePet(updateParam)
    }

    //一组动画播放完成
    override fun onFinished(petBaseAnim: PetAnimator) {
        // The finished animation's baseDuration is used as the delay before the next one starts.
        // For example, a baseDuration of 800 leaves 800 ms before the next animation starts.
        playAnim(animManager.nextAnim(petBaseAnim), petBaseAnim.baseDuration)
        petCallback?.onAnimationFinished(this)
    }

    //释放未播放完成的动画
    fun releaseAnim() {
        cancelScheduledPlay()
        // The listener is cleared before stop(), so this object no longer receives callbacks from
        // the stopped animation.
        currentAnim?.listener = null
        currentAnim?.stop()
    }

    //取消请求播放下一个动画
    fun cancelScheduledPlay() {
        mTopPetLayout.removeCallbacks(nextAnimRunnable)
    }

    //从父布局中移除
    fun removeFromParent() {
        releaseAnim()
        mPetMotionAreaView.removeView(mTopPetLayout)
    }

    fun show(initWindow: Boolean) {
        //将view从父布局移除
        if (mPetMotionAreaView.indexOfChild(mTopPetLayout) != -1) {
            mPetMotionAreaView.removeView(mTopPetLayout)
        }
        updateNickname()
        //创建一个自适应内容的LayoutParams
        mPetMotionAreaView.addView(mTopPetLayout, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val defaultAnim = listOf(PetAnimType.WALK_LEFT, PetAnimType.WALK_RIGHT).random()
        currentAnim = animManager.getAnim(defaultAnim)
        // The start x is 30 on the first window, otherwise near the right edge; a 1080 px wide
        // screen gives 1030. The y value is kept from the window.
        currentAnim?.start(this, if (initWindow) 30 else areaWidth - 50, mTopPetLayout.windowInfoY)
    }

    //恢复播放
    fun resumePlay() {
        if (isPaused) isPaused = false
        playAnim(currentAnim)
    }

    fun updateNickname() {
        //宠物昵称
        var nickname = PetAttrManager.getNickname(mPetAttrBean.petDetailBean.id)
        if (nickname == null) nickname = mPetAttrBean.petDetailBean.petNickname
        // The saved nickname wins, then the bean's petNickname. Either one is used only when it
        // differs from name; when it equals name, name is shown, which is the same text.
        if (nickname != null && mPetAttrBean.petDetailBean.name != nickname) mTopPetLayout.setNickname(nickname)
        else mTopPetLayout.setNickname(mPetAttrBean.petDetailBean.name)
    }

    fun updatePetAttr(attrBean: PetAttrBean) {
        mPetAttrBean = attrBean
        animManager.updateAttr(attrBean)
    }

    //顺序播放动画
    inner class NextAnimRunnable : Runnable {
        private var anim: PetAnimator? = null
        fun setAnim(anim: PetAnimator) {
            this.anim = anim
        }

        override fun run() {
            Logger.debugWithTag(TAG, "开始播放下一个动画=${anim?.animType}")
            // If the runnable was never given an anim, it does nothing. Otherwise it continues
            // from the view's current x and y, so the pet does not jump.
            currentAnim = anim ?: return
            anim?.start(this@UserTopPet, mTopPetLayout.windowInfoX, mTopPetLayout.windowInfoY)
        }
    }
}
