/*
 * Connects one UserTopPet to a motion area and a top-pet dialog. A tap on the pet opens the dialog
 * with the current animation type, and the pet is stopped if the dialog shows. Dismissing the
 * dialog resumes the pet's current animation.
 */
package com.dranelix.lemonpet.petfree.userhome.toppet

import android.graphics.Rect
import android.graphics.RectF
import android.view.ViewGroup
import app.log.sink.StatisticsUtil
import app.top.pet.TopPetParam
import com.dranelix.lemonpet.pet.api.bean.PetAttrBean
import app.pet.desktop.PetAnimCache
import app.pet.desktop.PetAnimDrawableData
import app.overlay.window.FloatWindowView
import app.overlay.window.PetWindowInfo
import com.dranelix.lemonpet.petfree.dorneren.view.PetLayout
import app.pet.dialog.listener.PetDialogListener
import app.pet.dialog3.TopPetDialogManager

/**
 * 我的-置顶宠物
 */
class UserTopPetController(private val petAttrBean: PetAttrBean, private val animDrawableData: PetAnimDrawableData, private val mMotionArea: ViewGroup) {
    /**
     * Created on first use, taking the active rect from the area's measured size at that time.
     * Touching it before mMotionArea is measured gives a 0 by 0 rect. layoutListener is set inside
     * apply, before the pet's view is first built.
     */
    private val mPet by lazy {
        val param = TopPetParam(petAttrBean.petId,
                Rect(0, 0, mMotionArea.measuredWidth, mMotionArea.measuredHeight),
                RectF(0f, 0f, 44f, 8f),
                54f,
                mMotionArea)
        UserTopPet(petAttrBean, mMotionArea, param, animDrawableData)
                .apply {
                    layoutListener = object : PetLayout.PetLayoutListener {
                        override fun onSingleTapped(floatWindowView: FloatWindowView) {
                            handleWindowInfo(floatWindowView.petWindowInfo)
                            StatisticsUtil.onEvent("pet_user_home_top_pet_click")
                        }
                    }
                }
    }
    private val dialogManager = run {
        val petDialogManager = TopPetDialogManager(mMotionArea)
        petDialogManager.setDismissListener(object : PetDialogListener {
            override fun onDismiss() {
                mPet.resumePlay()
            }
        })
        petDialogManager
    }

    fun removePet() {
        // Cached animation data is removed only when the bean has a petId. The view is detached
        // afterwards either way.
        petAttrBean.petId?.let { PetAnimCache.removeAnimData(it) }
        mPet.removeFromParent()
    }

    fun handleWindowInfo(petWindowInfo: PetWindowInfo) {
        val animType = mPet.currentAnim?.animType
        // The pet is released only when show reports that the dialog appeared. onDismiss later
        // replays currentAnim through resumePlay.
        if (dialogManager.show(petWindowInfo, animType, petAttrBean)) {
            mPet.releaseAnim()
        }
    }

    fun showPet(initWindow: Boolean) {
        mPet.show(initWindow)
    }
}
