/*
 * Builds the free-pet home screen. It has a three-column grid of home items from
 * FreeTalnoLinViewModel and a top area for user info, adopted-pet status, hearts and tasks, which
 * comes from HomeTopViewModel. onViewCreated wires the grid, its observers and its click handlers,
 * then calls refresh(). refresh() starts the remote load, schedules the periodic top reload and
 * runs initTopPage() to bind the top-area observers. After that, LiveData observers redraw views,
 * and onNotify reacts to the listed notification names by opening dialogs, adding or removing
 * pets, or reloading top data. The periodic task is posted on the top layout view, cancelled in
 * onPause and posted again at once in onResume.
 */
package com.dranelix.lemonpet.petfree.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.dranelix.db.CommonDBCache

import com.dorrolia.core.axis.Axis
import com.dranelix.appbase.adapter.framework.BaseFragmentWrapper
import com.dranelix.lemonpet.pet.api.bean.PetAttrBean
import com.dranelix.lemonpet.pet.api.free.IFreePetCommonService
import com.dranelix.lemonpet.pet.api.free.IFreePetService
import com.dranelix.lemonpet.petfree.R
import com.dranelix.lemonpet.petfree.feed.protocol.UseProductRsp
import com.dranelix.lemonpet.petfree.feed.shop.FeedShopFragment
import com.dranelix.lemonpet.petfree.home.jetpack.PetJetPackDialog
import com.dranelix.lemonpet.petfree.home.top.AdoptedPetBean
import com.dranelix.lemonpet.petfree.home.top.HomeTopViewModel
import com.dranelix.lemonpet.petfree.home.top.dialog.HouseWidgetGuideDialog
import com.dranelix.lemonpet.petfree.home.top.dialog.SetNicknameDialog
import com.dranelix.lemonpet.petfree.home.top.dialog.SetNotificationDialog
import com.dranelix.lemonpet.petfree.home.top.view.HomePageTopLayout
import com.dranelix.lemonpet.petfree.home.top.view.HomePageTopUserInfoView
import com.dranelix.lemonpet.petfree.home.top.view.HomeTopPetMotionView
import com.dranelix.lemonpet.petfree.home.view.HomeBottomMatchView
import com.dranelix.lemonpet.petfree.petservice.float_.PetFloatService
import com.dranelix.lemonpet.petfree.petservice.info.IPetInfoService
import com.dranelix.lemonpet.petfree.preview.PetPreviewDialog
import com.dranelix.lemonpet.petfree.remote.pojo.HeartInfo
import com.dranelix.lemonpet.petfree.remote.pojo.UserProfileInfo
import com.dranelix.lemonpet.petfree.widget.CollectHeartGuideView
import com.dranelix.lemonpet.petfree.widget.cv.FixedPTRRecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton

import app.core.manager.Framework
import app.core.manager.ModuleListCompat
import app.core.manager.Notification2
import app.util2.BundleBuilder
import app.overlay2.OverlayPermission
import app.base.thread.AppExecutors
import app.util.Logger
import app.util.net.NetworkUtil
import app.view.gone
import app.view.setInvisible
import app.view.visible
import app.auth.session.SessionManager
import app.common.FormatUtil
import app.common.StatsLogger
import app.common.ToastUtil
import app.log.sink.StatisticsUtil
import app.bean.list.setClickListener
import app.bean.list.setOnLoadMoreListener
import heart.adapter.TopHeartAdapter
import app.talnolin.adapter.HomeRecyclerAdapter
import app.pet.task.TopTaskAdapter
import pet.attr2.PetAttrManager
import app.jalveza.RateDialogPrefs
import app.jalveza.TimeFormatter

import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * Every topic that onNotify's when handles appears in this list.
 */
@ModuleListCompat(
        "REQUIRE_FORCE_REFRESH",
        "notification_close_pet",
        "notification_open_pet",
        "notification_replace_pet",
        "notification_refresh_top_tasks",
        "notification_show_house_dialog",
        "notification_show_notification_dialog",
        "notification_show_nickname_dialog",
        "check_in_success",
        "notification_use_product_successful",
        "notification_remove_pets_when_logout",
        "notification_steal_heart_successful",
        "notification_task_feed_pet",
        "notification_task_change_nickname",
        "notification_task_clean_pet",
        "notification_update_inbox_red_dot"
)
/**
 * Holds little state of its own: two activity-scoped view models, two adapters, and flags for list
 * emptiness and the empty-list placeholder item.
 */
class FreeTalnoLinFragment : BaseFragmentWrapper() {

    companion object

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var model: FreeTalnoLinViewModel
    private lateinit var topViewModel: HomeTopViewModel
    /**
     * Both adapters are created on first use; homeAdapter is also read by the span lookup, the
     * scroll listener and openJetPackDialog.
     */
    private val topTaskAdapter by lazy { TopTaskAdapter() }
    private val homeAdapter by lazy { HomeRecyclerAdapter() }
    /**
     * Whether the last non-null list from the home-data observer was empty; the scroll listener
     * and refreshIfListLoaded read it.
     */
    private var listEmpty = false
    /**
     * Set to true only in refreshIfListLoaded and never reset here, so once the placeholder item
     * has been added, every later list goes straight to the adapter.
     */
    private var pendingRefresh = false

    // Periodically reloads the top data while logged in and online
    private val refreshRunnable = Runnable {
        // isAdded guards requireContext(), which throws once the fragment is detached. The
        // reschedule sits inside the network check, so a tick while offline ends the cycle until
        // onResume or refresh() posts the task again.
        if (SessionManager.instance.isLoggedIn() && isAdded) {
            if (NetworkUtil.isNetworkConnected(requireContext())) {
                reloadInbox()
                fetchTopData()
                scheduleRefresh()
            }
        }
    }

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        // The layout is set here and views are looked up later with requireView(), so none of the
        // helpers below may run before onViewCreated.
        setContentLayout(R.layout.free_pet_home)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onRetry()
        // showContent runs 500 ms later and only if the fragment is still attached, so whatever
        // onRetry() put on screen stays for at least that long.
        AppExecutors.runDelayed({
            if (isAdded) {
                showContent()
            }
        }, 500)
        // Both view models come from the activity's provider, so other fragments of the same
        // activity share them and they survive this view being recreated.
        model = ViewModelProvider(requireActivity()).get(FreeTalnoLinViewModel::class.java)
        topViewModel = ViewModelProvider(requireActivity()).get(HomeTopViewModel::class.java)
        // Captured by the observer below and reset to false after each non-null list; nothing here
        // sets it to true, so updateItems and refreshIfListLoaded receive false.
        var refreshList = false
        val dataRv = requireView().findViewById<FixedPTRRecyclerView>(R.id.mDataSets)
        dataRv.adapter = homeAdapter
        val gridLayoutManager = GridLayoutManager(requireContext(), 3)

        // Items of type 1 take one column, every other item takes the full row
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Example: one item of another type followed by four type-1 items gives a full-width
            // row, then a row of three, then one item alone.
            override fun getSpanSize(position: Int): Int {
                return when (homeAdapter.getItemViewType(position)) {
                    1 -> 1
                    else -> 3
                }
            }
        }
        dataRv.layoutManager = gridLayoutManager
        model.getHomeData().observe(viewLifecycleOwner, {
            // Any emission first swaps the refresh view for the grid; the null branch below swaps
            // them back, using invisible so the grid keeps its space.
            requireView().findViewById<View>(R.id.mRefreshView).gone()
            requireView().findViewById<View>(R.id.mDataSets).visible()
            if (it != null) {
                listEmpty = it.isEmpty()
                // The list goes to the adapter if a logged-in user has a pet, if the list has
                // items, or if the placeholder was already added. Only an empty list with none of
                // these falls through to refreshIfListLoaded.
                if ((PetAttrManager.hasPetAttrs() && SessionManager.instance.isLoggedIn())
                    || !listEmpty || pendingRefresh
                ) {
                    homeAdapter.updateItems(it, refreshList)
                } else {
                    refreshIfListLoaded(refreshList)
                }
                refreshList = false
            } else {
                requireView().findViewById<FixedPTRRecyclerView>(R.id.mDataSets).setInvisible()
                requireView().findViewById<View>(R.id.mRefreshView).visible()
            }
        })
        // An online tap reloads everything through refresh(). An offline tap shows the no-network
        // toast, and lastRefreshTime with TimeFormatter.isRecent stops repeated taps from stacking
        // toasts.
        requireView().findViewById<TextView>(R.id.mTvRefresh).setClickListener({
            if (NetworkUtil.isNetworkConnected(requireContext())) {
                refresh()
            } else if (!TimeFormatter.isRecent(lastRefreshTime)) {
                lastRefreshTime = System.currentTimeMillis()
                ToastUtil.showResToast(R.string.str_error_null_network)
            }
        }, "pet_home_refresh_click")

        requireView().findViewById<TextView>(R.id.mSearchBar).setClickListener({
        }, "statistics_key_pet_home_search")
        dataRv.setOnLoadMoreListener {
            // Each load-more callback asks the view model for the next page, passing this argument
            // through unchanged.
            model.fetchMorePetsFromRemote("MDwv9HJ8T2O27YYxP6Wvg1")
        }
        requireView().findViewById<HomeBottomMatchView>(R.id.mHomeBottomMatchView).setOnBtnClickListener {
            // from = 2 marks the bottom match button; the top default-pet click passes 1. A second
            // event is logged for users flagged as new.
            openJetPackDialog(2)
            StatisticsUtil.onEvent("pet_home_bottom_click_match_pet")
            if(StatsLogger.isNewUserFlag()) {
                StatisticsUtil.onEvent("pet_home_bottom_click_match_pet_from_new_user")
            }
        }

        // Used only by users who are logged out or have no pet. The match view slides in when
        // scrolling stops on the last item of an empty list and slides out when the user scrolls
        // away from the bottom.
        dataRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Kept between callbacks: onScrolled writes it and onScrollStateChanged reads it.
            var atBottom = false
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if ((PetAttrManager.hasPetAttrs()) && SessionManager.instance.isLoggedIn()) {
                    return
                }
                // An IDLE state at the bottom with an empty list brings the view in. Starting a
                // drag away from the bottom takes it out.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && atBottom && listEmpty) {
                    requireView().findViewById<HomeBottomMatchView>(R.id.mHomeBottomMatchView).animateIn()
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING && !atBottom) {
                    requireView().findViewById<HomeBottomMatchView>(R.id.mHomeBottomMatchView).animateOut()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if ((PetAttrManager.hasPetAttrs()) && SessionManager.instance.isLoggedIn()) {
                    return
                }
                val layoutManager = recyclerView.layoutManager as GridLayoutManager
                val lastCompletelyVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                // With 10 items the bottom is reached when position 9 shows. With no items both
                // sides are -1, so an empty adapter counts as at the bottom. This local shadows
                // the field, which is why the code below writes this.atBottom.
                val atBottom = lastCompletelyVisibleItemPosition == homeAdapter.itemCount - 1
                Logger.debug("到底部 $atBottom")
                when {
                    atBottom -> {
                        this.atBottom = true
                    }
                    else -> {
                        this.atBottom = false
                        Logger.debug("from on scroll")
                        requireView().findViewById<HomeBottomMatchView>(R.id.mHomeBottomMatchView).animateOut()
                    }
                }
            }
        })
        // visitTotal drives the top layout progress through setTopLayoutValue, and heartTotal
        // drives the user-info red dot through setUserInfoValue; both are converted with toInt().
        topViewModel.visitTotal.observe(viewLifecycleOwner) {
            it?.let {
                setTopLayoutValue(it.toInt())
            }
        }
        topViewModel.heartTotal.observe(viewLifecycleOwner) {
            it?.let {
                setUserInfoValue(it.toInt())
            }
        }
        // Runs last so every observer above is attached before the first load starts.
        refresh()
    }

    /**
     * Runs on every refresh(). Each observing helper removes its earlier observers before adding
     * new ones, so repeated refreshes do not stack duplicates.
     */
    private fun initTopPage() {
        observeUserProfileAndPets()
        observeTopData()
        bindClickListeners()
    }

    private fun observeUserProfileAndPets() {
        topViewModel.userProfile.removeObservers(viewLifecycleOwner)
        topViewModel.userProfile.observe(viewLifecycleOwner) {
            applyUserProfileInfo(it)
        }
        topViewModel.adoptedPets.removeObservers(viewLifecycleOwner)
        // If pets exist, the float-window guide flag in CommonDBCache is still false and overlay
        // permission is missing, the permission dialog is shown and the flag is stored. Every
        // other path dispatches notification_check_show_check_in instead, so the check-in prompt
        // is skipped only on the run that shows the permission dialog.
        topViewModel.adoptedPets.observe(viewLifecycleOwner) { list ->
            if (list.isNotEmpty()) {
                val key = R.string.db_key_show_float_window_guide
                val db = CommonDBCache
                if (!db.getBoolean(key, false)) {
                    val service = Axis.getService(IFreePetCommonService::class.java)
                    if (service != null && !service.checkFloatingWindowPermission()) {
                        val commonService = Axis.getService(IFreePetCommonService::class.java)
                        commonService?.showFloatingWindowPermissionDialog()
                        db.put(key, true)
                    } else {
                        controller.dispatchEvent(Notification2.of("notification_check_show_check_in"))
                    }
                } else {
                    controller.dispatchEvent(Notification2.of("notification_check_show_check_in"))
                }
            } else {
                controller.dispatchEvent(Notification2.of("notification_check_show_check_in"))
            }
            // The top layout is shown only when a pet exists, the user is logged in and overlays
            // can be drawn; otherwise hideTopLayout() brings up the default-pet prompt.
            PetFloatService.initPets(requireContext())
            if (PetAttrManager.hasPetAttrs() && SessionManager.instance.isLoggedIn() && OverlayPermission.canDrawOverlays(
                    requireContext()
                )
            ) {
                showTopLayout()
            } else {
                hideTopLayout()
            }
        }
        // Logged-in users fetch start-up info through the top view model; logged-out users get the
        // default-pet layout directly.
        if (SessionManager.instance.isLoggedIn()) {
            refreshTopViewModel()
        } else {
            hideTopLayout()
        }
    }

    private fun observeTopData() {
        topViewModel.topTasks.removeObservers(viewLifecycleOwner)
        topViewModel.topTasks.observe(viewLifecycleOwner) {
            topTaskAdapter.setData(it)
        }
        // Tasks are loaded after the observer is attached, so the result reaches topTaskAdapter.
        topViewModel.loadTopTasks()
        val rvTask = requireView().findViewById<RecyclerView>(R.id.mRvTasks)
        rvTask.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        rvTask.adapter = topTaskAdapter
        refreshTopIfLoggedIn()
        topViewModel.heartList.removeObservers(viewLifecycleOwner)
        // After a first product use, while the collect-heart guide is still due, the heart list
        // plays the guide animation instead of filling the layout. The flag is cleared first, so
        // later lists take the normal branch. Stealing from the guide hides it with that heart's
        // count once the steal finishes.
        topViewModel.heartList.observe(viewLifecycleOwner, Observer {
            if (it == null) {
                return@Observer
            }
            val cache = RateDialogPrefs.instance
            Logger.debug("first use ${cache.isFirstUseProduct()} && shown? ${cache.isShowCollectHeartGuide()}")
            if (cache.isFirstUseProduct() && cache.isShowCollectHeartGuide()) {
                cache.setShowCollectHeartGuide(false)
                val guideView: CollectHeartGuideView = requireView().findViewById<CollectHeartGuideView>(R.id.mCollectHeartGuide)
                guideView.setGuideAnim(it) { heartInfo ->
                    topViewModel.stealHeart(heartInfo.recordId) {
                        requireView().findViewById<CollectHeartGuideView>(R.id.mCollectHeartGuide).hideGuide(heartInfo.heartCount)
                    }
                }
            } else {
                // Normal path: the list fills the top layout, and each heart tap forwards its id
                // and callback to stealHeart.
                requireView().findViewById<HomePageTopLayout>(R.id.mHomeTopLayout).setHeartList(it)
                requireView().findViewById<HomePageTopLayout>(R.id.mHomeTopLayout).setOnHeartClickListener(object :
                    TopHeartAdapter.OnHeartClickListener {
                    override fun onHeartClick(id: String, block: (info: HeartInfo?) -> Unit) {
                        topViewModel.stealHeart(id, block)
                    }
                })
            }
        })
        topViewModel.heartInfo.removeObservers(viewLifecycleOwner)
        // Null values are skipped; myHeart becomes the hearts text in the user-info view.
        topViewModel.heartInfo.observe(viewLifecycleOwner) {
            it?.let {
                setUserInfoHeart(it.myHeart)
            }
        }
    }

    /**
     * Time in milliseconds of the last no-network toast from the refresh button; stays 0 until the
     * first offline tap.
     */
    private var lastRefreshTime = 0L
    /**
     * Shared by both nickname-dialog branches of onNotify. The rename goes through IFreePetService
     * and is skipped if no service is registered. Pets bound in loadAdoptedPet use topViewModel
     * instead.
     */
    private val nicknameCallback = object : SetNicknameDialog.OnSetNicknameListener {
        override fun onNicknameChanged(petId: String, nickname: String) {
            val service = Axis.getService(IFreePetService::class.java)
            service?.renamePetFromDialog(petId, nickname)
        }
    }

    private fun setTopLayoutPet(data: AdoptedPetBean?) {
        // A null pet returns early, leaving the current status on screen.
        requireView().findViewById<HomePageTopLayout>(R.id.mHomeTopLayout).updatePetStatus(data ?: return)
    }

    private fun setUserInfoText(text: String) {
        requireView().findViewById<HomePageTopUserInfoView>(R.id.mTopUserInfoView).setCoinsText(text)
    }

    private fun setTopLayoutValue(value: Int) {
        requireView().findViewById<HomePageTopLayout>(R.id.mHomeTopLayout).setHomeTopProgress(value)
    }

    private fun setStolenHeartCount(value: Int) {
        // Adds the stolen count to the displayed hearts instead of replacing them.
        requireView().findViewById<HomePageTopUserInfoView>(R.id.mTopUserInfoView).addHearts(value)
    }

    /**
     * Collects the raw JSON strings of home items whose type is 1, the same one-column items as
     * the grid. optInt gives 0 for a missing field, and a malformed string throws JSONException.
     * With none found, the app bar collapses and a toast asks for a default pet. Otherwise
     * PetJetPackDialog opens with the list and the caller code.
     */
    private fun openJetPackDialog(from: Int) {
        val list = arrayListOf<String>()
        homeAdapter.items.forEach {
            val type = JSONObject(it).optInt("type")
            if (type == 1) {
                list.add(it)
            }
        }
        when {
            list.isEmpty() -> {
                requireView().findViewById<AppBarLayout>(R.id.mAppBar).setExpanded(false)
                ToastUtil.showResToast(R.string.pet_home_top_click_default_pet)
            }
            else -> {
                controller.navigateTo(
                    PetJetPackDialog::class.java.name,
                    BundleBuilder()
                        .putStringArray("extra_list", list.toTypedArray())
                        .putInt("extra_from", from)
                        .getBundle()
                )
            }
        }
    }

    private fun setUserInfoHeart(value: Long) {
        requireView().findViewById<HomePageTopUserInfoView>(R.id.mTopUserInfoView).setHeartsText(value)
    }

    private fun setUserInfoValue(value: Int) {
        requireView().findViewById<HomePageTopUserInfoView>(R.id.mTopUserInfoView).updateRedDot(value)
    }

    private fun bindClickListeners() {
        // The top default-pet tap opens the jet-pack dialog with from = 1 and logs the click, plus
        // an extra event for new users.
        requireView().findViewById<HomePageTopLayout>(R.id.mHomeTopLayout).setOnDefaultPetClickListener {
            openJetPackDialog(1)
            StatisticsUtil.onEvent("pet_home_top_default_pet_click")
            if(StatsLogger.isNewUserFlag()) {
                StatisticsUtil.onEvent("pet_home_top_click_match_pet_from_new_user")
            }
        }
        requireView().findViewById<FloatingActionButton>(R.id.mBtnFloatingPetSetting)
            .setClickListener({
                // Only the first attribute entry is previewed; an empty list makes the tap do
                // nothing.
                val attrs = PetAttrManager.getPetAttrList()
                if (attrs.isNotEmpty()) {
                    controller.navigateTo(
                        PetPreviewDialog::class.java.name,
                        BundleBuilder()
                            .putParcelable("extra_pet_detail", attrs[0].getPetDetailBean())
                            .getBundle()
                    )
                }

            }, "home_fab_click", "new")
    }

    private fun clearTopLayoutState() {
        // Resets the top container; it runs both when a pet opens and when the last pet closes.
        requireView().findViewById<HomePageTopLayout>(R.id.mHomeTopLayout).refreshHomeContainer()
    }

    private fun hideTopLayout() {
        // Here "hide" means showing the default-pet prompt in place of pet content; showTopLayout
        // below does the reverse.
        requireView().findViewById<HomePageTopLayout>(R.id.mHomeTopLayout).showDefaultPetDialog()
    }

    private fun showTopLayout() {
        requireView().findViewById<HomePageTopLayout>(R.id.mHomeTopLayout).hideDefaultPet()
    }

    private fun removePetMotion(petId: String) {
        // Plays the motion for the departing pet, then picks the top layout state from the
        // remaining pets.
        requireView().findViewById<HomeTopPetMotionView>(R.id.mTopPetMotionArea).playMotion(petId)
        refreshTopVisibility()
    }

    private fun showTopLayoutText(petId: String) {
        // Removes the pet from the top layout; used on close and on logout.
        requireView().findViewById<HomePageTopLayout>(R.id.mHomeTopLayout).removeAdoptedPet(petId)
    }

    private fun applyUserProfileInfo(data: UserProfileInfo?) {
        requireView().findViewById<HomePageTopUserInfoView>(R.id.mTopUserInfoView).updateUserInfo(data)
        // A null profile or a missing hasNewMsg sets the progress to 0.
        setTopLayoutValue(data?.hasNewMsg ?: 0)
        if (SessionManager.instance.isLoggedIn()) {
            showTopLayout()
        } else {
            // Logged-out users have the pet motion stopped before the default-pet prompt appears.
            requireView().findViewById<HomeTopPetMotionView>(R.id.mTopPetMotionArea).stopMotion()
            hideTopLayout()
        }
    }

    private fun refreshTopVisibility() {
        // Checks only whether pet attributes exist; login and overlay permission are not
        // considered here.
        if (PetAttrManager.hasPetAttrs()) {
            showTopLayout()
        } else {
            hideTopLayout()
        }
    }

    private fun loadAdoptedPet(attr: PetAttrBean) {
        // Pets without an id are ignored. The callback binds the motion view even when the fetched
        // info is null and passes that null through. Only non-null info updates the top layout and
        // is added to the pet-info service.
        attr.petId?.let { id ->
            val service = Axis.getService(IPetInfoService::class.java)
            service?.getAdoptedPetInfo(id) {
                if (it != null) {
                    setTopLayoutPet(it)
                    val service = Axis.getService(IPetInfoService::class.java)
                    service?.addPet(it)
                }
                requireView().findViewById<HomeTopPetMotionView>(R.id.mTopPetMotionArea)
                    .bindPetAttr(
                        attr,
                        object : SetNicknameDialog.OnSetNicknameListener {
                            override fun onNicknameChanged(petId: String, nickname: String) {
                                topViewModel.renameAdoptedPet(petId, nickname)
                            }
                        },
                        it,
                        requireView().findViewById<FrameLayout>(R.id.mTopMask)
                    )
                refreshTopVisibility()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the top pet motion as the view is torn down.
        requireView().findViewById<HomeTopPetMotionView>(R.id.mTopPetMotionArea).stopMotion()
    }

    override fun onNotify(notification: Notification2?) {
        super.onNotify(notification)
        val topic = notification?.name
        // A null notification or name is ignored. Each branch reads its payload from
        // notification.data, and some keys are made by appending a suffix to the topic name.
        if (notification == null || topic == null) {
            return
        }
        when (topic) {
            "check_in_success" -> {
                refreshTopTasks()
            }
            "notification_show_nickname_dialog" -> {
                // The id key is "notification_show_nickname_dialog" followed by "id". The dialog
                // opens only when both id and name are present.
                val id = notification.data.getString(notification.name + "id")
                val name = notification.data.getString(notification.name + "name")
                if (id != null && name != null) {
                    SetNicknameDialog.show(
                        requireContext(),
                        id,
                        name,
                        nicknameCallback
                    )
                }
            }
            "notification_show_notification_dialog" -> {
                // The pet id key is built from the topic name, while the group id and origin use
                // fixed keys. Missing values are passed to the dialog as null.
                val petId = notification.data.getString(notification.name + "id")
                val petGroupId = notification.data.getString("extra_notification_pet_group_id")
                val from = notification.data.getString("extra_from")
                controller.navigateTo(
                    SetNotificationDialog::class.java.name,
                    BundleBuilder()
                        .putString("extra_notification_pet_group_id", petGroupId)
                        .putString("extra_notification_pet_id", petId)
                        .putString("extra_from", from)
                        .getBundle()
                )
            }
            "notification_show_house_dialog" -> {
                Framework.instance.environment.navigateTo(HouseWidgetGuideDialog::class.java.name, null)
            }
            "notification_open_pet" -> {
                // Without the pet parcelable the branch does nothing. Otherwise it binds the pet,
                // shows the settings button, resets the top container, and removes the placeholder
                // item and the bottom match view.
                val info = notification.data.getParcelable<PetAttrBean>("bundle_key_open_pet") ?: return
                loadAdoptedPet(info)
                requireView().findViewById<FloatingActionButton>(R.id.mBtnFloatingPetSetting).visible()
                clearTopLayoutState()
                refreshBottomMatch()
            }
            "notification_close_pet" -> {
                // Removes the closed pet from the info service, the motion area and the top
                // layout. If no pet attributes remain, it hides the settings button and re-adds
                // the placeholder when the list is empty.
                notification.data.getString("bundle_key_close_pet")?.let {
                    Axis.getService(IPetInfoService::class.java)?.removePet(it)
                    removePetMotion(it)
                    showTopLayoutText(it)
                }
                val attrs = PetAttrManager.hasPetAttrs()
                if (!attrs) {
                    requireView().findViewById<FloatingActionButton>(R.id.mBtnFloatingPetSetting).gone()
                    clearTopLayoutState()
                    refreshIfListLoaded(false)
                }
            }
            "REQUIRE_FORCE_REFRESH" -> {
                // Forces a remote reload of the home data with these two arguments.
                model.fetchHomePageDataFromRemote("true", true)
            }
            "notification_use_product_successful" -> {
                // Without the response the branch stops. Otherwise it refreshes the heart list,
                // shows the new coin total, and rebuilds the pet status from the response,
                // including the local fetch time that the constructor does not take.
                val info = notification.data.getParcelable<UseProductRsp>("bundle_key_pet_info") ?: return
                refreshTopIfLoggedIn()
                setUserInfoText(FormatUtil.formatInteger(info.myCoins.toDouble()))
                val bean = AdoptedPetBean(
                    info.activeDuration,
                    info.cleanRemainingTime,
                    info.hungryRemainingTime,
                    info.petGroupId,
                    info.petId,
                    info.petImage,
                    info.petNickname
                )
                bean.getDataLocalTime = info.getDataLocalTime
                setTopLayoutPet(bean)
            }
            "notification_remove_pets_when_logout" -> {
                // The id array is stored under the topic's own name; each pet is hidden from the
                // float service and removed from the top layout.
                val ids = notification.data.getStringArray("notification_remove_pets_when_logout")
                ids?.forEach {
                    PetFloatService.hidePet(requireContext(), it)
                    showTopLayoutText(it)
                }
            }
            "notification_steal_heart_successful" -> {
                // The count is stored under the topic's own name and added to the displayed
                // hearts.
                val count = notification.data.getInt("notification_steal_heart_successful")
                setStolenHeartCount(count)
            }
            "notification_refresh_top_tasks" -> {
                refreshTopTasks()
            }
            "notification_task_feed_pet" -> {
                // The feed and clean task branches differ only in goods type; both post to
                // FeedShopFragment with from = 5.
                Framework.instance.environment.postMessage(
                    FeedShopFragment::class.java.name, BundleBuilder()
                        .putInt("extra_from", 5)
                        .putString("extra_goods_type", "free_hunger")
                        .getBundle()
                )
            }
            "notification_task_change_nickname" -> {
                // Uses the first pet only; without pets nothing opens.
                val attrs = PetAttrManager.getPetAttrList()
                if (attrs.isNotEmpty()) {
                    SetNicknameDialog.show(
                        requireContext(),
                        attrs[0].petDetailBean.id,
                        attrs[0].petDetailBean.getName(),
                        nicknameCallback
                    )
                }
            }
            "notification_task_clean_pet" -> {
                Framework.instance.environment.postMessage(
                    FeedShopFragment::class.java.name, BundleBuilder()
                        .putInt("extra_from", 5)
                        .putString("extra_goods_type", "free_clean")
                        .getBundle()
                )
            }
            "notification_update_inbox_red_dot" -> {
                // Reloads the visit total, which the observer in onViewCreated sends to the top
                // layout progress.
                reloadInbox()
            }
        }
    }

    private fun refreshTopTasks() {
        topViewModel.loadTopTasks()
    }

    /**
     * Acts only when the last list was empty: it adds the placeholder item and sets pendingRefresh
     * so later lists go straight to the adapter.
     */
    private fun refreshIfListLoaded(refreshList: Boolean) {
        if (listEmpty) {
            homeAdapter.addSpecialItem(refreshList)
            pendingRefresh = true
        }
    }

    private fun refresh() {
        // The remote fetch runs in the fragment's lifecycleScope and is cancelled when the
        // fragment is destroyed. The steps after it run at once without waiting for the fetch.
        lifecycleScope.launch {
            model.fetchHomePageDataFromRemote(refresh = false)
        }
        model.loadPetDictionary()
        scheduleRefresh()
        initTopPage()
    }

    private fun refreshTopViewModel() {
        // Requests start-up info through the top view model; called only for logged-in users.
        topViewModel.fetchStartUpInfo()
    }

    private fun fetchTopData() {
        // Loads the heart total, which the observer in onViewCreated turns into the user-info red
        // dot.
        topViewModel.loadHeartTotal()
    }

    private fun reloadInbox() {
        topViewModel.loadVisitTotal()
    }

    private fun refreshTopIfLoggedIn() {
        if (SessionManager.instance.isLoggedIn()) {
            // The result reaches the heartList observer bound in observeTopData.
            topViewModel.fetchHeartList()
        }
    }

    private fun refreshBottomMatch() {
        // Undoes refreshIfListLoaded's placeholder and hides the bottom match view.
        homeAdapter.removeSpecialItem()
        requireView().findViewById<HomeBottomMatchView>(R.id.mHomeBottomMatchView).hideMatch()
    }

    // Re-posts the refresh task every 90 seconds while logged in
    private fun scheduleRefresh() {
        // Cancelling first keeps at most one post pending. No view or a logged-out user leaves
        // nothing posted.
        cancelScheduledRefresh()
        if (SessionManager.instance.isLoggedIn()) {
            view?.findViewById<HomePageTopLayout>(R.id.mHomeTopLayout)?.postDelayed(refreshRunnable, 90000)
        }
    }

    private fun cancelScheduledRefresh() {
        view?.findViewById<HomePageTopLayout>(R.id.mHomeTopLayout)?.removeCallbacks(refreshRunnable)
    }

    override fun onPause() {
        super.onPause()
        // Stops the periodic reload while the fragment is not in the foreground.
        cancelScheduledRefresh()
    }

    override fun onResume() {
        super.onResume()
        // Posted without delay, so resuming refreshes at once. The runnable then calls
        // scheduleRefresh, which replaces the post left by refresh() in onViewCreated.
        view?.findViewById<HomePageTopLayout>(R.id.mHomeTopLayout)?.post(refreshRunnable)
    }
}
