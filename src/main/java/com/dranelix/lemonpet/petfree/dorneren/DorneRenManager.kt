/*
 * A singleton keeps an ordered list of desktop pet controllers and passes show, hide, attribute,
 * removal and notification calls on to them. addPet either updates an existing controller with the
 * same pet id or builds a new one. New controllers share one window manager and the lazily built
 * active rectangle. List order decides roles: after each reassignRoles, index 0 is Main and the
 * rest are Normal. The hidden flag set by setPetsHidden is checked when a pet is added, so a pet
 * added while hidden, or without overlay permission, ends up stopped.
 */
package com.dranelix.lemonpet.petfree.dorneren

import android.annotation.SuppressLint
import android.graphics.Rect

import cn.com.dranelix.appbase.env.RuntimeContext

import com.dranelix.lemonpet.pet.api.bean.PetAttrBean
import com.dranelix.lemonpet.pet.api.bean.PetTipsBean

import app.overlay2.OverlayPermission
import app.overlay2.OverlayManager
import app.pet.desktop.DorneRenController
import app.pet.desktop.PetAnimDrawableData
import app.pet.desktop.PetWindowManager
import pet.dialog.item.AppDialogItem
import app.util.CommonUtils
import app.util.Logger
import app.util.display.ScreenUtil
import app.pet.free.ui.store.HomePetStore

/**
 * 桌面宠物管理类
 */
@SuppressLint("StaticFieldLeak")
object DorneRenManager {
    /**
     * Insertion order sets the roles, because reassignRoles gives index 0 the Main role.
     */
    private val pets = mutableListOf<DorneRenController>()
    private val petWindowManager = PetWindowManager(RuntimeContext.getApplicationContext())

    /**
     * Only setPetsHidden changes this flag; addPet reads it so that pets added while hidden do not
     * stay visible.
     */
    private var hidden = false
    /**
     * The rectangle is computed once, on first access, and later permission changes do not update
     * it. If overlays are allowed at that moment, the status bar is taken off the height: for
     * example, real height 2400 and status bar 80 give a rect of screen width by 2320.
     */
    val mActiveRect by lazy {
        Rect(
            0, 0, ScreenUtil.getScreenWidth(),
            if (OverlayManager.getInstance().canShowOverlay()) {
                ScreenUtil.getRealScreenHeight() - ScreenUtil.getStatusBarHeight(RuntimeContext.getApplicationContext())
            } else {
                ScreenUtil.getRealScreenHeight()
            }
        )
    }

    /**
     * 获取主界面宠物的Id
     */
    fun getMainPetId(): String? {
        // If more than one pet is Main, the last one in the list wins; the result is null when the
        // list is empty or no pet is Main.
        var petId: String? = null
        for (pet in pets) {
            if (pet.role == PetRole.Main) {
                petId = pet.petId
            }
        }
        return petId
    }

    /**
     * 恢复所有宠物的动画
     */
    fun updatePets() {
        pets.forEach { it.resumeAnimation() }
    }

    /**
     * 隐藏宠物
     */
    fun hidePets() {
        Logger.debug("hidePets")
        pets.forEach { it.stop() }
    }

    /**
     * 显示宠物
     */
    fun showPets() {
        Logger.debug("showPets")
        pets.forEach {
            // Pets for which HomePetStore.isAtHome is true stay stopped.
            if (!HomePetStore.instance.isAtHome(it.petId)) {
                it.startAnimation()
            }
        }
    }

    /**
     * 更新宠物属性
     */
    fun updatePet(attr: PetAttrBean) {
        pets.forEach {
            // Only the first controller with a matching id is updated; an unknown id is ignored
            // without any signal.
            if (attr.petDetailBean.id == it.petId) {
                it.updatePetAttr(attr)
                return
            }
        }
    }

    /**
     * 添加宠物
     */
    fun addPet(petAttr: PetAttrBean, petAnimDrawableData: PetAnimDrawableData) {
        Logger.debug("addPet=" + petAttr.getPetSize())
        // A duplicate id never adds a second controller: the existing one takes the new
        // attributes, and petAnimDrawableData is not passed on in that case.
        pets.forEach {
            if (petAttr.petDetailBean.id == it.petId) {
                it.updatePetAttr(petAttr)
                return
            }
        }
        val pet = DorneRenController(
            petAttr, petWindowManager,
            mActiveRect, petAnimDrawableData
        )
        pets.add(pet)
        // Roles are reassigned before the show animation, so the first pet added to an empty list
        // becomes Main.
        reassignRoles()
        // A new pet plays its show animation. hidePets then stops every pet, not only the new one.
        pet.playShowAnim()
        // Overlay permission is checked again on every add, not cached like the hidden flag.
        if (hidden || !OverlayPermission.canDrawOverlays(RuntimeContext.getApplicationContext())) {
            hidePets()
        }
    }

    /**
     * 重置角色分配
     */
    fun reassignRoles() {
        // 最先添加的宠物设置为主宠
        pets.forEachIndexed { index, it ->
            it.role = if (index == 0) PetRole.Main else PetRole.Normal

        }
    }

    /**
     * 移除宠物
     */
    fun removePet(petId: String) {
        if (!CommonUtils.isEmpty(pets)) {
            // Removing through the iterator avoids changing the list during the loop; every
            // controller with this id is restarted and removed, not just the first.
            val iterator = pets.iterator()
            while (iterator.hasNext()) {
                val pet = iterator.next()
                if (pet.petId == petId) {
                    pet.restart()
                    iterator.remove()
                }
            }
        }
        // This runs even when nothing was removed; if the Main pet was removed, the next pet in
        // the list becomes Main.
        reassignRoles()
    }

    /**
     * 替换第一只宠物
     */
    fun replacePet(attr: PetAttrBean, petAnimDrawableData: PetAnimDrawableData) {
        if (!CommonUtils.isEmpty(pets)) {
            // The pet at index 0, the Main one, is the one replaced; on an empty list only addPet
            // runs.
            val pet = pets[0]
            pet.restart()
            pets.remove(pet)
            reassignRoles()
        }
        // If attr's id matches a pet still in the list, addPet only updates that pet and no new
        // controller is built.
        addPet(attr, petAnimDrawableData)
    }

    /**
     * 释放所有宠物
     */
    fun releasePets() {
        destroyPets()
    }

    /**
     * 设置宠物是否被隐藏
     */
    fun setPetsHidden(isHidden: Boolean) {
        hidden = isHidden
        if (hidden) {
            hidePets()
        } else {
            showPets()
        }
    }

    /**
     * 释放所有宠物
     */
    fun destroyPets() {
        // Each pet's view is destroyed, but the controllers stay in pets, so later calls still
        // reach them.
        pets.forEach { it.petView.destroy() }
    }

    /**
     * 显示App通知气泡对话框
     */
    fun showMainPetNotice(petDialogNotificationData: AppDialogItem) {
        pets.forEach {
            // Only Main pets get the dialog; with no pets, nothing is shown.
            if (it.role == PetRole.Main) {
                it.showNotificationDialog(petDialogNotificationData)
            }
        }
    }

    fun setPetTips(petTipsBean: PetTipsBean) {
        // The same tips object is set on every pet's attributes.
        pets.forEach { it.petAttr.setPetTipsBean(petTipsBean) }
    }
}
