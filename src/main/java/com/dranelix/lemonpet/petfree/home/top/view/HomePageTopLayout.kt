/*
 * A custom ConstraintLayout that builds the home page top area: it wires taps for a compact pet
 * status view and its expanded panel, the heart-finding and ranking entries, a default-pet prompt
 * and a horizontal heart list. Pet data goes into adoptedPets through updatePetStatus or
 * removeAdoptedPet and then into refreshPetStatus. That call fills both status views and queues
 * ChangeStatusRunnable to run two minutes later. The runnable fetches pets and calls
 * refreshPetStatus again, so the refresh repeats until a check fails. Hearts are kept fully sorted
 * in heartInfoList; setHeartList shows the first few, and HeartItemClickListener uses heartIndex
 * to append the next one after each claim.
 */
package com.dranelix.lemonpet.petfree.home.top.view

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.dranelix.appbase.env.RuntimeContext

import com.dorrolia.core.axis.Axis
import com.dranelix.lemonpet.petfree.R
import heart.adapter.TopHeartAdapter
import com.dranelix.lemonpet.petfree.heart.dialog.HeartFindHeartDialog
import com.dranelix.lemonpet.petfree.heart.dialog.HeartRankingDialog
import com.dranelix.lemonpet.petfree.home.top.AdoptedPetBean
import com.dranelix.lemonpet.petfree.home.top.pet.dialog.TopPetDialog
import com.dranelix.lemonpet.petfree.petservice.info.IPetInfoService
import com.dranelix.lemonpet.petfree.remote.pojo.HeartInfo
import com.dranelix.lemonpet.petfree.remote.pojo.HeartListItem
import com.dranelix.lemonpet.petfree.widget.TopHeartItem

import com.chad.library.adapter.base.BaseQuickAdapter

import app.auth.session.SessionManager
import app.common.StatsLogger
import app.core.manager.Framework
import app.log.sink.StatisticsUtil
import pet.attr2.PetAttrManager
import app.pet.dialog2.DialogContent
import app.pet.dialog.content.TextDialogItem
import app.pet.dialog.listener.PetDialogListener
import app.pet.dialog.view.TextItemViewHolder
import app.jalveza.AppCounters
import app.view.isVisible
import app.view.setGone
import app.view.setVisible
import app.bean.list.setClickListener

import kotlinx.android.synthetic.main.free_pet_home_page_top.view.*

/**
 * [Class]：首页顶部
 * [Description]：TopBar、宠物信息区、偷心星球区
 */
class HomePageTopLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * 偷心列表偷心适配器
     */
    private val mStealHeartListAdapter by lazy { TopHeartAdapter() }

    // heartIndex is both the number of hearts handed to the adapter so far and the position in
    // heartInfoList of the next heart to append. HeartItemClickListener reads and advances it.
    private var heartInfoList: List<HeartInfo>? = null
    private var heartIndex = 0

    /**
     * 定时拉取宠物数据的Runnable
     */
    private val changeStatusRunnable = ChangeStatusRunnable()

    /**
     * 当前所有的宠物
     */
    private val adoptedPets = mutableListOf<AdoptedPetBean>()

    init {
        inflate(context, R.layout.free_pet_home_page_top, this)
    }

    /**
     * 设置偷心点击监听
     */
    fun setOnHeartClickListener(clickListener: TopHeartAdapter.OnHeartClickListener) {
        mStealHeartListAdapter.clickListener = clickListener
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Tapping the compact view hides it and shows the expanded panel with a refreshed adapter.
        // A tap on the panel or one of its items goes back through showStatusView.
        mTopStatusView.setClickListener(
            {
                mTopPetStatusDialog.setVisible()
                mTopPetStatusDialog.refreshAdapter()

                mTopStatusView.setGone()
            }, "pet_top_status_view_click"
        )

        mTopPetStatusDialog.setClickListener(
            { showStatusView() }
        )
        mTopPetStatusDialog.mItemClickListener = object : HomeTopPetStatusDialogView.ItemClickListener {
            override fun onItemClick() {
                showStatusView()
            }
        }

        mIvStealHeart.setClickListener(
            {
                // When logged out, no dialog opens; only the function label is passed to
                // StatsLogger.
                if (SessionManager.instance.isLoggedIn()) {
                    HeartFindHeartDialog.show(Framework.getInstance().environment.currentActivity)
                } else {
                    var function = "找爱心"
                    StatsLogger.logLoginMulti(function)
                }
            },
            "pet_steal_heart_entrance_click"
        )
        mIvHeartRanking.setClickListener(
            {
                if (SessionManager.instance.isLoggedIn()) {
                    HeartRankingDialog.show(Framework.getInstance().environment.currentActivity)
                } else {
                    var function = "爱心排行榜"
                    StatsLogger.logLoginMulti(function)
                }
            },
            "pet_heart_ranking_entrance_click"
        )
        // The list setup must come after inflation has finished, because it uses mRvHearts.
        initHeartList()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The inbox state is refreshed on every attach, not only on the first one.
        mTopHomeLayout.refreshInboxState()
    }

    /**
     * 初始化偷心列表
     */
    private fun initHeartList() {
        mRvHearts.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mRvHearts.adapter = mStealHeartListAdapter
        mStealHeartListAdapter.setOnItemChildClickListener(HeartItemClickListener(this))
    }

    /**
     * 更新首页小爱心数量
     * */
    fun setHomeTopProgress(progress: Int) {
        mTopHomeLayout.updateInboxIcon(progress)
    }

    /**
     * 刷新首页icon未读状态
     * */
    fun refreshHomeContainer() {
        mTopHomeLayout.refreshInboxState()
    }

    /**
     * 隐藏宠物详情弹层，显示宠物静态信息View
     */
    private fun showStatusView() {
        mTopPetStatusDialog.setGone()
        mTopStatusView.setVisible()
    }

    /**
     * 更新宠物静态信息View和详情弹层数据
     * 数据变化以后重启2分钟定时刷新任务，保持2分钟执行一次
     */
    fun refreshPetStatus(petList: List<AdoptedPetBean>) {
        // Any pending run is removed before a new one is posted, so at most one refresh stays
        // queued. Without this, each call would add another delayed run and the refreshes would
        // multiply.
        removeCallbacks(changeStatusRunnable)

        // In this case both views are hidden and no run is posted, which ends the two-minute loop
        // until a later call succeeds.
        if (!SessionManager.instance.isLoggedIn() || !PetAttrManager.hasPetAttrs()) {
            mTopStatusView.setGone()
            mTopPetStatusDialog.setGone()
            return
        }

        mTopStatusView.setVisible()
        mTopStatusView.updateStatus(petList)
        mTopPetStatusDialog.setData(petList)

        scheduleStatusRefresh()
    }

    /**
     * 启动2分钟定时
     */
    fun scheduleStatusRefresh() {
        // 加载宠物数据定时器2分钟一刷新
        postDelayed(changeStatusRunnable, 2 * DateUtils.MINUTE_IN_MILLIS)
    }

    /**
     * 设置偷心数据
     */
    fun setHeartList(heartList: List<HeartListItem>) {
        // An empty input leaves the current hearts as they are. Only the first item of the list is
        // used.
        if (heartList.isEmpty()) return
        val heartListItem = heartList[0].apply {
            initLocalStampTime()
        }
        // Each heart is flagged as myself and sorted by coolTime, lowest first. If heartInfos is
        // null, heartInfoList becomes null and the block below is skipped, so the adapter keeps
        // its old data.
        heartInfoList = heartListItem.heartInfos?.onEach { it.myself = true }?.sortedWith(CoolTimeComparator())
        heartInfoList?.let { list ->
            if (list.isNotEmpty()) {
                // Only min(size, dayInterval) hearts are shown at first. For example, with 5
                // hearts and dayInterval 3, indices 0 to 2 are shown and heartIndex becomes 3.
                heartIndex = list.size.coerceAtMost(AppCounters.instance.dayInterval)
                val heartBeans = mutableListOf<HeartInfo>().apply {
                    // subList is a view, so its items are copied into a new list, and the adapter
                    // gets its own list rather than a window onto heartInfoList.
                    addAll(list.subList(0, heartIndex))
                }
                mStealHeartListAdapter.setNewData(heartBeans)
            } else {
                clearStealHearts()
                heartInfoList = null
                heartIndex = 0
            }
        }
    }

    fun clearStealHearts() {
        // This clears only what is shown; heartInfoList and heartIndex are left as they are.
        mStealHeartListAdapter.setNewData(null)
    }

    /**
     * 更新宠物状态数据，已有的宠物更新时间信息，没有的添加，然后刷新宠物静态信息和详情弹层
     */
    fun updatePetStatus(petBean: AdoptedPetBean) {
        // A pet with the same petId keeps its object, and only its three time fields are replaced.
        // A pet with an unknown id is appended.
        var nowPet: AdoptedPetBean? = null
        for (pet in adoptedPets) {
            if (pet.petId == petBean.petId) {
                pet.getDataLocalTime = petBean.getDataLocalTime
                pet.cleanRemainingTime = petBean.cleanRemainingTime
                pet.hungryRemainingTime = petBean.hungryRemainingTime
                nowPet = pet
                break
            }
        }

        if (nowPet == null) {
            adoptedPets.add(petBean)
        }

        // Because refreshPetStatus is called, every update also restarts the two-minute timer.
        refreshPetStatus(adoptedPets)
    }

    /**
     * 移除宠物，包括界面上面宠物静态信息、宠物信息弹层
     */
    fun removeAdoptedPet(petId: String) {
        // When the list is empty, nothing is refreshed. Otherwise every entry with the given id is
        // removed, then the views are refreshed, which may hide them.
        if (!adoptedPets.isNullOrEmpty()) {
            val iterator = adoptedPets.iterator()
            while (iterator.hasNext()) {
                val pet = iterator.next()
                if (pet.petId == petId) {
                    iterator.remove()
                }
            }
            refreshPetStatus(adoptedPets)
        }
    }

    /**
     * 设置创领养默认宠物点击事件
     */
    fun setOnDefaultPetClickListener(listener: View.OnClickListener) {
        mIvDefaultPet.setOnClickListener(listener)
    }

    /**
     * 隐藏默认领养宠物图片和默认宠物气泡
     */
    fun hideDefaultPet() {
        mGroupDefaultPet.setGone()
        mDialog.setDialogVisible(false)
    }

    /**
     * 展示创领养默认宠物图片
     */
    fun showDefaultPetDialog() {
        // This shows the default pet group, which hideDefaultPet hides, together with the bubble.
        mGroupDefaultPet.visibility = View.VISIBLE
        mDialog.setDialogVisible(true)
        mDialog.setDialogContent(
            DialogContent().apply {
                item = TextDialogItem(
                    R.string.pet_home_top_get_pet_tip,
                )
                // The bubble view is inflated without a parent and wrapped in TextItemViewHolder.
                val view: View =
                    LayoutInflater.from(RuntimeContext.a()).inflate(R.layout.free_pet_home_top_pet_dialog, null)
                holder = TextItemViewHolder(view)

                listener = object : PetDialogListener {
                    // When the bubble shows and the default pet image is visible, a click on the
                    // image is simulated. That click runs the listener given to
                    // setOnDefaultPetClickListener.
                    override fun onShow(dialog: TopPetDialog) {
                        if (mIvDefaultPet.isVisible()) {
                            mIvDefaultPet.performClick()
                        }
                    }
                }
            }
        )
    }

    /**
     * 周期拉取宠物数据后刷新界面
     */
    inner class ChangeStatusRunnable : Runnable {
        override fun run() {
            // When logged out, the run does nothing and posts nothing more, so the loop stops
            // here.
            if (SessionManager.instance.isLoggedIn()) {
                // If no service is found, refreshPetStatus is not reached, so nothing reschedules
                // the run.
                val service: IPetInfoService? = Axis.getService(IPetInfoService::class.java)
                service?.getAdoptedPetList { petList ->
                    val adoptedPetList = PetAttrManager.getPetAttrList().mapNotNull { petBean ->
                        petList?.firstOrNull {
                            it.petId == petBean.petId
                        }
                    }
                    refreshPetStatus(adoptedPetList)
                }
            }
        }
    }

    /**
     * 偷心点击事件
     */
    class HeartItemClickListener(private val layout: HomePageTopLayout) : BaseQuickAdapter.OnItemChildClickListener {
        /**
         * As a nested class, it reaches the layout's private members through the held reference.
         */
        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            val heart = layout.mStealHeartListAdapter.getItem(position)
            if (heart != null) {
                // Tapping an unavailable heart only logs the event below.
                if (heart.isAvailable) {
                    val clickListener = layout.mStealHeartListAdapter.clickListener
                    // The animation gets heart.heartCount when the callback returns a non-null
                    // heartInfo, and 0 otherwise.
                    clickListener?.onHeartClick(heart.recordId) { heartInfo ->
                        // 播放偷心动画
                        (layout.mStealHeartListAdapter.getViewByPosition(
                            layout.mRvHearts,
                            position,
                            R.id.mHeartItem
                        ) as? TopHeartItem)?.playRewardAnim(heartInfo?.run { heart.heartCount } ?: 0) {
                            // 动画播放结束后，更新被偷过心的状态
                            layout.mStealHeartListAdapter.updateHeartState(position, heartInfo, true)
                            // 补充新的心
                            layout.heartInfoList?.let { hearts ->
                                if (layout.heartIndex >= hearts.size) return@playRewardAnim
                                // The heart at the cursor is appended and the cursor advances.
                                // With 5 hearts and 3 shown, two claims append indices 3 and 4;
                                // after that the cursor equals the size and claims append nothing.
                                hearts[layout.heartIndex]?.let { nextHeart ->
                                    layout.mStealHeartListAdapter.showNextHeart(nextHeart)
                                    layout.heartIndex++
                                }
                            }
                        }
                    }
                }
                // The event is logged for every tap on an existing item, whether or not the heart
                // is available.
                StatisticsUtil.onEvent("pet_home_collect_heart_click")
            }
        }
    }

    /**
     * 简易版比较，按照冷却时间的升序排序来
     */
    private class CoolTimeComparator<T> : Comparator<T> {
        /**
         * Both arguments are cast to HeartInfo. compareValues orders a null coolTime before any
         * non-null one.
         */
        override fun compare(p0: T, p1: T): Int {
            p0 as HeartInfo
            p1 as HeartInfo
            return compareValues(p0.coolTime, p1.coolTime)
        }
    }
}
