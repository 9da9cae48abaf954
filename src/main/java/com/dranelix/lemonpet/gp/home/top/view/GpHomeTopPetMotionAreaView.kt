package com.dranelix.lemonpet.gp.home.top.view

import android.content.Context
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.pet.desktop.PetAnimCache
import app.pet.desktop.PetFrameSet
import app.top.pet.TopPetParam
import app.util.Logger
import app.util.display.DensityUtil
import com.dranelix.lemonpet.gp.home.top.GpHomeTopPetController
import com.dranelix.lemonpet.pet.api.bean.PetAttrBean
import com.dranelix.lemonpet.petfree.R
import com.dranelix.lemonpet.petfree.dorneren.PetRole
import com.dranelix.lemonpet.petfree.home.top.dialog.SetNicknameDialog
import pet.attr2.PetAttrManager

internal class GpHomeTopPetMotionAreaView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    companion object {
        private const val TAG: String = "GpHomeTopPetMotionArea"
    }

    private val controllers = mutableListOf<GpHomeTopPetController>()
    private val motionAreas = mutableMapOf<Int, TopPetParam?>()

    init {
        for (i in 0 until 8) {
            motionAreas[i] = null
        }
    }

    private val middleAreaLazy = lazy { findViewById<ConstraintLayout>(R.id.mMiddleLayer) }
    private val middleArea by middleAreaLazy

    private val nearAreaLazy = lazy { findViewById<ConstraintLayout>(R.id.mNearLayer) }
    private val nearArea by nearAreaLazy

    fun addPet(attrBean: PetAttrBean, onSetNicknameListener: SetNicknameDialog.OnSetNicknameListener) {
        val oldController = controllers.find { it.petDetailId == attrBean.petId }
        if (oldController == null) {
            val data = PetAnimCache.getAnimData(attrBean) ?: return
            createController(attrBean, data, onSetNicknameListener).run {
                controllers.add(this)
                if (controllers.size == 1)
                    setPetRole(PetRole.Main)
                setPetActive(controllers.size == 1)
            }
        }
    }

    private fun createMotionArea(bean: PetAttrBean): TopPetParam {
        val availableAreaIndexes = motionAreas.filter { it.value == null }
        val areaIdx = availableAreaIndexes.keys.random()
        fun mayNotBeNearArea(): TopPetParam {
            bean.petSize = DensityUtil.dipToPx(67f)
            bean.petAlpha = 255
            return TopPetParam(
                bean.petId,
                Rect(
                    0,
                    0,
                    this.measuredWidth,
                    this.measuredHeight - DensityUtil.dipToPx(250f)
                ),
                RectF(0f, 0f, 30f, 8f),
                86f,
                this,
                this,
            )
        }
        fun mayBeMiddleArea(): TopPetParam {
            bean.petSize = DensityUtil.dipToPx(94f)
            bean.petAlpha = 255
            return TopPetParam(
                bean.petId,
                Rect(
                    0,
                    0,
                    this.measuredWidth,
                    middleArea.measuredHeight - DensityUtil.dipToPx(170f)
                ),
                RectF(0f, 0f, 38f, 10f),
                110f,
                middleArea,
                this,
            )
        }
        fun mayBeNearArea(): TopPetParam {
            bean.petSize = DensityUtil.dipToPx(120f)
            bean.petAlpha = 255
            return TopPetParam(
                bean.petId,
                Rect(
                    0,
                    0,
                    this.measuredWidth,
                    nearArea.measuredHeight - DensityUtil.dipToPx(50f)
                ),
                RectF(0f, 0f, 60f, 16f),
                142f,
                nearArea,
                this,
            )
        }
        val defaultArea = mayNotBeNearArea()
        val area = when (areaIdx) {
            in 0..2 -> defaultArea
            in 3..5 -> mayBeMiddleArea()
            in 6..7 -> mayBeNearArea()
            else -> defaultArea
        }
        motionAreas[areaIdx] = area
        Logger.debugWithTag(TAG, "add idx $areaIdx")
        return motionAreas[areaIdx] ?: defaultArea
    }

    private fun createController(
        bean: PetAttrBean,
        data: PetFrameSet,
        listener: SetNicknameDialog.OnSetNicknameListener
    ): GpHomeTopPetController {
        val controller = GpHomeTopPetController(bean, data, createMotionArea(bean), listener)
        return controller
    }

    fun removePet(petId: String) {
        // 移除角色
        val iterator = controllers.iterator()
        while (iterator.hasNext()) {
            val controller = iterator.next()
            if (controller.petDetailId == petId) {
                controller.clearPetState()
                iterator.remove()
            }
        }
        // 移除移动区域
        motionAreas.forEach { (index, area) ->
            if (area != null && (area.mPetId ?: "") == petId) {
                motionAreas[index] = null
                Logger.debugWithTag(TAG, "remove idx $index")
            }
        }
    }

    fun renamePet(petId: String, nickname: String) {
        PetAttrManager.saveNickname(petId, nickname)
        controllers.forEach {
            if (it.petDetailId == petId) {
                it.refreshPet()
            }
        }
    }

    fun updatePet(attrBean: PetAttrBean) {
        controllers.forEach {
            it.updatePetAttr(attrBean)
        }
    }
}
