/*
 * A dialog for previewing a pet and adjusting its size, transparency and speed before opening,
 * replacing, closing or re-saving it as a floating pet. bindPetInfo fills a horizontal list with
 * the given pet plus any other pets from PetAttrManager, and each selection calls
 * bindPetDetailView. bindPetDetailView sets selectedPetDetail, loads or defaults previewSetting,
 * and syncs the seek bars, preview image and button groups. The seek bars and speed buttons change
 * previewSetting in memory, and buildPetAttr combines it with selectedPetDetail when the user
 * opens, replaces or saves. Adoption info arrives through the view model's live data and is cached
 * per pet id.
 */
package com.dranelix.lemonpet.petfree.preview

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.session.SessionManager
import app.common.StatsLogger
import app.common.ToastUtil
import app.image.FrescoHelper
import app.bean.list.setClickListener
import app.log.sink.StatisticsUtil
import app.jalveza.TimeFormatter
import app.pet.home2.AdoptedPetViewModel
import app.pet.home2.PetPreviewTopAdapter
import app.util.display.DensityUtil
import app.view.setGone
import app.view.setVisible
import com.facebook.drawee.view.SimpleDraweeView
import com.dranelix.lemonpet.pet.api.bean.PetAttrBean
import com.dranelix.lemonpet.pet.api.bean.PetDetailBean
import com.dranelix.lemonpet.pet.api.bean.PetPreviewSettingBean
import com.dranelix.lemonpet.petfree.R
import com.dranelix.lemonpet.petfree.dorneren.DorneRenManager
import com.dranelix.lemonpet.petfree.detail.PetDetailAdViewModel
import com.dranelix.lemonpet.petfree.home.top.AdoptedPetBean
import com.dranelix.lemonpet.petfree.petservice.float_.PetFloatService
import pet.attr2.PetAttrManager

/**
 * 预览设置页
 */
class PetPreviewDialog : BasePetPreviewDialog() {

    /**
     * Scoped to this dialog through ViewModelProvider(this). It performs the open, close and
     * adoption lookups, and its adoptedPet live data is observed in onViewCreated.
     */
    private val viewModel: AdoptedPetViewModel by lazy {
        ViewModelProvider(this)[AdoptedPetViewModel::class.java]
    }

    /**
     * Decides whether an ad must come before opening or replacing, and is told about opened pets
     * and shown ads.
     */
    private val adViewModel: PetDetailAdViewModel by lazy {
        ViewModelProvider(this)[PetDetailAdViewModel::class.java]
    }

    /**
     * Created once and shared by bindPetInfo, which sets its data and click handling, and
     * deletePet, which removes items and resets the selection.
     */
    private val previewListAdapter by lazy {
        PetPreviewTopAdapter()
    }

    /**
     * Only the layout is set here; every view is looked up later through requireView().
     */
    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        setContentLayout(R.layout.pet_dialog_preview)
    }

    /**
     * Not logged in or a null bean leaves the list untouched.
     */
    override fun bindPetInfo(bean: PetDetailBean?) {
        if (!SessionManager.isLoggedIn()) {
            return
        }
        // The passed pet is always at index 0, and pets from the attribute list follow unless they
        // share its id.
        bean?.let { current ->
            val previewRv = requireView().findViewById<RecyclerView>(R.id.mPetPreviewList)
            previewRv.adapter = previewListAdapter
            previewRv.isNestedScrollingEnabled = false
            previewRv.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            val petDetailList = ArrayList<PetDetailBean>()
            petDetailList.add(current)
            val attrList = PetAttrManager.getPetAttrList()
            // The list is only filled when at least two attributes exist. Attributes A and B with
            // A current give [A, B] and the second background. If A is not among them, the list
            // holds three items. With a single attribute the list keeps no data and the first
            // background is used.
            if (attrList.isNotEmpty() && attrList.size > 1) {
                attrList.forEach { attr ->
                    if (attr.petDetailBean.id != current.id) {
                        petDetailList.add(attr.petDetailBean)
                    }
                }
                requireView().findViewById<LinearLayout>(R.id.mPetPreviewDetailLL).setBackgroundResource(R.drawable.free_pet_dialog_setting_bg2)
                previewListAdapter.setNewData(petDetailList)
                // Switching pets rebinds the whole detail panel, which replaces previewSetting
                // with that pet's stored or default setting and discards unsaved edits.
                previewListAdapter.setOnItemClickListener { _, _, position ->
                    previewListAdapter.setSelectedIndex(position)
                    // 宠物详情显示出来
                    bindPetDetailView(previewListAdapter.getItem(position))
                    StatisticsUtil.onEvent("pet_dialog_preview_switch_pet")
                }

            } else {
                requireView().findViewById<LinearLayout>(R.id.mPetPreviewDetailLL).setBackgroundResource(R.drawable.free_pet_dialog_setting_bg)
            }

        }
    }

    /**
     * Speed buttons map slow, middle and fast to timeType 3, 2 and 1. If previewSetting is null
     * the assignment is skipped, but the selection display still refreshes. Nothing is stored
     * until open, replace or save.
     */
    override fun initViews() {
        requireView().findViewById<TextView>(R.id.mTvPetSpeedSlow).setClickListener({
            previewSetting?.timeType = 3
            updateSpeedSelection()

        }, "pet_dialog_preview_speed_setting_multi", "slow")

        requireView().findViewById<TextView>(R.id.mTvPetSpeedMiddle).setClickListener({
            previewSetting?.timeType = 2
            updateSpeedSelection()

        }, "pet_dialog_preview_speed_setting_multi", "middle")
        requireView().findViewById<TextView>(R.id.mTvPetSpeedFast).setClickListener({
            previewSetting?.timeType = 1
            updateSpeedSelection()

        }, "pet_dialog_preview_speed_setting_multi", "fast")
        requireView().findViewById<TextView>(R.id.mTvPetOpen).setClickListener({
            openPet()
        }, "pet_dialog_preview_open_pet")
        requireView().findViewById<LinearLayout>(R.id.mLLPetOnlyReplace).setClickListener({
            replacePet()
        }, "pet_dialog_preview_replace_pet")
        requireView().findViewById<TextView>(R.id.mTvPetClose).setClickListener({
            deletePet()
        }, "pet_dialog_preview_close_pet")
        // Save pushes the current attribute to the float service, then closes the host.
        requireView().findViewById<TextView>(R.id.mTvPetSaveSetting).setClickListener({
            applyPetSetting()
            finishHostIfIdle()
        }, "pet_dialog_preview_save_setting_pet")
        requireView().findViewById<TextView>(R.id.mTvPetReplaceCurrent).setClickListener({
            replacePet()
        }, "pet_dialog_preview_replace_pet")
        requireView().findViewById<TextView>(R.id.mTvPetOpenMulti).setClickListener({
            openPet()
        }, "pet_dialog_preview_multi_add_pet")
        // Progress is offset by 50 to give the size in dp, so progress 15 gives the default 65 dp.
        // That is converted to pixels and used for both width and height of the preview image.
        requireView().findViewById<SeekBar>(R.id.mSeekBarPetSize).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            private var startProgress: Int? = 0
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val realProgress = progress + 50
                val realDp = DensityUtil.dipToPx(realProgress.toFloat())
                previewSetting?.size = realProgress
                requireView().findViewById<SimpleDraweeView>(R.id.mPetPreviewSdv).apply {
                    val lp = requireView().findViewById<SimpleDraweeView>(R.id.mPetPreviewSdv).layoutParams
                    lp.width = realDp
                    lp.height = realDp
                    layoutParams = lp
                }

            }

            // Records the value at touch start, so the statistics event fires only when a drag
            // ends on a different value.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                startProgress = seekBar?.progress
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (startProgress != seekBar?.progress) {
                    StatisticsUtil.onEvent("pet_dialog_preview_size_setting")
                }
            }
        })
        // Progress is offset by 55 to give the image alpha, so progress 200 gives the default 255,
        // fully opaque.
        requireView().findViewById<SeekBar>(R.id.mSeekBarPetTransparency).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            private var startProgress: Int? = 0
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val realProgress = progress + 55
                requireView().findViewById<SimpleDraweeView>(R.id.mPetPreviewSdv).apply {
                    imageAlpha = realProgress
                }
                previewSetting?.alpha = realProgress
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


    }

    /**
     * selectedPetDetail is set first because buildPetAttr and the adoption observer compare
     * against it.
     */
    override fun bindPetDetailView(bean: PetDetailBean?) {
        bean?.let { current ->
            selectedPetDetail = current
            // 加载宠物图片
            if (TextUtils.isEmpty(current.animationImgUrl)) {
                // The animated image is preferred, the static image is used when it is empty, and
                // both fall back to the default icon placeholder.
                FrescoHelper.loadDecryptedWithPlaceholder(requireView().findViewById(R.id.mPetPreviewSdv), current.imageUrl, R.drawable.pet_common_pet_default_icon)
            } else {
                FrescoHelper.loadDecryptedWithPlaceholder(requireView().findViewById(R.id.mPetPreviewSdv), current.animationImgUrl, R.drawable.pet_common_pet_default_icon)
            }
            loadAdoptedPet(current.id)
            // 读取该宠物的预览设置，没有则使用默认设置
            val key = PetAttrManager.buildSettingKey(current)
            // The stored setting is looked up by a key built from the pet.
            previewSetting = PetAttrManager.getPreviewSettingByKey(key)
            if (previewSetting == null) {
                // Defaults when nothing is stored: 65 dp size, alpha 255 and middle speed.
                previewSetting = PetPreviewSettingBean().apply {
                    size = 65
                    alpha = 255
                    timeType = 2
                }
            }
            // Runs after previewSetting is replaced, so the speed buttons show this pet's value.
            updateSpeedSelection()
            previewSetting?.let { setting ->
                requireView().findViewById<SeekBar>(R.id.mSeekBarPetSize).progress = setting.size - 50
                requireView().findViewById<SeekBar>(R.id.mSeekBarPetTransparency).progress = setting.alpha - 55
                requireView().findViewById<SimpleDraweeView>(R.id.mPetPreviewSdv).apply {
                    imageAlpha = setting.alpha
                    val lp = requireView().findViewById<SimpleDraweeView>(R.id.mPetPreviewSdv).layoutParams
                    lp.width = DensityUtil.dipToPx(setting.size.toFloat())
                    lp.height = DensityUtil.dipToPx(setting.size.toFloat())
                    layoutParams = lp
                }
            }

            val petAttrList = PetAttrManager.getPetAttrList()
            // With no pets open, only the open button is shown.
            if (!PetAttrManager.hasPetAttrs()) {
                requireView().findViewById<TextView>(R.id.mTvPetOpen).setVisible()
            } else {
                // One open pet: the settings group replaces the open group if it is this pet,
                // otherwise the open group shows. Two open pets: settings show if this pet is one
                // of them, otherwise only replace shows. Other counts leave visibility as it was.
                when (petAttrList.size) {
                    1 -> {
                        requireView().findViewById<Group>(R.id.mGroupPetOpen).setVisible()
                        requireView().findViewById<LinearLayout>(R.id.mLLPetOnlyReplace).setGone()
                        petAttrList.forEach {
                            if (it.petDetailBean.id == current.id) {
                                requireView().findViewById<Group>(R.id.mGroupPetOpen).setGone()
                                requireView().findViewById<Group>(R.id.mGroupPetSetting).setVisible()
                            }
                        }
                    }

                    2 -> {
                        requireView().findViewById<LinearLayout>(R.id.mLLPetOnlyReplace).setVisible()
                        requireView().findViewById<Group>(R.id.mGroupPetSetting).setGone()
                        petAttrList.forEach {
                            if (it.petDetailBean.id == current.id) {
                                requireView().findViewById<LinearLayout>(R.id.mLLPetOnlyReplace).setGone()
                                requireView().findViewById<Group>(R.id.mGroupPetSetting).setVisible()
                            }
                        }
                    }

                    else -> {

                    }
                }
            }

        }
    }

    /**
     * Closes the selected pet. On success with more than one list item, the pet is removed and the
     * first item is selected and bound, so [A, B] minus A rebinds B. Otherwise the host is
     * finished. On failure nothing changes.
     */
    private fun deletePet() {
        selectedPetDetail?.let {
            viewModel.closePet(it.id, null) { success ->
                if (success) {
                    // 如果还有数据，展示其他数据
                    if (!previewListAdapter.data.isNullOrEmpty() && previewListAdapter.data.size > 1) {
                        previewListAdapter.data.remove(selectedPetDetail)
                        previewListAdapter.notifyDataSetChanged()
                        // 再选中第一个数据
                        previewListAdapter.selectedIndex = 0
                        bindPetDetailView(previewListAdapter.data[0])
                    } else {
                        finishHostIfIdle()
                    }
                }
            }
        }
    }

    /**
     * Does nothing if buildPetAttr returns null. Otherwise it finishes the host whether or not
     * opening succeeded.
     */
    private fun updatePet() {
        val attr = buildPetAttr()
        if (attr != null) {
            viewModel.openPet(attr) { success ->
                if (success) {
                    adViewModel.onPetOpen()
                }
                finishHostIfIdle()
            }
        }
    }


    /**
     * Closes the main pet reported by DorneRenManager and hands over the new attribute to take its
     * place. With no main pet id, nothing happens.
     */
    private fun updateDorneRen() {
        DorneRenManager.getMainPetId()?.let { mainPetId ->
            viewModel.closePet(mainPetId, buildPetAttr()) { success ->
                if (success) {
                    adViewModel.onPetOpen()
                }
                finishHostIfIdle()
            }
        }
    }

    /**
     * Filled only by the adoptedPet observer and keyed by pet id, so revisiting a pet shows cached
     * info without a new request.
     */
    private val adoptedPetMap = LinkedHashMap<String, AdoptedPetBean?>()

    /**
     * On a cache miss the result comes back asynchronously through the observer, not from this
     * call.
     */
    private fun loadAdoptedPet(petId: String) {
        if (adoptedPetMap.containsKey(petId)) {
            showAdoptedInfo(adoptedPetMap[petId])
        } else {
            viewModel.loadAdoptedPet(petId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every non-null result is cached, but it is shown only if it matches the pet still
        // selected. A late response after switching pets therefore does not overwrite the panel.
        viewModel.adoptedPet.observe(viewLifecycleOwner) {
            if (it != null) {
                adoptedPetMap[it.petId] = it
                if (it.petId == selectedPetDetail?.id) {
                    showAdoptedInfo(it)
                }
            } else {
                showAdoptedInfo(null)
            }
        }
    }

    /**
     * The attribute may be null when no pet or setting exists.
     */
    private fun applyPetSetting() {
        PetFloatService.updatePet(requireContext(), buildPetAttr())
        ToastUtil.showResToast(R.string.pet_preview_modify_pet_success)
    }

    /**
     * Returns null until both a pet is selected and a setting exists. updatePet then does nothing,
     * while applyPetSetting and updateDorneRen pass the null on.
     */
    private fun buildPetAttr(): PetAttrBean? {
        return if (selectedPetDetail != null && previewSetting != null) {
            PetAttrManager.buildPetAttr(selectedPetDetail!!, previewSetting!!)
        } else null
    }

    /**
     * Without an ad requirement the pet opens directly. Otherwise it opens only after a rewarded
     * video, and a declined ad does nothing. The log call runs on every tap either way.
     */
    private fun openPet() {
        if (!adViewModel.needShowAd()) {
            updatePet()
        } else {
            adViewModel.showAdDialogThenVideo { rewarded ->
                if (rewarded) {
                    adViewModel.onAdShown()
                    updatePet()
                }
            }
        }
        StatsLogger.logPetPreviewDialogOpenPet()

    }

    /**
     * Uses the same ad gate as openPet, but ends in updateDorneRen and logs nothing here.
     */
    private fun replacePet() {
        if (!adViewModel.needShowAd()) {
            updateDorneRen()
        } else {
            adViewModel.showAdDialogThenVideo { rewarded ->
                if (rewarded) {
                    adViewModel.onAdShown()
                    updateDorneRen()
                }
            }
        }
    }


    /**
     * A null result or zero active duration shows the not-adopted text. The adopted nickname
     * replaces the pet name only when it is non-null and differs from it.
     */
    private fun showAdoptedInfo(adopted: AdoptedPetBean?) {
        if (adopted == null) {
            requireView().findViewById<TextView>(R.id.mTvDuration).setText(R.string.pet_preview_not_adopted)
            selectedPetDetail?.let {
                requireView().findViewById<TextView>(R.id.mTvNickname).text = selectedPetDetail?.name
            }

        } else {
            if (adopted.activeDuration == 0L) {
                requireView().findViewById<TextView>(R.id.mTvDuration).setText(R.string.pet_preview_not_adopted)
            } else {
                requireView().findViewById<TextView>(R.id.mTvDuration).text = TimeFormatter.formatDuration(adopted.activeDuration)
            }
            if (adopted.petNickname != null && selectedPetDetail != null && adopted.petNickname != selectedPetDetail?.name) {
                requireView().findViewById<TextView>(R.id.mTvNickname).text = adopted.petNickname
            } else {
                selectedPetDetail?.let {
                    requireView().findViewById<TextView>(R.id.mTvNickname).text = selectedPetDetail?.name
                }
            }
        }
    }

    /**
     * Adds nothing beyond the superclass.
     */
    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object

}
