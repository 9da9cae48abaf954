/*
 * Runs the pet shown in the home top area by linking a PetFloatController to a press listener, a
 * pop-up menu, a dialog manager and a feed animation helper. A press stops the current animation
 * and opens the menu. A menu choice resumes animation and opens either the feed status screen or
 * the nickname dialog. When an animation finishes, the dialog manager may show a dialog, and a
 * shown dialog sets the controller's isPaused flag until dismissDialogs clears it. Presses reach
 * this code only after bindLayoutListener has run, and resetViews clears the animation, menu and
 * dialogs in one call.
 */
package com.dranelix.lemonpet.petfree.home.top

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.log.sink.StatisticsUtil
import app.pet.home.anim.PetFeedAnimView
import pet.attr2.PetAttrManager
import app.pet.desktop.PetAnimDrawableData
import app.overlay.window.FloatWindowView
import app.overlay.window.PetWindowInfo
import app.pet.hometop.floatwindow.PetAnimationListener
import app.pet.hometop.floatwindow.PetFloatController
import app.pet.hometop.floatwindow.PetRoleProvider
import app.pet.hometop.floatwindow.PetWindowHolder
import app.pet.dialog.action.ViewActionListener
import app.pet.dialog2.PetDialogManager
import cn.com.dranelix.appbase.env.RuntimeContext
import cn.com.dranelix.db.CommonDBCache
import com.dranelix.lemonpet.pet.api.bean.PetAttrBean
import com.dranelix.lemonpet.petfree.R
import com.dranelix.lemonpet.petfree.dorneren.PetRole
import com.dranelix.lemonpet.petfree.dorneren.view.PetLayout
import com.dranelix.lemonpet.petfree.feed.status.FeedStatusDialog
import com.dranelix.lemonpet.petfree.home.top.dialog.SetNicknameDialog
import com.dranelix.lemonpet.petfree.home.top.pet.dialog.TopPetDialog
import com.dranelix.lemonpet.petfree.home.top.pet.menu.TopPetMenu
import app.util2.BundleBuilder
import app.core.manager.Framework
import app.util.Logger

class TopPetController(
    private val mPetTopMotionArea: ViewGroup,
    private val mPetAttrBean: PetAttrBean,
    private val onSetNicknameListener: SetNicknameDialog.OnSetNicknameListener,
    animDrawableData: PetAnimDrawableData,
    private val frameLayout: FrameLayout?,
) : PetRoleProvider {

    /**
     * Starts as Normal and is read by the float controller through PetRoleProvider; setPetRole
     * only stores the new value and refreshes nothing else.
     */
    private var role: PetRole = PetRole.Normal

    override fun getPetRole(): PetRole = role

    fun setPetRole(petRole: PetRole) {
        role = petRole
    }

    // 动画句柄
    private val petHelper = PetFeedAnimView(RuntimeContext.getApplicationContext())

    /**
     * The listener gets both the menu and this controller, so it can hide the menu and call this
     * class's private members.
     */
    private val petMenu: TopPetMenu = TopPetMenu(RuntimeContext.getApplicationContext()).apply {
        mMenuItemListener = MenuItemListener(this, this@TopPetController)
    }

    private val petController = PetFloatController(
        mPetAttrBean,
        mPetTopMotionArea,
        animDrawableData
    ).apply {
        // Every finished animation goes to handlePetDrop, which decides whether a dialog appears.
        animFinishedListener = object : PetAnimationListener {
            override fun onAnimationFinished(pet: PetWindowHolder) {
                handlePetDrop(pet.petWindow.petWindowInfo)
            }
        }
    }

    private val petLayoutListener = object : PetLayout.PetLayoutListener {
        override fun onPressed(floatWindowView: FloatWindowView) {
            // This branch runs only while the pet is paused by a dialog, and only until the stored
            // flag is first set to true. It then resumes the animation and closes the dialog. The
            // menu below is shown on every press either way.
            if (!CommonDBCache.getBoolean(R.string.db_key_show_single_tap_dialog) && petController.isPaused) {
                CommonDBCache.put(R.string.db_key_show_single_tap_dialog, true)
                refreshPetState()
                dismissDialogs()
                StatisticsUtil.onEvent("pet_home_top_dialog_single_tap_pet")
            }
            showPetMenu(floatWindowView.petWindowInfo)
            StatisticsUtil.onEvent("pet_home_top_pet_single_tap")
        }
    }

    fun resetViews() {
        stopPetAnim()
        removePetMenu()
        hideTopPetDialog()
        dismissDialogs()
    }

    fun dismissDialogs() {
        // The pause flag is cleared before the manager is touched; the lazy manager is created on
        // its first use here if it does not exist yet.
        petController.isPaused = false
        mPetDialogManager.dismiss()
    }

    fun stopPetAnim() {
        petController.removePet()
    }

    private fun removePetMenu() {
        // indexOfChild gives -1 when the menu was never added, so removeView only runs for an
        // attached menu.
        if (mPetTopMotionArea.indexOfChild(petMenu) != -1) {
            mPetTopMotionArea.removeView(petMenu)
        }
    }

    private fun hideTopPetDialog() {
        // Does nothing when no TopPetDialog with this id is in the motion area.
        mPetTopMotionArea.findViewById<TopPetDialog>(R.id.mDialog)?.setDialogVisible(false)
    }

    private fun handlePetDrop(petWindowInfo: PetWindowInfo) {
        // When tryShow reports a shown dialog, the pet pauses. Otherwise a pet left paused by an
        // earlier dialog is resumed: tryShow false with isPaused true leads to dismissDialogs,
        // which sets isPaused to false.
        if (mPetDialogManager.tryShow(petWindowInfo, petController.petAnimType, mPetAttrBean)) {
            petController.isPaused = true
        } else if (petController.isPaused) {
            dismissDialogs()
        }
    }

    fun getPetId(): String = mPetAttrBean.petDetailBean.id

    private fun showPetMenu(petWindowInfo: PetWindowInfo) {
        petController.stopCurrentAnim()
        // The animation is stopped first so the pet holds still while the menu is open; the menu
        // also gets this pet's update duration.
        petMenu.show(petWindowInfo, mPetTopMotionArea, PetAttrManager.getUpdateDuration(getPetId()), frameLayout)
    }

    fun bindLayoutListener(long: Boolean, isTemp: Boolean) {
        petController.attachToLayout(petLayoutListener, long, isTemp)
    }

    private fun openFeedStatusDialog() {
        // Passes the pet id and FROM_HOME_TOP (2) as the source value under the extra keys in the
        // companion object.
        Framework.getInstance().environment
            .navigateTo(
                FeedStatusDialog::class.java.name, BundleBuilder()
                    .putString(FEED_PARAM_PET_ID, mPetAttrBean.petDetailBean.id)
                    .putInt(FEED_PARAM_FROM, FROM_HOME_TOP)
                    .bundle
            )
    }

    private fun openNicknameDialog() {
        var nickname = PetAttrManager.getNickname(mPetAttrBean.petDetailBean.id)
        val activity = Framework.getInstance().environment.currentActivity
        // A null or empty stored nickname, or one equal to the pet's name, falls back to that
        // name; a stored "Lemon" for a pet named "Cat" is kept as "Lemon".
        nickname = if (nickname.isNullOrEmpty() || nickname == mPetAttrBean.petDetailBean.name) {
            mPetAttrBean.petDetailBean.name
        } else {
            nickname
        }
        SetNicknameDialog.show(activity, mPetAttrBean.petDetailBean.id, nickname.orEmpty(), onSetNicknameListener)
    }

    class MenuItemListener(private val menu: TopPetMenu, private val controller: TopPetController) : ViewActionListener {
        override fun onAction() {
            controller.petController.resumeAnim()
        }

        override fun onViewAction(child: View) {
            controller.petController.resumeAnim()
            menu.setMenuVisible(false)
            // Both second-row icons open the feed status screen; any other id only resumes the
            // animation and hides the menu.
            when (child.id) {
                R.id.mIvSecondRight, R.id.mIvSecondLeft -> {
                    controller.openFeedStatusDialog()
                    StatisticsUtil.onEvent("pet_home_top_menu_feed_click")
                }

                R.id.mIvNickname -> {
                    controller.openNicknameDialog()
                    StatisticsUtil.onEvent("pet_home_top_menu_nickname_click")
                }
            }
        }
    }

    private fun refreshPetState() {
        petController.resumeAnim()
    }

    fun playSickEffect(touchMS: Long) {
        dismissDialogs()
        petController.stopCurrentAnim()
        // Dialogs are closed and the current animation stopped before the feed effect plays. The
        // callback moves to the next animation only when one is current, then closes dialogs
        // again.
        petHelper.playFeedAnimation(
            touchMS,
            frameLayout,
            mPetTopMotionArea,
            petController.petWindow.petWindowInfo
        ) {
            petController.currentAnim?.let {
                petController.nextAnim()
                Logger.debug("callback startSickAnim")
            }
            dismissDialogs()
        }
    }

    fun startPetBehavior() {
        petController.updateNickname()
    }

    /**
     * Lazy, so the manager is built on first use with the motion area and this controller.
     */
    private val mPetDialogManager by lazy { PetDialogManager(mPetTopMotionArea, this) }

    companion object {
        private const val FEED_PARAM_PET_ID = "extra_feed_pet_id"
        private const val FEED_PARAM_FROM = "extra_from"
        private const val FROM_HOME_TOP = 2
    }
}
