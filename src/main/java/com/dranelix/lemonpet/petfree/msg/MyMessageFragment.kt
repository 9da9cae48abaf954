/*
 * Shows the inbox as a paged list that MessageViewModel fills in pages of 10. Loads are fired
 * through loadPage, and results come back through the messageList and noMoreData LiveData observed
 * in onViewCreated. Page 0 replaces the list and later pages are appended. An empty page 0 shows
 * the empty layout instead. While the fragment is resumed, refreshTask reloads page 0 every 60
 * seconds by posting itself on mOutsideView. Tapping a row opens ChatFragment for a result, and
 * tapping close or outside sends the inbox red-dot notification.
 */
package com.dranelix.lemonpet.petfree.msg

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import cn.com.dranelix.genericframework.basic.IResultListener
import com.dranelix.appbase.adapter.framework.BaseFragmentWrapper
import app.log.sink.StatisticsUtil
import app.bean.list.setClickListener
import com.dranelix.lemonpet.petfree.R
import com.dranelix.lemonpet.petfree.chat.ChatFragment
import app.core.manager.Framework
import app.core.manager.Notification2
import app.util2.BundleBuilder
import app.view.setGone
import app.view.setInvisible
import app.view.setVisible
import pet.message.list.MessageInfoAdapter
import pet.message.list.MessageViewModel

class MyMessageFragment : BaseFragmentWrapper() {

    /**
     * Tracks the current page and holds the LiveData that drives the list.
     */
    private val messageLoader =  MessageViewModel()
    private val mAdapter: MessageInfoAdapter by lazy { MessageInfoAdapter() }

    // Reloads the first page and schedules the next refresh
    private val refreshTask = Runnable {
        loadPage(0)
        // Rescheduling from inside the task makes the refresh repeat until stopAutoRefresh removes
        // it.
        startAutoRefresh()
    }

    override fun onCreateContent(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ) {
        setContentLayout(R.layout.fragment_my_message)
    }

    fun loadPage(page:Int){
        // Returns nothing itself. The page arrives later through messageList, with 10 items
        // requested per page.
        messageLoader.loadMessages(false, page, 10)
    }

    private fun setupList()
    {
        requireView().findViewById<RecyclerView>(R.id.mRvMsgList).apply {
            adapter = mAdapter
            // Opens the chat for the tapped row, passing extra_from 1 and the row's id, name and
            // gender.
            mAdapter.setOnItemClickListener { _, _, position ->
                mAdapter.getItem(position)?.let { userInfo ->
                    Framework.getInstance().environment.startFragmentForResult(
                        ChatFragment::class.java.name,
                        BundleBuilder()
                            .putInt("extra_from", 1)
                            .putParcelable(
                                "extra_user_id",
                                ChatFragment.UserInfo(
                                    userInfo.userId,
                                    userInfo.userName,
                                    userInfo.userGender
                                )
                            )
                            .create(),
                        object : IResultListener() {
                            override fun onResult(bundle: Bundle?) {
                                // Every row whose userId equals the long under
                                // bundle_key_update_msg_read_time is redrawn, and last-read times
                                // are written for the whole list. A null bundle changes nothing.
                                mAdapter.data.forEachIndexed { index, messageInfo ->
                                    if (bundle != null &&
                                        messageInfo.userId == bundle.getLong("bundle_key_update_msg_read_time")
                                    ) {
                                        mAdapter.refreshNotifyItemChanged(index)
                                        messageLoader.updateLastReadTime(mAdapter.data)
                                    }
                                }
                            }
                        }
                    )
                }
                StatisticsUtil.onEvent("pet_inbox_message_item_click")
            }
            // Load-more asks for the page after the view model's current page.
            mAdapter.setOnLoadMoreListener(
                { loadPage(messageLoader.getCurrentPage() + 1) },
                requireView().findViewById<RecyclerView>(R.id.mRvMsgList)
            )
        }
    }

    fun notifyInboxRedDot(){
        finishHostIfIdle()
        // Tells other parts of the app to update the inbox red dot.
        controller.sendNotification(Notification2.of("notification_update_inbox_red_dot"))
    }

    fun stopAutoRefresh()
    {
        // Skips the removal when the fragment is not added.
        if(isAdded)
            // Removal matches the same refreshTask instance that startAutoRefresh posted.
            requireView().findViewById<ConstraintLayout>(R.id.mOutsideView).removeCallbacks(refreshTask)
    }

    fun startAutoRefresh()
    {
        if(isAdded)
            // Waits 60 seconds before the first refresh.
            requireView().findViewById<ConstraintLayout>(R.id.mOutsideView).postDelayed(refreshTask, 60_000)
    }

    override fun onPause() {
        super.onPause()
        // Stopping here keeps the refresh from running while the fragment is not in the
        // foreground.
        stopAutoRefresh()
    }

    override fun onResume() {
        super.onResume()
        startAutoRefresh()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Makes the root background transparent so the area behind the content shows through.
        rootView?.background = ColorDrawable(Color.TRANSPARENT)
        requireView().findViewById<ImageView>(R.id.mIvClose).setClickListener({
            notifyInboxRedDot()
        })
        requireView().findViewById<ConstraintLayout>(R.id.mOutsideView).setClickListener({
            notifyInboxRedDot()
        })
        messageLoader.noMoreData.observe(viewLifecycleOwner, Observer { noMoreData ->
            if (noMoreData) {
                // Marks load-more as finished once the view model reports no further pages.
                mAdapter.loadMoreEnd()
            }
        })
        messageLoader.messageList.observe(viewLifecycleOwner, Observer { messageList ->
            mAdapter.loadMoreComplete()
            showContent()
            when {
                // The empty layout appears only for an empty first page. For example, an empty
                // page 3 keeps the list visible and appends nothing.
                messageList.isNullOrEmpty() &&
                        messageLoader.getCurrentPage() == 0 -> {
                    requireView().findViewById<LinearLayout>(R.id.mEmptyLayout).setVisible()
                    requireView().findViewById<RecyclerView>(R.id.mRvMsgList).setGone()
                }
                else -> {
                    requireView().findViewById<LinearLayout>(R.id.mEmptyLayout).setInvisible()
                    requireView().findViewById<RecyclerView>(R.id.mRvMsgList).setVisible()
                    when {
                        messageLoader.getCurrentPage() == 0 -> {
                            // Page 0, whether from the first load or an auto refresh, replaces all
                            // rows.
                            mAdapter.setNewData(messageList)
                        }
                        else -> messageList?.let { mAdapter.addData(it) }
                    }
                }
            }
        })
        // The list is wired up before the first page is requested.
        setupList()
        onRetry()
        loadPage(0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
