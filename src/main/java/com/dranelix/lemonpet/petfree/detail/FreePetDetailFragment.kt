/*
 * Fragment that shows one free pet group: it requests the group's detail and edge-flash list
 * through FreePetDetailViewModel, using the "groupID" argument, and fills the top bar, fans grid,
 * recommended pets, wallpapers and an optional news feed ad when the detail arrives. The first pet
 * of a detail schedules a 500 ms delayed start of the danmaku layer, which builds
 * PetBulletScreenViewModel, feeds its channel into a DanmakuOverlay and wires the like/report
 * panel. petGroupId is shared state: the detail sets it, and the bullet screen fetches and the
 * order refresh read it. The danmaku view is paused, resumed and released in step with the
 * fragment, and onNotify reacts to order results and animation starts.
 */
package com.dranelix.lemonpet.petfree.detail

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.session.SessionManager
import app.ad.provider.AdProvider
import app.ad.listener.AdCallback
import app.common.FeatureFlags
import app.common.UrlUtil
import app.common.StatsLogger
import app.common.ToastUtil
import app.image.FrescoHelper
import app.bean.list.setClickListener
import app.bean.list.setImageUrl
import app.bean.list.setupSimpleAdapter
import pet.notify.FlagViewModel
import app.pet.danmaku.render.DanmakuOverlay
import pet.attr2.PetAttrManager
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrolia.core.axis.Axis
import com.dranelix.appbase.ad.dranelix.FMAdManager
import com.dranelix.appbase.adapter.framework.BaseFragmentWrapper
import com.dranelix.appbase.widget.CommonWebviewFragment
import com.dranelix.lemonpet.pet.api.bean.BulletScreenItem
import com.dranelix.lemonpet.pet.api.bean.Pet
import com.dranelix.lemonpet.pet.api.bean.PetDetail
import com.dranelix.lemonpet.pet.api.bean.PetEdgeFlashBean
import com.dranelix.lemonpet.pet.api.free.IFreePetCommonService
import com.dranelix.lemonpet.pet.api.lemon.bean.OrderResult
import com.dranelix.lemonpet.petfree.R
import com.dranelix.lemonpet.petfree.bulletscreen.PetBulletScreenViewModel
import com.dranelix.lemonpet.petfree.preview.PetPreviewDialog
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util2.BundleBuilder
import app.core.manager.Framework
import app.core.manager.ModuleListCompat
import app.core.manager.Notification2
import app.view.setGone
import app.view.setVisible
import app.util.Logger
import app.util.ResourceUtils
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.ui.widget.DanmakuView

/**
 * The two names listed here are the same two that onNotify branches on.
 */
@ModuleListCompat("ORDER_RESULT", "START_ANIMATION")
class FreePetDetailFragment : BaseFragmentWrapper() {

    /**
     * Assigned in onViewCreated and read by the observers there and by the ORDER_RESULT branch of
     * onNotify; reading it before onViewCreated throws, as with any lateinit.
     */
    private lateinit var freePetDetailViewModel: FreePetDetailViewModel

    /**
     * Created only inside initDanmuku, which first runs after a detail with at least one pet has
     * arrived and its 500 ms delay has passed; the like click in showLikeOrReport depends on it
     * being set by then.
     */
    lateinit var petBulletScreenViewModel: PetBulletScreenViewModel

    override fun onCreateContent(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        setContentLayout(R.layout.free_pet_detail)
    }

    // 记录来自哪个Pet Group
    var petGroupId: String = ""

    /**
     * Holds the first pet of the latest delivered detail, replaced on every delivery that has
     * pets.
     */
    private var currentPet: Pet? = null

    /**
     * Keeps initDanmuku to one run per view, although every detail delivery schedules a start;
     * onDestroyView resets it so a recreated view builds a fresh overlay.
     */
    private var danmakuStarted = false

    /**
     * Calls onRetry before starting the download and showContent when the callback comes back; if
     * the fragment is no longer added by then, the callback does nothing at all, not even the
     * toast.
     */
    fun downloadPet(application: String?, userId: String?, action: (() -> Unit)?) {
        onRetry()
        PetAttrManager.downloadPetResource(application, userId, { success, _ ->
            if (!isAdded) return@downloadPetResource
            showContent()
            // showContent runs whatever the outcome. The action runs only on success, and a failure
            // shows a toast instead.
            if (success) {
                action?.invoke()
            } else {
                ToastUtil.showLongResToast(R.string.pet_detail_pet_download_failed_tips)
            }
        })
    }

    /**
     * Builds the bullet screen pipeline in order: view model, overlay, the two buttons, the
     * channel reader, the observers, and last the two initial fetches, so that no data is
     * requested before something is listening for it.
     */
    private fun initDanmuku() {
        petBulletScreenViewModel =
            ViewModelProvider(this)[PetBulletScreenViewModel::class.java]

        // The first callback handles a tap on a danmaku: a logged-in user gets the like/report
        // panel for the item stored in the danmaku's tag, and a user who is not logged in only
        // triggers logLoginMulti.
        val bulletScreenManager = DanmakuOverlay(requireView().findViewById<DanmakuView>(R.id.mDanmakuView),
            { danmaku ->
                if (SessionManager.isLoggedIn()) {
                    showLikeOrReport(
                        danmaku,
                        danmaku?.tag as BulletScreenItem
                    )
                } else {
                    StatsLogger.logLoginMulti("详情点击弹幕")
                }
            },
            { item ->
                if (petBulletScreenViewModel.isFirstItem(item) and !petBulletScreenViewModel.stopped) {
                    petBulletScreenViewModel.fetchBulletScreenContentFromRemote(petGroupId)
                }
            }, BulletScreenManagerInit
        )
        // The click flips the view's visibility and then picks the icon from the new state, so a
        // hidden layer shows the "show" icon. The key string in the second argument is chosen
        // once, when the listener is set, from the visibility at that moment.
        requireView().findViewById<ImageView>(R.id.mBtnShowOrHideDanmuku).setClickListener(
            {
                val danmakuView = requireView().findViewById<DanmakuView>(R.id.mDanmakuView)
                danmakuView.visibility = if (danmakuView.isGone) View.VISIBLE else View.GONE
                requireView().findViewById<ImageView>(R.id.mBtnShowOrHideDanmuku).setImageResource(
                    if (requireView().findViewById<DanmakuView>(R.id.mDanmakuView).isGone) {
                        R.drawable.pet_detail_pet_bullet_screen_show
                    } else {
                        R.drawable.pet_detail_pet_bullet_screen_hide
                    }
                )
            },
            if (requireView().findViewById<DanmakuView>(R.id.mDanmakuView).isGone) {
                "pet_danmuku_show"
            } else {
                "pet_danmuku_hide"
            }

        )
        // Sending is handled by DanmakuSendClick, which gets this fragment.
        requireView().findViewById<ImageView>(R.id.mBtnSendDanmuku).setClickListener(
            DanmakuSendClick(this), "pet_danmuku_submit"
        )
        // 从弹幕通道中逐条取出弹幕并显示
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            for (item in petBulletScreenViewModel.bulletScreenChannel) {
                bulletScreenManager.addDanmaku(item)
            }
        }
        // 观察热门弹幕弹出
        petBulletScreenViewModel.hotBulletScreenItem.observe(viewLifecycleOwner,
            BulletScreenObserver(bulletScreenManager)
        )
        // A null message is skipped. Any other message shows as a short toast placed at the top of
        // the screen with a vertical offset of 260 pixels.
        petBulletScreenViewModel.toastMessage.observe(viewLifecycleOwner) { message ->
            // Show a toast message
            message?.let {
                val toast = Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.TOP, 0, 260)
                toast.show()
            }
        }
        // petGroupId was already taken from the detail before the delayed start was scheduled, so
        // these fetches use the detail's group id; if the detail had no id, they use the value the
        // field held before.
        petBulletScreenViewModel.fetchBulletScreenContentFromRemote(petGroupId)
        petBulletScreenViewModel.fetchHotBulletScreenContentFromRemote(petGroupId)
    }

    /**
     * Does nothing when the feature flag is off. Otherwise the first callback shows the ad
     * container and onAdClosed or onAdFailed hide it again. Each callback checks isAdded first,
     * because it may fire after the fragment has left. This is called on every detail delivery, so
     * each refetch requests the ad again.
     */
    private fun loadNewsFeedAd() {

        if (!FeatureFlags.isEnabled()) {
            return
        }

        FMAdManager.INSTANCE.loadNewsFeedAd(
            { errCode, errMsg ->
                Logger.debug("callback $errCode , $errMsg")
                // The labelled return has to yield Unit because this lambda's result type is Unit.
                if (!isAdded) return@loadNewsFeedAd Unit
                view?.findViewById<FrameLayout>(R.id.mAdContainer)?.setVisible()
            }, requireActivity(), requireView().findViewById<FrameLayout>(
                R.id.mAdView),
            -1, object : AdCallback {
                override fun onAdClosed() {
                    Logger.debug("onAdDismiss")
                    if (!isAdded) return
                    view?.findViewById<FrameLayout>(R.id.mAdContainer)?.setGone()
                }

                override fun onAdFailed(code: Int, errMsg: String?) {
                    if (!isAdded) return
                    view?.findViewById<FrameLayout>(R.id.mAdContainer)?.setGone()
                    Logger.debug("onNoAd  code $code, errMsg: $errMsg")
                }

                override fun onProviderChosen(provider: AdProvider?) {
                    Logger.debug("onAdShow  ${provider?.name}")
                }

                override fun onAdClicked() {}

                override fun onAdLoaded() {}

                override fun onAdShown(millis: Long) {}

            }, 0
        )
    }

    /**
     * The observer in onViewCreated passes a fresh copy made by toMutableList, so the added
     * placeholder never reaches the LiveData value. For example, three beans become four rows, and
     * the fourth is the placeholder cell.
     */
    private fun onReceiveEdgeFlashData(edgeFlashedData: MutableList<PetEdgeFlashBean>) {
        if (edgeFlashedData.isNotEmpty()) {
            requireView().findViewById<View>(R.id.mEdgeFlash).setVisible()
            requireView().findViewById<View>(R.id.mEdgeFlash).findViewById<TextView>(R.id.mSectionTitle)
                .setText(R.string.pet_detail_edge_flash_title)
            // The trailing entry with placeholder = true is the "more" cell at the end of the
            // horizontal list. The list is changed in place, so the caller's list also gains it.
            edgeFlashedData.add(PetEdgeFlashBean(placeholder = true))
            // The horizontal layout manager is set before the adapter, so the list is laid out as
            // one row.
            requireView().findViewById<View>(R.id.mEdgeFlash)
                .findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
            // The binder gets the same list as the adapter, placeholder included, so positions
            // line up between the two.
            requireView().findViewById<View>(R.id.mEdgeFlash)
                .findViewById<RecyclerView>(R.id.list).setupSimpleAdapter(
                    edgeFlashedData, R.layout.pet_detail_vh_item_pet_edge_flash,
                    EdgeFlashBinder(this, edgeFlashedData)
                )
        }
    }

    /**
     * petGroupId is updated first, so the delayed danmaku start and a later ORDER_RESULT refresh
     * both see the new group. The sections are then filled one after another, all from the same
     * detail.
     */
    private fun onReceivedPetDetail(petDetail: PetDetail) {
        // 保存来自哪个Pet Group
        petDetail.petGroupId?.let { petGroupId = it }
        updatePetTopBarInfo(petDetail)
        updateFansBar(petDetail)
        updateDetailSection(petDetail)
        updateRecommendedPets(petDetail)
        updateWallPaper(petDetail)
        loadNewsFeedAd()

        // 显示角色详情页面的PlayGround
        petDetail.pets?.firstOrNull()?.also { pet ->
            // 更新PlayGround的ui
            currentPet = pet

            // The start is posted 500 ms later on the playground image. isAdded is checked because
            // the fragment may be gone by then. Every delivery posts again: initDanmuku runs only
            // on the first post, while onStartAnimation runs on every post.
            requireView().findViewById<ImageView>(R.id.mIvPlayground).postDelayed({
                if (!isAdded) return@postDelayed
                if (!danmakuStarted) {
                    danmakuStarted = true
                    initDanmuku()
                }
                onStartAnimation()
            }, 500)

            // The discount coin value is turned into an Int before it goes into the label. A pet
            // without a discount coin leaves the price text in whatever state the layout or an
            // earlier delivery left it.
            pet.discountCoin?.toInt()?.let { coinCost ->
                val text = "单个购买 $coinCost"
                text.let {
                    requireView().findViewById<TextView>(R.id.mPrice).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.mPrice).setText(it)
                }
            }
            // When a pet exists, the purchase button is hidden and the open-setting button is
            // shown. A detail with no pets leaves both in their previous state.
            requireView().findViewById<LinearLayout>(R.id.mBtnPrice).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.mBtnOpenPetSetting).visibility =
                View.VISIBLE
        }
        // The click passes both the first pet and the whole list, and openPetPreview later reads
        // pets[0]. The takeIf check guarantees that list is not empty.
        petDetail.pets?.takeIf { it.isNotEmpty() }?.also { pets ->
            val pet = pets[0]
            requireView().findViewById<TextView>(R.id.mBtnOpenPetSetting).setClickListener(
                PetPreviewClick(pet, pets, this),
                "pet_detail_open_pet_setting",
                ResourceUtils.getStringByName(pet.name)
            )
        }
        // The purchase button gets a click handler that does nothing but still carries its key,
        // even though a detail with pets hides the button.
        requireView().findViewById<LinearLayout>(R.id.mBtnPrice).setClickListener(
            NoOpClick,
            "pet_detail_fgm_buy_character_entry"
        )
    }

    /**
     * Fills the panel from the item's senderLiked flag, where 1 means liked and gives white text,
     * the liked icon and "已赞"; any other value gives the unliked look. Tapping the panel
     * background hides it.
     */
    private fun showLikeOrReport(danmaku: BaseDanmaku?, bulletScreenItem: BulletScreenItem) {
        requireView().findViewById<ConstraintLayout>(R.id.mLikeOrReportContent).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.mTVBulletContent).setText(bulletScreenItem.text)
        // 点击空白隐藏控制元素
        requireView().findViewById<ConstraintLayout>(R.id.mLikeOrReportContent).setClickListener(
            {
                requireView().findViewById<ConstraintLayout>(R.id.mLikeOrReportContent).visibility = View.GONE
            }
        )
        requireView().findViewById<TextView>(R.id.mTVBtnLike)
            .setText(if (bulletScreenItem.senderLiked == 1) "已赞" else "点赞")
        requireView().findViewById<TextView>(R.id.mTVBtnLike).setTextColor(
            Color.parseColor(
                if (bulletScreenItem.senderLiked == 1) {
                    "#FFFFFF"
                } else {
                    "#7B2D12"
                }
            )
        )
        requireView().findViewById<TextView>(R.id.mTVBtnLike).setCompoundDrawablesRelativeWithIntrinsicBounds(
            ContextCompat.getDrawable(
                requireContext(), if (bulletScreenItem.senderLiked == 1) {
                    R.drawable.free_pet_detail_pet_bullet_screen_liked
                } else {
                    R.drawable.free_pet_detail_pet_bullet_screen_unlike
                }
            ), null, null, null
        )
        // The tap likes an item not yet liked and withdraws the like of a liked one. senderLiked
        // flips and the item goes back onto the danmaku tag before invalidateDanmaku, so the redraw
        // sees the new state.
        requireView().findViewById<TextView>(R.id.mTVBtnLike).setClickListener(
            {
                requireView().findViewById<TextView>(R.id.mTVBtnLike).setTextColor(
                    Color.parseColor(
                        if (bulletScreenItem.senderLiked == 1) {
                            "#FFFFFF"
                        } else {
                            "#7B2D12"
                        }
                    )
                )
                requireView().findViewById<TextView>(R.id.mTVBtnLike)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            requireContext(),
                            if (bulletScreenItem.senderLiked == 0) {
                                R.drawable.free_pet_detail_pet_bullet_screen_liked
                            } else {
                                R.drawable.free_pet_detail_pet_bullet_screen_unlike
                            }
                        ), null, null, null
                    )
                // Sends the state the tap should produce: for example, senderLiked 0 sends true
                // and then becomes 1, and senderLiked 1 sends false and becomes 0.
                petBulletScreenViewModel.giveLikeForBulletScreenItem(bulletScreenItem.id, bulletScreenItem.senderLiked != 1)
                bulletScreenItem.senderLiked = if (bulletScreenItem.senderLiked == 1) 0 else 1
                danmaku?.tag = bulletScreenItem
                requireView().findViewById<DanmakuView>(R.id.mDanmakuView).invalidateDanmaku(danmaku, false)
                petBulletScreenViewModel.updateSenderLiked(bulletScreenItem)
                requireView().findViewById<ConstraintLayout>(R.id.mLikeOrReportContent).visibility = View.GONE
            }, "pet_danmuku_like"
        )
        // Reporting is handled by LikeOrReportClick, which gets this fragment and the item.
        requireView().findViewById<TextView>(R.id.mTVBtnReport).setClickListener(
            LikeOrReportClick(this, bulletScreenItem), "pet_danmuku_report"
        )
    }


    /**
     * Runs its checks in a fixed order: the fragment must be resumed, the user must be logged in,
     * and the floating window permission must be granted. The first check that fails ends the
     * call, and a failed login check logs a login request. pets must not be empty, because pets[0]
     * is read. If the service can't be found, the permission check is skipped.
     */
    fun openPetPreview(isVipPet: Boolean, pets: List<Pet>) {
        if (lifecycle.currentState != Lifecycle.State.RESUMED) return

        if (!SessionManager.isLoggedIn()) {
            StatsLogger.logLoginMulti("详情开启宠物")
            return
        }

        val service = Axis.getService(IFreePetCommonService::class.java)
        if (service != null && !service.checkFloatingWindowPermission()) {
            Axis.getService(IFreePetCommonService::class.java)?.showFloatingWindowPermissionDialog()
            return
        }

        controller.navigateTo(PetPreviewDialog::class.java.name, BundleBuilder().putParcelable("extra_pet_detail",
            Axis.getService(IFreePetCommonService::class.java)?.transferPetDetail(pets[0])
        ).bundle)
    }

    /**
     * The grid has four columns. A null topUsers list leaves the adapter unset, while the cost and
     * ranking fields are shown as whole numbers, each only when present.
     */
    private fun updateFansBar(petDetail: PetDetail) {
        requireView().findViewById<RecyclerView>(R.id.mFans).layoutManager =
            GridLayoutManager(requireContext(), 4)

        petDetail.topUsers?.also { topUsers ->

            requireView().findViewById<RecyclerView>(R.id.mFans).setupSimpleAdapter(
                topUsers, R.layout.part_character_fans_bar_item,
                FansBarBinder(topUsers, this)
            )
        }

        // 还需要填充金额和排名
        petDetail.myRankingCost?.toInt()?.also { voteCount ->
            requireView().findViewById<TextView>(R.id.myVoteText).text = "$voteCount"
        }

        petDetail.myRanking?.toInt()?.also { rankingCount ->
            requireView().findViewById<TextView>(R.id.myRankingText).text = "$rankingCount"
        }
    }

    private fun updateDetailSection(petDetail: PetDetail) {
    }

    private fun updatePetTopBarInfo(petDetail: PetDetail) {
        FrescoHelper.loadDecryptedWithPlaceholder(
            requireView().findViewById<SimpleDraweeView>(R.id.mPetIcon),
            petDetail.petGroupImage,
            R.drawable.pet_common_pet_default_icon
        )

        petDetail.detailBannerImage?.also { detailBannerImage ->
            val resolvedImage = UrlUtil.getBase64Url(detailBannerImage, UrlUtil.getDomain())
            requireView().findViewById<ImageView>(R.id.mIvPlayground).setImageUrl(resolvedImage)
        }

        petDetail.pets?.firstOrNull()?.also { pet ->
            FrescoHelper.loadDecryptedWithPlaceholder(
                requireView().findViewById<SimpleDraweeView>(R.id.mSdvPlaygroundPetPreview),
                pet.imageUrl, R.drawable.com_shape_transparent
            )

            pet.name?.also { name ->
                requireView().findViewById<TextView>(R.id.mPetName).setText(name)
            }
            pet.author?.also { author ->
                val petInfoForm = resources.getString(R.string.pet_detail_pet_info_bar_author)
                requireView().findViewById<TextView>(R.id.mAuthor).setText("$petInfoForm: $author")
            }

            // 价格文案只做计算，目前不显示在界面上
            var originPrice =
                resources.getString(R.string.pet_common_vh_item_default_pet_buy)

            pet.needvip?.also { needVip ->
                originPrice = if (needVip) {
                    resources.getString(
                        R.string.pet_common_vh_item_default_pet_members_only
                    )
                } else {
                    resources.getString(
                        R.string.pet_common_vh_item_default_pet_members_or_buy
                    )
                }
            }

            // Only an explicit needvip of false qualifies, so a discountPrice of 0.0 with a null
            // needvip keeps the default text.
            if (pet.discountPrice == 0.0 && pet.needvip == false) {
                originPrice = resources.getString(
                    R.string.pet_common_vh_item_default_pet_limit_free
                )
            }

            requireView().findViewById<View>(R.id.mCopyright)?.visibility = View.VISIBLE

            // 处理角色详情页面跳转所需要参数
            requireView().findViewById<SimpleDraweeView>(R.id.mPetIcon)
                ?.setClickListener(AuthorClickOne(pet), "pet_detail_to_author_page")
            requireView().findViewById<TextView>(R.id.mAuthor)
                ?.setClickListener(AuthorClickTwo(pet), "pet_detail_to_author_page")
            requireView().findViewById<TextView>(R.id.mPetName)
                ?.setClickListener(AuthorClickThree(pet), "pet_detail_to_author_page")
            // The underline covers the whole guide string, from 0 to its length; a tap on it goes
            // to FloatingPermissionClick.
            val petDisappear = SpannableString(
                ResourceUtils.getString2(
                    R.string.pet_detail_disappear_guide
                )
            )
            petDisappear.setSpan(UnderlineSpan(), 0, petDisappear.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            requireView().findViewById<TextView>(R.id.mPetRanking).text = petDisappear
            requireView().findViewById<TextView>(R.id.mPetRanking)?.setClickListener(
                FloatingPermissionClick, "statistics_key_pet_detail_pet_disappear"
            )

            requireView().findViewById<TextView>(R.id.mTvCopyright)?.text = ResourceUtils.getFormattedString(
                R.string.pet_detail_copyright_name, pet.author
            )
        }

        // Both legal links open CommonWebviewFragment through controller.postMessage, passing a
        // url, show_title set to true and a localized title.
        requireView().findViewById<TextView>(R.id.mTvServiceDeclaration)?.setClickListener({
            controller.postMessage(CommonWebviewFragment::class.java.name, BundleBuilder().putString(
                "url", "http://docs.example/%E6%9C%8D%E5%8A%A1%E5%A3%B0%E6%98%8E.html"
            ).putBoolean(
                "show_title", true
            ).putString(
                "title", ResourceUtils.getString2(
                    R.string.pet_detail_service_declaration
                )
            ).bundle)
        },  "pet_detail_service_declaration")

        requireView().findViewById<TextView>(R.id.mTvTortComplaint)?.setClickListener({
            controller.postMessage(CommonWebviewFragment::class.java.name, BundleBuilder().putString(
                "url", "http://docs.example/侵权投诉.html"
            ).putBoolean(
                "show_title", true
            ).putString("title", ResourceUtils.getString2(
                R.string.pet_detail_tort_complaint
            )).bundle)
        }, "pet_detail_tort_complaint")

    }

    /**
     * The title, the "more" text and the three-column grid are set even when the list is null.
     * Only a non-null list gets an adapter, and that adapter also turns off nested scrolling so
     * the list does not take part in the parent's nested scroll.
     */
    private fun updateRecommendedPets(petDetail: PetDetail) {
        requireView().findViewById<View>(R.id.mIncludeRecommendedPets)
            .findViewById<TextView>(R.id.mSectionTitle).also { title ->
                title.text = resources.getString(
                    R.string.pet_detail_recommended_pets_banner_title
                )
            }

        requireView().findViewById<View>(R.id.mIncludeRecommendedPets)
            .findViewById<TextView>(R.id.mBtnMore).also { more ->
                more.text = resources.getString(
                    R.string.pet_detail_recommended_pets_banner_more
                )
            }

        requireView()
            .findViewById<View>(R.id.mIncludeRecommendedPets)
            .findViewById<RecyclerView>(R.id.list).also { recyclerView ->
                recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
            }

        petDetail.recommendPetList?.also { recommendPetList ->
            requireView().findViewById<View>(R.id.mIncludeRecommendedPets)
                .findViewById<RecyclerView>(R.id.list).also { recyclerView ->
                    recyclerView.setupSimpleAdapter(
                        recommendPetList,
                        R.layout.free_pet_detail_recommended_pets_recycler_item,
                        RecommendedPetBinder(
                            recommendPetList,
                            this
                        )
                    )
                    recyclerView.isNestedScrollingEnabled = false
                }
        }
    }

    /**
     * Built the same way as the recommended pets section: titles and a three-column grid always,
     * and the adapter, with nested scrolling off, only for a non-null wallpaper list.
     */
    private fun updateWallPaper(petDetail: PetDetail) {
        requireView().findViewById<View>(R.id.mWallPapers)
            .findViewById<TextView>(R.id.mSectionTitle).also { title ->
                title.text = resources.getString(
                    R.string.pet_detail_wall_paper_banner_title
                )
            }

        requireView().findViewById<View>(R.id.mWallPapers)
            .findViewById<TextView>(R.id.mBtnMore).also { more ->
                more.text = resources.getString(
                    R.string.pet_detail_wall_paper_banner_more
                )
            }

        requireView()
            .findViewById<View>(R.id.mWallPapers)
            .findViewById<RecyclerView>(R.id.list).also { recyclerView ->
                recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
            }

        petDetail.petWallpaper?.also { wallPaperList ->
            requireView().findViewById<View>(R.id.mWallPapers)
                .findViewById<RecyclerView>(R.id.list).also { recyclerView ->
                    recyclerView.setupSimpleAdapter(
                        wallPaperList, R.layout.pet_detail_vh_item_pet_wall_paper,
                        WallPaperBinder(wallPaperList)
                    )
                    recyclerView.isNestedScrollingEnabled = false
                }
        }
    }

    /**
     * The danmaku view is released while the view still exists, before super runs. Resetting the
     * flag lets the next view run initDanmuku again.
     */
    override fun onDestroyView() {
        requireView().findViewById<DanmakuView>(R.id.mDanmakuView).release()
        danmakuStarted = false
        super.onDestroyView()
    }

    /**
     * START_ANIMATION only calls onStartAnimation. ORDER_RESULT acts only when the parcelled
     * OrderResult is marked payed: it shows the result text, refetches the detail for the current
     * petGroupId and broadcasts REQUIRE_FORCE_REFRESH. A missing or unpaid result does nothing.
     */
    override fun onNotify(obj: Notification2?) {
        super.onNotify(obj)
        when (obj?.name) {
            "START_ANIMATION" -> {
                onStartAnimation()
            }

            "ORDER_RESULT" -> {
                val result = obj?.data?.getParcelable<OrderResult>("ORDER_RESULT")
                if (result?.payed == true) {
                    Toast.makeText(requireContext(), result.orderResult, Toast.LENGTH_SHORT).show()
                    freePetDetailViewModel.fetchCharacterDetailFromRemote(petGroupId, "true")

                    Framework.getInstance().environment.dispatchEvent(Notification2.of("REQUIRE_FORCE_REFRESH"))
                }
            }
        }
    }


    fun onStartAnimation() {

    }

    /**
     * The danmaku view is paused before super.onPause runs, and onResume resumes it after
     * super.onResume, so it runs only while the fragment is resumed.
     */
    override fun onPause() {
        requireView().findViewById<DanmakuView>(R.id.mDanmakuView).pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<DanmakuView>(R.id.mDanmakuView).resume()
    }

    /**
     * Sets up in this order: the view model and its two observers, the popup and share buttons,
     * the app bar listener, a random placeholder background, a one-time permission prompt, and
     * then the two fetches. onRetry comes last; the detail observer calls showContent when the
     * result arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        freePetDetailViewModel = ViewModelProvider(this)[FreePetDetailViewModel::class.java]

        // showContent runs on every delivery, including a null one. Only a non-null detail fills the
        // page.
        freePetDetailViewModel.detailLiveData.observe(viewLifecycleOwner) { petDetail ->
            showContent()
            petDetail?.also {
                onReceivedPetDetail(petDetail)
            }
        }

        // A null or empty list is ignored, and a copy is passed on so the LiveData list is left
        // unchanged.
        freePetDetailViewModel.edgeFlashLiveData.observe(viewLifecycleOwner) { edgeFlashData ->
            edgeFlashData?.takeIf { it.isNotEmpty() }?.also { data ->
                onReceiveEdgeFlashData(data.toMutableList())
            }
        }

        val mBtnPopup = requireView().findViewById<ImageView>(R.id.mBtnPopup)
        mBtnPopup.setClickListener({
            finishHostIfIdle()
        }, "pet_detail_fragment_popup")
        val mBtnShare = requireView().findViewById<ImageView>(R.id.mBtnShare)
        mBtnShare.setClickListener(ShareClick, "pet_detail_share")

        val appBarLayout = requireView().findViewById<AppBarLayout>(R.id.mAppBar)
        // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
        // collapses. Past -500, for example at -600, both buttons switch to their second icons,
        // and they switch back at -500 or above.
        appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (verticalOffset < -500) {
                    this@FreePetDetailFragment.view?.findViewById<ImageView>(R.id.mBtnPopup)
                        ?.setImageResource(R.drawable.pet_detail_pop_up_2)
                    this@FreePetDetailFragment.view?.findViewById<ImageView>(R.id.mBtnShare)
                        ?.setImageResource(R.drawable.pet_detail_ic_share_2)
                } else {
                    this@FreePetDetailFragment.view?.findViewById<ImageView>(R.id.mBtnPopup)
                        ?.setImageResource(R.drawable.pet_detail_pop_up_1)
                    this@FreePetDetailFragment.view?.findViewById<ImageView>(R.id.mBtnShare)
                        ?.setImageResource(R.drawable.pet_detail_ic_share)
                }
            }
        })

        requireView().findViewById<ImageView>(R.id.mIvPlayground).also { imageView ->
            imageView.setImageResource(freePetDetailViewModel.randomPlaygroundBackground())
        }

        // 检查悬浮窗权限
        val petViewModel: FlagViewModel by activityViewModels()
        val service = Axis.getService(IFreePetCommonService::class.java)
        if ((service != null && !service.checkFloatingWindowPermission()) and petViewModel.isEnabled()) {
            Axis.getService(IFreePetCommonService::class.java)?.showFloatingWindowPermissionDialog()
            petViewModel.setEnabled(false)
        }

        // Both requests use the "groupID" argument, or "0" when it is absent. The petGroupId field
        // is not set here and waits for the detail to supply it.
        fragmentData.getString("groupID", "0").also {
            freePetDetailViewModel.fetchCharacterDetailFromRemote(it, "true")
        }
        fragmentData.getString("groupID", "0").also {
            freePetDetailViewModel.fetchPetEdgeFlash(it)
        }

        onRetry()
    }

    companion object {

        /**
         * Four triples, each holding three hex color strings.
         */
        val TOP_USER_COLOR_SCHEME_MAP = arrayOf(
            Triple("#FFF285", "#FFA734", "#FFB948"),
            Triple("#85D0FF", "#347CFF", "#448DFF"),
            Triple("#EFA787", "#E17A5E", "#E48266"),
            Triple("#EEE5E1", "#ACA7A6", "#B9B3B1")
        )
    }
}
