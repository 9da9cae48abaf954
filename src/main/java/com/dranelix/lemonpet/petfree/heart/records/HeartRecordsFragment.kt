/*
 * Shows a paged list of heart messages for the user whose id arrives in the fragment arguments.
 * onViewCreated wires the list, reads that id and requests page 0 through MessageListViewModel.
 * Two LiveData observers feed StealMessageAdapter: message batches replace or extend the list, and
 * a no-more-data signal ends paging. Scrolling to the end asks for the view model's current page
 * plus one. The toolbar's right text opens the rule screen.
 */
package com.dranelix.lemonpet.petfree.heart.records

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.view.setGone
import app.view.setVisible
import app.ui.base.BaseToolbar
import androidx.lifecycle.Observer
import app.heart.message.MessageListViewModel
import app.auth.session.SessionManager
import com.dranelix.appbase.adapter.framework.BaseFragmentWithToolbar
import app.log.sink.StatisticsUtil
import com.dranelix.lemonpet.petfree.R
import com.dranelix.lemonpet.petfree.feed.FeedRuleFragment
import pet.message.list.StealMessageAdapter
import com.dranelix.lemonpet.petfree.msg.MessageItem
import com.dranelix.lemonpet.petfree.userhome.UserTalnoLinFragment
import com.chad.library.adapter.base.BaseQuickAdapter

class HeartRecordsFragment : BaseFragmentWithToolbar() {
    private val viewModel : MessageListViewModel by lazy { MessageListViewModel() }
    /**
     * Created lazily with an empty list, so setupRecyclerView and the observers share one
     * instance.
     */
    private val msgListAdapter : StealMessageAdapter by lazy { StealMessageAdapter(ArrayList()).apply { setSelfView(true) } }
    /**
     * Stays null until the arguments are read; load-more requests do nothing while it is null.
     */
    private var userId: Long? = null

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        setContentLayout(R.layout.pet_fragment_heart_records)
    }
    override fun configureToolbar(toolbar: BaseToolbar) {
        super.configureToolbar(toolbar)
        toolbar.setTitle(R.string.pet_heart_records_title)
        toolbar.setTitleAlignCenter(true)
        toolbar.setmSectionTitleColor(Color.parseColor("#FF333333"))
        toolbar.setBgColorRgb(0, 1, R.drawable.toolbar_black_back_ic)
        toolbar.setRightText(R.string.pet_heart_play_rule)
        toolbar.setRightTvOnClickListener(RuleClickListener)
    }
    /**
     * A singleton object, so the listener keeps no reference to the fragment; it opens the rule
     * screen with argument 1 and logs a click event.
     */
    private object RuleClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            FeedRuleFragment.start(1)
            StatisticsUtil.onEvent("pet_heart_records_rule_click")
        }
    }
    /**
     * The page defaults to 0, so a call without a page asks for the first page.
     */
    private fun fetchRecords(userId: Long, page: Int = 0) {
        viewModel.requestMessages(userId.toString(),page)
    }
    private fun setupRecyclerView() {
        val heartRvRecords = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.mRvHeartRecords)
        heartRvRecords.adapter = msgListAdapter
        msgListAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val item = msgListAdapter.getItem(position)
                // Only items of type 2 react to child clicks; all other types are ignored.
                if (item?.itemType == 2) {
                    val info = item.info
                    val userId: Long? = info?.userId
                    // A tapped entry carrying the signed-in user's own id calls finishHostIfIdle.
                    // Any other id, or a missing one, opens that user's home page, with 0 passed
                    // when the id is null.
                    if (userId != null && userId == SessionManager.getUserId()) {
                        finishHostIfIdle()
                    } else {
                        UserTalnoLinFragment.start(item.info?.userId ?: 0L, 3)
                        StatisticsUtil.onEvent("pet_heart_records_visit_click")
                    }
                }
            }
        })
        msgListAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                val id = userId ?: return
                fetchRecords(id, viewModel.page + 1)
            }
        }, heartRvRecords)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()

        // Without fragment data no request is made and the list stays empty.
        getFragmentData()?.let { data ->
            userId = data.getLong(EXTRA_USER_ID)
            onRetry()
            fetchRecords(data.getLong(EXTRA_USER_ID))
        }

        // Only true ends paging; false leaves the load-more state unchanged.
        viewModel.noMoreData.observe(viewLifecycleOwner, Observer<Boolean> { noMore ->
            if(noMore){
                msgListAdapter.loadMoreEnd()
            }
        })

        viewModel.messages.observe(viewLifecycleOwner, Observer<List<MessageItem>> { messages ->
            showContent()
            msgListAdapter.loadMoreComplete()
            // The empty state depends on the page read when results arrive. An empty batch on page
            // 0 shows the empty group and hides the list. An empty batch on page 3 keeps the rows
            // already loaded visible.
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
            // Page 0 replaces the adapter's data, so a fresh first load drops old rows; later
            // pages append.
            if (viewModel.page == 0) {
                msgListAdapter.setNewData(messages)
            }else{
                msgListAdapter.addData(messages)
            }
        })
    }
    companion object {
        const val EXTRA_USER_ID = "extra_user_id"
    }
}
