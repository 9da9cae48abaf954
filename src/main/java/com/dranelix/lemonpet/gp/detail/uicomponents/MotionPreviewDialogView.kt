/*
 * Shows a motion preview: two thumbnail selectors, an animation player, and either an unlock
 * control or a discounted purchase button. Construction inflates the layout and sizes the
 * thumbnails and the animation image from the screen width. Callers set the unlock listener, then
 * call bindUnlockState. That method picks the unlock or purchase branch, calls bindMotions to load
 * thumbnails from the pet's file directory and wire the selectors, sets the shown flag and logs an
 * exposure event. hide and the close button clear the flag and hide the view.
 */
package com.dranelix.lemonpet.gp.detail.uicomponents

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.facebook.drawee.view.SimpleDraweeView
import com.dranelix.lemonpet.gp.detail.pojo.MotionPrice
import com.dranelix.lemonpet.pet.api.bean.Pet
import com.dranelix.lemonpet.petfree.R
import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType
import com.dranelix.lemonpet.petfree.widget.cv.PetMotionView
import app.util.display.ScreenUtil
import app.util.ResourceUtils
import app.view.isVisible
import app.view.setGone
import app.view.setVisible
import app.image.FrescoHelper
import app.log.sink.StatisticsUtil
import app.pet.free.ui.desktop.PetAnimDrawable
import pet.attr2.PetAttrManager
import java.io.File

class MotionPreviewDialogView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * The sizes below are derived once per view from the screen width. On a 1080 px screen,
     * baseSize is 734.4, thumbSize about 172.6 and petAnimSize 367.2, truncated to 172 and 367 px
     * where applied.
     */
    private val screenWidth = ScreenUtil.getScreenWidth()

    private val baseSize = screenWidth * 0.68f

    private val thumbSize = baseSize * 0.235

    private val petAnimSize = baseSize * 0.5

    /**
     * Set when bindUnlockState completes and cleared by hide. isShowing also requires the view to
     * be visible, so a shown view hidden by other means reports false.
     */
    private var shown = false

    fun isShowing() = shown && isVisible()

    init {
        // Inflating with this as root attaches the layout's children directly to this view, so the
        // findViewById calls below resolve.
        LayoutInflater.from(context).inflate(R.layout.motion_preview_dialog, this)
        findViewById<ImageView>(R.id.mIvClose)
                        .setOnClickListener {
                            hide()
                            StatisticsUtil.onEvent("pet_motion_preview_dialog_close")
                        }
        findViewById<SimpleDraweeView>(R.id.mSdvMotion1)
                .let {
                    // The cast assumes the thumbnails sit directly in a ConstraintLayout; any
                    // other parent would throw ClassCastException.
                    val layoutParams = (it.layoutParams as LayoutParams).apply {
                        width = thumbSize.toInt()
                        height = thumbSize.toInt()
                    }
                    it.layoutParams = layoutParams
                }
        findViewById<SimpleDraweeView>(R.id.mSdvMotion2)
                .let {
                    val layoutParams = (it.layoutParams as LayoutParams).apply {
                        width = thumbSize.toInt()
                        height = thumbSize.toInt()
                    }
                    it.layoutParams = layoutParams
                }
        // The animation image is looked up inside the PetMotionView, and its params are cast to
        // LinearLayout params, so it must sit in a LinearLayout there.
        findViewById<PetMotionView>(R.id.mPetMotionView)
                .findViewById<ImageView>(R.id.mPetAnimation)
                .let {
                    val layoutParams = (it.layoutParams as LinearLayout.LayoutParams).apply {
                        width = petAnimSize.toInt()
                        height = petAnimSize.toInt()
                        gravity = Gravity.CENTER
                    }
                    it.layoutParams = layoutParams
                }
    }

    fun highlightMotion(highlight: SimpleDraweeView, dim: SimpleDraweeView) {
        highlight.setBackgroundResource(R.drawable.pet_motion_preview_checked_bg)
        dim.setBackgroundResource(R.drawable.pet_motion_preview_unchecked_bg)
    }

    /**
     * Each click re-highlights target over another and replays its animation if there is one. The
     * event is logged even when thisMotionAnim is null.
     */
    fun bindMotionSelector(target: SimpleDraweeView, another: SimpleDraweeView, thisMotionAnim: PetAnimDrawable?) {
        target.setOnClickListener {
            highlightMotion(target, another)
            thisMotionAnim?.let {
                findViewById<PetMotionView>(R.id.mPetMotionView)
                        .playPetMotion(it)
            }
            StatisticsUtil.onEvent("pet_motion_preview_dialog_motion_select")
        }
    }

    fun bindUnlockState(petAnims: List<PetAnimDrawable>?, pet: Pet?, motionPrice: MotionPrice?) {
        // A positive discount hides the unlock group and shows a purchase button priced in
        // discounted coins. Zero, a negative value or a null pet falls through to the unlock
        // group, which shows the motion's coin cost.
        if ((pet?.discountCoin ?: 0) > 0) {
            findViewById<Group>(R.id.mGroupUnlock).setGone()
            findViewById<DoubleTextLineButton>(R.id.mBtnPurchase).setVisible()
            findViewById<DoubleTextLineButton>(R.id.mBtnPurchase).run {
                setBackgroundRes(R.drawable.gp_pet_detail_btn_purchase)
                setBottomText(resources.getString(R.string.gp_pet_detail_btn_buy_tips))
                showBottomText()
                setBottomTextColor(Color.parseColor("#BA7023"))
                setTopTextColor(Color.parseColor("#FFFFFF"))
                setOnClickAction {
                    // Forwards to mBtnUnlock, so both branches run the one listener given to
                    // setBtnUnlockClickListener.
                    this@MotionPreviewDialogView.findViewById<View>(R.id.mBtnUnlock).performClick()
                }
                setTopText(String.format(resources.getString(R.string.gp_pet_detail_btn_buy), pet?.discountCoin
                        ?: 0))
                setTopDrawables(
                        ResourceUtils.getDrawable2(R.drawable.pet_detail_coin),
                        null,
                        null,
                        null
                )
            }
        } else {
            findViewById<Group>(R.id.mGroupUnlock).setVisible()
            findViewById<DoubleTextLineButton>(R.id.mBtnPurchase).setGone()
            findViewById<TextView>(R.id.mTvCoinNum).text = motionPrice?.actionCoin.toString()
            findViewById<TextView>(R.id.mTvUnlock).setText(R.string.gp_pet_detail_btn_motion_unlock)
        }
        // Motions are bound in both branches before the view counts as shown.
        bindMotions(petAnims, pet, motionPrice)
        shown = true
        StatisticsUtil.onEvent("pet_motion_preview_dialog_expose")
    }

    fun setBtnUnlockClickListener(listener: OnClickListener) {
        findViewById<View>(R.id.mBtnUnlock).setOnClickListener(listener)
    }

    fun hide() {
        shown = false
        setGone()
    }

    fun bindMotions(petAnims: List<PetAnimDrawable>?, pet: Pet?, motionPrice: MotionPrice?) {
        // Everything below runs only when the pet's file path resolves. Otherwise no thumbnails
        // are bound and setVisible is not called.
        PetAttrManager.getPetFile(pet?.resourcesUrl, pet?.id)?.absolutePath?.also { unzippedPetFilePath ->

            val randomOne = petAnims?.firstOrNull { it.animType == PetAnimType.RANDOM_ONE }

            val randomTwo = petAnims?.firstOrNull { it.animType == PetAnimType.RANDOM_TWO }

            val mSdvMotion1 = findViewById<SimpleDraweeView>(R.id.mSdvMotion1)

            val mSdvMotion2 = findViewById<SimpleDraweeView>(R.id.mSdvMotion2)
            // The first thumbnail starts highlighted, and below, its RANDOM_ONE animation starts
            // playing to match that initial selection.
            highlightMotion(mSdvMotion1, mSdvMotion2)

            randomOne?.let {
                findViewById<PetMotionView>(R.id.mPetMotionView)
                        .playPetMotion(it)
            }
            // The first action detail is skipped; the following ones fill the motion thumbnails.
            motionPrice?.actionDetails?.forEachIndexed { index, actionDetail ->
                if (index != 0) {
                    // A missing file is skipped and leaves that thumbnail unloaded, but its
                    // selector is still bound below.
                    File(unzippedPetFilePath + "/" + actionDetail.actionFileName).takeIf { it.exists() }?.also { webpFile ->
                        FrescoHelper.loadUrlWithPlaceholder(
                                findViewById<SimpleDraweeView>(if (index == 1) R.id.mSdvMotion1 else R.id.mSdvMotion2),
                                "file://" + PetAttrManager.decodeFile(File(webpFile.absolutePath)).absolutePath,
                                R.drawable.gp_pet_detail_shape_item_anim_bg
                        )
                    }
                    // Index 1 fills the first slot and every later index fills the second. With
                    // four details, index 3 rebinds the second slot after index 2, and the second
                    // slot's selector always plays RANDOM_TWO.
                    val target = findViewById<SimpleDraweeView>(if (index == 1) R.id.mSdvMotion1 else R.id.mSdvMotion2)
                    val another = findViewById<SimpleDraweeView>(if (index == 1) R.id.mSdvMotion2 else R.id.mSdvMotion1)
                    val thisMotionAnim = if (index == 1) randomOne else randomTwo
                    bindMotionSelector(target, another, thisMotionAnim)
                }
            }
            setVisible()
        }
    }
}
