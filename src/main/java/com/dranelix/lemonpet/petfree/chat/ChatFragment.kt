/*
 * Shows a one-to-one chat with the user described by a parcelled UserInfo in the fragment
 * arguments, putting their name and an icon on the back button. History comes from ChatViewModel's
 * messageList stream and sent messages from its latestMessage stream, and both feed ChatAdapter.
 * Pull-to-refresh asks for the next page, and the view model's page value when a list arrives
 * decides whether the list replaces the adapter data or is prepended. When the view is destroyed,
 * the user id is returned to the caller as a result bundle.
 */
package com.dranelix.lemonpet.petfree.chat

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.util2.BundleBuilder
import app.util.ResourceUtils
import com.dranelix.appbase.adapter.framework.BaseFragmentWrapper
import com.dranelix.appbase.adapter.framework.BaseResizeActivityWrapper
import app.log.sink.StatisticsUtil
import app.bean.list.setClickListener
import com.dranelix.lemonpet.petfree.R
import chat.holder.ChatAdapter
import pet.chat.model.ChatMessage
import app.jalveza.AppCounters
import app.jalveza.RateDialogPrefs
import com.dranelix.lemonpet.petfree.userhome.UserTalnoLinFragment
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler
import kotlinx.android.synthetic.main.fragment_chat.*

class ChatFragment : BaseFragmentWrapper() {

    companion object

    // Created lazily, so ViewModelProvider is only reached once the view needs it. It is scoped to
    // this fragment, so the view model lives as long as the fragment.
    private val mViewModel: ChatViewModel by lazy {
        ViewModelProvider(this).get(ChatViewModel::class.java)
    }

    private val chatAdapter = ChatAdapter()

    // 用户Id
    private var mUserId: Long? = null

    // Read from "extra_from" and defaults to 1. After a successful send it picks the inbox event
    // name when 1 and the user-home event name for any other value.
    private var fromSource = 1

    public override fun onCreateContent(inflater: LayoutInflater?, parent: ViewGroup?, savedInstanceState: Bundle?) {
        setContentLayout(R.layout.fragment_chat)
    }

    override fun getPageClass(): Class<*> {
        return BaseResizeActivityWrapper::class.java
    }

    // Does nothing beyond onRetry while mUserId is null. The first load uses the default 8 items,
    // and pull-to-refresh asks for 4.
    private fun loadMessages(page: Int, count: Int = 8) {
        onRetry()
        mUserId?.run {
            mViewModel.loadChatHistory(this.toString(), page, count)
        }

    }

    private fun setupRecyclerView() {
        mRvChat.adapter = chatAdapter
        mRvChat.layoutManager = LinearLayoutManager(requireContext())
        chatAdapter.bindToRecyclerView(mRvChat)

        // Opens the profile only for non-hot messages whose userId differs from
        // AppCounters.instance.lastTimestamp. That same value selects the official icon in
        // onViewCreated, so rows from that id do not respond to taps.
        chatAdapter.setOnItemClickListener { _, _, position ->
            val chatMessage = chatAdapter.getItem(position)
            if (chatMessage != null && !chatMessage.isHot && chatMessage.userId != AppCounters.instance.lastTimestamp) {
                UserTalnoLinFragment.start(chatMessage.userId, 1)
                StatisticsUtil.onEvent("pet_chat_user_avatar_click")
            }
        }

    }

    private fun scrollToPosition(position: Int) {
        mRvChat.scrollToPosition(position)
    }

    private fun setupPtrRefresh() {
        val headView = LayoutInflater.from(requireContext()).inflate(R.layout.brvah_quick_view_load_more, null)
        mPtr.headerView = headView
        mPtr.setPtrHandler(object : PtrHandler {
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                // Asks for the page after the current one. For example, after page 0 has loaded, a
                // pull requests page 1 with 4 items.
                loadMessages(mViewModel.page + 1, 4)
            }

            // Refresh starts only when the adapter is not already loading and the list cannot
            // scroll further up, meaning it is at the top.
            override fun checkCanDoRefresh(frame: PtrFrameLayout?, content: View?, header: View?): Boolean {
                return (!chatAdapter.isLoading
                        && !mRvChat.canScrollVertically(-1))
            }
        })

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // No result is set when no user was ever loaded.
        mUserId?.run {
            val bundle = BundleBuilder()
                .putLong("bundle_key_update_msg_read_time", this)
                .bundle
            setResultBundle(bundle)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mTvBack.setClickListener({ finishHostIfIdle() })
        // If the argument is missing, mUserId stays null, no history loads and the send button
        // does nothing.
        val userInfo = fragmentData.getParcelable<UserInfo>("extra_user_id")

        userInfo?.let {
            val userId = it.userId
            this.mUserId = userId
            mTvBack.text = it.userName
            val dynamicDrawableBack = ResourceUtils.getDrawable2(R.drawable.toolbar_black_back_ic)
            dynamicDrawableBack.setBounds(
                0,
                0,
                dynamicDrawableBack.intrinsicWidth,
                dynamicDrawableBack.intrinsicHeight
            )
            // The official icon wins when the id matches AppCounters.instance.lastTimestamp.
            // Otherwise gender 0 gives female, 1 gives male and 3 gives official, and any other
            // value falls back to female.
            val avatar = when {
                userId != null && userId == AppCounters.instance.lastTimestamp -> R.drawable.chat_official_icon
                else -> {
                    when (it.userGender) {
                        0 -> R.drawable.pet_gender_female
                        1 -> R.drawable.pet_gender_male
                        // 3：官方
                        3 -> R.drawable.chat_official_icon
                        else -> R.drawable.pet_gender_female
                    }
                }

            }
            val dynamicDrawableMale = ResourceUtils.getDrawable2(avatar)
            dynamicDrawableMale.setBounds(
                0,
                0,
                dynamicDrawableMale.intrinsicWidth,
                dynamicDrawableMale.intrinsicHeight
            )
            // With relative drawables the back arrow sits at the start and the avatar at the end.
            mTvBack.setCompoundDrawablesRelative(dynamicDrawableBack, null, dynamicDrawableMale, null)
            loadMessages(0)
        }
        fromSource = fragmentData.getInt("extra_from", 1)

        setupRecyclerView()

        mTvBtnSend.setOnClickListener {
            val content = mEtInput.text.toString().trim()
            // Whitespace-only input is ignored and left in the field. Valid input is cleared
            // before it is sent.
            if (content.isNotEmpty() && mUserId != null) {
                mEtInput.setText("")
                mViewModel.sendMessage(content.trim(), mUserId.toString())
            }
        }

        // Every delivery hides the loading state and ends the refresh. On page 0 the list replaces
        // the data, the read time is saved and the view scrolls to the newest message. On later
        // pages older messages are prepended and the view scrolls to the top. An empty later page
        // ends loading, and an empty page 0 leaves the adapter as it is.
        mViewModel.messageList.observe(viewLifecycleOwner, Observer {
            showContent()
            mPtr.refreshComplete()
            if (it.isNotEmpty()) {
                if (mViewModel.page == 0) {
                    chatAdapter.setNewData(it)
                    mUserId?.let { userId ->
                        RateDialogPrefs.instance.saveReadMsgTime(System.currentTimeMillis(), userId)
                    }
                    scrollToPosition(chatAdapter.itemCount - 1)
                } else {
                    chatAdapter.addData(0, it)
                    scrollToPosition(0)
                }

            } else if (mViewModel.page > 0) {
                chatAdapter.loadMoreEnd()
            }
        })

        mViewModel.latestMessage.observe(viewLifecycleOwner, Observer {
            // An empty adapter gets a new one-item list, and otherwise the message is appended.
            // Either way the view scrolls to the last item.
            if (chatAdapter.itemCount == 0) {
                chatAdapter.setNewData(ArrayList<ChatMessage>().apply {
                    add(it)
                })
            } else {
                chatAdapter.addData(it)
            }

            scrollToPosition(chatAdapter.itemCount - 1)
            StatisticsUtil.onEvent(if (fromSource == 1) "pet_inbox_send_msg_successful" else "pet_user_home_send_msg_successful")
        })

        setupPtrRefresh()
    }

    // @Keep stops code shrinking from removing or renaming the class. writeToParcel and
    // createFromParcel must keep the same order of long, string and int, or the fields will be
    // read back wrongly.
    @Keep
    class UserInfo(val userId: Long, val userName: String?, val userGender: Int) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(userId)
            parcel.writeString(userName)
            parcel.writeInt(userGender)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UserInfo> = object : Parcelable.Creator<UserInfo> {
                override fun createFromParcel(parcel: Parcel): UserInfo {
                    return UserInfo(
                        parcel.readLong(),
                        parcel.readString(),
                        parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<UserInfo?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
