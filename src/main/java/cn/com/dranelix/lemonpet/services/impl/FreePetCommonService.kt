/*
 * Implements the pet-side service interface on top of app-side features. It checks and requests
 * overlay permission, opens the store or the rate dialog, removes routes, builds the floating pet
 * menu and converts a Pet into a PetDetailBean. Most methods reach the app through
 * Framework.getInstance().env(), using its context, its top activity, route removal or event
 * dispatch. The menu from menuView changes the PetAttrBean it is given and reports each change
 * through the optional PetAttrListener. Two menu actions go through openAppAndDialog, which opens
 * the home page when the app is in the background and then posts a PetMenuNotificationTask that
 * dispatches a named notification.
 */
package cn.com.dranelix.lemonpet.services.impl

import android.view.View
import android.view.WindowManager

import androidx.annotation.Keep

import cn.com.dranelix.appbase.env.RuntimeContext
import cn.com.dranelix.lemonpet.business.floatwindow.OpenFloatPermissionDialog
import cn.com.dranelix.lemonpet.business.home.RateMeDialog
import cn.com.dranelix.lemonpet.business.personal.PersonalInfoFragment
import cn.com.dranelix.lemonpet.business.pet.floatmenu.FloatMenu
import cn.com.dranelix.lemonpet.business.setting.QuestionFragment
import cn.com.dranelix.lemonpet.business.startup.monitor.ForegroundSwitchUpMonitor
import cn.com.dranelix.lemonpet.business.vip.VoucherCenterFragment

import com.dorrolia.annotation.ServiceRegister
import com.dranelix.lemonpet.pet.api.bean.Pet
import com.dranelix.lemonpet.pet.api.bean.PetActionListBean
import com.dranelix.lemonpet.pet.api.bean.PetAttrBean
import com.dranelix.lemonpet.pet.api.bean.PetDetailBean
import com.dranelix.lemonpet.pet.api.free.IFreePetCommonService

import app.util2.BundleBuilder
import app.core.manager.Framework
import app.core.manager.Notification2
import app.router.PageRouter
import app.base.thread.AppExecutors
import app.overlay.OverlayPermission
import app.jalveza.RateDialogPrefs
import app.util.AppSettingsLauncher
import app.log.sink.StatisticsUtil
import pet.attr.PetAttrListener

@Keep
@ServiceRegister(serviceInterface = IFreePetCommonService::class)
class FreePetCommonService : IFreePetCommonService {

    override fun checkFloatingWindowPermission(): Boolean {
        val routeManager = Framework.getInstance().env()
        return OverlayPermission.canSkipOverlayCheck(routeManager.context)
    }

    /**
     * The dialog is attached to whatever activity is on top when this is called; confirming it
     * runs FloatPermissionDialogCallback.onConfirm.
     */
    override fun showFloatingWindowPermissionDialog() {
        val routeManager = Framework.getInstance().env()
        val topActivity = routeManager.topActivity
        OpenFloatPermissionDialog.show(
            topActivity,
            FloatPermissionDialogCallback()
        )
    }

    /**
     * Holds no activity reference: onConfirm reads the top activity again when the user confirms,
     * and dismiss does nothing.
     */
    class FloatPermissionDialogCallback : OpenFloatPermissionDialog.Callback {
        override fun onConfirm() {
            val routeManager = Framework.getInstance().env()
            val topActivity = routeManager.topActivity
            OverlayPermission.hasGenericOverlay(topActivity)
        }

        override fun dismiss() {
            // Nothing to do when the dialog is dismissed.
        }
    }


    /**
     * Opens the app's store page. The time is kept so that RateDialogPrefs.checkAndMarkMarketVisit
     * counts the visit once the user comes back.
     */
    override fun openReview() {
        RateDialogPrefs.instance.saveGoMarketTime()
        AppSettingsLauncher.openMarket(Framework.getInstance().env().context)
    }

    /**
     * The review prompt is the app's own rate dialog: five stars open the store page, fewer open
     * the feedback page.
     */
    override fun showGooglePlayReviewDialog() {
        // Passes a null message and true to showRateDialog, which opens RateMeDialog on the
        // current top activity.
        showRateDialog(null, true)
    }

    override fun isAppInForeground(): Boolean {
        return ForegroundSwitchUpMonitor.INSTANCE.isAppIntoForeground()
    }

    /**
     * Builds a FloatMenu from the bean's sit, absorption and time-type state and lays it out from
     * the window's x and y and the pet size. The returned view is wired so that each menu action
     * edits this same bean instance.
     */
    override fun menuView(
        bean: PetAttrBean,
        layoutParams: WindowManager.LayoutParams,
        listener: PetAttrListener?
    ): View {
        val context = RuntimeContext.getContext()
        val view = FloatMenu(context)
        view.setPetBean(bean)
        view.setAbsorptionChecked(bean.isAbsorption)
        view.setSitChecked(bean.isSit)
        view.layoutMenu(layoutParams.x, layoutParams.y, bean.petSize)
        view.setTimeType(bean.timeType)
        view.refreshOpenAppVisibility()
        // All handlers except onStart report the bean through listener.onAttrUpdated; onStart
        // calls listener.onStart instead. With a null listener the changes stay on the bean only.
        view.setOnMenuListener(object : PetAttrListener {
            override fun onStop() {
                // The three speed actions map to fixed time types: onStop sets 1, onClear sets 2
                // and onRefresh sets 3. Each logs its own menu event.
                bean.timeType = 1
                listener?.onAttrUpdated(bean)
                StatisticsUtil.onEvent("menu_fast")
            }

            override fun onClear() {
                bean.timeType = 2
                listener?.onAttrUpdated(bean)
                StatisticsUtil.onEvent("menu_middle")
            }

            override fun onRefresh() {
                bean.timeType = 3
                listener?.onAttrUpdated(bean)
                StatisticsUtil.onEvent("menu_slow")
            }

            override fun onShow() {
                // Reports the bean first, then opens the house dialog through openAppAndDialog.
                listener?.onAttrUpdated(bean)
                openAppAndDialog(
                    type = "notification_show_house_dialog",
                    bean,
                    event = "pet_menu_house_widget_click"
                )
            }

            override fun onHide() {
                // onHide and onDismiss are mirror images: each toggles its own flag and clears the
                // other. For example, isSit false and isAbsorption true becomes isSit true and
                // isAbsorption false after onHide. Neither handler leaves both flags set.
                bean.isSit = !bean.isSit
                bean.isAbsorption = false
                listener?.onAttrUpdated(bean)
            }

            override fun onReset() {
                listener?.onAttrUpdated(bean)
                openAppAndDialog(
                    "notification_show_notification_dialog",
                    bean,
                    event = "pet_menu_open_notification_click"
                )
            }

            override fun onDismiss() {
                bean.isAbsorption = !bean.isAbsorption
                bean.isSit = false
                listener?.onAttrUpdated(bean)
            }

            override fun onResume() {
                listener?.onAttrUpdated(bean)
                // Opens the home view pager page through an external deep link, whatever the app's
                // foreground state.
                PageRouter.openExternal(
                    RuntimeContext.getContext(),
                    "petappgppet://m.app.example/share?pageType=com.dranelix.lemonpet.gp.home.fragment.HomeViewPagerFragment&pullUpFrom=floatMenu"
                )
                StatisticsUtil.onEvent("menu_open_app")
            }

            override fun onPause() {
                listener?.onAttrUpdated(bean)
                StatisticsUtil.onEvent("menu_voice")
            }

            override fun onStart() {
                // Closing the menu uses the listener's onStart rather than onAttrUpdated, so no
                // bean is passed.
                listener?.onStart()
                StatisticsUtil.onEvent("menu_close")
            }

            override fun onAttrUpdated(petAttrBean: PetAttrBean) {
                listener?.onAttrUpdated(petAttrBean)

            }
        })
        return view
    }

    /**
     * When the app is in the foreground the task is posted with no delay. Otherwise the home page
     * is opened first and the task waits 2000 ms. The statistics event is logged right away in
     * both cases, before the task runs.
     */
    private fun openAppAndDialog(type: String, bean: PetAttrBean, event: String) {
        var delay = 0L
        if (!isAppInForeground()) {
            PageRouter.openExternal(
                RuntimeContext.getContext(),
                "petappfp://m.app.example/share?pageType=cn.com.dranelix.lemonpet.business.home.HomeFragment&pullUpFrom=floatMenu"
            )
            delay = 2000L
        }
        AppExecutors.postDelayed(PetMenuNotificationTask(type, bean), delay)
        StatisticsUtil.onEvent(event)
    }

    /**
     * Runs on the executor after the delay and reads bean.petDetailBean at that point, so changes
     * made to the bean during the delay are included.
     */
    class PetMenuNotificationTask(private val name: String, private val bean: PetAttrBean) :
        Runnable {
        override fun run() {
            Framework.getInstance().env().dispatchEvent(
                Notification2.ofWithData(
                    name,
                    BundleBuilder()
                        .putString((name + "id"), bean.petDetailBean.id)
                        .putString(
                            "extra_notification_pet_group_id",
                            bean.petDetailBean.petGroupId
                        )
                        .putString("extra_from", "from_pet_menu")
                        .bundle
                )
            )
        }
    }

    /**
     * This method and its two siblings each remove the route registered under a fragment's class
     * name.
     */
    override fun questionFragment() {
        Framework.getInstance().env().removeRoute(QuestionFragment::class.java.name)
    }

    override fun personalInfoFragment() {
        Framework.getInstance().env().removeRoute(PersonalInfoFragment::class.java.name)
    }

    override fun showRateDialog(message: String?, flag: Boolean) {
        RateMeDialog.showRateDialog(Framework.getInstance().env().topActivity, message, flag)
    }

    override fun voucherCenterFragment() {
        Framework.getInstance().env().removeRoute(VoucherCenterFragment::class.java.name)
    }

    /**
     * Copies a Pet into a new PetDetailBean with a new PetActionListBean. Null source fields get
     * defaults, and the action lists are rebuilt element by element.
     */
    override fun transferPetDetail(pet: Pet): PetDetailBean {
        val petResult = PetActionListBean();
        petResult.actionFileInfo = PetActionListBean.PetActionFileResult()
        // Each of the three action-file lists is only assigned when the source list exists;
        // otherwise the value from the new PetActionFileResult stays.
        pet.actionBean?.actionFileInfo?.absorption?.let {
            petResult.actionFileInfo.absorption = it.map {
                PetActionListBean.PetActionFileResult.PetActionFileInfo().apply {
                    actionName = it.actionName
                    fileCount = it.fileCount
                    fileName = it.fileName
                }
            }
        }
        pet.actionBean?.actionFileInfo?.normal?.let {
            petResult.actionFileInfo.normal = it.map {
                PetActionListBean.PetActionFileResult.PetActionFileInfo().apply {
                    actionName = it.actionName
                    fileCount = it.fileCount
                    fileName = it.fileName
                }
            }
        }
        pet.actionBean?.actionFileInfo?.random?.let {
            petResult.actionFileInfo.random = it.map {
                PetActionListBean.PetActionFileResult.PetActionFileInfo().apply {
                    actionName = it.actionName
                    fileCount = it.fileCount
                    fileName = it.fileName
                }
            }
        }

        // Builds an ArrayList for the bottom actions; a missing weight becomes 0, as in the left,
        // right and top lists below.
        pet.actionBean?.bottomActionList?.let {
            petResult.bottomActionList = it.mapTo(ArrayList()) {
                PetActionListBean.PetActionBean().apply {
                    petActionType = it.petActionType
                    petActionWeight = it.petActionWeight ?: 0
                }
            }
        }

        // A null result from the safe-call chain keeps the current list. The cast relies on map
        // building an ArrayList.
        petResult.leftActionList = pet.actionBean?.leftActionList?.map {
            PetActionListBean.PetActionBean().apply {
                petActionType = it.petActionType
                petActionWeight = it.petActionWeight ?: 0
            }
        } as ArrayList<PetActionListBean.PetActionBean>? ?: petResult.leftActionList
        // 右
        petResult.rightActionList = pet.actionBean?.rightActionList?.map {
            PetActionListBean.PetActionBean().apply {
                petActionType = it.petActionType
                petActionWeight = it.petActionWeight ?: 0
            }
        } as ArrayList<PetActionListBean.PetActionBean>? ?: petResult.rightActionList
        // 上
        petResult.topActionList = pet.actionBean?.topActionList?.map {
            PetActionListBean.PetActionBean().apply {
                petActionType = it.petActionType
                petActionWeight = it.petActionWeight ?: 0
            }
        } as ArrayList<PetActionListBean.PetActionBean>? ?: petResult.topActionList
        // A missing actionBean or rolled value gives false.
        petResult.isRolled = pet.actionBean?.rolled ?: false
        val petDetailBean = PetDetailBean()
        petDetailBean.actionBean = petResult
        petDetailBean.id = pet.id
        petDetailBean.name = pet.name
        petDetailBean.imageUrl = pet.imageUrl
        petDetailBean.bigImgUrl = pet.bigImgUrl
        petDetailBean.animationImgUrl = pet.animationImgUrl
        // Null activity times become 0 after conversion with toLong.
        petDetailBean.activityBeginTime = pet.activityBeginTime?.toLong() ?: 0
        petDetailBean.activityEndTime = pet.activityEndTime?.toLong() ?: 0
        petDetailBean.activityDateCount = pet.activityDateCount ?: 0
        petDetailBean.activityDesc = pet.activityDesc
        petDetailBean.activityName = pet.activityName
        petDetailBean.activityPrice = pet.activityPrice ?: 0.0
        petDetailBean.activityDesc = pet.activityDesc
        petDetailBean.originalPrice = pet.originalPrice ?: 0.0
        petDetailBean.discount = pet.discount
        // discountCoin is converted to Double, and a null value gives 0.0.
        petDetailBean.discountCoin = pet.discountCoin?.toDouble() ?: 0.0
        petDetailBean.discountPrice = pet.discountPrice ?: 0.0
        petDetailBean.author = pet.author
        petDetailBean.description = pet.description
        petDetailBean.isBuyed = pet.buyed ?: false
        petDetailBean.isHoted = pet.hoted ?: false
        // Missing lock flags default to true (locked, neededcoin, shareLocked), while missing
        // buyed, hoted, newed and needvip default to false. A pet with no data therefore shows as
        // locked and not owned. loginLocked is copied without a default.
        petDetailBean.isLocked = pet.locked ?: true
        petDetailBean.isLoginLocked = pet.loginLocked
        petDetailBean.isNeededcoin = pet.neededcoin ?: true
        petDetailBean.isNewed = pet.newed ?: false
        petDetailBean.isShareLocked = pet.shareLocked ?: true
        petDetailBean.likeCount = pet.likeCount ?: 0
        petDetailBean.resourcesUrl = pet.resourcesUrl
        petDetailBean.isNeedvip = pet.needvip ?: false
        petDetailBean.activeDuration = pet.activeDuration ?: 0
        petDetailBean.petNickname = pet.petNickname
        petDetailBean.edgeFlashUrl = pet.edgeFlashUrl
        petDetailBean.petGroupId = pet.petGroupId
        return petDetailBean
    }
}
