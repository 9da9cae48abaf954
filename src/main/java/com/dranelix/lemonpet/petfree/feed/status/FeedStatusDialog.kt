/*
 * Shows a full-screen dimmed dialog with a pet's fullness and cleanness rows, and links to the
 * shop and the rule page. In onViewCreated, the pet id and origin are read from dialogData. The
 * pet is then fetched asynchronously from IPetInfoService, kept in adoptedPet, and rendered
 * through showPetStatus into the lazily built adapter. A persisted guide flag in CommonDBCache
 * decides whether the guide overlay shows and whether an outside touch cancels the dialog. The
 * recover click uses the stored pet and origin to open FeedShopFragment.
 */
package com.dranelix.lemonpet.petfree.feed.status

import app.image.FrescoHelper
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.Keep
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.dranelix.db.CommonDBCache
import cn.com.dranelix.genericframework.ui.BaseDialogFragment
import com.dorrolia.core.axis.Axis
import com.dranelix.lemonpet.petfree.R
import com.dranelix.lemonpet.petfree.feed.FeedRuleFragment
import com.dranelix.lemonpet.petfree.feed.shop.FeedShopFragment
import com.dranelix.lemonpet.petfree.home.top.AdoptedPetBean
import com.dranelix.lemonpet.petfree.petservice.info.IPetInfoService
import app.util.ResourceUtils
import app.core.manager.Framework
import app.util2.BundleBuilder
import app.log.sink.StatisticsUtil
import app.bean.list.setClickListener
import app.view.setGone
import app.view.setInvisible
import app.view.setVisible
import app.jalveza.AppCounters
import feed.status.adapter.FeedStatusAdapter
import kotlinx.android.synthetic.main.pet_feed_dialog_pet_status.*

/**
 * 宠物状态弹窗
 */
class FeedStatusDialog : BaseDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.pet_feed_dialog_pet_status, container)
    }


    override fun onStart() {
        super.onStart()
        dialog?.window?.attributes?.apply {
            gravity = Gravity.CENTER
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            dimAmount = 0.5f
        }
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        // Outside-touch cancel stays off while the guide flag is true, which is also its default
        // when unset, so a first-time user must press the got-it button. setGuideVisible(false)
        // turns it back on.
        dialog?.setCanceledOnTouchOutside(!CommonDBCache.getBoolean(R.string.db_key_show_feed_guide, true))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (CommonDBCache.getBoolean(R.string.db_key_show_feed_guide, true)) {
            setGuideVisible(true)
        }
        // Without a dialogData bundle, no pet is loaded and from keeps its initial 1.
        dialogData?.let {
            val petID = it.getString(EXTRA_FEED_PET_ID)
            petID?.let {
                // The pet arrives in a callback, so adoptedPet stays null until then. A recover
                // tap before it arrives only dismisses. If the service lookup returns null,
                // nothing loads.
                Axis.getService(IPetInfoService::class.java)?.getAdoptedPetInfo(it) {
                    adoptedPet = it
                    showPetStatus(it)
                }
            }
            from = it.getInt(EXTRA_FROM)

            // Origin 1 and origin 2 each get their own label, and any other value gets the
            // fallback label.
            StatisticsUtil.onEventWithLabel(
                "pet_status_dialog_from_multi",
                when (from) {
                    1 -> "异常对话框"
                    2 -> "喂养菜单"
                    else -> "未知"
                }
            )
        }
        setupRecyclerView()
        mTvRecover.setClickListener({
            adoptedPet?.let {
                // The cleaning goods are chosen only when hunger time remains but cleanness time
                // is zero. For example, hungry 5000 and clean 0 gives free_clean, while hungry 0
                // and clean 0 gives free_hunger.
                val goodsType = if (it.hungryRemainingTime != 0L && it.cleanRemainingTime == 0L) {
                    "free_clean"
                } else {
                    "free_hunger"
                }
                Framework.getInstance().environment.startFragment(
                    FeedShopFragment::class.java.name,
                    BundleBuilder()
                        .putString(
                            "extra_goods_type",
                            goodsType
                        )
                        .putString("extra_pet_id", it.petId)
                        .putInt(
                            "extra_from",
                            if (from == 1) {
                                // Every origin other than 1 is forwarded to the shop as 2.
                                1
                            } else {
                                2
                            }
                        )
                        .bundle
                )
            }
            // Dismisses whether or not the pet had loaded.
            dismiss()
        }, "pet_status_dialog_recover_click")
        mIvCloseDialog.setClickListener({
            dismiss()
        })

        mTvVisitPlayRule.setClickListener({
            FeedRuleFragment.open(CONTEXT_PET_STATUS)
            dismiss()
        }, "pet_status_dialog_rule_click")
        mTvGotIt.setClickListener({
            setGuideVisible(false)
            // Storing false makes later openings skip the guide and allow outside-touch cancel
            // from onStart.
            CommonDBCache.put(R.string.db_key_show_feed_guide, false)
        }, "pet_status_dialog_guide_click")
    }


    private var adoptedPet: AdoptedPetBean? = null
    private val mStatusAdapter: FeedStatusAdapter by lazy { FeedStatusAdapter() }
    // Overwritten from the arguments. Bundle.getInt returns 0 for a missing key, so that case logs
    // the fallback label and forwards 2.
    private var from = 1

    private fun setupRecyclerView() {
        mRvStatus.layoutManager = LinearLayoutManager(requireContext())
        mRvStatus.adapter = mStatusAdapter
    }

    /**
     * 展示宠物状态
     */
    fun showPetStatus(bean: AdoptedPetBean?) {
        // A null bean leaves the current rows and image unchanged.
        if (bean != null) {
            val feedStatuses = ArrayList<FeedStatus>()
            FrescoHelper.loadDecrypted(mSdvPet, bean.petImage)
            // Both rows share the same bean. totalTime is the counter times 60000, so a count of 3
            // gives 180000. The type strings match the goods types the recover click sends.
            feedStatuses.add(
                FeedStatus(
                    R.drawable.pet_feed_pet_status_food,
                    ResourceUtils.getString(R.string.pet_feed_status_fullness),
                    bean,
                    AppCounters.guideCount * 60000L,
                    "free_hunger"
                )
            )

            feedStatuses.add(
                FeedStatus(
                    R.drawable.pet_feed_pet_status_clean,
                    ResourceUtils.getString(R.string.pet_feed_status_cleanness),
                    bean,
                    AppCounters.openCount * 60000L,
                    "free_clean"
                )
            )
            // Replaces the adapter's whole list with the two rows.
            mStatusAdapter.setNewData(feedStatuses)
        }
    }

    fun setGuideVisible(visible: Boolean) {
        if (visible) {
            mGroupDialog.setVisible()
            mTvTip.setVisible()
            mTvGotIt.setVisible()
        } else {
            // Re-enables the outside-touch cancel that onStart turned off while the guide was
            // pending.
            dialog?.setCanceledOnTouchOutside(true)
            mGroupDialog.setGone()
            mTvTip.setInvisible()
            mTvGotIt.setInvisible()
        }

    }


    // Keep stops R8/ProGuard from removing or renaming this class and its members.
    @Keep
    data class FeedStatus(
        val imgRes: Int,
        val name: String,
        val petInfo: AdoptedPetBean,
        val totalTime: Long,
        val type: String
    )

    companion object {
        const val EXTRA_FEED_PET_ID = "extra_feed_pet_id"
        const val EXTRA_FROM = "extra_from"
        /**
         * Passed to FeedRuleFragment.open as the context value when the rule link is tapped.
         */
        const val CONTEXT_PET_STATUS = 3
    }
}
