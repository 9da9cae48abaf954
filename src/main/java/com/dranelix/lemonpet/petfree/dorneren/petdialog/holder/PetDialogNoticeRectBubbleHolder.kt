/*
 * Binds a notice item into a rectangular bubble dialog, and items of other types get only the
 * base-class binding. The view-now icon is hidden when the notice has no URL; otherwise it calls
 * the item's listener. When extra is set, the image view is shown and loaded through
 * FrescoHelper.loadDecrypted. Title and content are copied into their text views.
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

class PetDialogNoticeRectBubbleHolder(itemView: View) : DialogViewHolder<DialogItem>(itemView) {
    override fun bind(t: DialogItem) {
        super.bind(t)
        if (t is NoticeDialogItem) {
            val notice = t.notice
            if (notice.url.isNullOrEmpty()) {
                // Each view lookup is null-safe, so a layout without this id simply skips the
                // step.
                itemView.findViewById<ImageView>(R.id.mIvViewNow)?.setGone()
            } else {
                itemView.findViewById<ImageView>(R.id.mIvViewNow)?.setClickListener({
                    // The listener receives null; the notice URL itself is not passed on.
                    t.listener.onCreate(null)
                })
            }
            val picUrl = notice.extra
            // Only null skips loading. The holder does not hide the image view when extra is null,
            // so the view keeps whatever visibility it already had.
            if (picUrl != null) {
                itemView.findViewById<SimpleDraweeView>(R.id.mSdvImage)?.apply {
                    setVisible()
                    FrescoHelper.loadDecrypted(this, picUrl)
                }
            }
            val title = notice.title
            itemView.findViewById<TextView>(R.id.mTvTitle)?.text = title
            val content = notice.content
            itemView.findViewById<TextView>(R.id.mTvContent)?.text = content
        }
    }
}
