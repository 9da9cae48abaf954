/*
 * Shows a user's home page. It reads a user id and an entry-source code from the fragment
 * arguments, loads a profile, a heart list and a paged message list through two view models, and
 * renders them into a top layout and a RecyclerView. onViewCreated sets up click handlers and
 * LiveData observers before it starts any load. The message view model's offset decides whether a
 * result replaces the list or is appended to it. Tapping a type-2 message item opens another
 * instance of this fragment for that item's user.
 */
package com.dranelix.lemonpet.petfree.userhome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.auth.session.SessionManager
import app.core.manager.Framework
import app.log.sink.StatisticsUtil
import app.util2.BundleBuilder
import app.view.gone
import app.view.visible
import com.dranelix.appbase.adapter.framework.BaseFragmentWrapper
import com.dranelix.lemonpet.petfree.R
import heart.adapter.TopHeartAdapter
import app.message.viewmodel.HeartViewModel
import app.message.viewmodel.MessageViewModel
import pet.message.list.StealMessageAdapter
import com.dranelix.lemonpet.petfree.remote.pojo.HeartInfo
import com.dranelix.lemonpet.petfree.remote.pojo.UserProfileInfo
import com.dranelix.lemonpet.petfree.userhome.view.UserHomeTopLayout

/**
 * 用戶主頁（家園）
 *
 * - 透過框架路由進入，使用 [Launcher] 啟動
 * - 從 [fragmentData] 取得 `extra_user_id`
 * - 載入用戶個人資料後以 [UserHomeTopLayout] 呈現
 * - 同時以 [HeartRecordsListAdapter] 顯示該用戶的訊息列表
 */
class UserTalnoLinFragment : BaseFragmentWrapper() {

    /** 啟動器：透過框架路由導向本 Fragment，供外部呼叫 */
    companion object Launcher {
        fun start(userId: Long, from: Int) {
            // The id is stored as a string because onViewCreated reads it back with getString
            // under the same key.
            val bundle = BundleBuilder().putString("extra_user_id", userId.toString())
                .putInt("extra_from", from)
                .create()
            Framework.getInstance().environment
                .startFragment(UserTalnoLinFragment::class.java.name, bundle)
        }
    }


    /** 目標用戶 ID */
    private var userId: String? = null

    private val topViewModel by lazy {
        HeartViewModel()
    }

    private val msgViewModel by lazy {
        MessageViewModel()
    }

    private val msgListAdapter by lazy {
        StealMessageAdapter(ArrayList())
    }

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        setContentLayout(R.layout.pet_user_home_fragment)
    }

    private fun loadTopInfo(userId: String) {
        // Without a logged-in session, no heart request is made from this screen.
        if (SessionManager.isLoggedIn()) {
            topViewModel.loadHearts(userId)
        }
    }

    /**
     * Page 0 is the first page; load-more passes the current offset plus one.
     */
    private fun loadMessagePage(userId: String, page: Int = 0) {
        msgViewModel.loadMessages(userId, page)
    }

    private fun loadUserData(userId: String) {
        // onRetry runs before the profile request, and the profile observer later calls
        // showContent.
        onRetry()
        topViewModel.loadUserProfile(userId)
    }

    private fun setupMessageList() {
        requireView().findViewById<RecyclerView>(R.id.mRvMsg).adapter = msgListAdapter
        msgListAdapter.setOnItemClickListener { adapter, view, position ->
            val item = msgListAdapter.getItem(position)
            // Only items whose itemType is 2 react to clicks; null items and other types are
            // ignored.
            if (item != null && item.itemType == 2) {
                if (item.info?.userId == SessionManager.getUserId()) {
                    // When the tapped item belongs to the signed-in user, the screen calls
                    // finishHostIfIdle instead of opening the user's own home again.
                    finishHostIfIdle()
                } else {
                    item.info?.userId?.let { targetUserId ->
                        val bundle = BundleBuilder().putString("extra_user_id", targetUserId.toString())
                            .putInt("extra_from", 5)
                            .create()
                        // Other users' homes open with from code 5, which onViewCreated maps to
                        // its own statistics label.
                        Framework.getInstance().environment
                            .startFragment(UserTalnoLinFragment::class.java.name, bundle)
                    }
                    StatisticsUtil.onEvent("pet_user_home_msg_item_visit_click")
                }
            }
        }
        msgListAdapter.setOnLoadMoreListener({
            // Requests the next page, so an offset of 2 loads page 3. Nothing happens if no user
            // id was read from the arguments.
            userId?.let {
                loadMessagePage(
                    userId = it,
                    page = msgViewModel.getOffset() + 1,
                )
            }
        }, requireView().findViewById<RecyclerView>(R.id.mRvMsg))

    }

    private fun bindProfile(profile: UserProfileInfo) {
        requireView().findViewById<UserHomeTopLayout>(R.id.mUserHomeTop).bindUserInfo(profile)
    }

    private fun setupReturnClick() {
        requireView().findViewById<UserHomeTopLayout>(R.id.mUserHomeTop).setReturnClickListener(View.OnClickListener {
            finishHostIfIdle()
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe calls cover a view that is already null at this point. In that case
        // releasePetMotion is skipped.
        view?.findViewById<UserHomeTopLayout>(R.id.mUserHomeTop)?.releasePetMotion()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
         setupReturnClick()
        setupMessageList()
        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        topViewModel.userProfile.observe(viewLifecycleOwner) { profile ->
            if (profile != null) {
                bindProfile(profile)
                requireView().findViewById<UserHomeTopLayout>(R.id.mUserHomeTop).setUserProfile(profile)
            }
            // showContent runs even when the profile is null.
            showContent()
        }
        topViewModel.heartList.observe(viewLifecycleOwner) { hearts ->
            if (hearts != null) {
                requireView().findViewById<UserHomeTopLayout>(R.id.mUserHomeTop).apply {
                    bindHeartList(hearts)
                    // The heart click listener is set again on each heart list emission. It passes
                    // the record id and the caller's callback straight to fetchHeartInfo.
                    setOnHeartClickListener(object : TopHeartAdapter.OnHeartClickListener {
                        override fun onHeartClick(recordId: String, callback: (HeartInfo) -> Unit) {
                            topViewModel.fetchHeartInfo(recordId, callback)
                        }
                    })
                }
            }
        }

        msgViewModel.endReached.observe(viewLifecycleOwner) { endReached ->
            if (endReached) {
                msgListAdapter.loadMoreEnd()
            }
        }
        msgViewModel.messageItems.observe(viewLifecycleOwner) { items ->
            msgListAdapter.loadMoreComplete()
            // The empty placeholder appears only when the first page is empty. An empty later page
            // leaves the existing list on screen.
            if (items.isEmpty() && msgViewModel.getOffset() == 0) {
                requireView().findViewById<TextView>(R.id.mTvNoMessage).visible()
                requireView().findViewById<ImageView>(R.id.mIvNoMessage).visible()
            } else {
                requireView().findViewById<TextView>(R.id.mTvNoMessage).gone()
                requireView().findViewById<ImageView>(R.id.mIvNoMessage).gone()
                requireView().findViewById<RecyclerView>(R.id.mRvMsg).visible()
            }
            // The offset is read when the items arrive: an offset of 0 replaces the adapter data,
            // and any other offset appends to it.
            if (msgViewModel.getOffset() == 0) {
                msgListAdapter.setNewData(items)
            } else {
                msgListAdapter.addData(items)
            }
        }
        // With no user id in the arguments, no message, profile or heart load starts.
        fragmentData?.getString("extra_user_id")?.let { id ->
            this.userId = id
            loadMessagePage(userId = id)
            loadUserData(userId = id)
            loadTopInfo(userId = id)
        }

        // A missing key falls back to -1, so the screen-shown event is still sent with the label
        // for an unknown source.
        fragmentData?.getInt("extra_from", -1)?.let { from ->
            val label = when (from) {
                1 -> "聊天"
                2 -> "排行榜"
                3 -> "爱心动态"
                4 -> "找爱心"
                5 -> "他人家园动态"
                else -> "未知"
            }
            StatisticsUtil.onEventWithLabel("pet_user_home_show", label)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
