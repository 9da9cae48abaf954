/*
 * Full-screen dialog that shows one randomly picked pet from a string array passed in, and lets
 * the user pick again or use that pet. onViewCreated parses the array into mPets, picks
 * mSelectedPet and loads its image. The match-again button re-picks from the same mPets, and the
 * use button reads mSelectedPet to open the free-pet screen for its group.
 */
package com.dranelix.lemonpet.petfree.home.jetpack

import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.StatsLogger
import app.image.FrescoHelper
import app.log.sink.StatisticsUtil
import app.bean.list.setClickListener
import cn.com.dranelix.genericframework.ui.BaseDialogFragment
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrolia.core.axis.Axis
import com.dranelix.lemonpet.pet.api.bean.Pet
import com.dranelix.lemonpet.pet.api.free.IFreePetService
import com.dranelix.lemonpet.petfree.R

class PetJetPackDialog: BaseDialogFragment() {

    /**
     * The pet currently shown; null when the array is absent or empty, or when every entry fails
     * to parse.
     */
    private var mSelectedPet: Pet? = null
    private val mPets = mutableListOf<Pet>()
    /**
     * Entry point that opened the dialog. Only FROM_TOP is named, and any other value is reported
     * as bottom.
     */
    private var mFrom: Int = 1

    companion object {
        const val FROM_TOP = 1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.pet_dialog_jet_pack, container)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val params = window.attributes
                // dimAmount is written to the window's attribute object before addFlags, whose
                // flag change pushes those attributes to the window.
                params.dimAmount = 0.6f
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                }
                // The transparent background and MATCH_PARENT size let the layout cover the whole
                // screen, so the layout's own views draw both the card and the area around it.
                window.setBackgroundDrawable(ColorDrawable(0))
                window.setGravity(Gravity.CENTER)
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = dialogData
        val petList =data.getStringArray("extra_list")
        if (petList != null) {
            // Entries that Pet.parsePet turns into null are dropped, so mPets can be shorter than
            // the array.
            val tempPets = petList.mapNotNull { Pet.parsePet(it) }
            mPets.clear()
            mPets.addAll(tempPets)
            mSelectedPet = mPets.randomOrNull()
            FrescoHelper.loadDecrypted(view.findViewById<SimpleDraweeView>(R.id.mSdvPets),mSelectedPet?.imageUrl)
        }
        // Falls back to FROM_TOP when the key is missing.
        mFrom = data.getInt("extra_from", FROM_TOP)

        view.findViewById<TextView>(R.id.mTvUsePet).setClickListener({
            // With no selected pet or no petGroupId, nothing is launched and the dialog stays
            // open, but the use event below is still logged.
            mSelectedPet?.run {
                val petGroupId = this.petGroupId
                if (petGroupId != null) {
                    Axis.getService(IFreePetService::class.java)?.launchFreePetFragmentName(petGroupId)
                    StatsLogger.logPetDetailEntrance()
                    StatisticsUtil.onEventWithLabel("statistics_key_pet_entry", "随机分配宠物弹框")
                    dismiss()
                }
            }
            // For example, extra_from 2 gives the label bottom, while 1 or a missing key gives
            // top.
            val from = if (mFrom == FROM_TOP) "top" else "bottom"
            StatisticsUtil.onEventWithLabel("pet_dialog_jet_pack_use_pet", from)
        })

        view.findViewById<TextView>(R.id.mTvMatchAgain).setClickListener({
            // Draws from the same mPets again, so the same pet can return. With a single pet it
            // always does, and with an empty list the selection becomes null.
            mSelectedPet = mPets.randomOrNull()
            FrescoHelper.loadDecryptedWithPlaceholder(view.findViewById<SimpleDraweeView>(R.id.mSdvPets),
                mSelectedPet?.imageUrl,
                R.drawable.com_shape_transparent)
        }, "pet_dialog_jet_pack_match_again")

        view.findViewById<ConstraintLayout>(R.id.mOutsideView).setClickListener({
            dismiss()
        })

    }
}
