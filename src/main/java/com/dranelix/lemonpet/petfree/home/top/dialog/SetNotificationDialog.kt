/*
 * Shows a full-screen dialog that switches pet notifications and the edge-flash pet popup on or
 * off or, when opened from the pet detail page, applies one pet's edge flash. onViewCreated reads
 * the pet id, resource URL, group id and page source from dialogData. Unless the source is the
 * detail page, it replaces the URL with the latest cached one; if no URL is known it asks
 * PetEdgeFlashViewModel for the flash list, and the observer picks the URL for petId. Switch
 * states persist in CommonDBCache and FlashResourceCache, and onResume checks permissions again
 * after the user comes back from system settings. MIUI also needs a background permission.
 */
package com.dranelix.lemonpet.petfree.home.top.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider

import cn.com.dranelix.db.CommonDBCache
import cn.com.dranelix.genericframework.ui.BaseDialogFragment
import cn.com.dranelix.uilib.stateview.SimpleStatefulLayout

import com.dorrolia.core.axis.Axis
import com.dranelix.lemonpet.pet.api.bean.PetEdgeFlashBean
import com.dranelix.lemonpet.pet.api.free.IFreePetCommonService
import com.dranelix.lemonpet.petfree.R

import app.overlay2.FloatingView
import app.overlay2.OverlayManager
import app.common.ToastUtil
import app.bean.list.setClickListener
import app.log.sink.StatisticsUtil
import app.cache.flash.EdgeFlashController
import app.cache.flash.FlashResourceCache
import app.pet.hometop.flash.PetEdgeFlashViewModel
import pet.attr2.PetAttrManager
import app.overlay2.OverlayPermission
import base.common.lib.kit.rom.RomChecker
import app.util.AppSettingsLauncher
import base.common.lib.kit.util.NotificationUtils
import app.util.ResourceUtils
import app.view.setGone
import app.view.setGoneIf
import app.view.setVisible

class SetNotificationDialog : BaseDialogFragment() {

    private var petId: String? = null

    private var resourceUrl: String? = null

    private var petGroupId: String? = null

    /**
     * Only "from_detail_page" changes behaviour; any other value, including this default, gives
     * the home-page layout with both switches.
     */
    private var pageSource = "from_home_page"

    /**
     * Lazily created and scoped to this fragment, so the edgeFlashLiveData observer and the
     * load/download calls share one instance.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[PetEdgeFlashViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.free_pet_home_top_dialog_open_notification_guide, container)
    }

    override fun onResume() {
        super.onResume()
        if (RomChecker.isMiui()) {
            bindPermissionViews()
        }
        val switchOpen = requireView().findViewById<SwitchCompat>(R.id.mNotificationSwitch)
        val isSwitchOpened = switchOpen.isChecked

        // Traced case by case, this check and the next leave the switch on only when it was
        // already on and the needed permissions are granted. For example, on MIUI with
        // notifications on but background permission missing, an on switch ends unchecked and
        // false is stored. Unchecking also fires the listener from bindSwitchListeners, which
        // stores false and logs the off event.
        if (isSwitchOpened == (RomChecker.isMiui() and (!isNotificationEnabled() || !isMiuiBackgroundPermissionGranted()))) {
            switchOpen.isChecked = false
            CommonDBCache.put(R.string.db_key_pet_home_top_open_notification, false)
            return
        }

        // 系统通知权限未开启，关闭开关
        if (isSwitchOpened == !isNotificationEnabled()) {
            switchOpen.isChecked = false
            CommonDBCache.put(R.string.db_key_pet_home_top_open_notification, false)
        }
    }

    /**
     * Window flags are applied in onStart because the dialog window exists by then.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.attributes.dimAmount = 0.6f
            // 添加FLAG_DIM_BEHIND使遮罩生效
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // setStatusBarColor生效的关键
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
            // A transparent background and MATCH_PARENT in both directions make the layout cover
            // the whole screen, while the dimming comes from dimAmount.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setGravity(Gravity.CENTER)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each key is optional; a missing key keeps the field's current value, so pageSource stays
        // "from_home_page" when "extra_from" is absent.
        dialogData?.let {
            it.getString("extra_notification_pet_id")?.let { petId ->
                this.petId = petId
            }
            it.getString("extra_notification_resource_url")?.let { resourceUrl ->
                this.resourceUrl = resourceUrl
            }
            it.getString("extra_from")?.let { from ->
                this.pageSource = from
            }
            it.getString("extra_notification_pet_group_id")?.let { petGroupId ->
                this.petGroupId = petGroupId
            }
        }
        // Outside the detail page the URL passed in is discarded in favour of the latest cached
        // one, which may be null and then triggers the list request below.
        if (pageSource != "from_detail_page") {
            resourceUrl = FlashResourceCache.instance.getLatestResourceUrl()
        }
        // Each non-empty list overwrites resourceUrl through findResourceUrl, so a list that
        // arrives later can change the URL used by the apply, preview and switch handlers.
        viewModel.edgeFlashLiveData.observe(viewLifecycleOwner) { flashList ->
            if (flashList.isEmpty()) return@observe
            findResourceUrl(flashList)
        }
        // 资源地址为空时，按宠物组或宠物请求弹窗列表
        if (resourceUrl.isNullOrEmpty() && (petId.isNullOrEmpty().not() || petGroupId.isNullOrEmpty().not())) {
            // The group id takes priority over the pet id. With petGroupId "" and petId "p1", the
            // request is made for "p1".
            viewModel.loadFlashList(petGroupId.let {
                if (it.isNullOrEmpty()) petId else petGroupId
            }, null)
        }
        // 初始化 Switch 状态
        requireView().findViewById<SwitchCompat>(R.id.mNotificationSwitch).isChecked =
            CommonDBCache.getBoolean(R.string.db_key_pet_home_top_open_notification)
        requireView().findViewById<SwitchCompat>(R.id.mSwitchEdgeFlash).isChecked =
            CommonDBCache.getBoolean(R.string.db_key_show_edge_flash)

        // Listeners are attached only after both switches have been restored from CommonDBCache,
        // so the restore runs no permission checks, downloads or statistics events.
        bindSwitchListeners()
        updateViews()
        // Records that the guide has been shown once views are set up.
        CommonDBCache.put(R.string.db_key_pet_show_open_notification_guide, true)
    }

    /**
     * Configures the layout for one of two modes, then binds the Apply and Preview buttons and, on
     * MIUI only, the permission rows.
     */
    private fun updateViews() {
        requireView().findViewById<View>(R.id.mOutsideView).setClickListener({
            dismiss()
        })

        // Detail-page mode hides the notification group and the edge-flash switch and uses the
        // Apply button instead.
        if (pageSource == "from_detail_page") {
            requireView().findViewById<ImageView>(R.id.mIvTitle)
                .setImageResource(R.drawable.pet_dialog_title_edge_flash)
            requireView().findViewById<Group>(R.id.mGroupOpenNotification).setGone()
            requireView().findViewById<SwitchCompat>(R.id.mSwitchEdgeFlash).setGone()
            requireView().findViewById<TextView>(R.id.mTvApply).setVisible()

            requireView().findViewById<TextView>(R.id.mTvNotificationDesc)
                .setText(R.string.pet_dialog_open_edge_flash_desc)
        } else {
            requireView().findViewById<ImageView>(R.id.mIvTitle)
                .setImageResource(R.drawable.pet_dialog_open_notification_title)
            requireView().findViewById<Group>(R.id.mGroupOpenNotification).setVisible()
            requireView().findViewById<SwitchCompat>(R.id.mSwitchEdgeFlash).setVisible()
            requireView().findViewById<TextView>(R.id.mTvApply).setGone()

            requireView().findViewById<TextView>(R.id.mTvNotificationDesc)
                .setText(R.string.pet_home_top_open_notification_desc)
        }
        // The Apply handler checks in order: overlay permission, notification permission, then a
        // non-empty petId and resourceUrl. Each failing check returns early, and the last one does
        // so without telling the user.
        requireView().findViewById<TextView>(R.id.mTvApply).setClickListener({
            if (OverlayPermission.canDrawOverlays(requireContext()).not()) {
                // 需要悬浮窗权限，打开悬浮窗权限弹框
                Axis.getService(IFreePetCommonService::class.java)?.showFloatingWindowPermissionDialog()
                return@setClickListener
            }
            if (isNotificationEnabled().not()) {
                openNotificationSettings()
                return@setClickListener
            }
            if (petId.isNullOrEmpty() || resourceUrl.isNullOrEmpty()) {
                return@setClickListener
            }
            // A cached resource is applied at once; otherwise the loading state covers the
            // download and applyEdgeFlash runs only when it succeeds.
            if (viewModel.isFlashCached(petId, resourceUrl)) {
                applyEdgeFlash()
            } else {
                requireView().findViewById<SimpleStatefulLayout>(R.id.mOutsideView).showLoading()
                viewModel.downloadFlash(petId, resourceUrl) { success, message ->
                    if (!isAdded) return@downloadFlash
                    requireView().findViewById<SimpleStatefulLayout>(R.id.mOutsideView).showContent()
                    if (success) {
                        applyEdgeFlash()
                    } else {
                        ToastUtil.showLongMessage(message)
                    }
                }
            }
        }, "pet_detail_apply_edge_flash_click")
        // Preview needs the overlay permission. Without a URL it loads the flash list for the
        // group or pet first, and with neither id it only shows a hint.
        requireView().findViewById<TextView>(R.id.mTvEdgeFlashPreview).setClickListener({
            if (OverlayPermission.canDrawOverlays(requireContext()).not()) {
                // 需要悬浮窗权限，打开悬浮窗权限弹框
                Axis.getService(IFreePetCommonService::class.java)?.showFloatingWindowPermissionDialog()
                return@setClickListener
            }
            if (resourceUrl.isNullOrEmpty()) {
                if (petId.isNullOrEmpty() && petGroupId.isNullOrEmpty()) {
                    ToastUtil.showResToast(R.string.pet_dialog_tip_open_pet_first)
                    return@setClickListener
                }
                requireView().findViewById<SimpleStatefulLayout>(R.id.mOutsideView).showLoading()
                viewModel.loadFlashList(petGroupId.let {
                    if (it.isNullOrEmpty()) petId else petGroupId
                }) { success ->
                    if (!isAdded) return@loadFlashList
                    requireView().findViewById<SimpleStatefulLayout>(R.id.mOutsideView).showContent()
                    if (success.not()) {
                        ToastUtil.showResToast(R.string.pet_dialog_notification_open_pet_in_detail_page)
                    } else {
                        // This previews whatever resourceUrl holds when the callback runs. If it
                        // is still empty, loadEdgeFlashPreview just shows loading and then
                        // content.
                        loadEdgeFlashPreview()
                    }
                }
            } else {
                loadEdgeFlashPreview()
            }
        }, "pet_dialog_edge_flash_preview_click", pageSource)
        // On MIUI both permission rows are shown, except that the background row is hidden on the
        // detail page. Elsewhere all six permission views are hidden.
        if (RomChecker.isMiui()) {
            requireView().findViewById<TextView>(R.id.mTvMiuiBackgroundPermission)
                .setGoneIf(pageSource == "from_detail_page")
            requireView().findViewById<TextView>(R.id.mTvNotificationPermission)
                .setVisible()
            bindPermissionViews()
        } else {
            requireView().findViewById<TextView>(R.id.mTvMiuiBackgroundPermission).setGone()
            requireView().findViewById<TextView>(R.id.mTvNotificationPermission).setGone()

            requireView().findViewById<ImageView>(R.id.mIvOpenBackground).setGone()
            requireView().findViewById<TextView>(R.id.mTvOpenMiuiBackground).setGone()

            requireView().findViewById<ImageView>(R.id.mIvOpenNotification).setGone()
            requireView().findViewById<TextView>(R.id.mTvOpenNotification).setGone()
        }
    }

    /**
     * Loading stays visible until playback reports back through its callback. If either id is
     * missing, the content is restored at once and nothing plays.
     */
    private fun loadEdgeFlashPreview() {
        requireView().findViewById<SimpleStatefulLayout>(R.id.mOutsideView).showLoading()
        if (petId.isNullOrEmpty().not() &&
            resourceUrl.isNullOrEmpty().not()
        ) {
            // Mutable properties cannot be smart-cast after the emptiness checks, hence the !!
            // operators.
            EdgeFlashController.playPetResource(
                resourceUrl!!,
                petId!!
            ) {
                if (!isAdded) return@playPetResource
                requireView().findViewById<SimpleStatefulLayout>(R.id.mOutsideView).showContent()
            }
        } else {
            requireView().findViewById<SimpleStatefulLayout>(R.id.mOutsideView).showContent()
        }
    }

    private fun bindSwitchListeners() {
        // 绑定通知开关逻辑
        requireView().findViewById<SwitchCompat>(R.id.mNotificationSwitch).setOnCheckedChangeListener { button, checked ->
            StatisticsUtil.onEvent("pet_dialog_click_notification_switch")
            // Only turning the switch on is checked; turning it off always stores false.
            if (checked) {
                if (RomChecker.isMiui()) {
                    // checkSwitchPermissions returns true when it blocked the change. It has
                    // already unchecked the button, which re-enters this listener with checked
                    // false and stores false.
                    if (checkSwitchPermissions(button)) {
                        return@setOnCheckedChangeListener
                    }
                } else {
                    if (isNotificationEnabled().not()) {
                        openNotificationSettings()
                        // Unchecking here re-enters this listener's off path, so false is stored
                        // and the off event is logged.
                        requireView().findViewById<SwitchCompat>(R.id.mNotificationSwitch).isChecked = false
                        return@setOnCheckedChangeListener
                    }
                }
                // 开启开关时，判断是否打开过宠物
                if (PetAttrManager.hasPetAttrs().not()) {
                    button.isChecked = false
                    ToastUtil.showResToast(R.string.pet_dialog_tip_open_pet_first)
                    return@setOnCheckedChangeListener
                }
            }
            // Runs for an allowed on and for every off, including the re-entries caused by the
            // unchecking above.
            CommonDBCache.put(R.string.db_key_pet_home_top_open_notification, checked)
            StatisticsUtil.onEvent(
                "pet_home_top_dialog_turn_notification_${if (checked) "on" else "off"}"
            )
        }

        // 绑定宠物弹窗开关逻辑
        requireView().findViewById<SwitchCompat>(R.id.mSwitchEdgeFlash).setOnCheckedChangeListener { button, isChecked ->
            StatisticsUtil.onEvent("pet_dialog_edge_flash_click")
            if (isChecked) {
                // handleNotificationSwitch returns true to continue; when it returns false it has
                // already unchecked the button.
                if (handleNotificationSwitch(button).not()) {
                    return@setOnCheckedChangeListener
                }
                if ((resourceUrl.isNullOrEmpty() && petId.isNullOrEmpty())) {
                    button.isChecked = false
                    ToastUtil.showResToast(R.string.pet_dialog_tip_open_pet_first)
                    return@setOnCheckedChangeListener
                }
                // 无缓存时，先下载资源，然后更新桌面弹窗缓存
                if (resourceUrl.isNullOrEmpty()) {
                    button.isChecked = false
                    requireView().findViewById<SimpleStatefulLayout>(R.id.mOutsideView).showLoading()
                    // 请求指定宠物的弹窗列表数据
                    viewModel.loadFlashList(petGroupId.let {
                        if (it.isNullOrEmpty()) petId else petGroupId
                    }) { success ->
                        if (!isAdded) return@loadFlashList
                        if (success) {
                            // 下载宠物弹窗
                            viewModel.downloadFlash(petId, resourceUrl) { success, _ ->
                                if (!isAdded) return@downloadFlash
                                if (success) {
                                    // Checking the switch again re-runs this listener's on branch
                                    // before applyEdgeFlash saves the pair.
                                    button.isChecked = true
                                    applyEdgeFlash()
                                } else {
                                    ToastUtil.showLongResToast(R.string.pet_resource_download_failed_tips)
                                }
                            }
                        } else {
                            ToastUtil.showResToast(R.string.pet_dialog_notification_open_pet_in_detail_page)
                        }
                    }
                    return@setOnCheckedChangeListener
                } else {
                    // 有缓存，判断资源文件是否存在
                    if (!viewModel.isFlashCached(petId, resourceUrl)) {
                        button.isChecked = false
                        viewModel.downloadFlash(petId, resourceUrl) { success, _ ->
                            if (!isAdded) return@downloadFlash
                            if (success) {
                                button.isChecked = true
                                applyEdgeFlash()
                            } else {
                                ToastUtil.showLongResToast(R.string.pet_resource_download_failed_tips)
                            }
                        }
                        return@setOnCheckedChangeListener
                    } else {
                        // The file is present, so it becomes the latest flash, and control falls
                        // through to mark the popup as shown.
                        FlashResourceCache.instance.saveLatestFlash(resourceUrl, petId)
                    }
                }
            } else {
                // 关闭开关，清除缓存的弹窗拉取地址
                FlashResourceCache.instance.saveLatestFlash(null, null)
                // 更新页面数据为空或者第一只已保存宠物的信息
                if (pageSource == "from_detail_page") {
                    resourceUrl = null
                    petId = null
                } else {
                    // On the home page the first saved pet becomes the target. A later enable then
                    // has no URL and loads that pet's group or pet list.
                    if (PetAttrManager.hasPetAttrs()) {
                        resourceUrl = null
                        petId = PetAttrManager.getPetAttrList()[0].petDetailBean.id
                        petGroupId = PetAttrManager.getPetAttrList()[0].petDetailBean.petGroupId
                    } else {
                        resourceUrl = null
                        petId = null
                    }
                }
            }
            // 更新弹窗开关状态
            FlashResourceCache.instance.setEdgeFlashShown(isChecked)
            StatisticsUtil.onEvent("pet_dialog_edge_flash_switch_${if (isChecked) "on" else "off"}")
        }
    }

    /**
     * Returns true when enabling must stop, which is the opposite of handleNotificationSwitch.
     * Notification permission is checked before the MIUI background permission, and each failure
     * shows a toast and unchecks the button.
     */
    private fun checkSwitchPermissions(button: CompoundButton): Boolean {
        if (isNotificationEnabled().not()) {
            // 通知权限未开启，弹出toast
            ToastUtil.showLongMessage("请先开启${ResourceUtils.getString2(R.string.pet_notification_permission)}")
            button.isChecked = false
            return true  // 中止开关开启
        }
        if (isMiuiBackgroundPermissionGranted().not()) {
            ToastUtil.showLongMessage("请先开启${ResourceUtils.getString2(R.string.pet_notification_miui_open_app_background_permission)}")
            button.isChecked = false
            return true
        }
        return false
    }

    /**
     * 检查开启宠物弹窗所需的权限，返回 true 表示可以继续开启
     */
    private fun handleNotificationSwitch(button: CompoundButton): Boolean {
        if (RomChecker.isMiui()) {
            if (!checkSwitchPermissions(button)) {
                return true
            }
        } else {
            if (isNotificationEnabled()) {
                return true
            }
            ToastUtil.showLongMessage("请先开启${ResourceUtils.getString2(R.string.pet_notification_permission)}")
            button.isChecked = false
            openNotificationSettings()
        }
        return false
    }

    /**
     * The whole list is scanned, so the last entry whose petId equals petId wins. Without a match,
     * resourceUrl keeps its earlier value.
     */
    private fun findResourceUrl(flashList: List<PetEdgeFlashBean>) {
        for (item in flashList) {
            if (item.petId == petId) {
                resourceUrl = item.resourceUrl
            }
        }
    }

    /**
     * Marks the popup as shown and saves the current URL and pet as the latest flash. It does not
     * change any switch.
     */
    private fun applyEdgeFlash() {
        val flashCache = FlashResourceCache.instance
        flashCache.setEdgeFlashShown(true)
        flashCache.saveLatestFlash(resourceUrl, petId)
        ToastUtil.showResToast(R.string.pet_dialog_edge_flash_apply_successful)
    }

    private fun isNotificationEnabled(): Boolean {
        return NotificationUtils.isNotificationEnabled(requireContext())
    }

    private fun isMiuiBackgroundPermissionGranted(): Boolean {
        return NotificationUtils.isMiuiBackgroundGranted(requireContext())
    }

    /**
     * After sending the user to system settings, it shows a floating guide window, but only when
     * overlays are allowed.
     */
    private fun openNotificationSettings() {
        NotificationUtils.openNotificationSettings(requireContext())
        if (OverlayManager.getInstance().canShowOverlay()) {
            showOpenServiceGuide()
        }
    }

    /**
     * Each permission has a text link shown while it is missing and an icon shown once it is
     * granted. The call from onResume refreshes them after the user returns from settings.
     */
    private fun bindPermissionViews() {
        requireView().findViewById<TextView>(R.id.mTvOpenNotification)
            .setGoneIf(isNotificationEnabled())
        requireView().findViewById<ImageView>(R.id.mIvOpenNotification)
            .setGoneIf(isNotificationEnabled().not())

        requireView().findViewById<TextView>(R.id.mTvOpenMiuiBackground)
            .setGoneIf(pageSource == "from_detail_page" || isMiuiBackgroundPermissionGranted())
        requireView().findViewById<ImageView>(R.id.mIvOpenBackground)
            .setGoneIf(pageSource == "from_detail_page" || isMiuiBackgroundPermissionGranted().not())
        // Click listeners are set again on each call, replacing the earlier ones.
        requireView().findViewById<TextView>(R.id.mTvOpenMiuiBackground).setClickListener({
            AppSettingsLauncher.openAppDetailsSettings(requireContext())
            StatisticsUtil.onEvent("pet_miui_open_background_window_permission")
        })
        requireView().findViewById<TextView>(R.id.mTvOpenNotification).setClickListener({
            openNotificationSettings()
            StatisticsUtil.onEvent("pet_miui_open_notification_permission")
        })
    }

    /**
     * 显示开启服务的引导浮窗，点确认按钮后消失
     */
    private fun showOpenServiceGuide() {
        // The guide needs a context and may be shown after the dialog is gone, so a detached
        // fragment returns early.
        if (!isAdded) { return }
        val floatingView = FloatingView(requireContext())
        floatingView.let {
            it.setContentLayout(R.layout.free_pet_notification_layout_open_service_guide)
            it.getContentView().findViewById<TextView>(R.id.mTvConfirm)?.setClickListener({
                floatingView.hide()
            }, "pet_home_top_open_notification_guide_click")
            // The content stays hidden when the window is first shown and becomes visible 300 ms
            // later.
            it.getContentView().setGone()
            it.show()
            it.getContentView().postDelayed({
                it.getContentView().setVisible()
            }, 300L)
        }
    }

    companion object
}
