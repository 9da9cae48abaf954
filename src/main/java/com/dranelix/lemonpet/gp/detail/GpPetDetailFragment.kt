/*
 * Shows one pet's detail page, loading it by the "groupId" argument that openPetDetail puts in the
 * bundle. Each time the view model's petDetailData emits, the observer redraws the page: name and
 * picture, the recommended-pets grid, the parsed motion animations with their unlock panel, and
 * the bottom action bar. The pet purchase and motion unlock flows follow the same order: check
 * login, fetch the member profile, compare coins, ask in a confirm dialog, buy, then refresh.
 * Login, logout and pet open/close notifications reload or relabel parts of the page. Views are
 * looked up through findCachedView, whose cache is cleared when the view is destroyed.
 */
package com.dranelix.lemonpet.gp.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.dranelix.genericframework.basic.IResultListener
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrolia.core.axis.Axis
import com.dorrolia.loginaboard.api.ILoginService
import com.dranelix.appbase.adapter.framework.BaseFragmentWrapper
import com.dranelix.lemonpet.gp.detail.pojo.ActionDetail
import com.dranelix.lemonpet.gp.detail.uicomponents.BottomActionBar
import com.dranelix.lemonpet.gp.detail.uicomponents.DoubleTextLineButton
import com.dranelix.lemonpet.gp.detail.uicomponents.ErrorLoadedView
import com.dranelix.lemonpet.gp.detail.uicomponents.MotionPreviewDialogView
import com.dranelix.lemonpet.gp.detail.viewmodel.PetDetailViewModel
import com.dranelix.lemonpet.gp.home.fragment.HomeViewPagerFragment
import com.dranelix.lemonpet.gp.home.viewmodel.GpPetViewModel
import com.dranelix.lemonpet.gp.preview.GpPetPreviewDialog
import com.dranelix.lemonpet.gp.shop.ShopFragment
import com.dranelix.lemonpet.gp.shop.ShopViewModel
import com.dranelix.lemonpet.gp.shop.purchase.ConfirmPurchaseByCoinsDialog
import com.dranelix.lemonpet.gp.shop.subs.vo.MemberProfile
import com.dranelix.lemonpet.pet.api.bean.Pet
import com.dranelix.lemonpet.pet.api.bean.PetAttrBean
import com.dranelix.lemonpet.pet.api.bean.PetPreviewSettingBean
import com.dranelix.lemonpet.pet.api.free.IFreePetCommonService
import com.dranelix.lemonpet.petfree.R
import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType
import com.dranelix.lemonpet.petfree.motion.state.MotionStateContext
import com.dranelix.lemonpet.petfree.motion.MotionAnimationParser
import com.dranelix.lemonpet.petfree.petservice.float_.PetFloatService
import com.google.android.material.appbar.AppBarLayout
import app.view.gone
import app.view.visible
import app.util.Logger
import app.util.ResourceUtils
import app.util2.BundleBuilder
import app.core.manager.Framework
import app.core.manager.Notification2
import app.core.manager.ModuleListCompat
import app.navigation.FragmentUtil
import kotlinx.coroutines.launch
import app.auth.session.SessionManager
import app.common.ShareUtil
import app.common.ToastUtil
import app.image.FrescoHelper
import app.log.sink.StatisticsUtil
import app.bean.list.setClickListener
import pet.attr2.PetAttrManager
import app.jalveza.RateDialogPrefs
import app.pet.detail.motion.MotionUnlockView
import java.io.File

/**
 * Each of these seven names has its own branch in onNotify below.
 */
@ModuleListCompat(
  "START_ANIMATION", "notification_show_rate_dialog", "notification_update_pet_random_anim_state",
  "notification_logout", "notification_login", "notification_open_pet", "notification_close_pet"
)
class GpPetDetailFragment : BaseFragmentWrapper() {
  /**
   * Scoped to this fragment through ViewModelProvider; here it is used only to build the preview
   * bean (toPetDetailBean) and to schedule the rate dialog.
   */
  private val mDetailViewModel: GpPetViewModel by lazy {
    ViewModelProvider(this)[GpPetViewModel::class.java]
  }
  /**
   * Built directly rather than through ViewModelProvider, so each fragment instance has its own
   * one. Its petDetailData and motionPriceData are the shared state that almost every method below
   * reads.
   */
  private val mPetDetailViewModel by lazy { PetDetailViewModel() }
  private val mShopViewModel by lazy { ShopViewModel() }
  /**
   * Created on first use and then reused every time updateBottomActionBar rebuilds the bar, so the
   * first access needs an attached fragment (requireContext). The open/close pet notifications
   * change its bottom text later.
   */
  private val mBtnOpenSetting by lazy {
    DoubleTextLineButton(requireContext(), null).apply {
      setBottomText(getString(R.string.pet_detail_bottom_bar_open_pet_setting))
      setOnClickListener { openPetFloatWindow() }
    }
  }
  private val mRecommendedListAdapter by lazy { GpPetDetailRecommendedListAdapter() }
  /**
   * Also reused across bar rebuilds; a click opens the shop, or the login dialog when logged out.
   */
  private val mBtnSubscription by lazy {
    DoubleTextLineButton(requireContext(), null).apply {
      setBottomText(getString(R.string.gp_pet_detail_btn_subs))
      setOnClickListener { openShopPetPage() }
    }
  }
  /**
   * Its bottom text, which carries the price, is filled in by updateBottomActionBar, not here.
   */
  private val mBtnPurchase by lazy {
    DoubleTextLineButton(requireContext(), null).apply {
      setTopText(getString(R.string.gp_pet_detail_btn_buy_tips))
      setOnClickListener { purchasePet() }
    }
  }
  private var petGroupId: String? = null
  override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?) {
    setContentLayout(R.layout.gp_pet_detail_fragment)
  }

  /**
   * Replaced on each initMotionUnlockView call; setupUnlockMotions and purchaseMotionsByCoins use
   * whichever view is current.
   */
  private var unlockMotionView: MotionUnlockView<ActionDetail>? = null
  /**
   * Rebuilt by initPetMotion and destroyed in onDestroyView; pause, resume, cover and uncover
   * events are forwarded to it.
   */
  private var motionContext: MotionStateContext? = null


  /**
   * Retry counters: 0 means the next failure may still retry. Each is reset to 0 on success or
   * after the second failure, so every fresh request gets one retry.
   */
  private var downloadRetries = 0
  private var unlockInfoRetries = 0

  // A failed download is retried once before the failure toast is shown.
  private fun downloadPetResource(downloadUrl: String?, petId: String?, onCompleted: (() -> Unit)?) {
    lifecycleScope.launch {
      showLoadingView()
      // Trace: downloadRetries is 0, so the first call passes false; on failure it becomes 1 and
      // the recursive call launches a new coroutine that passes true. A second failure resets it
      // to 0 and shows the toast.
      val prepared = mPetDetailViewModel.requestUnlock(downloadUrl, petId, downloadRetries > 0)
      hideLoadingView()
      if (prepared) {
        // On success the callback runs before the counter is reset.
        onCompleted?.invoke()
        downloadRetries = 0
      } else {
        if (downloadRetries == 0) {
          downloadRetries++
          downloadPetResource(downloadUrl, petId, onCompleted)
        } else {
          downloadRetries = 0
          ToastUtil.showResToast(R.string.pet_detail_pet_download_failed_tips)
        }
      }
    }
  }

  /**
   * Only toggles the loading and error views. The page content itself is redrawn by the
   * petDetailData observer set up in observePetDetail.
   */
  private fun loadPetDetail(id: String, refreshCache: Boolean? = false) {
    lifecycleScope.launch {
      showLoadingView()
      val data = mPetDetailViewModel.getPetDetail(id, refreshCache)

      hideLoadingView()
      if (data == null) {
        showErrorLoadedView()
      } else {
        hideErrorView()
      }
    }
  }

  private fun loadUnlockMotionInfo() {
    // Returns until initPetMotion has built a context with parsed motion states, so this only runs
    // after parsing.
    if (motionContext?.motionStates == null) return
    lifecycleScope.launch {
      showLoadingView()
      val data = mPetDetailViewModel.getUnlockMotionInfo()
      hideLoadingView()
      if (data == null) {
        // Trace: a first null while still locked sets the counter to 1 and retries; a second null
        // resets it to 0 and stops. Once unlocked, a null result does not retry.
        if (!mPetDetailViewModel.isUnlocked && unlockInfoRetries == 0) {
          // A null result is requested again once while the view model reports the motions as
          // still locked.
          unlockInfoRetries++
          loadUnlockMotionInfo()
        } else {
          unlockInfoRetries = 0
        }
      } else {
        unlockInfoRetries = 0
        // The unlock panel is only built after unlock info has been received.
        initMotionUnlockView()
      }
    }
  }

  /**
   * Shared by both coin flows; a null result makes them show the profile-failed toast and stop.
   */
  suspend fun fetchMemberProfile(): MemberProfile? {
    return mShopViewModel.getMemberProfile(requireContext())
  }

  private fun hideErrorView() {
    (findCachedView(R.id.mErrorLoadedView) as ErrorLoadedView).visibility = View.GONE
  }


  /**
   * Only acts when the back stack has at least two entries. The entry at backStackEntryCount - 2
   * is read; with a count of 3 that is index 1. When it is the HomeViewPagerFragment, the hide
   * notification is sent. Called before leaving the page from the popup button and from
   * shouldInterceptBack.
   */
  private fun hidePetsInLawnPageIfNeeded() {
    val backStackEntryCount = parentFragmentManager.backStackEntryCount
    if (backStackEntryCount > 1) {
      val fragment =
        FragmentUtil.getFragmentAt(parentFragmentManager, backStackEntryCount - 2)?.javaClass?.name
      if (fragment == HomeViewPagerFragment::class.java.name) {
        Logger.debug(
          "detailpage",
          "count : $backStackEntryCount name ${
            FragmentUtil.getFragmentAt(
              parentFragmentManager,
              backStackEntryCount - 2
            )?.javaClass?.name
          }"
        )
        controller.notifyResult(Notification2.of("notification_hide_pets_in_lawn_page"))
      }
    }
  }

  private fun updateBottomActionBar() {
    val bottomBar = findCachedView(R.id.mBottomActionBar) as BottomActionBar
    bottomBar.visibility = View.VISIBLE
    // The bar is shown and emptied before the pet is read, so with no pet data it stays visible
    // but empty.
    bottomBar.clearActionButtons()
    val pet = mPetDetailViewModel.petDetailData.value?.pets?.firstOrNull() ?: return
    // A missing login service counts as not VIP.
    val isVip = Axis.getService(ILoginService::class.java)?.isVip() ?: false
    val hasDiscount = (pet.discountCoin ?: 0) > 0
    val isBuyed = pet.buyed ?: false
    // VIP users only get the open-pet button. Non-VIP users always get subscription plus either
    // purchase or open-pet.
    if (isVip) {
      bottomBar.addActionButton(mBtnOpenSetting)
      return
    }
    if (!isVip && hasDiscount && !isBuyed) {
      bottomBar.addActionButton(mBtnSubscription)
      bottomBar.addActionButton(mBtnPurchase)
      // Example: discountCoin 30, buyed false, not VIP: the bar shows subscription and purchase,
      // with 30 formatted into the purchase text.
      mBtnPurchase.setBottomText(resources.getString(R.string.gp_pet_detail_btn_buy).format(pet.discountCoin ?: 0))
    } else {
      bottomBar.addActionButton(mBtnSubscription)
      bottomBar.addActionButton(mBtnOpenSetting)
    }
  }

  private fun initErrorLoadedView() {
    (findCachedView(R.id.mErrorLoadedView) as ErrorLoadedView).setOnRetryListener {
      // The group id is read from the arguments on every retry; when it is missing, retry does
      // nothing.
      val groupId = bundleArguments.getString("groupId")
      if (groupId != null) {
        petGroupId = groupId
        loadPetDetail(groupId)
      }
    }
  }

  private fun initMotionUnlockView() {
    unlockMotionView = MotionUnlockView<ActionDetail>(requireContext()).apply {
      val prams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
      )
      val density = this@GpPetDetailFragment.resources.displayMetrics
      // Example: a 1080 px wide screen gives a top margin of 36 px.
      prams.topMargin = (density.widthPixels / 30f).toInt()
      setFormattedUnlockPrice(
        mPetDetailViewModel.motionPriceData.value?.actionCoin?.toString() ?: ""
      )
      setTitle(this@GpPetDetailFragment.resources.getString(R.string.gp_pet_detail_motion_unlock_title))

      setOnUnlockClick {
        prepareUnlockMotions()
      }
      // Old unlock views are removed before this one is added at index 0, so the container keeps a
      // single panel at its top.
      removeMotionViews()
      // The page's container: inside apply, a bare findCachedView is the unlock view's own.
      (this@GpPetDetailFragment.findCachedView(R.id.mContainerOfContents) as LinearLayout).addView(this, 0, prams)

      val price = mPetDetailViewModel.motionPriceData.value
      // The unlocked state is shown when the motions are bought (buyed == 1). When they are not,
      // it is also shown if the first pet's neededcoin is true.
      if (price == null || price.buyed != 1) {
        if (mPetDetailViewModel.petDetailData.value?.pets?.firstOrNull()?.neededcoin == true) {
          showUnlocked()
        }
      } else {
        showUnlocked()
      }
    }
    // The motions go into the view just kept in unlockMotionView.
    setupUnlockMotions()
  }

  /**
   * Parsing runs inside a coroutine, so the caller returns before the motion context exists.
   * Nothing happens when there is no pet.
   */
  private fun initPetMotion() {
    lifecycleScope.launch {
      val pet = mPetDetailViewModel.petDetailData.value?.pets?.firstOrNull() ?: return@launch
      // The previous context is destroyed before it is replaced.
      motionContext?.onDestroy()
      motionContext = MotionStateContext(
        motionStates = MotionAnimationParser().parseDirectory(PetAttrManager.getPetFile(pet.resourcesUrl, pet.id)),
        petName = pet.name
      )
      // Must come after the assignment above, because loadUnlockMotionInfo returns early without
      // motion states.
      loadUnlockMotionInfo()
    }
  }

  private fun initRecommendedPets() {
    // A missing list is shown as an empty grid.
    mRecommendedListAdapter.setData(mPetDetailViewModel.petDetailData.value?.recommendPetList ?: emptyList())
    (findCachedView(R.id.mSectionTitle) as TextView).visible()
    (findCachedView(R.id.mSectionTitle) as TextView).setText(R.string.pet_detail_recommended_pets_banner_title)
    (findCachedView(R.id.list) as RecyclerView).apply {
      // Three columns; nested scrolling is turned off so the grid scrolls with the rest of the
      // page.
      layoutManager = GridLayoutManager(requireContext(), 3)
      isNestedScrollingEnabled = false
      adapter = mRecommendedListAdapter
    }
    mRecommendedListAdapter.setOnItemClick { position ->
      val recommendPet = mRecommendedListAdapter.data[position]
      // A recommended pet without an id or group id is ignored; otherwise a new detail page is
      // opened for it.
      openPetDetail(recommendPet.id ?: return@setOnItemClick, recommendPet.petGroupId ?: return@setOnItemClick)
    }
  }

  private fun initViewClickEvent() {

    val popupIcon = findCachedView(R.id.mBtnPopup) as ImageView
    popupIcon.setClickListener({
      // Same lawn check as a back press, run before the activity handles back.
      hidePetsInLawnPageIfNeeded()
      requireActivity().onBackPressed()
    })

    (findCachedView(R.id.mBtnShare) as ImageView).setClickListener({
      ShareUtil.shareAppLink(context)
    }, "pet_detail_share")
  }

  private fun observePetDetail() {
    // Bound to viewLifecycleOwner, so updates stop when the view is destroyed. A null value shows
    // the error view; any other value redraws the page.
    mPetDetailViewModel.petDetailData.observe(viewLifecycleOwner, Observer { petDetail ->
      if (petDetail == null) {
        showErrorLoadedView()
      } else {
        refreshContent()
      }
    })
  }

  private fun openPetFloatWindow() {
    val iPetFreeService = Axis.getService(IFreePetCommonService::class.java)
    // When the service is missing, the permission check is skipped and the else branch runs.
    if (iPetFreeService != null && !iPetFreeService.checkFloatingWindowPermission()) {
      Axis.getService(IFreePetCommonService::class.java)?.showFloatingWindowPermissionDialog()
    } else {
      val pet = mPetDetailViewModel.petDetailData.value?.pets?.firstOrNull() ?: return
      val file = PetAttrManager.getSaveFile(pet.resourcesUrl, pet.id)
      // Opens the preview straight away when the pet's resource file is already saved; otherwise
      // it downloads first, and the preview opens only on success.
      if (file != null && file.exists()) {
        openPetPreview(pet)
      } else {
        downloadPetResource(pet.resourcesUrl, pet.id) {
          openPetPreview(pet)
        }
      }
    }
  }

  private fun openShopMotionPage() {
    // Opens the shop with position 1; openShopPetPage passes 0 to the same fragment.
    controller.navigateTo(
      ShopFragment::class.java.name,
      Bundle().apply {
        putInt("init_fragment_position", 1)
      }
    )
  }

  private fun purchasePet() {
    // Logged-out users only get the login dialog.
    if (SessionManager.isLoggedIn()) {
      lifecycleScope.launch {
        // When there is no pet, coins is null below and the pet-coins-failed toast is shown.
        val pet = mPetDetailViewModel.petDetailData.value?.pets?.firstOrNull()
        showLoading()
        val userProfile = fetchMemberProfile()
        dismissLoading()

        if (userProfile == null) {
          ToastUtil.showLongToast(resources.getString(R.string.gp_pet_detail_tips_get_profile_failed))
          return@launch
        }
        val coins = pet?.discountCoin
        if (coins == null) {
          ToastUtil.showLongToast(resources.getString(R.string.gp_pet_detail_tips_get_pet_coins_failed))
          return@launch
        }
        // The balance must be strictly greater than the price. Example: 50 coins for a 50-coin pet
        // shows the running-out toast and opens the shop.
        if (userProfile.coins > coins) {
          showPurchasePetConfirm(coins)
        } else {
          ToastUtil.showLongToast(getString(R.string.gp_pet_coin_running_out))
          openShopMotionPage()
        }
      }
    } else {
      Axis.getService(ILoginService::class.java)?.loginDialog()
    }
  }


  /**
   * Runs on every petDetailData emission. initPetMotion only launches its work, so the bottom bar
   * is rebuilt before the motions are parsed.
   */
  private fun refreshContent() {
    showPetNameAndPicture()
    initRecommendedPets()
    initPetMotion()
    updateBottomActionBar()
  }

  /** The page's pet: its name in the top bar, its picture above the page's sections. */
  private fun showPetNameAndPicture() {
    val pet = mPetDetailViewModel.petDetailData.value?.pets?.firstOrNull()
    (findCachedView(R.id.mTvAppBarTitle) as TextView).text = pet?.name
    FrescoHelper.loadUrlWithPlaceholder(
      findCachedView(R.id.mSdvPet) as SimpleDraweeView, pet?.imageUrl, R.drawable.ic_pet_placeholder
    )
  }

  private fun selectRandomAnim(bean: ActionDetail) {
    // Locked motions are ignored.
    if (!bean.locked) {
      motionContext?.let { context ->
        context.motionConfig.animType =
            when (bean.actionName) {
              "random_one" -> {
                PetAnimType.RANDOM_ONE
              }
              "random_two" -> {
                PetAnimType.RANDOM_TWO
              }
              else -> {
                PetAnimType.RANDOM_THREE
              }
            }
        // A click is simulated on the context's area view once the animation type is set.
        context.areaView?.performClick()
      }
    }
  }

  private fun openShopPetPage() {
    if (SessionManager.isLoggedIn()) {
      controller.navigateTo(
        ShopFragment::class.java.name,
        Bundle().apply {
          putInt("init_fragment_position", 0)
        }
      )
    } else {
      Axis.getService(ILoginService::class.java)?.loginDialog()
    }
  }

  /**
   * Same steps as purchasePet, but the price comes from motionPriceData.actionCoin and success
   * leads to the motion confirm dialog.
   */
  private fun prepareUnlockMotions() {
    if (SessionManager.isLoggedIn()) {
      lifecycleScope.launch {
        showLoading()
        val userProfile = fetchMemberProfile()
        dismissLoading()

        if (userProfile == null) {
          ToastUtil.showLongToast(resources.getString(R.string.gp_pet_detail_tips_get_profile_failed))
          return@launch
        }
        val coins = mPetDetailViewModel.motionPriceData.value?.actionCoin
        if (coins == null) {
          ToastUtil.showLongToast(resources.getString(R.string.gp_pet_detail_tips_get_pet_coins_failed))
          return@launch
        }
        // Same strict comparison: a balance equal to the price is not enough.
        if (userProfile.coins > coins) {
          showPurchaseMotionConfirm(coins)
        } else {
          ToastUtil.showLongToast(getString(R.string.gp_pet_coin_running_out))
          openShopMotionPage()
        }
      }
    } else {
      Axis.getService(ILoginService::class.java)?.loginDialog()
    }
  }

  /**
   * On failure it shows a toast and stops. On success it refreshes the profile, reloads unlock
   * info with true, shows a toast, and rebuilds the motion items only when new info arrived.
   */
  private fun purchaseMotionsByCoins() {
    lifecycleScope.launch {
      showLoadingView()
      val result = mPetDetailViewModel.purchaseMotionsByCoins()
      hideLoadingView()
      if (!result) {
        ToastUtil.showLongToast(resources.getString(R.string.pet_shop_unlock_motion_failed))
        return@launch
      }
      updateUserProfile()
      showLoadingView()
      val newInfo = mPetDetailViewModel.getUnlockMotionInfo(true)
      hideLoadingView()
      ToastUtil.showLongToast(
        resources.getString(
          if (result)
            R.string.gp_shop_purchase_pet_success
          else
            R.string.gp_shop_purchase_pet_failure
        )
      )
      if (newInfo != null) {
        setupUnlockMotions()
        onMotionPurchased()
      }
      // Runs whether or not the new unlock info was received.
      unlockMotionView?.showUnlocked()
    }
  }

  private fun purchasePetByCoins() {
    lifecycleScope.launch {
      showLoading()
      // The balance refresh, floating pet and detail reload below only happen on success.
      val result = mPetDetailViewModel.purchasePetByCoins()
      dismissLoading()
      ToastUtil.showLongToast(
        resources.getString(
          if (result)
            R.string.gp_shop_purchase_pet_success
          else
            R.string.gp_shop_purchase_pet_failure
        )
      )
      if (result) {
        updateUserProfile()
        onPetBought()
        // Reloads with the cache refresh flag so the observer redraws the page as bought; stops
        // when the group id is missing.
        loadPetDetail(bundleArguments.getString("groupId") ?: return@launch, true)
      }
    }
  }

  private fun removeMotionViews() {
    // Removes the container's MotionUnlockView children before a new panel is added or the page is
    // reloaded.
    for (v in (findCachedView(R.id.mContainerOfContents) as LinearLayout).children) {
      if (v is MotionUnlockView<*>) {
        (findCachedView(R.id.mContainerOfContents) as LinearLayout).removeView(v)
      }
    }
  }

  /**
   * Used on login and logout, before the detail is loaded again.
   */
  private fun clearRecommendedPets() {
    (findCachedView(R.id.mSectionTitle) as TextView).gone()
    mRecommendedListAdapter.data.clear()
  }

  override fun shouldInterceptBack(): Boolean {
    val dialog = findCachedView(R.id.mMotionPreviewDialog) as MotionPreviewDialogView
    // An open motion preview dialog takes the back press and is closed; the page stays.
    if (dialog.isShowing()) {
      dialog.hide()
      return true
    }
    hidePetsInLawnPageIfNeeded()
    // Otherwise the lawn check runs and the base class decides.
    return super.shouldInterceptBack()
  }

  private fun showPurchasePetConfirm(coins: Int) {
    controller.requestFor(
      ConfirmPurchaseByCoinsDialog::class.java.name,
      Bundle().apply {
        putString(
          "confirmation",
          resources.getString(R.string.gp_shop_purchase_pet_with_coins).format(coins)
        )
      },
      object : IResultListener() {
        override fun onResult(data: Bundle?) {
          // Missing result data counts as a cancel. Both outcomes are logged as separate events.
          if (data != null && data.getBoolean("conform_purchase")) {
            purchasePetByCoins()
            StatisticsUtil.onEvent("pet_detail_confirm_dialog_buy_pet_confirm")
          } else {
            StatisticsUtil.onEvent("pet_detail_confirm_dialog_buy_pet_cancel")
          }
        }
      }
    )
  }

  override fun onCover() {
    // The motion context is told before the base class; onUncover does the reverse.
    motionContext?.onCover()
    super.onCover()
  }

  private fun showErrorLoadedView() {
    (findCachedView(R.id.mErrorLoadedView) as ErrorLoadedView).visibility = View.VISIBLE
  }

  private fun showPurchaseMotionConfirm(coins: Int) {
    controller.requestFor(
      ConfirmPurchaseByCoinsDialog::class.java.name,
      Bundle().apply {
        putString(
          "confirmation",
          resources.getString(R.string.gp_shop_purchase_motion_with_coins)
            .format(coins)
        )
      },
      object : IResultListener() {
        override fun onResult(data: Bundle?) {
          // Same result handling as the pet dialog, but a confirm starts the motion purchase.
          if (data != null && data.getBoolean("conform_purchase")) {
            purchaseMotionsByCoins()
            StatisticsUtil.onEvent("pet_detail_confirm_dialog_buy_coin_confirm")
          } else {
            StatisticsUtil.onEvent("pet_detail_confirm_dialog_buy_coin_cancel")
          }
        }

      }
    )
  }

  private fun openPetPreview(bean: Pet) {
    controller.navigateTo(
      GpPetPreviewDialog::class.java.name,
      BundleBuilder()
        .putParcelable(
          "extra_pet_detail",
          mDetailViewModel.toPetDetailBean(bean)
            .apply {
              Logger.debug("transformPetDetail", this)
              // The preview bean is marked as motion-bought only when motionPriceData reports
              // buyed == 1.
              this.setMotionBuyed(mPetDetailViewModel.motionPriceData.value?.buyed == 1)
            }
        )
        .putBoolean("extra_show_banner_ad", true)
        .getBundle()
    )
  }

  companion object {
    /**
     * Navigates through the global controller. onViewCreated reads "groupId" to load the page, and
     * the open/close notifications compare against "id".
     */
    fun openPetDetail(petId: String, petGroupId: String, title: String? = null) {
      Framework.getInstance().getController().navigateTo(
        GpPetDetailFragment::class.java.name,
        BundleBuilder()
          .putString("id", petId)
          .putString("groupId", petGroupId)
          .getBundle()
      )
    }
  }


  override fun onUncover() {
    super.onUncover()
    motionContext?.onUncover()
  }

  private fun startPetFloat(bean: Pet) {
    val b = mDetailViewModel.toPetDetailBean(bean)
    val context = requireContext()
    val manager = PetAttrManager
    // Uses the stored preview setting for this pet when there is one; otherwise a new bean with
    // size 65, alpha 255 and time type 2.
    var setting = manager.getPreviewSettingByKey(manager.buildSettingKey(b))
    if (setting == null) {
      setting = PetPreviewSettingBean()
      setting.setSize(65)
      setting.setAlpha(255)
      setting.setTimeType(2)
    }
    PetFloatService.addPet(context, manager.buildPetAttr(b, setting))
  }

  private fun onMotionPurchased() {
    // Sets the flag on the in-memory pet object, then adds that pet to the floating service.
    mPetDetailViewModel.petDetailData.value?.pets?.get(0)?.apply {
      motionPurchased = true
      startPetFloat(this)
    }
  }

  private fun onPetBought() {
    // Same as onMotionPurchased, but marks the pet as bought.
    mPetDetailViewModel.petDetailData.value?.pets?.get(0)?.apply {
      buyed = true
      startPetFloat(this)
    }
  }

  private fun updateUserProfile() {
    // Asks the login service to refresh the profile and send the profile update notification.
    Axis.getService(ILoginService::class.java)
      ?.updateUserProfileAndSendNot(true, "notification_update_user_profile")
  }

  private fun onRandomAnimStateChanged() {

  }

  private fun setupUnlockMotions() {
    mPetDetailViewModel.petDetailData.value?.pets
      ?.firstOrNull()
      ?.let { pet ->
        val absPath =
          PetAttrManager.getPetFile(pet.resourcesUrl, pet.id)?.absolutePath ?: return
        mPetDetailViewModel.motionPriceData.value?.actionDetails?.let { data ->
          unlockMotionView?.showMotions(R.layout.gp_pet_detail_motion_item, data) { v, actionDetail ->
            val currentFile = File("$absPath/${actionDetail.actionFileName}")
            if (currentFile.exists()) {
              val decode = PetAttrManager.decodeFile(File(currentFile.absolutePath))
              FrescoHelper.loadUrlWithPlaceholder(
                v.findViewById<SimpleDraweeView>(R.id.mImgMotion),
                "file://${decode.absolutePath}",
                R.drawable.gp_pet_detail_shape_item_anim_bg
              )
            }
            // The mask stays over locked items only.
            if (!actionDetail.locked) {
              v.findViewById<FrameLayout>(R.id.mMask).visibility = View.GONE
            }
            v.setOnClickListener {
              if (actionDetail.locked) {
                // Only the first two random animations are shown in the preview dialog.
                val randomAnims =
                  motionContext?.motionStates?.second?.filterTo(ArrayList()) { state ->
                    state.getAnimType() == PetAnimType.RANDOM_ONE || state.getAnimType() == PetAnimType.RANDOM_TWO
                  }
                // The dialog and its unlock button read pets[0] when the item is clicked, not when
                // it is bound.
                val p = mPetDetailViewModel.petDetailData.value?.pets?.get(0)
                (findCachedView(R.id.mMotionPreviewDialog) as MotionPreviewDialogView).apply {
                  bindUnlockState(
                    randomAnims,
                    p,
                    mPetDetailViewModel.motionPriceData.value
                  )
                  this.setBtnUnlockClickListener {
                    // Decision: discount above 0 and buyed false leads to the pet purchase. Every
                    // other case, including a null buyed, goes to the motion unlock flow. The
                    // dialog closes either way.
                    if ((p?.discountCoin ?: 0) > 0) {
                      if (p?.buyed == false) {
                        purchasePet()
                        StatisticsUtil.onEvent("pet_motion_preview_dialog_buy_click")
                      } else {
                        prepareUnlockMotions()
                        StatisticsUtil.onEvent("pet_motion_preview_dialog_unlock_click")
                      }
                    } else {
                      prepareUnlockMotions()
                      StatisticsUtil.onEvent("pet_motion_preview_dialog_unlock_click")
                    }
                    (findCachedView(R.id.mMotionPreviewDialog) as MotionPreviewDialogView)
                      .hide()
                  }
                }
              } else {
                // An unlocked item switches the animation instead of opening the dialog.
                selectRandomAnim(actionDetail)
              }
              // Every item click is logged with the action name, locked or not.
              StatisticsUtil.onEventWithLabel(
                "pet_detail_unlock_motion_click_multi", actionDetail.actionName
              )
            }
          }
          // Runs once per setup after the items are bound; a missing pet id becomes an empty
          // string.
          motionContext?.motionConfig?.apply {
            petId = pet.id ?: ""
            purchased = mPetDetailViewModel.motionPriceData.value?.buyed == 1
          }
        }
      }
  }

  override fun onDestroyView() {
    // The motion context is released and nulled, so later lifecycle forwards do nothing until
    // initPetMotion runs again.
    motionContext?.onDestroy()
    motionContext = null
    super.onDestroyView()
    // Cleared after super so that views from the old root are not returned once a new view is
    // created.
    clearViewCache()
  }

  override fun onNotify(notification: Notification2?) {
    super.onNotify(notification)
    if (notification == null) return
    when (notification.name) {
      "notification_login",
      "notification_logout"
      -> {
        // Both session changes empty the motion panel and the recommendations, then reload with
        // the cache refresh flag.
        removeMotionViews()
        clearRecommendedPets()
        bundleArguments.getString("groupId")?.let { id ->
          loadPetDetail(id, true)
        }
      }
      "START_ANIMATION" -> {
        initPetMotion()
      }
      "notification_update_pet_random_anim_state" -> {
        Logger.debug("updaterandom", GpPetDetailFragment::class.java.name)
        onRandomAnimStateChanged()
      }
      "notification_open_pet" -> {
        val petBean = notification.data.getParcelable<PetAttrBean>("bundle_key_open_pet")
        // Only a notification for this page's pet id changes the button label; close_pet below
        // does the same for the other label.
        if (petBean != null && petBean.petId == bundleArguments.getString("id")) {
          mBtnOpenSetting.setBottomText(
            ResourceUtils.getString(R.string.pet_detail_bottom_bar_pet_setting)
          )
        }
      }
      "notification_close_pet" -> {
        val petId =
          notification.data.getString("bundle_key_close_pet")
        if (petId != null && petId == bundleArguments.getString("id")) {
          mBtnOpenSetting.setBottomText(
            ResourceUtils.getString(R.string.pet_detail_bottom_bar_open_pet_setting)
          )
        }
      }
      "notification_show_rate_dialog" -> {
        Logger.debug("showrate", FragmentUtil.findTopBaseFragment(parentFragmentManager)?.className)
        // The rate dialog is only scheduled when this fragment is the top base fragment.
        if (FragmentUtil.findTopBaseFragment(parentFragmentManager)?.className == GpPetDetailFragment::class.java.name
        ) {
          mDetailViewModel.scheduleRateDialog(lifecycle)
        }
      }
    }
  }


  override fun onPause() {
    motionContext?.onPause()
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, before the motion context resumes.
    RateDialogPrefs.instance.checkAndMarkMarketVisit()
    motionContext?.onResume()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The observer is registered before loadPetDetail below, so the first result is observed.
    observePetDetail()
    (findCachedView(R.id.mAppBar) as AppBarLayout).addOnOffsetChangedListener(
      AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
        (findCachedView(R.id.mBtnPopup) as ImageView?)
          ?.setImageResource(if (i < -500) R.drawable.pet_detail_pop_up_2 else R.drawable.pet_detail_pop_up_1)
        (findCachedView(R.id.mBtnShare) as ImageView?)
          ?.setImageResource(if (i < -500) R.drawable.pet_detail_ic_share_2 else R.drawable.pet_detail_ic_share)
      }
    )
    initViewClickEvent()
    initErrorLoadedView()
    bundleArguments.getString("groupId")?.let { id ->
      loadPetDetail(id)
    }
  }

  /**
   * Views keyed by id; created on first lookup and emptied by clearViewCache.
   */
  private var viewCache: HashMap<Int, View?>? = null

  fun clearViewCache() {
    viewCache?.clear()
  }

  // Looks views up in the fragment's root view once and keeps them by id.
  fun findCachedView(id: Int): View? {
    // A null entry is looked up again on every call, so ids that are not found are not remembered.
    // Without a root view it returns null and stores nothing.
    val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
    var cached = cache[id]
    if (cached == null) {
      val root = view ?: return null
      cached = root.findViewById(id)
      cache[id] = cached
    }
    return cached
  }

}
