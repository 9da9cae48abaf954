package com.dranelix.lemonpet.petfree.heart.records

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.view.setGone
import app.view.setVisible
import app.ui.base.BaseToolbar
import c.n.w
import app.auth.session.SessionManager
import com.dranelix.appbase.adapter.framework.BaseFragmentWithToolbar
import app.log.sink.StatisticsUtil
import com.dranelix.lemonpet.petfree.R
import com.dranelix.lemonpet.petfree.feed.FeedRuleFragment
import com.dranelix.lemonpet.petfree.msg.HeartRecordsListAdapter
import com.dranelix.lemonpet.petfree.msg.MessageItem
import com.dranelix.lemonpet.petfree.userhome.UserTalnoLinFragment
import g.d.a.a.a.b_2
import g.d.a.a.a.c_2

class HeartRecordsFragment : BaseFragmentWithToolbar() {
    private val viewModel : HeartRecordsViewModel by lazy { HeartRecordsViewModel() }
    private val msgListAdapter : HeartRecordsListAdapter by lazy { HeartRecordsListAdapter().apply { setSelfView(true) } }
    private var userId: Long? = null

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        setContentLayout(R.layout.pet_fragment_heart_records)
    }
    override fun configureToolbar(toolbar: BaseToolbar) {
        super.configureToolbar(toolbar)
        toolbar.setTitle(R.string.pet_heart_records_title)
        toolbar.isTitleAlignCenter = true
        toolbar.setmSectionTitleColor(Color.parseColor("#FF333333"))
        toolbar.setBgColorRgb(0, 1, R.drawable.toolbar_black_back_ic)
        toolbar.setRightText(R.string.pet_heart_play_rule)
        toolbar.setRightTvOnClickListener(RuleClickListener)
    }
    /**
     * Declared as an object so the listener holds no reference to this fragment.
     */
    private object RuleClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            FeedRuleFragment.start(1)
            StatisticsUtil.onEvent("pet_heart_records_rule_click")
        }
    }
    /**
     * Page 0 is the first page; the observer below treats it as a fresh list.
     */
    private fun fetchRecords(userId: Long, page: Int = 0) {
        viewModel.requestMessages(userId.toString(),page)
    }
    private fun setupRecyclerView() {
        val heartRvRecords = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.mRvHeartRecords)
        heartRvRecords.adapter = msgListAdapter
        msgListAdapter.D0(object : b_2.f_2 {
            override fun a(adapter: b_2<Any, c_2>, view: View?, position: Int) {
                val item = msgListAdapter.Z(position)
                // Only entries of type 2 react to a tap; all other types are ignored.
                if (item?.itemType == 2) {
                    val info = item.info
                    val userId: Long? = info?.userId
                    // Tapping your own entry closes the host rather than opening your own pet home
                    // page.
                    if (userId != null && userId == SessionManager.getUserId()) {
                        finishHostIfIdle()
                    } else {
                        // A missing info or userId falls back to 0L.
                        UserTalnoLinFragment.start(item.info?.userId ?: 0L, 3)
                        StatisticsUtil.onEvent("pet_heart_records_visit_click")
                    }
                }
            }
        })
        msgListAdapter.H0(object : b_2.i_2 {
            override fun a() {
                // Without a user id from the fragment data, no further page is requested.
                val id = userId ?: return
                // Always asks for the page after the one the view model last recorded.
                fetchRecords(id, viewModel.page + 1)
            }
        }, heartRvRecords)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()

        getFragmentData()?.let { data ->
            userId = data.getLong(EXTRA_USER_ID)
            showContent()
            fetchRecords(data.getLong(EXTRA_USER_ID))
        }

        viewModel.noMoreData.g(viewLifecycleOwner, w<Boolean> { noMore ->
            if(noMore){
                msgListAdapter.q0()
            }
        })

        viewModel.messages.g(viewLifecycleOwner, w<List<MessageItem>> { messages ->
            onRetry()
            msgListAdapter.p0()
            // The empty view appears only when the first page comes back empty; an empty later
            // page keeps the list visible.
            if (messages.isEmpty() && viewModel.page == 0){
                val heartGroupEmpty = requireView().findViewById<androidx.constraintlayout.widget.Group>(R.id.mGroupEmpty)
                setVisible(heartGroupEmpty)
                val heartRvRecords = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.mRvHeartRecords)
                setGone(heartRvRecords)
            }else{
                val heartGroupEmpty = requireView().findViewById<androidx.constraintlayout.widget.Group>(R.id.mGroupEmpty)
                setGone(heartGroupEmpty)
                val heartRvRecords = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.mRvHeartRecords)
                setVisible(heartRvRecords)
            }
            // Page 0 and later pages go to the adapter through different calls, so the page number
            // must be current before results arrive.
            if (viewModel.page == 0) {
                msgListAdapter.C0(messages)
            }else{
                msgListAdapter.J(messages)
            }
        })
    }
    companion object {
        const val EXTRA_USER_ID = "extra_user_id"
    }
}
