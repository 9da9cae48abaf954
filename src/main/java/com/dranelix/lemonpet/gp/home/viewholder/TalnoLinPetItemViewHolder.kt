/*
 * Binds a Pet into a home-screen grid card. The card's sizes come from the screen width, it shows
 * a NEW or HOT badge and a localized name and source, and it loads the pet icon through
 * FrescoHelper. Each bindItem call resets the layout params, fills the texts, starts loadPetIcon
 * and installs a click handler. The click sends a "notification_go_pet_detail" notification
 * carrying the pet's id and group id. The icon load's listener and its recursive retry share
 * reloadCount, so one failed load is retried once before giving up.
 */
package com.dranelix.lemonpet.gp.home.viewholder

import android.graphics.Color
import android.graphics.drawable.Animatable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.pet.home.TalnoLinPetAdapter.ItemViewHolder
import app.image.FrescoHelper
import app.log.sink.StatisticsUtil
import app.bean.list.inflateAttached
import app.bean.list.setClickListener
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.dranelix.lemonpet.pet.api.bean.Pet
import com.dranelix.lemonpet.petfree.R
import app.util2.BundleBuilder
import app.core.manager.Framework
import app.core.manager.Notification2
import app.util.ResourceUtils
import app.view.setVisible

class TalnoLinPetItemViewHolder(
    override val containerView: View
) : ItemViewHolder(containerView) {

    /**
     * Card width is 28% of the screen width, so a 1080px screen gives 302.
     */
    private val mItemViewWidth: Int by lazy {
        (containerView.context.resources.displayMetrics.widthPixels * 0.28f).toInt()
    }

    /**
     * Height keeps the 834:606 aspect, so 302 becomes 415 after truncation.
     */
    private val mItemViewHeight: Int by lazy {
        (mItemViewWidth * (834 / 606f)).toInt()
    }

    /**
     * Square icon side is 23.5% of the screen width, so a 1080px screen gives 253.
     */
    private val mPetImageSize: Int by lazy {
        (containerView.context.resources.displayMetrics.widthPixels * 0.235f).toInt()
    }

    /**
     * Set to 0 on the first attempt and to 1 while the single retry runs. The listener uses it to
     * tell reload results from first-load results.
     */
    private var reloadCount = 0

    override fun bindItem(data: Any) {

        (data as? Pet)?.run {
            val label = containerView.findViewById<TextView>(R.id.mPetLabel)
            label.setVisible()
            // NEW takes priority when both flags are true, and a null flag counts as false.
            when {
                newed == true -> {
                    label.setBackgroundResource(R.drawable.pet_item_shape_new)
                    label.text = "NEW"
                }
                hoted == true -> {
                    label.setBackgroundResource(R.drawable.pet_item_shape_hot)
                    label.text = "HOT"
                }
                else -> {
                    // Clears the badge explicitly so a recycled card does not keep the previous
                    // pet's label.
                    label.setBackgroundColor(Color.TRANSPARENT)
                    label.text = ""
                }
            }

            containerView.findViewById<LinearLayout>(R.id.mPetContainer).run {
                layoutParams = FrameLayout.LayoutParams(mItemViewWidth, mItemViewHeight).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                }
            }

            containerView.findViewById<ImageView>(R.id.mImgBackground).run {
                layoutParams = FrameLayout.LayoutParams(mItemViewWidth, mItemViewHeight).apply {
                    gravity = Gravity.CENTER
                }
            }

            containerView.findViewById<FrameLayout>(R.id.mPetImageContainer).run {
                layoutParams = LinearLayout.LayoutParams(mPetImageSize, mPetImageSize).apply {
                    // Centers the icon within the top square of the card: (302 - 253) / 2 = 24px.
                    topMargin = (mItemViewWidth - mPetImageSize) / 2
                }
            }

            containerView.findViewById<SimpleDraweeView>(R.id.mPetIcon).run {
                layoutParams = FrameLayout.LayoutParams(mPetImageSize, mPetImageSize).apply {
                    gravity = Gravity.CENTER
                }
            }

            name?.run {
                val petName = ResourceUtils.getStringByName(this)
                // Names longer than 12 characters are cut to their first 12 plus "...", so a
                // 15-character name shows 12 characters and the ellipsis.
                containerView.findViewById<TextView>(R.id.mPetName).text =
                    if (petName.length > 12) {
                        "${petName.subSequence(0, 12)}..."
                    } else {
                        petName
                    }
            }

            containerView.findViewById<TextView>(R.id.mCategory).run {
                text = ResourceUtils.getStringByName(source)
            }

            loadPetIcon(imageUrl)
            // Besides the click action, the helper receives a statistics key and a label
            // containing the localized pet name.
            itemView.setClickListener({
                Framework.getInstance().environment.sendNotification(
                    Notification2.ofWithData(
                        "notification_go_pet_detail",
                        BundleBuilder()
                            .putString("id", id)
                            .putString("groupId", petGroupId)
                            .bundle
                    )
                )
            }, "statistics_key_pet_entry", "从首页全部宠物进来的${ResourceUtils.getStringByName(name)}")
        }
    }

    private fun loadPetIcon(url: String?) {
        FrescoHelper.loadDecryptedWithCallback(
            containerView.findViewById<SimpleDraweeView>(R.id.mPetIcon),
            url,
            R.drawable.com_shape_transparent,
            object : BaseControllerListener<ImageInfo>() {
                // Always logs a load success. It also logs a reload success when this was the
                // retry, then resets the counter for the next load.
                override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                    StatisticsUtil.onEventWithLabel("home_pet_preview_load_result_multi", "成功")
                    if (reloadCount > 0) {
                        StatisticsUtil.onEventWithLabel("home_pet_preview_reload_result_multi", "成功")
                    }
                    reloadCount = 0
                }

                // Logs the failure, plus a reload failure if this attempt was already the retry.
                override fun onFailure(id: String?, throwable: Throwable?) {
                    StatisticsUtil.onEventWithLabel("home_pet_preview_load_result_multi", "失败")
                    if (reloadCount > 0) {
                        StatisticsUtil.onEventWithLabel("home_pet_preview_reload_result_multi", "失败")
                    }

                    // Retry the load once, then give up
                    if (reloadCount == 0) {
                        // After the first failure the counter becomes 1 and the same url is
                        // requested again. If that retry also fails, the counter is 1, so the else
                        // branch resets it to 0 instead of looping.
                        reloadCount++
                        loadPetIcon(url)
                    } else {
                        reloadCount = 0
                    }
                }
            }
        )
    }

    companion object {
        /**
         * Inflates the all-pets item layout against the parent and wraps it in this holder.
         */
        fun create(parent: ViewGroup): ItemViewHolder {
            return TalnoLinPetItemViewHolder(parent.inflateAttached(R.layout.free_pet_home_recycler_item_all_pets_recycler_item, false))
        }
    }
}
