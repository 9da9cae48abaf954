/*
 * Loads one page of chat history and sends text messages through HttpMaster, publishing the
 * results in LiveData. A history answer replaces messageList with that page's messages, each
 * mapped to a ChatTextMessage, and records the page number. A sent message is built locally from
 * the server's reply and posted to latestMessage. Errors show a toast, and a history error also
 * posts an empty list.
 */
package com.dranelix.lemonpet.petfree.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth.session.SessionManager
import app.common.ToastUtil
import app.http.callback.Callback
import app.net.error.ErrorInfo
import app.pet.request.PetApi
import app.ui.base.result.ServiceCache
import cn.com.dranelix.network.DataFrom
import cn.com.dranelix.network.HttpMaster
import cn.com.dranelix.network.respon.HttpResponse
import com.dranelix.lemonpet.petfree.remote.pojo.ChatResult
import com.dranelix.lemonpet.petfree.remote.pojo.MessageInfo
import pet.chat.model.ChatMessage
import pet.chat.model.ChatTextMessage
import retrofit2.Call

/**
 * One conversation with another user: its history page by page (page 0 is the newest) and the
 * messages sent from this page.
 */
class ChatViewModel : ViewModel() {
    /** The page of the last history answer; ChatFragment asks for the one after it next. */
    var page = 0
    /**
     * Each answer replaces the value rather than appending to it, so an observer receives one page
     * at a time.
     */
    val messageList = MutableLiveData<List<ChatMessage>>()
    val latestMessage = MutableLiveData<ChatMessage>()

    fun loadChatHistory(userId: String, page: Int, count: Int) {
        HttpMaster.request(ChatLogRequest(userId, page, count), object : Callback<List<MessageInfo>> {
            override fun onSuccess(from: DataFrom?, result: List<MessageInfo>?) {
                // page is stored only on success, so a failed request leaves the recorded page
                // unchanged.
                this@ChatViewModel.page = page
                // A null result maps to an empty list, the same as an empty page.
                messageList.value = result.orEmpty().map { toMessage(it) }
            }

            override fun onError(from: DataFrom?, error: ErrorInfo?) {
                ToastUtil.showLongMessage(error?.message)
                // An empty answer still ends the pull-to-refresh in ChatFragment.
                messageList.value = emptyList()
            }
        })
    }

    fun sendMessage(content: String, userId: String) {
        HttpMaster.request(SendChatRequest(content, userId), object : Callback<ChatResult> {
            override fun onSuccess(from: DataFrom?, result: ChatResult?) {
                // A null reply posts nothing, so the sent message does not appear as
                // latestMessage.
                result ?: return
                latestMessage.value = ChatTextMessage().apply {
                    this.userId = SessionManager.instance.getUserId()
                    avatar = result.userAvatar
                    // Dividing by 1000 gives whole seconds, so 12345 ms becomes 12.
                    timestamp = System.currentTimeMillis() / 1000
                    // Always hot, since the signed-in user sent it.
                    hot = true
                    text = result.content
                }
            }

            override fun onError(from: DataFrom?, error: ErrorInfo?) {
                ToastUtil.showLongMessage(error?.message)
            }
        })
    }

    private fun toMessage(info: MessageInfo): ChatMessage = ChatTextMessage().apply {
        userId = info.userId
        avatar = info.userAvatar
        timestamp = info.createTime
        // A history message counts as hot only when its sender id equals the signed-in user's id.
        hot = info.userId == SessionManager.instance.getUserId()
        text = info.content
        extend = info.msgExtend
    }

    /** GET /v3/chat/chatlog/{userId}: one page of the conversation, always fresh from the server. */
    private class ChatLogRequest(val userId: String, val page: Int, val size: Int) : ServiceCache<List<MessageInfo>>() {
        override fun createCall(): Call<HttpResponse<List<MessageInfo>>> =
            getApi(PetApi::class.java).listChatLog(userId, SessionManager.instance.getToken(), true, page, size)
    }

    /** POST /v3/chat/send. */
    private class SendChatRequest(val content: String, val userId: String) : ServiceCache<ChatResult>() {
        override fun createCall(): Call<HttpResponse<ChatResult>> =
            getApi(PetApi::class.java).sendChat(content, SessionManager.instance.getToken(), userId)
    }
}
