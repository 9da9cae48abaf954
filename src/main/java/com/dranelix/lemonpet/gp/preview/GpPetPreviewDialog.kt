/*
 * Shows a dialog that previews one pet and lets the user tune its size, transparency and speed,
 * then open, replace, close or save it in the floating pet service. bindPetInfo fills a horizontal
 * strip with the passed pet followed by the other opened pets, and tapping an entry calls
 * bindPetDetailView. bindPetDetailView loads that pet's saved or default setting into
 * previewSetting and picks which action views to show. The click and seek bar handlers wired in
 * initViews then edit previewSetting in place. Adding goes through the rewarded-ad helper before
 * doAddPet runs, and replacing reuses that path with a removal callback.
 */
package com.dranelix.lemonpet.gp.preview

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrolia.core.axis.Axis
import com.dorrolia.loginaboard.api.ILoginService
import com.dranelix.lemonpet.gp.home.viewmodel.PetActionViewModel
import com.dranelix.lemonpet.pet.api.bean.PetAttrBean
import com.dranelix.lemonpet.pet.api.bean.PetDetailBean
import com.dranelix.lemonpet.pet.api.bean.PetPreviewSettingBean
import com.dranelix.lemonpet.petfree.R
import com.dranelix.lemonpet.petfree.dorneren.DorneRenManager
import com.dranelix.lemonpet.petfree.petservice.float_.PetFloatService
import com.dranelix.lemonpet.petfree.preview.BasePetPreviewDialog
import app.util.Logger
import app.util.ResourceUtils
import app.util.display.DensityUtil
import app.util.display.ScreenUtil
import app.util.time.TimeUtil
import app.core.manager.Framework
import app.core.manager.Notification2
import app.common.StatsLogger
import app.common.ToastUtil
import app.log.sink.StatisticsUtil
import app.image.FrescoHelper
import app.bean.list.setClickListener
import app.view.setGone
import app.view.setInvisible
import app.view.setVisible
import app.view.setVisibleIf
import app.jalveza.RateDialogPrefs
import app.ads.reward.RewardedAdHelper
import app.auth.session.SessionManager
import app.pet.home2.PetPreviewTopAdapter
import pet.attr2.PetAttrManager
import kotlinx.coroutines.launch
import java.util.ArrayList

/**
 * Google Play version of pet preview dialog.
 *
 * Extends [BasePetPreviewDialog] which provides the shared UI logic.
 * This class lets the user switch between opened pets, adjust size, transparency
 * and speed, and add, replace or remove pets via [PetFloatService].
 */
class GpPetPreviewDialog : BasePetPreviewDialog() {

    private var showBannerAd = false
    /**
     * Which entry opened the dialog. onViewCreated overwrites it from the "extra_from" argument: 1
     * logs a banner exposure and 2 logs a home exposure.
     */
    var fromSource: Int = 2

    private val previewListAdapter by lazy { PetPreviewTopAdapter() }
    private val petActionViewModel by lazy {
        // Scoped to this dialog, and used only for the server open and close calls made while the
        // user is logged in.
        ViewModelProvider(this).get(PetActionViewModel::class.java)
    }

    /** Pet detail width = screen width - padding */
    private val contentWidth = ScreenUtil.getRealScreenWidth() - DensityUtil.dipToPx(80f)

    /**
     * Only sets the layout. Views are looked up later through requireView(), so the handlers below
     * must run after the view exists.
     */
    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        setContentLayout(R.layout.pet_dialog_preview)
    }

    // ==================== GP-specific bindPetInfo override ====================

    override fun bindPetInfo(petDetail: PetDetailBean?) {
        // With no pet there is nothing to show, so the strip is left unconfigured.
        if (petDetail == null) return

        requireView().findViewById<RecyclerView>(R.id.mPetPreviewList).apply {
            layoutParams = layoutParams.apply {
                width = contentWidth
                height = DensityUtil.dipToPx(40f)
            }
            adapter = previewListAdapter
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            addItemDecoration(PetDividerDecoration(requireContext(), RecyclerView.HORIZONTAL,
                this@GpPetPreviewDialog, petDetail).apply {
                setDrawable(ResourceUtils.getDrawable(R.drawable.preview_dialog_divider_shape))
            })
        }

        // The passed pet always takes index 0, so it is the first entry in the strip.
        val data = ArrayList<PetDetailBean>().apply {
            add(petDetail)
        }
        val petAttrList = PetAttrManager.getPetAttrList()
        requireView().findViewById<LinearLayout>(R.id.mPetPreviewDetailLL).setBackgroundResource(R.drawable.free_pet_dialog_setting_bg)
        // With zero or one opened pet, the method returns before the adapter gets any data and
        // before the click and scroll listeners are attached.
        if (petAttrList.isEmpty() || petAttrList.size <= 1) return

        // Appends every other opened pet and skips the one already at index 0 by id, so no pet
        // appears twice.
        petAttrList.forEach {
            if (it.petDetailBean.id != petDetail.id) {
                data.add(it.petDetailBean)
            }
        }
        // The right arrow starts visible only when there are five or more entries, because four or
        // fewer are treated as fitting without scrolling.
        requireView().findViewById<ImageView>(R.id.mIvArrowRight).setVisibleIf(data.size > 4)
        previewListAdapter.setNewData(data)
        // Switching marks the tapped entry as selected and rebinds the whole detail area,
        // including previewSetting, to the tapped pet.
        previewListAdapter.setOnItemClickListener { _, _, position ->
            previewListAdapter.setSelectedIndex(position)
            bindPetDetailView(previewListAdapter.getItem(position))
            StatisticsUtil.onEvent("pet_dialog_preview_switch_pet")
        }
        requireView().findViewById<RecyclerView>(R.id.mPetPreviewList).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val dataSize = previewListAdapter.data.size
                Logger.debugWithTag("recyclerscroll", "data size $dataSize")
                // With four or fewer entries the arrows are left as they are.
                if (dataSize <= 4) return
                if (recyclerView.layoutManager != null && recyclerView.layoutManager is LinearLayoutManager) {
                    val firstVisiblePosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    val lastVisiblePosition = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    Logger.debugWithTag("recyclerscroll", "firstVisiblePosition: $firstVisiblePosition lastVisiblePosition: $lastVisiblePosition")
                    // With six or more entries, both arrows show while scrolled to the middle,
                    // only the right arrow at the start, and only the left arrow at the end. For
                    // example, with 7 items and positions 2 to 5 visible, both arrows show.
                    if (dataSize > 5) {
                        if (firstVisiblePosition > 0 && lastVisiblePosition < dataSize - 1) {
                            requireView().findViewById<ImageView>(R.id.mIvArrowLeft).setVisible()
                            requireView().findViewById<ImageView>(R.id.mIvArrowRight).setVisible()
                        } else if (firstVisiblePosition == 0) {
                            requireView().findViewById<ImageView>(R.id.mIvArrowLeft).setInvisible()
                            requireView().findViewById<ImageView>(R.id.mIvArrowRight).setVisible()
                        } else if (lastVisiblePosition == data.size - 1) {
                            requireView().findViewById<ImageView>(R.id.mIvArrowLeft).setVisible()
                            requireView().findViewById<ImageView>(R.id.mIvArrowRight).setInvisible()
                        }
                    } else {
                        if (recyclerView.canScrollHorizontally(1)) {
                            requireView().findViewById<ImageView>(R.id.mIvArrowLeft).setInvisible()
                            requireView().findViewById<ImageView>(R.id.mIvArrowRight).setVisible()
                        }
                        if (recyclerView.canScrollHorizontally(-1)) {
                            requireView().findViewById<ImageView>(R.id.mIvArrowRight).setInvisible()
                            requireView().findViewById<ImageView>(R.id.mIvArrowLeft).setVisible()
                        }
                    }
                }
                Logger.debugWithTag("previewdialog", "dx: $dx, dy: $dy")
            }
        })
    }

    override fun initViews() {
        // Speed setting - slow/middle/fast / 速度设置
        requireView().findViewById<TextView>(R.id.mTvPetSpeedSlow).setClickListener({
            // Speed codes run in reverse: 3 is slow, 2 is middle and 1 is fast. Only
            // previewSetting changes here, and nothing reaches the service until Save, Open or
            // Replace.
            previewSetting?.timeType = 3
            updateSpeedButtons()
        }, "pet_dialog_preview_speed_setting_multi", "slow")
        requireView().findViewById<TextView>(R.id.mTvPetSpeedMiddle).setClickListener({
            previewSetting?.timeType = 2
            updateSpeedButtons()
        }, "pet_dialog_preview_speed_setting_multi", "middle")
        requireView().findViewById<TextView>(R.id.mTvPetSpeedFast).setClickListener({
            previewSetting?.timeType = 1
            updateSpeedButtons()
        }, "pet_dialog_preview_speed_setting_multi", "fast")

        // Open button: add new pet / 打开按钮：添加新宠物
        requireView().findViewById<TextView>(R.id.mTvPetOpen).setClickListener({
            addPet()
        }, "pet_dialog_preview_open_pet")

        // Replace button: replace current pet / 替换按钮：替换当前宠物
        requireView().findViewById<LinearLayout>(R.id.mLLPetOnlyReplace).setClickListener({
            replaceCurrentPet()
        }, "pet_dialog_preview_replace_pet")

        // Close button: remove current pet / 关闭按钮：移除当前宠物
        requireView().findViewById<TextView>(R.id.mTvPetClose).setClickListener({
            removeCurrentPet()
        }, "pet_dialog_preview_close_pet")

        // Save setting / 保存设置
        requireView().findViewById<TextView>(R.id.mTvPetSaveSetting).setClickListener({
            modifyPet()
            // Saving pushes the edited setting and then closes the host.
            finishHostIfIdle()
        }, "pet_dialog_preview_save_setting_pet")

        // Replace current pet / 替换当前宠物
        requireView().findViewById<TextView>(R.id.mTvPetReplaceCurrent).setClickListener({
            replaceCurrentPet()
        }, "pet_dialog_preview_replace_pet")

        // Add another pet / 添加新宠物
        requireView().findViewById<TextView>(R.id.mTvPetOpenMulti).setClickListener({
            addPet()
        }, "pet_dialog_preview_multi_add_pet")

        // Size and transparency adjustment / 大小和透明度调整
        requireView().findViewById<SeekBar>(R.id.mSeekBarPetSize).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Holds the progress at touch start, so the size event is only logged when the drag
            // actually changed the value.
            private var startProgress: Int? = 0
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The bar's 0-based progress maps to a size in dp by adding 50. For example,
                // progress 15 gives 65 dp, which is the default size.
                val transformedProgress = progress + 50
                val size = DensityUtil.dipToPx(transformedProgress.toFloat())
                previewSetting?.size = transformedProgress
                requireView().findViewById<SimpleDraweeView>(R.id.mPetPreviewSdv).apply {
                    layoutParams = layoutParams.apply {
                        width = size
                        height = size
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                startProgress = seekBar?.progress
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (startProgress != seekBar?.progress) {
                    StatisticsUtil.onEvent("pet_dialog_preview_size_setting")
                }
            }
        })
        requireView().findViewById<SeekBar>(R.id.mSeekBarPetTransparency).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            private var startProgress: Int? = 0
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The alpha offset is 55, so the image never goes fully transparent. Progress 200
                // gives 255, fully opaque, which is the default.
                val transformedProgress = progress + 55
                requireView().findViewById<SimpleDraweeView>(R.id.mPetPreviewSdv).imageAlpha = transformedProgress
                previewSetting?.alpha = transformedProgress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                startProgress = seekBar?.progress
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (startProgress != seekBar?.progress) {
                    StatisticsUtil.onEvent("pet_dialog_preview_alpha_setting")
                }
            }
        })

        // Outside dialog area click closes / 点击外部关闭弹窗
        requireView().findViewById<FrameLayout>(R.id.mOutsideView).setClickListener({
            finishHostIfIdle()
        })
    }

    override fun bindPetDetailView(petDetail: PetDetailBean?) {
        if (petDetail == null) return
        // Stored before anything else because updateNickname, buildPetAttr and removeCurrentPet
        // all read selectedPetDetail.
        selectedPetDetail = petDetail

        // Load pet image / 加载宠物图片
        requireView().findViewById<SimpleDraweeView>(R.id.mPetPreviewSdv).apply {
            FrescoHelper.loadDecryptedWithPlaceholder(
                this, petDetail.imageUrl,
                R.drawable.com_shape_transparent
            )
        }

        // Reads the nickname from selectedPetDetail, so it must run after that field is set.
        updateNickname()

        /* Pet setting preview / 宠物展示设置 */
        previewSetting = PetAttrManager.getPreviewSettingByKey(
            PetAttrManager.buildSettingKey(petDetail))
        // A pet that was never saved gets defaults that match the bar offsets: size 65 maps to
        // progress 15 and alpha 255 maps to progress 200.
        if (previewSetting == null) {
            // No saved setting for this pet: use defaults / 该宠物没有保存的设置：使用默认值
            previewSetting = PetPreviewSettingBean().apply {
                size = 65 // Default size / 默认大小
                alpha = 255 // Default alpha / 默认透明度
                timeType = 2 // Default middle speed / 默认中速
            }
        }

        // Apply time_type selection / 设置时间选择状态
        updateSpeedButtons()

        // Apply size and transparency to preview image / 应用大小和透明度到预览图
        previewSetting?.let { setting ->
            requireView().findViewById<SeekBar>(R.id.mSeekBarPetSize).progress = setting.size - 50
            // Setting progress in code fires onProgressChanged, which writes back into
            // previewSetting. That is why previewSetting has to be assigned before these lines;
            // the values written back equal the ones just read.
            requireView().findViewById<SeekBar>(R.id.mSeekBarPetTransparency).progress = setting.alpha - 55
            requireView().findViewById<SimpleDraweeView>(R.id.mPetPreviewSdv).apply {
                imageAlpha = setting.alpha
                layoutParams = layoutParams.apply {
                    width = DensityUtil.dipToPx(setting.size.toFloat())
                    height = DensityUtil.dipToPx(setting.size.toFloat())
                }
            }
        }

        /* Add, replace, etc. / 添加替换等 */
        val petAttrList = PetAttrManager.getPetAttrList()

        // When no pets are open, only the open button is shown.
        if (!PetAttrManager.hasPetAttrs()) {
            // No pets: show add button / 无宠物：显示添加按钮
            requireView().findViewById<TextView>(R.id.mTvPetOpen).setVisible()
        } else if (petAttrList.size == if (Axis.getService(ILoginService::class.java)?.isVip() == true) 8 else 2) {
            // Reached limit: show replace view / 达到限制，显示替换视图 (最大值)
            requireView().findViewById<LinearLayout>(R.id.mLLPetOnlyReplace).setVisible()
            // Update close tip / 更新关闭提示
            requireView().findViewById<TextView>(R.id.mTvCloseTip).text = ResourceUtils.getFormattedString(R.string.pet_preview_dialog_max_number, if (Axis.getService(ILoginService::class.java)?.isVip() == true) 8 else 2)
            // Hide slider view / 滑块视图隐藏
            requireView().findViewById<Group>(R.id.mGroupPetSetting).setGone()
            // When the pet being viewed is already open, it can be tuned instead of replaced. For
            // example, a user who is not VIP, has 2 pets open and views one of them sees the
            // settings. Viewing a third pet shows the replace view with a limit of 2.
            petAttrList.forEach {
                if (it.petDetailBean.id == petDetail.id) {
                    requireView().findViewById<LinearLayout>(R.id.mLLPetOnlyReplace).setGone()
                    requireView().findViewById<Group>(R.id.mGroupPetSetting).setVisible()
                }
            }
        } else {
            // Below limit: show add view, hide replace view / 未达上限：显示添加视图，隐藏替换视图
            requireView().findViewById<Group>(R.id.mGroupPetOpen).setVisible()
            requireView().findViewById<LinearLayout>(R.id.mLLPetOnlyReplace).setGone()
            // Check if current pet is already opened / 检查当前宠物是否已打开
            petAttrList.forEach {
                if (it.petDetailBean.id == petDetail.id) {
                    requireView().findViewById<Group>(R.id.mGroupPetOpen).setGone()
                    requireView().findViewById<Group>(R.id.mGroupPetSetting).setVisible()
                }
            }
        }
    }

    /**
     * Add pet through [RewardedAdHelper] / 通过RewardedAdHelper添加宠物
     */
    fun addPet(beforeAddPetCallback: (() -> Unit)? = null) {
        // onRetry is called before the ad and showContent inside its callback, bracketing the wait
        // for the ad result.
        onRetry()
        RewardedAdHelper.showRewardedAdOrSkip(
            Framework.getInstance().environment.topActivity,
            "pet_detail"
        ) {
            showContent()
            // Result 0 adds the pet and result 1 shows a failure toast and closes. Any other value
            // does nothing.
            when (it) {
                0 -> {
                    // The callback runs before the add, so a replace removes the old pet before
                    // the new one is added.
                    beforeAddPetCallback?.invoke()
                    // Increment open count / 递增打开计数
                    RewardedAdHelper.incrementOpenCount()
                    doAddPet()
                }

                1 -> {
                    ToastUtil.showLongResToast(R.string.open_pet_rewarded_ad_failed_tips)
                    finishHostIfIdle()
                }
            }
        }
    }

    private fun doAddPet() {
        // Without a selected pet or a setting there is nothing to add, and the toast and close are
        // skipped as well.
        val petAttr = buildPetAttr() ?: return
        if (SessionManager.isLoggedIn()) {
            // The server call is fire-and-forget and its response is only logged. The local add
            // below does not wait for it and happens even when the user is logged out.
            lifecycleScope.launch {
                val response = petActionViewModel.openTordara(petAttr.petDetailBean.id)
                Logger.debugWithTag("GpPetPreviewDialog", "doAddPet $response")
            }
        }
        PetFloatService.addPet(requireContext(), petAttr)
        StatsLogger.logPreviewDialogOpenPet(petAttr.petId ?: "")
        /* Update the open-count flags used by the rate dialog / 更新评分弹窗使用的打开次数标记 */
        if (RateDialogPrefs.instance.isOpenPetTwice && !RateDialogPrefs.instance.isOpenPetThreeTimes
            && RateDialogPrefs.instance.firstRateDialogTime > 0 && !TimeUtil.isToday(RateDialogPrefs.instance.firstRateDialogTime)) {
            Logger.debugWithTag("showrate", "超过一天，再打开宠物")
            RateDialogPrefs.instance.isOpenPetThreeTimes = true
        }
        if (!RateDialogPrefs.instance.isOpenPetTwice && RateDialogPrefs.instance.isOpenPetOnce) {
            Logger.debugWithTag("showrate", "打开宠物两次")
            RateDialogPrefs.instance.isOpenPetTwice = true
        }
        if (!RateDialogPrefs.instance.isOpenPetOnce) {
            Logger.debugWithTag("showrate", "打开宠物一次")
            RateDialogPrefs.instance.isOpenPetOnce = true
        }
        if (RateDialogPrefs.instance.shouldShowRateDialog()) {
            Framework.getInstance().environment.dispatchEvent(
                Notification2.of("notification_show_rate_dialog"))
        }
        ToastUtil.showResToast(R.string.pet_preview_open_pet_success)
        finishHostIfIdle()
    }

    /**
     * The server close goes out only when the user is logged in. The pet is removed from the
     * floating service either way.
     */
    private fun doRemovePet(petId: String) {
        if (SessionManager.isLoggedIn()) {
            lifecycleScope.launch {
                val response = petActionViewModel.closeTordara(petId)
                Logger.debugWithTag("GpPetPreviewDialog", "doRemovePet $response")
            }
        }
        PetFloatService.removePet(requireContext(), petId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gives the detail panel the same width as the pet strip, so the two line up.
        requireView().findViewById<LinearLayout>(R.id.mPetPreviewDetailLL).apply {
            layoutParams = layoutParams.apply {
                width = contentWidth
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        requireView().findViewById<LinearLayout>(R.id.mDurationLayout).setGone()
        // Read from the fragment arguments. When the "extra_from" argument is missing, fromSource
        // falls back to 2, the home source.
        showBannerAd = getFragmentData().getBoolean("extra_show_banner_ad", false)
        fromSource = getFragmentData().getInt("extra_from", 2)
        // 曝光日志记录入口 / Expose log recording entry
        when (fromSource) {
            1 -> {
                StatsLogger.logPreviewDialogExposeFromBanner()
            }
            2 -> {
                StatsLogger.logPreviewDialogExposeFromHome()
            }
        }
    }

    private fun replaceCurrentPet() {
        // Replacement targets the main pet reported by DorneRenManager, not the entry being
        // viewed. If there is no main pet id, nothing happens.
        DorneRenManager.getMainPetId()?.let { mainPetId ->
            addPet {
                // The removal is passed as the callback so it only happens after the ad step
                // returns 0. A failed ad leaves the old pet in place.
                doRemovePet(mainPetId)
            }
        }
    }

    private fun removeCurrentPet() {
        // The pet is closed in the service before the list changes.
        val curPet = selectedPetDetail ?: return
        doRemovePet(curPet.id)
        // When other entries remain, the strip falls back to the first entry and rebinds the
        // detail area to it. With a single entry, the dialog closes instead.
        if (previewListAdapter.data.isNotEmpty() && previewListAdapter.data.size > 1) {
            previewListAdapter.data.remove(curPet)
            previewListAdapter.notifyDataSetChanged()
            previewListAdapter.setSelectedIndex(0)
            bindPetDetailView(previewListAdapter.data[0])
            // Four or fewer entries fit without scrolling, so both arrows are hidden.
            if (previewListAdapter.data.size <= 4) {
                requireView().findViewById<ImageView>(R.id.mIvArrowRight).setInvisible()
                requireView().findViewById<ImageView>(R.id.mIvArrowLeft).setInvisible()
            }
        } else {
            finishHostIfIdle()
        }
    }

    private fun modifyPet() {
        PetFloatService.updatePet(requireContext(), buildPetAttr())
        ToastUtil.showResToast(R.string.pet_preview_modify_pet_success)
    }

    private fun buildPetAttr(): PetAttrBean? {
        // Returns null until bindPetDetailView has set both the pet and its setting.
        if (selectedPetDetail == null || previewSetting == null) return null
        return PetAttrManager.buildPetAttr(selectedPetDetail!!, previewSetting!!)
    }

    private fun updateNickname() {
        val currentPetDetail = selectedPetDetail
        if (currentPetDetail != null) {
            // A stored nickname takes priority, then the bean's own nickname. The plain name is
            // shown when neither exists or the nickname equals the name.
            val nickName = PetAttrManager.getNickname(currentPetDetail.id) ?: currentPetDetail.petNickname
            if (nickName != null && currentPetDetail.name != nickName) {
                requireView().findViewById<TextView>(R.id.mTvNickname).text = nickName
            } else {
                requireView().findViewById<TextView>(R.id.mTvNickname).text = currentPetDetail.name
            }
        }
    }

    /**
     * Spaces the strip entries so that each gap between neighbors totals one full divider width,
     * split as half on each side.
     */
    internal class PetDividerDecoration(
        context: Context,
        orientation: Int,
        private val dialog: GpPetPreviewDialog,
        private val bean: PetDetailBean
    ) :
        DividerItemDecoration(context, orientation) {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Without a divider drawable, the offsets are left as the caller passed them.
            drawable?.let {
                val itemPosition = parent.getChildAdapterPosition(view)
                if (itemPosition == 0) {
                    // The first entry gets half a divider on its right only, and the last entry
                    // gets half on its left only. For example, with a 10 px divider the first
                    // entry gets 5 px on its right.
                    outRect[0, 0, it.intrinsicWidth / 2] = 0
                } else if (itemPosition == state.itemCount - 1) {
                    outRect[it.intrinsicWidth / 2, 0, 0] = 0
                } else {
                    outRect.set(it.intrinsicWidth / 2, 0, it.intrinsicWidth / 2, 0)
                }
            }
        }
    }

}
