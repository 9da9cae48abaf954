/*
 * Drives one pet shown in the home top area over the motion view from TopPetParam. It lazily
 * builds a UserTopPet and a PetDialogManager, and builds a LawnPetMenuLayout when the controller
 * is created. A single tap shows the menu bubble. An animation-finished callback is treated as a
 * tap on the pet: it tries to show a dialog and pauses the pet, or closes the open dialog on a
 * repeat tap. The pet's isPaused flag is the shared state: onPetTap sets it and hidePetDialogs
 * clears it. Nickname edits are passed to the listener given to the constructor, and refreshPet
 * and updatePetAttr forward to the pet.
 */
package com.dranelix.lemonpet.gp.home.top

import android.view.View
import cn.com.dranelix.appbase.env.RuntimeContext
import app.util.Logger
import cn.com.dranelix.db.CommonDBCache
import app.core.manager.Framework
import app.auth.session.SessionManager
import com.dorrolia.core.axis.Axis
import com.dorrolia.loginaboard.api.ILoginService
import app.log.sink.StatisticsUtil
import com.dranelix.lemonpet.gp.home.top.view.LawnPetMenuLayout
import com.dranelix.lemonpet.pet.api.bean.PetAttrBean
import com.dranelix.lemonpet.petfree.R
import pet.attr2.PetAttrManager
import app.pet.desktop.PetAnimCache
import app.pet.desktop.PetAnimDrawableData
import com.dranelix.lemonpet.petfree.dorneren.PetRole
import com.dranelix.lemonpet.petfree.dorneren.view.PetLayout
import app.overlay.window.FloatWindowView
import app.overlay.window.PetWindowInfo
import com.dranelix.lemonpet.petfree.home.top.dialog.SetNicknameDialog
import app.pet.hometop.floatwindow.PetAnimationListener
import app.pet.hometop.floatwindow.PetRoleProvider
import app.pet.hometop.floatwindow.PetWindowHolder
import app.pet.dialog.action.ViewActionListener
import app.pet.dialog2.PetDialogManager
import app.top.pet.TopPetParam
import com.dranelix.lemonpet.petfree.userhome.toppet.UserTopPet

class GpHomeTopPetController(
    private val mPetAttrBean: PetAttrBean,
    private val mAnimDrawableData: PetAnimDrawableData,
    private val mTopPetParam: TopPetParam,
    val onSetNicknameListener: SetNicknameDialog.OnSetNicknameListener,
) :
    PetRoleProvider {

    /**
     * 宠物角色
     */
    private var petRole: PetRole = PetRole.Normal

    /**
     * The dialog manager is built with this controller as its role provider, so it sees whatever
     * setPetRole last stored, Normal by default.
     */
    override fun getPetRole(): PetRole = petRole

    fun setPetRole(role: PetRole) {
        petRole = role
    }

    /**
     * 宠物对话框管理器
     */
    private val mPetDialogManager by lazy { PetDialogManager(mTopPetParam.mMotionView, this) }

    /**
     * 桌面宠物
     */
    private val mPet: UserTopPet by lazy {
        // The pet is built on first use of mPet. Its listeners refer to mPet, but they only run
        // after construction has finished.
        UserTopPet(mPetAttrBean, mTopPetParam.mMotionView, mTopPetParam, mAnimDrawableData).apply {
            layoutListener = object : PetLayout.PetLayoutListener {
                override fun onSingleTapped(floatWindowView: FloatWindowView) {
                    // Runs only while the stored flag is unset and the pet is paused; storing true
                    // means later taps skip this branch. Either way the tap goes on to show the
                    // menu bubble.
                    if (!CommonDBCache.getBoolean(R.string.db_key_show_single_tap_dialog) && mPet.isPaused) {
                        CommonDBCache.put(R.string.db_key_show_single_tap_dialog, true)
                        this@apply.resumePlay()
                        hidePetDialogs()
                        StatisticsUtil.onEvent("pet_home_top_dialog_single_tap_pet")
                    }
                    showPetBubble(floatWindowView.petWindowInfo)
                    StatisticsUtil.onEvent("pet_home_top_pet_single_tap")
                    Logger.debugWithTag(
                        "GpHomeTopPetController",
                        "onPetSingleTap"
                    )
                }
            }
            petCallback = object : PetAnimationListener {
                override fun onAnimationFinished(holder: PetWindowHolder) {
                    // The end of an animation goes through the same path as a tap, opening or
                    // closing a dialog.
                    onPetTap(holder.petWindow.petWindowInfo)
                }
            }
        }
    }

    val petDetailId: String
        get() = mPetAttrBean.petDetailBean.id

    /**
     * Built when the controller is created with the application context, unlike the lazy pet and
     * dialog manager. Its handlers call mPet, so the pet is built if it does not exist yet.
     */
    private val menuLayout = LawnPetMenuLayout(RuntimeContext.getApplicationContext()).apply {
        mMenuItemListener = object : ViewActionListener {
            override fun onAction() {
                mPet.resumePlay()
            }

            override fun onViewAction(child: View) {
                mPet.resumePlay()
                // Any menu child resumes the pet and hides the menu; only the nickname item does
                // more.
                this@apply.setMenuVisible(false)
                if (child.id == R.id.mIvNickname) {
                    if (SessionManager.isLoggedIn()) {
                        showNicknameDialog()
                    } else {
                        // With no login service registered nothing opens, but the click event
                        // below is still logged.
                        Axis.getService(ILoginService::class.java)?.let { loginService ->
                            loginService.loginDialog()
                        }
                    }
                    StatisticsUtil.onEvent("pet_home_top_menu_nickname_click")
                }
            }
        }
    }

    /**
     * 清除宠物状态
     */
    fun clearPetState() {
        // 清除动画缓存
        mPetAttrBean.petId?.let { PetAnimCache.removeAnimData(it) }
        // 清除宠物的view
        mPet.removeFromParent()
        // 清除菜单项
        menuLayout.setMenuVisible(false)
        // 清除弹窗
        hidePetDialogs()
    }

    /**
     * 关闭所有弹窗
     */
    fun hidePetDialogs() {
        // Clears the pause flag before dismissing, and does not restart the animation itself.
        mPet.isPaused = false
        mPetDialogManager.dismiss()
    }

    /**
     * 宠物点击事件
     */
    private fun onPetTap(petWindowInfo: PetWindowInfo) {
        // 不能显示的，直接返回
        if (!mPetDialogManager.tryShow(petWindowInfo, mPet.animType, mPetAttrBean)) {
            // 弹窗正在显示，【再次点击】旧弹窗已经在了，那就关闭
            if (mPet.isPaused) {
                // tryShow failed; if a dialog was already pausing the pet, this second tap closes
                // it, otherwise nothing happens.
                hidePetDialogs()
            }
            return
        }
        // A dialog was shown, so the animation is released and the pet is marked paused until
        // hidePetDialogs runs.
        mPet.releaseAnim()
        mPet.isPaused = true
    }

    /**
     * 显示菜单项
     */
    private fun showPetBubble(petWindowInfo: PetWindowInfo) {
        // Showing the menu also releases the animation; the menu handlers restore it through
        // resumePlay.
        mPet.releaseAnim()
        menuLayout.showMenu(petWindowInfo, mTopPetParam.mMotionView, mTopPetParam.mMaskView)
    }

    fun setPetActive(active: Boolean) {
        mPet.show(active)
    }

    /**
     * 编辑昵称
     */
    private fun showNicknameDialog() {
        // The nickname comes from PetAttrManager first, then from the bean; if getNickname returns
        // null and petNickname is empty, the dialog shows the pet's name instead.
        val petId = mPetAttrBean.petDetailBean.id
        // 最新取出昵称
        val petNickName =
            PetAttrManager.getNickname(petId) ?: mPetAttrBean.petDetailBean.petNickname
        val activity = Framework.getInstance().environment.currentActivity
        // petDetailId reads the same bean id as petId above.
        SetNicknameDialog.show(activity, petDetailId, petNickName?.takeIf { it.isNotEmpty() }
            ?: mPetAttrBean.petDetailBean.name, object : SetNicknameDialog.OnSetNicknameListener {
            override fun onNicknameChanged(petId: String, nickname: String) {
                // A changed nickname is passed straight to the listener given to the constructor;
                // refreshPet can then redraw the pet with it.
                onSetNicknameListener.onNicknameChanged(petId, nickname)
            }
        })
    }

    /**
     * 根据最新昵称刷新宠物的view
     */
    fun refreshPet() {
        mPet.updateNickname()
    }

    fun updatePetAttr(attrBean: PetAttrBean) {
        mPet.updatePetAttr(attrBean)
    }
}
