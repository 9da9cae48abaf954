/*
 * Binds an app notification item into a rectangular bubble. It shows the app icon, the app name
 * with a colon appended, and a reply button that calls the item's listener when one exists. The
 * description is shortened before display.
 */
package com.dranelix.lemonpet.petfree.dorneren.petdialog.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dranelix.lemonpet.petfree.R

import app.bean.list.setClickListener
import pet.dialog.item.AppDialogItem
import pet.dialog.viewholder.DialogItem
import pet.dialog.viewholder.DialogViewHolder

class PetDialogNotificationRectBubbleHolder(itemView: View) :
    DialogViewHolder<DialogItem>(itemView) {
    override fun bind(t: DialogItem) {
        super.bind(t)
        if (t is AppDialogItem) {
            itemView.findViewById<ImageView>(R.id.mIvAppIcon)?.setImageDrawable(t.icon)
            itemView.findViewById<TextView>(R.id.mTvTitle)?.text = t.name + ':'
            itemView.findViewById<TextView>(R.id.mTvReply)?.setClickListener({
                // A null listener makes the tap do nothing.
                t.listener?.onCreate(null)
            })
            var description = t.description
            if (description != null) {
                // For example, a 45-character description shows its first 30 characters plus
                // "...", 33 in all; 30 or fewer are shown whole, and a null description leaves the
                // content view unchanged.
                if (description.length > 30) {
                    description = description.substring(0, 30) + "..."
                }
                itemView.findViewById<TextView>(R.id.mTvContent)?.text = description
            }
        }
    }
}
