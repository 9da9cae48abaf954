/*
 * Shows a shop of free feeding or cleaning goods and lets the user apply one item to a pet. The
 * fragment reads its arguments, observes several LiveData streams on FeedPetViewModel and asks it
 * for shop data, adopted pets and the item use. A click on a goods cell passes a chain of checks,
 * picks a target pet and then reaches useGoods. The shop info drives the remaining-uses text and a
 * once-per-second cooldown countdown on mTvTiming, which reloads the shop when it reaches zero.
 */
package com.dranelix.lemonpet.petfree.feed.shop

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.auth.session.SessionManager
import app.common.ThrottleUtil
import app.common.ToastUtil
import app.log.sink.StatisticsUtil
import app.bean.list.setClickListener
import pet.attr2.PetAttrManager
import app.jalveza.AppCounters
import app.jalveza.TimeFormatter
import app.view.isVisible
import app.view.setGone
import app.view.setVisible
import app.util.ResourceUtils
import cn.com.dranelix.db.CommonDBCache
import com.dranelix.appbase.adapter.framework.BaseFragmentWrapper
import com.dranelix.lemonpet.petfree.R
import com.dranelix.lemonpet.petfree.feed.FeedCoinNotEnoughDialog
import com.dranelix.lemonpet.petfree.feed.FeedRuleFragment
import com.dranelix.lemonpet.petfree.feed.pojo.FeedGoodsInfo
import com.dranelix.lemonpet.petfree.feed.pojo.FeedShopInfo
import feed.adapter.ChoosePetAdapter
import feed.adapter.FeedProductAdapter
import kotlinx.android.synthetic.main.fragment_pet_feed_shop.*

class FeedShopFragment : BaseFragmentWrapper() {
    // Pet preset by the caller's arguments; when null, the target pet is resolved at click time
    // from the adopted pet list.
    private var petId: String? = null
    private var selectedPetId: String? = null
    // Current category, either "free_hunger" or "free_clean"; it decides the tab styling, the shop
    // request, the toast checks and the statistics event names.
    var goodsType = "free_hunger"
    private var from = 1
    // Latest shop info from the model; its canUseCount gates goods clicks and the countdown
    // reload.
    private var shopInfo: FeedShopInfo? = null
    // Set on a goods click and read later by useGoods and by the success statistics event.
    private var selectedGoods: FeedGoodsInfo? = null

    private val mModel: FeedPetViewModel by lazy { ViewModelProvider(this).get(FeedPetViewModel::class.java) }
    private val mAdapter: FeedProductAdapter by lazy { FeedProductAdapter() }
    private val mChoosePetAdapter: ChoosePetAdapter by lazy { ChoosePetAdapter() }
    // A single runnable instance, so that removeCallbacks can cancel the pending tick before a new
    // one is posted.
    private val mCountDownRunnable: CountDownRunnable by lazy { CountDownRunnable() }

    override fun onCreateContent(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?) {
        setContentLayout(R.layout.fragment_pet_feed_shop)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView?.background = ColorDrawable(Color.TRANSPARENT)
        // Arguments are read once; missing keys fall back to the defaults, and any from value
        // outside 1 to 5 gets the last fallback label.
        fragmentData?.let {
            petId = it.getString("extra_pet_id")
            goodsType = it.getString("extra_goods_type", "free_hunger")
            from = it.getInt("extra_from", 1)
            val fromLabel = when (from) {
                1 -> "状态弹框"
                2 -> "喂养菜单"
                3 -> "宠物概况点击"
                4 -> "售卖机"
                5 -> "任务中心"
                else -> "未知"
            }
            StatisticsUtil.onEventWithLabel("pet_shop_from_multi", fromLabel)
        }

        mModel.hungerGoods.observe(viewLifecycleOwner) { mAdapter.setNewData(it) }
        mModel.cleanGoods.observe(viewLifecycleOwner) { mAdapter.setNewData(it) }
        // The pet panel is shown only for a non-empty list; a null or empty result leaves the
        // panel as it was.
        mModel.usingPets.observe(viewLifecycleOwner) {
            if (it != null && it.isNotEmpty()) {
                mLayoutChoosePet.setVisible()
                mChoosePetAdapter.setFeedType(goodsType)
                mChoosePetAdapter.setNewData(it)
                StatisticsUtil.onEvent("pet_shop_show_choose_pet")
            }
        }
        // On success a flag and the current time in milliseconds are stored in CommonDBCache
        // before the host is closed.
        mModel.useResult.observe(viewLifecycleOwner) {
            selectedGoods?.let { g -> StatisticsUtil.onEventWithLabel("pet_feed_successful_multi", g.productName) }
            ToastUtil.showResToast(R.string.pet_feed_fed_successful)
            // 标记需要展示爱心弹框
            CommonDBCache.put(R.string.db_key_show_heart_dialog, true)
            CommonDBCache.put(R.string.db_key_feed_time, System.currentTimeMillis())
            finishHostIfIdle()
        }
        // A null pet gives the unknown-error toast; the food tab refuses a pet that is not hungry
        // and the clean tab refuses one that is not dirty; any other case uses the goods.
        mModel.adoptedPet.observe(viewLifecycleOwner) {
            when {
                it == null -> ToastUtil.showResToast(R.string.str_error_unknown)
                goodsType == "free_hunger" && !it.isHungry() -> ToastUtil.showResToast(R.string.pet_feed_no_need_to_eat_food)
                goodsType == "free_clean" && !it.isDirty() -> ToastUtil.showResToast(R.string.pet_feed_no_need_to_clean)
                else -> useGoods(it.petId)
            }
        }
        mModel.shopInfo.observe(viewLifecycleOwner) {
            if (it != null) {
                shopInfo = it
                mTvRemainingTimes.text = when (goodsType) {
                    "free_clean" -> ResourceUtils.getString(R.string.pet_clean_remaining_times, it.canUseCount)
                    "free_hunger" ->
                        ResourceUtils.getString(R.string.pet_feed_remaining_times, it.canUseCount)
                    else ->
                        ResourceUtils.getString(R.string.pet_feed_remaining_times, it.canUseCount)
                }

                // Below the hint count, the restore text and the timer show; at or above it they
                // switch to the full text. For example, with a hint count of 5 and canUseCount 3,
                // the timer is visible.
                if (it.canUseCount < AppCounters.getHintCount()) {
                    mTvRestoreTimes.setText(R.string.pet_feed_restore_times)
                    mTvTiming.setVisible()
                } else {
                    mTvRestoreTimes.setText(R.string.pet_feed_full_times)
                    mTvTiming.setGone()
                }
                // Each new shop info restarts the countdown from its coolTime.
                updateTiming(it.coolTime)
            }
        }
        loadGoods()
        initRecyclerViews()
        updateTabs()
        initClickListeners()
    }

    override fun onDestroyView() {
        // Cancels the pending tick so the runnable does not run against a destroyed view.
        mTvTiming.removeCallbacks(mCountDownRunnable)
        super.onDestroyView()
    }

    private fun initClickListeners() {
        mIvCloseDialog.setClickListener({
            finishHostIfIdle()
        })

        // Switching tabs changes goodsType first, so that updateTabs and loadGoods both see the
        // new category.
        mTvFood.setClickListener({
            goodsType = "free_hunger"
            updateTabs()
            loadGoods()
        }, "pet_shop_category_click_multi", "free_hunger")

        mTvClean.setClickListener({
            goodsType = "free_clean"
            updateTabs()
            loadGoods()
        }, "pet_shop_category_click_multi", "free_clean")

        mIvCloseChoosePet.setClickListener({
            hideChoosePetPanel()
        })

        // A tap outside closes the pet panel when it is open, and only otherwise closes the host.
        mOutsideView.setClickListener({
            if (mLayoutChoosePet.isVisible()) {
                hideChoosePetPanel()
            } else {
                finishHostIfIdle()
            }
        })

        mTvHeartNumberDesc.setClickListener({
            FeedRuleFragment.show(5)
        })
    }

    private fun initRecyclerViews() {
        mRvGoods.adapter = mAdapter
        mRvGoods.layoutManager = GridLayoutManager(requireContext(), 3)
        // Checks run in order: no uses left, throttle, login and adopted pets; each failure ends
        // the click with a toast or a login prompt.
        mAdapter.setOnItemClickListener { _, _, position ->
            if (shopInfo?.canUseCount == 0) {
                ToastUtil.showResToast(R.string.pet_run_out_of_feed_times)
                return@setOnItemClickListener
            }
            if (isReady()) {
                if (SessionManager.instance.isLoggedIn()) {
                    if (PetAttrManager.hasPetAttrs()) {
                        val bean = mAdapter.getItem(position) ?: return@setOnItemClickListener
                        selectedGoods = bean
                        val adoptedPets = PetAttrManager.getPetAttrList()
                        // With no preset pet, two adopted pets open the chooser through
                        // loadUsingPets and one pet is used directly; other counts do nothing.
                        when {
                            petId == null && adoptedPets.size == 2 -> {
                                mModel.loadUsingPets()
                            }
                            petId == null && adoptedPets.size == 1 -> { // 只有一只宠物，直接使用即可
                                val petId = adoptedPets[0].petDetailBean.id
                                selectPet(petId)
                            }
                            petId != null -> {
                                selectPet(petId!!)
                            }
                        }
                        StatisticsUtil.onEventWithLabel(
                            if (goodsType == "free_hunger") "pet_shop_food_type_click_multi" else "pet_shop_clean_type_click_multi",
                            bean.productName
                        )
                    } else {
                        ToastUtil.showResToast(R.string.pet_dialog_tip_open_pet_first)
                    }
                } else {
                    SessionManager.login("使用商品")
                }
            }

        }

        mRvPets.adapter = mChoosePetAdapter
        mRvPets.layoutManager = GridLayoutManager(requireContext(), 2)
        // A chosen pet goes straight to useGoods, without the hungry or dirty checks done in the
        // adoptedPet observer.
        mChoosePetAdapter.setOnItemClickListener { _, _, position ->
            if (isReady()) {
                val bean = mChoosePetAdapter.getItem(position)
                if (bean != null) {
                    selectedPetId = bean.petId
                    useGoods(bean.petId)
                }
                StatisticsUtil.onEvent("pet_shop_choose_pet_item_click")
            }
        }
    }

    private fun selectPet(petId: String) {
        mModel.loadAdoptedPet(petId)
    }

    private fun useGoods(petId: String) {
        // Closes the pet panel before use; an item with discountPrice of zero or less is used
        // through the model, while a priced one opens the coin dialog and closes the host.
        hideChoosePetPanel()
        selectedGoods?.let {
            if (it.discountPrice <= 0) {
                mModel.useProduct(petId, it.productId)
            } else {
                controller.showFragment(FeedCoinNotEnoughDialog::class.java.name, Bundle.EMPTY)
                finishHostIfIdle()
            }
        }
    }

    private fun loadGoods() {
        mModel.requestShopInfo(goodsType)
    }

    // Schedules one tick after 1000 ms; the runnable then calls updateTiming with one second less.
    private fun startCountdown(seconds: Int) {
        mTvTiming.run {
            mCountDownRunnable.seconds = seconds
            postDelayed(mCountDownRunnable, 1000)
        }
    }

    private fun updateTabs() {
        when (goodsType) {
            "free_hunger" -> {
                mTvFood.setTextColor(Color.WHITE)
                mTvFood.setBackgroundResource(R.drawable.pet_feed_tab_btn_shape)

                mTvClean.setTextColor(Color.parseColor("#FFDDB7B7"))
                mTvClean.setBackgroundColor(Color.TRANSPARENT)
                hideChoosePetPanel()
            }
            "free_clean" -> {
                mTvClean.setTextColor(Color.WHITE)
                mTvClean.setBackgroundResource(R.drawable.pet_feed_tab_btn_shape)

                mTvFood.setTextColor(Color.parseColor("#FFDDB7B7"))
                mTvFood.setBackgroundColor(Color.TRANSPARENT)
                hideChoosePetPanel()
            }
        }
    }

    // Each step cancels any pending tick, shows the seconds and schedules the next step. With
    // coolTime 2 the steps are 2, 1, then 0; at 0 it reloads the shop when uses are below the hint
    // count, and the reload restarts the countdown. The isAdded check stops steps after the
    // fragment is detached.
    private fun updateTiming(seconds: Int) {
        if (isAdded) {
            mTvTiming.removeCallbacks(mCountDownRunnable)
            if (seconds > 0) {
                mTvTiming.text = TimeFormatter.formatSeconds(seconds)
                startCountdown(seconds)
            } else if ((shopInfo?.canUseCount ?: AppCounters.getHintCount()) < AppCounters.getHintCount()) {
                loadGoods()
            }

            // At exactly the hint count the uses are full, so the timer is hidden whatever the
            // seconds.
            if (shopInfo != null && shopInfo?.canUseCount == AppCounters.getHintCount())
                mTvTiming.setGone()
        }
    }

    private fun isReady() = ThrottleUtil.isActionAllowed()

    private fun hideChoosePetPanel() {
        mLayoutChoosePet.setGone()
    }

    // Holds the seconds of the current step, which startCountdown sets before each post; each run
    // moves the countdown down by one.
    inner class CountDownRunnable : Runnable {
        var seconds = 0
        override fun run() {
            updateTiming(seconds - 1)
        }
    }
}
