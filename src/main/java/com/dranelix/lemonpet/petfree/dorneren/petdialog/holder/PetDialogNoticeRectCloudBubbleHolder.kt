/*
 * Binds a notice item into a rectangular cloud-style bubble dialog using the same steps as the
 * plain rectangular notice holder. The jump icon appears only when there is a URL, and tapping it
 * calls the item's listener with null. The image comes from extra through the decrypting Fresco
 * loader. Title and content fill their text views, and item types other than NoticeDialogItem get
 * only the base binding.
 */
package com.dranelix.lemonpet.petfree.dorneren.petdialog.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.dranelix.lemonpet.petfree.R

import app.bean.list.setClickListener
import app.image.FrescoHelper
import app.view.setGone
import app.view.setVisible
import pet.dialog.item.NoticeDialogItem
import pet.dialog.viewholder.DialogItem
import pet.dialog.viewholder.DialogViewHolder

class PetDialogNoticeRectCloudBubbleHolder(itemView: View) :
    DialogViewHolder<DialogItem>(itemView) {
    override fun bind(t: DialogItem) {
        super.bind(t)
        if (t is NoticeDialogItem) {
            val notice = t.notice
            // 有URL才展示跳转按钮
            if (notice.url.isNullOrEmpty()) {
                // Lookups are null-safe, so a layout without this view skips hiding it.
                itemView.findViewById<ImageView>(R.id.mIvViewNow)?.setGone()
            } else {
                itemView.findViewById<ImageView>(R.id.mIvViewNow)?.setClickListener({
                    t.listener.onCreate(null)
                })
            }
            //图片补全（URL）
            val picUrl = notice.extra
            // Only a null extra skips the image; when extra is null, the image view is left in its
            // existing visibility rather than hidden.
            if (picUrl != null) {
                itemView.findViewById<SimpleDraweeView>(R.id.mSdvImage)?.apply {
                    setVisible()
                    FrescoHelper.loadDecrypted(this, picUrl)
                }
            }
            //title
            val title = notice.title
            itemView.findViewById<TextView>(R.id.mTvTitle)?.text = title
            //content
            val content = notice.content
            itemView.findViewById<TextView>(R.id.mTvContent)?.text = content
        }
    }
}
