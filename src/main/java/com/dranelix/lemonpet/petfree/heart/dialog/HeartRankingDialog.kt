/*
 * Shows a full-screen heart ranking dialog that requests the ranking as soon as it is created and
 * shows a loading state until the reply arrives. The first three entries fill both the avatar
 * slots and a grid, where the grid is reordered as second, first, third. Any entries after the
 * first three go into a vertical list. A separate row shows the current user's own rank, heart
 * count and avatar. Clicks on a list row, a grid cell or an avatar all go through onRankingClick,
 * which logs an event and closes the dialog.
 */
package com.dranelix.lemonpet.petfree.heart.dialog

import app.image.FrescoHelper
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.auth.session.SessionManager
import app.common.ToastUtil
import app.log.sink.StatisticsUtil
import app.bean.list.setClickListener
import heart.adapter.RankingAdapter
import heart.adapter.TopThreeRankingAdapter
import app.heart.protocol.HeartRankingProtocol
import app.http.callback.Callback
import app.net.error.ErrorInfo
import app.util.ResourceUtils
import app.view.setVisible
import app.view2.BaseDialog
import cn.com.dranelix.network.DataFrom
import cn.com.dranelix.network.HttpMaster
import com.facebook.drawee.view.SimpleDraweeView
import com.dranelix.lemonpet.petfree.R
import com.dranelix.lemonpet.petfree.feed.FeedRuleFragment
import com.dranelix.lemonpet.petfree.remote.pojo.HeartRanking
import com.dranelix.lemonpet.petfree.remote.pojo.UserRanking
import com.dranelix.lemonpet.petfree.userhome.UserTalnoLinFragment
import kotlinx.android.synthetic.main.pet_heart_dialog_ranking.*
import kotlin.math.min

class HeartRankingDialog(context: Context) : BaseDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pet_heart_dialog_ranking)
        // Setting the content makes a floating window wrap its content, so the full-screen size
        // that show() asked for is set again here.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mIvClose.setClickListener({ dismiss() })
        mTvVisitPlayRule.setClickListener({
            FeedRuleFragment.start(4)
            dismiss()
        }, "pet_heart_ranking_rule_click")
        initRecyclerViews()

        // The loading state stays until the request callback calls showLoaded, which happens on
        // both success and error.
        mStateLayout.showLoading()

        loadRanking()
    }

    private fun initRecyclerViews() {
        mRvRanking.adapter = rankingAdapter
        mRvRanking.layoutManager = LinearLayoutManager(context)
        rankingAdapter.setOnItemClickListener { _, _, position ->
            rankingAdapter.getItem(position)?.let { onRankingClick(it) }
        }

        mRvTopThree.adapter = topThreeAdapter
        mRvTopThree.layoutManager = GridLayoutManager(context, 3)
        topThreeAdapter.setOnItemClickListener { _, _, position ->
            topThreeAdapter.getItem(position)?.let { onRankingClick(it) }
        }
    }

    /**
     * The caller passes at most three entries, so index stays within the three-element
     * topThreeAvatarViews array. Slots past the list's size are not changed here.
     */
    private fun bindTopThreeAvatars(rankings: List<UserRanking>?) {
        if (rankings == null) return
        rankings.forEachIndexed { index, ranking ->
            topThreeAvatarViews[index].first.setVisible()
            FrescoHelper.loadDecryptedWithPlaceholder(topThreeAvatarViews[index].second, ranking.userAvatar, R.drawable.com_shape_transparent)
            topThreeAvatarViews[index].second.setOnClickListener(RankingClickListener(ranking, this))
        }
    }

    /**
     * Holds the ranking for one avatar so that its click goes through the same path as a click on
     * a list row.
     */
    private class RankingClickListener(private val ranking: UserRanking, private val dialog: HeartRankingDialog) : View.OnClickListener {
        override fun onClick(v: View?) = dialog.onRankingClick(ranking)
    }

    private fun loadRanking() {
        val protocol = HeartRankingProtocol()
        HttpMaster.request(protocol, object : Callback<HeartRanking> {
            override fun onSuccess(from: DataFrom?, result: HeartRanking?) {
                // The loading state is cleared before showRankingData, so it ends even when that
                // method returns early.
                mStateLayout.showLoaded()
                showRankingData(result)
            }

            override fun onError(from: DataFrom?, error: ErrorInfo?) {
                ToastUtil.showLongMessage(error?.message)
                mStateLayout.showLoaded()
            }
        })
    }

    private fun showRankingData(ranking: HeartRanking?) {
        // The reply can arrive after the dialog is dismissed, and in that case the views are left
        // alone.
        if (!isShowing) return
        val rankings = ranking?.data
        // Null or empty data leaves both lists as they are. With 5 entries, indices 3 and 4 go to
        // the list and 0 to 2 go to the top three. With 2 entries, the list adapter is never
        // updated and the top three gets both.
        if (rankings?.isNotEmpty() == true) {
            if (rankings.size > 3) {
                rankingAdapter.setNewData(rankings.subList(3, rankings.size))
            }
            updateTopThree(rankings.subList(0, min(rankings.size, 3)))
        }

        ranking?.myRanking?.let { myRanking ->
            mTvMyRanking.text = if (myRanking.ranking < 100) {
                myRanking.ranking.toString()
            } else {
                ResourceUtils.getString(R.string.pet_heart_ranking_far_from_top)
            }
            mTvMyHeartNumber.text = myRanking.heartCount.toString()
            FrescoHelper.loadDecryptedWithPlaceholder(mSdvMyAvatar, myRanking.userAvatar, R.drawable.com_shape_transparent)
        } ?: run {
            mTvMyRanking.text = context.getString(R.string.pet_heart_ranking_far_from_top)
            mTvMyHeartNumber.text = "0"
        }
    }

    private fun updateTopThree(rankings: List<UserRanking>) {
        bindTopThreeAvatars(rankings)

        // Second, first, third, so that the first place sits in the middle column
        val ranks = mutableListOf<UserRanking>()
        // For example, [A, B, C] becomes [B, A, C], [A, B] becomes [B, A], and [A] stays [A].
        if (rankings.size > 1) {
            ranks.add(rankings[1])
            ranks.add(rankings[0])
            if (rankings.size == 3) ranks.add(rankings[2])
        } else {
            ranks.addAll(rankings)
        }

        // One column for a single entry, three otherwise
        (mRvTopThree.layoutManager as GridLayoutManager).setSpanCount(if (ranks.size == 1) 1 else 3)
        topThreeAdapter.setNewData(ranks)
    }

    private fun onRankingClick(ranking: UserRanking) {
        // Clicking your own entry opens no page, but the event is still logged and the dialog
        // still closes.
        if (ranking.userId != SessionManager.getUserId()) {
            UserTalnoLinFragment.start(ranking.userId, 2)
        }
        StatisticsUtil.onEvent("pet_heart_ranking_go_to_user_home")
        dismiss()
    }

    private val rankingAdapter by lazy { RankingAdapter() }
    private val topThreeAdapter by lazy { TopThreeRankingAdapter() }
    /**
     * Index 0, 1 and 2 hold the group and avatar view for first, second and third place, in that
     * order.
     */
    private val topThreeAvatarViews by lazy {
        arrayOf(
            Pair<Group, SimpleDraweeView>(mGroupFirst, mSdvFirst),
            Pair<Group, SimpleDraweeView>(mGroupSecond, mSdvSecond),
            Pair<Group, SimpleDraweeView>(mGroupThird, mSdvThird)
        )
    }

    companion object {
        fun show(context: Context) {
            val dialog = HeartRankingDialog(context)
            // These full-screen, centered and dimmed attributes are set before show(), and
            // onCreate then sets the size again. A touch outside the content cancels the dialog.
            dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            dialog.window?.attributes?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                gravity = Gravity.CENTER
                dimAmount = 0.6f
            }
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        }
    }
}
