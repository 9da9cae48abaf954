/*
 * Shows a dialog listing heart users fetched from the server, and fetches again each time the
 * random button is tapped. Each successful response replaces the adapter's whole list, while a
 * failed one only shows a toast. Tapping an entry opens that user's page with argument 4, logs an
 * event and closes the dialog. The rule button opens the rule page with argument 6 and also closes
 * it. The lazy adapter is shared by the click handler and the request callback.
 */
package com.dranelix.lemonpet.petfree.heart.dialog

import android.content.Context
import android.os.Bundle
import app.common.ToastUtil
import app.log.sink.StatisticsUtil
import app.bean.list.setClickListener
import heart.adapter.FindHeartAdapter
import app.heart.protocol.HeartUsersProtocol
import app.http.callback.Callback
import app.net.error.ErrorInfo
import app.view2.BaseDialog
import cn.com.dranelix.network.DataFrom
import cn.com.dranelix.network.HttpMaster
import com.dranelix.lemonpet.petfree.R
import com.dranelix.lemonpet.petfree.feed.FeedRuleFragment
import com.dranelix.lemonpet.petfree.remote.pojo.HeartUserInfo
import com.dranelix.lemonpet.petfree.userhome.UserTalnoLinFragment
import kotlinx.android.synthetic.main.pet_heart_dialog_find_heart.*

class HeartFindHeartDialog(context: Context) : BaseDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pet_heart_dialog_find_heart)
        // Every tap sends a new request, and nothing stops a second one from starting while the
        // first is still pending.
        mTvRandom.setClickListener({ loadHeartList() })
        mIvClose.setClickListener({ dismiss() })
        mTvPlayRule.setClickListener({
            FeedRuleFragment.start(6)
            dismiss()
        })
        initRecyclerView()
        loadHeartList()
    }

    // Created on its first use in initRecyclerView, so the request callback and the click handler
    // work on the same instance.
    private val adapter by lazy { FindHeartAdapter() }

    private fun initRecyclerView() {
        mRvHeartList.adapter = adapter
        // A null item from getItem is skipped, so the dialog stays open and no event is logged.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position).let { item ->
                if (item != null) {
                    UserTalnoLinFragment.start(item.userId, 4)
                    StatisticsUtil.onEvent("pet_steal_heart_item_click")
                    dismiss()
                }
            }
        }
    }

    private fun loadHeartList() {
        val protocol = HeartUsersProtocol()
        HttpMaster.request(protocol, object : Callback<List<HeartUserInfo>> {
            override fun onSuccess(from: DataFrom?, result: List<HeartUserInfo>?) {
                if (result != null) {
                    // A null result leaves the previous entries on screen, and an empty list
                    // clears them.
                    adapter.setNewData(result)
                    // Guarded so that scrollToPosition(0) is only called when the list has at least one entry.
                    if (result.isNotEmpty()) {
                        mRvHeartList.scrollToPosition(0)
                    }
                }
            }

            override fun onError(from: DataFrom?, error: ErrorInfo?) {
                // The current list stays as it is, so an error after a refresh still shows the
                // last good data.
                ToastUtil.showLongMessage(error?.message)
            }
        })
    }

    companion object {
        fun show(context: Context) {
            val dialog = HeartFindHeartDialog(context)
            // Set before show() so the window already has this dim level when it first appears.
            dialog.window?.attributes?.dimAmount = 0.4f
            dialog.show()
        }
    }
}
