/*
 * A list page of pets in a grid, with a top area for user info and a default pet animation, and a
 * floating button for pet settings. On view creation it asks for storage permission, starts the
 * tordara list load through GpPetViewModel when online, and observes that list into
 * HomeListAdapter. It then wires clicks and scrolling and sets the top area by whether pet attrs
 * exist. Item clicks are routed by row type to pet detail (opened after an interstitial ad), to
 * banner links or to slot handling. Notifications passed to onNotify drive reloads, changes to the
 * top views and clearing the list, and the server-time flag set by one of them feeds every later
 * list registration.
 */
package com.dranelix.lemonpet.gp.home.fragment.gpshimejilist

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view2.click
import app.view.setGone
import app.view.setVisible
import app.util.Logger
import app.util.net.NetworkUtil
import app.util.net.UrlParser
import app.util2.BundleBuilder
import app.core.manager.Framework
import app.core.manager.ModuleListCompat
import app.core.manager.Notification2
import app.navigation.FragmentUtil
import app.router.PageRouter
import com.dorrolia.core.axis.Axis
import com.dorrolia.loginaboard.api.ILoginService
import com.dranelix.appbase.activity.HomeActivity
import com.dranelix.appbase.adapter.framework.BaseFragmentWrapper
import com.dranelix.lemonpet.api.StartUpTask
import com.dranelix.lemonpet.gp.detail.GpPetDetailFragment
import com.dranelix.lemonpet.gp.home.dialog.OpenMultiShimejisDialog
import com.dranelix.lemonpet.gp.home.top.view.GpHomeTopView
import com.dranelix.lemonpet.gp.home.viewmodel.GpPetViewModel
import com.dranelix.lemonpet.gp.home.widget.CoordinatorLayoutInViewPager2
import com.dranelix.lemonpet.gp.preview.GpPetPreviewDialog
import com.dranelix.lemonpet.petfree.R
import com.dranelix.lemonpet.petfree.home.top.view.HomePageTopUserInfoView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.launch
import app.auth.session.SessionManager
import app.auth.account.AccountModel
import app.common.FormatUtil
import app.common.StatsLogger
import app.common.ToastUtil
import app.bean.list.setClickListener
import app.log.sink.StatisticsUtil
import pet.attr2.PetAttrManager
import app.ads.interstitial.InterstitialAdHelper
import app.pet.account.GpTalnoLinPresenter
import app.message.viewmodel.HeartViewModel
import app.home.holder.HomeListAdapter
import app.home.holder.OnItemClickListener
import app.home.list.banner.BannerItem
import app.home.adapter.mypet.TordaraSlotItem
import app.home.list.item.ListItem
import app.home.list.item.PetItem

/**
 * Lists notification names for this page; onNotify switches on the name, and a name with no case
 * there, such as the random anim state one, has no effect.
 */
@ModuleListCompat(
    value = [
        "notification_open_pet",
        "notification_close_pet",
        "notification_show_rate_dialog",
        "notification_go_pet_detail",
        "notification_update_pet_random_anim_state",
        "notification_login",
        "notification_logout",
        "notification_server_time_async_success"
    ]
)
/**
 * The page keeps little state of its own: the server-time flag, lazily built view models and
 * presenter, and an adapter that lives as long as the fragment object.
 */
class GpTalnoLinPageFragment : BaseFragmentWrapper() {

    /** 服务器时间对表是否已成功 */
    private var serverTimeSynced = false

    /**
     * The first access builds the view model and starts loadAllTordaraList once; later accesses
     * reuse the same instance. In onViewCreated that first access comes from updateRefreshView
     * when the network is up, or from the observe call when it is not.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this).get(GpPetViewModel::class.java).apply {
            loadAllTordaraList()
        }
    }
    /**
     * Built with the fragment instance, not with the view, so initRecyclerView attaches this same
     * adapter to a new RecyclerView each time onViewCreated runs.
     */
    private val petAdapter = HomeListAdapter()


    private val mHomePresenter by lazy { GpTalnoLinPresenter() }
    /**
     * Not taken from ViewModelProvider, so it lives exactly as long as this fragment object.
     */
    private val heartViewModel by lazy { HeartViewModel() }
    /**
     * Nullable because it is only looked up in onViewCreated; later uses go through safe calls.
     */
    private var searchButton: ImageView? = null
    private var homeTextView: TextView? = null

    override fun getPageClass(): Class<*>? = HomeActivity::class.java

    override fun onCreateContent(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        setContentLayout(R.layout.gp_pet_list_fragment)
        // If no StartUpTask service is registered, getService gives null and startUp is skipped.
        Axis.getService(StartUpTask::class.java)?.startUp()
    }

    /**
     * A banner link with login=true in its query opens the login dialog for a signed-out user and
     * does not navigate; every other non-blank link goes to PageRouter.handleUrl.
     */
    private fun onTordaraBannerClicked(item: BannerItem) {
        StatisticsUtil.onEventWithLabel("tordara_list_banner_click", item.selectedIndex.toString())

        val link = item.link
        // The click event has already been logged at this point, so a banner with a blank link is
        // still counted.
        if (link.isNullOrBlank()) return
        val isLogin = UrlParser.getQueryParam(link, "login")
        UrlParser.getQueryParams(link)
        if ("true" == isLogin && !SessionManager.isLoggedIn()) {
            Axis.getService(ILoginService::class.java)?.loginDialog()
        } else {
            PageRouter.handleUrl(link)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchButton = rootView.findViewById(R.id.iv_btn_search)
        homeTextView = rootView.findViewById(R.id.mTvHome)
        StatsLogger.logListPageExpose()
        // Pet data loading is tied to the storage permission flow; see requestStoragePermission.
        requestStoragePermission()
        updateRefreshView()

        // 初始化适配器
        petAdapter.setLoadMoreEnabled(false)
        // Bound to viewLifecycleOwner, so the observer goes away with the view; each new list
        // replaces the adapter data and leaves the loading state.
        mViewModel.getTordaraListDataHolder().observe(viewLifecycleOwner) { tordaraList ->
            showContent()
            petAdapter.setData(tordaraList)
            // 设置加载状态为完成
            petAdapter.setLoaded(true)
        }

        initClickListeners()
        initRecyclerView()
        updateFabVisibility()
        // Null profiles are skipped, so the view keeps whatever updateTopUserInfo last set.
        heartViewModel.userProfile.observe(viewLifecycleOwner) { profile ->
            profile?.let { requireView().findViewById<HomePageTopUserInfoView>(R.id.mTopUserInfoView).updateUserInfo(it) }
        }
        // Runs after the profile observer exists, so a profile loaded here is delivered to the
        // view.
        updateTopUserInfo()
    }

    /** The top bar shows sign-in, or the signed-in user's coins and hearts (from the user's profile). */
    private fun updateTopUserInfo() {
        val userInfoView = requireView().findViewById<HomePageTopUserInfoView>(R.id.mTopUserInfoView)
        // Resets the view with null before the cached coin count and the profile are applied.
        userInfoView.updateUserInfo(null)
        // Coins come from the cached oauth entity whenever one exists, whether or not the session
        // is logged in.
        AccountModel.oauthEntity?.let { userInfoView.setCoinsText(FormatUtil.formatInteger(it.totalCoin)) }
        // Only a logged-in user's profile is requested; the result arrives through the observer
        // set up in onViewCreated.
        if (SessionManager.isLoggedIn()) heartViewModel.loadUserProfile(SessionManager.getUserId().toString())
    }

    private fun initClickListeners() {
        // Only the first pet attr is previewed; with an empty list the click still logs
        // home_fab_click but opens nothing.
        requireView().findViewById<FloatingActionButton>(R.id.mBtnFloatingPetSetting)
            .setClickListener({
                val list = PetAttrManager.getPetAttrList()
                if (list.isNotEmpty()) {
                    controller.postMessage(
                        GpPetPreviewDialog::class.java.name,
                        BundleBuilder()
                            .putParcelable("extra_pet_detail", list[0].petDetailBean)
                            .putBoolean("extra_show_banner_ad", false)
                            .putInt("extra_from", 1)
                            .bundle
                    )
                }
            }, "home_fab_click")
        // Retry button: if the network is back, this registers the list observer and hides the
        // refresh view.
        requireView().findViewById<TextView>(R.id.mTvRefresh).click {
            updateRefreshView()
        }
        requireView().findViewById<HomePageTopUserInfoView>(R.id.mTopUserInfoView)
            .setDrawerIconClickListener { openDrawer() }


        // 切换成 Lawn
        homeTextView?.setClickListener({
            controller.dispatchEvent(Notification2.of("notification_pet_list_to_lawn_page"))
        }, "list_to_lawn_btn_click")

        // Touching mViewModel here creates it, and starts its list load, if the offline path left
        // it unbuilt.
        searchButton?.setOnClickListener { mViewModel.openSearchFragment() }
        // 监听 NestedScrollView 的滚动
        requireView().findViewById<NestedScrollView>(R.id.mNestedScrollView)
            .setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, scrollX, scrollY, oldScrollX, oldScrollY ->
                requireView().findViewById<CoordinatorLayoutInViewPager2>(R.id.mCoordinatorLayout)
                    .setIsRecyclerViewScrollToTop(scrollY <= 0)
                //当前是否在顶部
                Logger.debugWithTag(
                    "mNestedScrollView",
                    "scrollX $scrollX scrollY $scrollY " + " oldScrollX $oldScrollX oldScrollY $oldScrollY"
                )
            })
    }

    /**
     * Keyed on hasPetAttrs: the title, the default pet animation in the top view and the floating
     * button all turn on together or off together.
     */
    private fun updateFabVisibility() {
        updateTitleVisibility()
        if (PetAttrManager.hasPetAttrs()) {
            expandHomeTop()
            requireView().findViewById<FloatingActionButton>(R.id.mBtnFloatingPetSetting)
                .setVisible()
        } else {
            collapseHomeTop()
            requireView().findViewById<FloatingActionButton>(R.id.mBtnFloatingPetSetting).setGone()
        }
    }

    /**
     * 初始化RecyclerView
     */
    private fun initRecyclerView() {
        // 设置适配器
        requireView().findViewById<RecyclerView>(R.id.mDataSets).adapter = petAdapter
        // Attached after the adapter is set, using the same RecyclerView instance.
        petAdapter.attachRecyclerView(requireView().findViewById<RecyclerView>(R.id.mDataSets))
        // 创建GridLayoutManager
        val layoutManager = GridLayoutManager(requireContext(), 60)
        // The grid has 60 spans: an item with spanSize 20 fills a third of a row (three per row),
        // 30 fills half, and a position with no item falls back to 60, a full row.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item = petAdapter.getItem(position)
                return item?.spanSize ?: 60
            }
        }

        requireView().findViewById<RecyclerView>(R.id.mDataSets).layoutManager = layoutManager
        petAdapter.setLoaded(true)
        petAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(data: ListItem) {
                // Clicks are routed by rowType: 400/401 are pet entries, 402/403/405 are
                // banners, and 404 is a slot. Any other value is ignored.
                when (data.rowType) {
                    400, 401 -> {
                        handleEntryClick(data)
                    }

                    402,
                    403,
                    405 -> {
                        // Only a BannerItem with a non-empty link reaches the handler; anything
                        // else with these row types is ignored.
                        if (data is BannerItem && !data.link.isNullOrEmpty()) {
                            onTordaraBannerClicked(data)
                        }
                    }
                    404 -> handleItemClick(data)
                }
            }
        })
    }

    /**
     * 处理Item点击
     */
    private fun handleItemClick(item: ListItem) {
        // Locked slots need VIP; an empty slot scrolls the list and shows a hint; a filled slot
        // opens that pet's detail.
        if (item !is TordaraSlotItem) {
            return
        }

        // 1. 检查付费状态
        if (!item.isFree()) {
            // The != true test treats a missing login service (null) the same as a non-VIP user.
            if (Axis.getService(ILoginService::class.java)?.isVip() != true) {
                //show open multi shimejis dialog
                OpenMultiShimejisDialog.show(Framework.getInstance().environment.topActivity)
                StatisticsUtil.onEvent("list_my_list_item_locked_click")
                return
            }
        }

        // 2. 检查是否有宠物数据
        if (item.pet?.petDetailBean == null) {
            // 添加宠物到空槽
            StatisticsUtil.onEvent("list_my_list_item_add_click")
            val layoutManager =
                requireView().findViewById<RecyclerView>(R.id.mDataSets).layoutManager
            if (layoutManager is GridLayoutManager) {
                // Scrolls to position min(itemCount, 8): with 12 items it goes to position 8, with
                // 3 items to position 3.
                layoutManager.scrollToPositionWithOffset(
                    if (petAdapter.itemCount > 8) 8 else petAdapter.itemCount,
                    0
                )
            }
            ToastUtil.showResToast(R.string.tordara_list_add_pet_tip);
        } else {
            // 显示宠物详情
            item.pet?.petDetailBean?.let { petDetail ->
                openPetDetail(petDetail.id, petDetail.petGroupId)
            }
            StatisticsUtil.onEvent("list_my_list_item_click")
        }
    }


    /**
     * Also reached through the go_pet_detail notification; both id and groupId must be non-null,
     * or the callback opens nothing.
     */
    fun openPetDetail(id: String?, groupId: String?) {
        // 显示插屏广告，在广告关闭后再跳转
        InterstitialAdHelper.showAdOrRun(
            controller.topActivity,
            "home_list"
        ) {
            // The ad may outlast the fragment; once it is no longer added, navigation is dropped.
            if (!isAdded) return@showAdOrRun
            id?.let { id ->
                groupId?.let { groupId ->
                    GpPetDetailFragment.openPetDetail(id, groupId)
                }
            }
        }
    }

    private fun expandHomeTop() {
        requireView().findViewById<GpHomeTopView>(R.id.mHomeTopLayout).startDefaultPet()
    }

    private fun collapseHomeTop() {
        requireView().findViewById<GpHomeTopView>(R.id.mHomeTopLayout).stopDefaultPet()
    }

    private fun openDrawer() {
        controller.dispatchEvent(Notification2.of("notification_open_drawer"));
    }

    private fun requestStoragePermission() {
        // The presenter gets a callback that asks through this fragment, so a denied prompt comes
        // back in onRequestPermissionsResult; when it returns true, pet data loads right away.
        if (mHomePresenter.ensureStoragePermission(requireActivity()) { permissions, requestCode ->
                requestPermissions(permissions, requestCode)
            }) {
            mHomePresenter.loadPetData(requireContext())
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        // Only request code 825 is handled here, and pet data loads afterwards whether the
        // permissions were granted or denied.
        if (requestCode == 825) {
            for (i in permissions.indices) {
                // Guards against a grantResults array shorter than permissions, for example an
                // empty one when the prompt is cancelled.
                if (i < grantResults.size) {
                    val stateType = if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        "允许"
                    } else {
                        "拒绝"
                    }
                    // Only the write-storage result is logged, with the allow or deny label chosen
                    // above.
                    if (TextUtils.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE, permissions[i])) {
                        StatsLogger.logPermissionStorageResult(stateType)
                    }
                }
            }
            mHomePresenter.loadPetData(requireContext())
        }
    }


    private fun queryPurchases() {
        // 查询本地历史购买记录
        lifecycleScope.launch {
            mViewModel.queryPurchasesHistory()
        }
    }


    override fun onNotify(notification: Notification2?) {
        notification?.let {
            when (it.name) {

                "notification_login" -> {
                    queryPurchases()
                    reloadData()
                    updateTopUserInfo()
                }

                "notification_go_pet_detail" -> {
                    openPetDetail(
                        it.data.getString("id"),
                        it.data.getString("groupId")
                    )
                }

                "notification_show_rate_dialog" -> {
                    // The rate dialog is only scheduled when this fragment is the top base
                    // fragment in the parent manager.
                    if (FragmentUtil.findTopBaseFragment(parentFragmentManager)?.className == GpTalnoLinPageFragment::class.java.name) {
                        Logger.debugWithTag(
                            "showrate",
                            FragmentUtil.findTopBaseFragment(parentFragmentManager)?.className
                        )
                        //弹出用户评价框
                        mViewModel.scheduleRateDialog(lifecycle)
                    }
                }

                "notification_logout" -> {
                    // Logout closes the floating pets, clears the list and resets the top bar to
                    // the signed-out state.
                    mViewModel.closeFloatingPets()
                    resetPetState(true)
                    updateTopUserInfo()
                }

                "notification_close_pet" -> {
                    // The floating button, scroll position and top area are reset only when no pet
                    // attrs remain. The tordara list is cleared in either case.
                    if (!PetAttrManager.hasPetAttrs()) {
                        requireView()
                            .findViewById<FloatingActionButton>(R.id.mBtnFloatingPetSetting)
                            .setGone()
                        requireView().findViewById<NestedScrollView>(R.id.mNestedScrollView)
                            .scrollTo(0, 0)
                        collapseHomeTop()
                        hideHomeTopViews()
                        updateTitleVisibility()
                    }
                    resetPetState(false)
                }

                "notification_open_pet" -> {
                    // The reverse of the close path: button, top views and animation come back,
                    // the list is cleared and the title is shown.
                    requireView().findViewById<FloatingActionButton>(R.id.mBtnFloatingPetSetting)
                        .setVisible()
                    showHomeTopViews()
                    expandHomeTop()
                    resetPetState(false)
                    updateTitleVisibility()
                }

                "notification_server_time_async_success" -> {
                    // The flag must be set before reloadData so that updateRefreshView passes the
                    // synced state to registerTordaraListObserver.
                    serverTimeSynced = true
                    reloadData()
                }
            }
        }
    }

    /**
     * Over the visible top area the toolbar is transparent; hideHomeTopViews makes it white once
     * that area is gone.
     */
    private fun showHomeTopViews() {
        requireView().findViewById<GpHomeTopView>(R.id.mHomeTopLayout).setVisible()
        requireView().findViewById<HomePageTopUserInfoView>(R.id.mTopUserInfoView).setVisible()
        requireView().findViewById<Toolbar>(R.id.mToolbar).setBackgroundColor(Color.TRANSPARENT)
    }

    private fun hideHomeTopViews() {
        requireView().findViewById<GpHomeTopView>(R.id.mHomeTopLayout).setGone()
        requireView().findViewById<HomePageTopUserInfoView>(R.id.mTopUserInfoView).setGone()
        requireView().findViewById<Toolbar>(R.id.mToolbar).setBackgroundColor(Color.WHITE)
    }

    private fun resetPetState(closeAll: Boolean) {
        // Every pet open, pet close and logout notification reaches this same clear, whatever
        // closeAll is.
        mViewModel.clearTordaraList()
    }

    private fun handleEntryClick(entry: ListItem?) {
        if (entry !is PetItem) {
            return
        }
        openPetDetail(entry.pet.id, entry.pet.petGroupId)
        // The label joins category and group id, e.g. "TordaraList-cat-g1"; a null factory or
        // category shows up as "null" in the label.
        StatisticsUtil.onEventWithLabel(
            "statistics_key_pet_entry",
            "TordaraList-${entry.getFactory()?.getCategory()}-${entry.pet.petGroupId}"
        )
    }

    private fun updateTitleVisibility() {
        if (PetAttrManager.hasPetAttrs()) {
            homeTextView?.setVisible()
        } else {
            homeTextView?.setGone()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Called on login and after server-time sync: checks the token, re-registers the list when
     * online, and queries purchases.
     */
    fun reloadData() {
        mViewModel.checkToken()
        updateRefreshView()
        queryPurchases()
    }

    private fun updateRefreshView() {
        // Offline, only the refresh view is shown and mViewModel is left untouched, so its lazy
        // creation waits for a later access.
        if (NetworkUtil.isNetworkConnected(requireContext())) {
            // Passes the current sync flag; before the server-time notification it is false.
            mViewModel.registerTordaraListObserver(serverTimeSynced)
            requireView().findViewById<LinearLayout>(R.id.mRefreshView).setGone()
        } else {
            requireView().findViewById<LinearLayout>(R.id.mRefreshView).setVisible()
        }
    }
}
