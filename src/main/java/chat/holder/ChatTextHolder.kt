/*
 * Binds one text chat message into a row: the timestamp, the message body, the avatar and the side
 * of its bubble. bind builds the body from the message text plus an optional extend title, then
 * hands it to setMessageText, which either puts a ChatLinkSpan over the title or clears link
 * handling. The hot flag then picks which avatar shows, which bubble background is used and which
 * RelativeLayout rule places the text beside that avatar.
 */
package chat.holder

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import app.adapter.lifecycle.LifecycleViewHolder
import app.image.FrescoHelper
import app.pet.span.ClickableColorSpan
import app.jalveza.AppCounters
import app.view.setGone
import app.view.setVisible

import com.facebook.drawee.view.SimpleDraweeView
import com.dranelix.lemonpet.petfree.R
import com.dranelix.lemonpet.petfree.chat.widget.ChatTimeView
import com.dranelix.lemonpet.petfree.feed.FeedRuleFragment

import pet.chat.model.ChatMessage
import pet.chat.model.ChatTextMessage

class ChatTextHolder(view: View) : LifecycleViewHolder<ChatMessage>(view) {

    /**
     * A click on the linked title runs FeedRuleFragment.show(7). The span holds no URL, so the
     * message's jumpUrl only decides whether a link is drawn.
     */
    class ChatLinkSpan : ClickableColorSpan() {
        override fun onClick(widget: View) {
            FeedRuleFragment.show(7)
        }
    }

    /**
     * Only ChatTextMessage items are bound, and any other ChatMessage leaves the row's views as
     * they were.
     */
    override fun bind(item: ChatMessage) {
        if (item is ChatTextMessage) {
            itemView.findViewById<ChatTimeView>(R.id.mTvChatTime).setTime(item.timestamp)
            val sb = StringBuilder()
            sb.append(item.text)
            item.extend?.let {
                if (it.title != null && it.jumpUrl != null) {
                    sb.append(it.title)
                    val title = sb.toString()
                    // The title was appended last, so its last occurrence starts at the original
                    // text's length. For example, text "Hi " with title "Rules" gives "Hi Rules",
                    // start 3 and end 8.
                    val start = title.lastIndexOf(it.title!!)
                    val end = title.length
                    setMessageText(itemView.findViewById(R.id.mTvMsgText), title, true, start, end)
                } else {
                    setMessageText(itemView.findViewById(R.id.mTvMsgText), sb.toString(), false)
                }
            } ?: run {
                setMessageText(itemView.findViewById(R.id.mTvMsgText), sb.toString(), false)
            }

            val msgText = itemView.findViewById<TextView>(R.id.mTvMsgText)
            val lp = msgText.layoutParams as RelativeLayout.LayoutParams
            // Rows can be bound again, so each branch shows one avatar and hides the other, and
            // adds one placement rule while removing the opposite one, so that START_OF and END_OF
            // never sit on the text together.
            if (item.hot) {
                itemView.findViewById<SimpleDraweeView>(R.id.mSdvOthersUserIcon).setGone()
                itemView.findViewById<SimpleDraweeView>(R.id.mSdvSelfUserIcon).setVisible()
                // 官方账号使用固定头像
                if (item.userId == AppCounters.instance.lastTimestamp) {
                    FrescoHelper.loadResource(itemView.findViewById(R.id.mSdvSelfUserIcon), R.drawable.chat_official_avater)
                } else {
                    FrescoHelper.loadDecrypted(itemView.findViewById(R.id.mSdvSelfUserIcon), item.avatar)
                }
                itemView.findViewById<TextView>(R.id.mTvMsgText).setBackgroundResource(R.drawable.shape_chat_self_msg_bg)
                lp.addRule(RelativeLayout.START_OF, R.id.mSdvSelfUserIcon)
                lp.removeRule(RelativeLayout.END_OF)
            } else {
                itemView.findViewById<SimpleDraweeView>(R.id.mSdvSelfUserIcon).setGone()
                itemView.findViewById<SimpleDraweeView>(R.id.mSdvOthersUserIcon).setVisible()
                if (item.userId == AppCounters.instance.lastTimestamp) {
                    FrescoHelper.loadResource(itemView.findViewById(R.id.mSdvOthersUserIcon), R.drawable.chat_official_avater)
                } else {
                    FrescoHelper.loadDecrypted(itemView.findViewById(R.id.mSdvOthersUserIcon), item.avatar)
                }
                itemView.findViewById<TextView>(R.id.mTvMsgText).setBackgroundResource(R.drawable.shape_chat_others_msg_bg)
                lp.addRule(RelativeLayout.END_OF, R.id.mSdvOthersUserIcon)
                lp.removeRule(RelativeLayout.START_OF)
                addOnClickListener(R.id.mSdvOthersUserIcon)
            }
        }
    }

    /**
     * When hasHyperlink is true, start and end must form a valid range inside text, because the -1
     * defaults are meant only for the plain-text path.
     */
    fun setMessageText(messageView: TextView, text: String, hasHyperlink: Boolean, start: Int = -1, end: Int = -1) {
        if (hasHyperlink) {
            messageView.isClickable = true
            messageView.setLinksClickable(true)
            // LinkMovementMethod routes touches to the span; without it the span is drawn but
            // clicks do nothing.
            messageView.movementMethod = LinkMovementMethod.getInstance()
            val spannableString = SpannableString(text)
            val linkSpan = ChatLinkSpan()
            linkSpan.setColor(Color.parseColor("#FF41A4E9"))
            spannableString.setSpan(linkSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            messageView.text = spannableString
        } else {
            messageView.text = text
            messageView.isClickable = false
            messageView.setLinksClickable(false)
            messageView.movementMethod = null
        }
    }
}
