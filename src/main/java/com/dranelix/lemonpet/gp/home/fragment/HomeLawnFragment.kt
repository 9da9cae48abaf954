/*
 * Hosts the lawn page of the home screen: it inflates the lawn layout, shows either a default
 * placeholder pet or the animated top pets, and reacts to the app-wide notifications named in its
 * annotation. Pets enter and leave through open and close notifications, which add them to or
 * remove them from the motion area view. Renames go from the nickname dialog through one shared
 * callback to the free-pet service. On resume it may schedule the rate dialog and hide the
 * floating pets, and on pause it shows them again, so those two steps work as a pair.
 */
package com.dranelix.lemonpet.gp.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import app.common.ShareUtil
import app.common.StatsLogger
import app.bean.list.setClickListener
import pet.attr2.PetAttrManager
import app.jalveza.RateDialogPrefs
import com.dorrolia.core.axis.Axis
import com.dranelix.appbase.adapter.framework.BaseFragmentWrapper
import com.dranelix.lemonpet.gp.home.top.view.GpHomeTopPetMotionAreaView
import com.dranelix.lemonpet.gp.home.viewmodel.GpPetViewModel
import com.dranelix.lemonpet.gp.home.viewmodel.PetActionViewModel
import com.dranelix.lemonpet.gp.home.widget.DefaultPetLayout
import com.dranelix.lemonpet.pet.api.bean.PetAttrBean
import com.dranelix.lemonpet.pet.api.free.IFreePetService
import com.dranelix.lemonpet.petfree.R
import com.dranelix.lemonpet.petfree.dorneren.DorneRenManager
import com.dranelix.lemonpet.petfree.home.top.dialog.SetNicknameDialog
import com.dranelix.lemonpet.petfree.petservice.float_.PetFloatService
import app.util.Logger
import app.navigation.FragmentUtil
import app.core.manager.ModuleListCompat
import app.core.manager.Notification2

/**
 * Each name listed here has a matching branch in onNotify; seven names, seven branches.
 */
@ModuleListCompat(
    value = [
        "notification_open_pet",
        "notification_close_pet",
        "notification_update_pet_random_anim_state",
        "notification_show_rate_dialog",
        "notification_rename_pet",
        "notification_show_nickname_dialog",
        "notification_login"
    ]
)
class HomeLawnFragment : BaseFragmentWrapper() {

    /**
     * Both view models are scoped to this fragment and created on first use: mViewModel schedules
     * the rate dialog, and mHomeActionViewModel refreshes adopted pets after login.
     */
    private val mViewModel by lazy { ViewModelProvider(this).get(GpPetViewModel::class.java) }
    private val mHomeActionViewModel by lazy { ViewModelProvider(this).get(PetActionViewModel::class.java) }

    /**
     * One instance is passed both to every pet added to the motion area and to dialogs opened by
     * the nickname notification, so renames take the same path whichever side starts them.
     */
    private val petRenameCallback = PetRenameCallback()

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        setContentLayout(R.layout.gp_pet_lawn_fragment)
    }

    private fun hideDefaultPet() {
        (requireView().findViewById<DefaultPetLayout>(R.id.mLayoutDefaultPet))!!.hideDefaultPet()
    }

    /**
     * Adding is posted to the motion area's queue, so it runs after pending layout work; the
     * isAdded check skips it if the fragment was detached before the post ran.
     */
    private fun showTopPet(petAttrBean: PetAttrBean) {
        requireView().findViewById<GpHomeTopPetMotionAreaView>(R.id.mTopPetMotionArea)!!.post {
            if (isAdded) {
                requireView().findViewById<GpHomeTopPetMotionAreaView>(R.id.mTopPetMotionArea)!!.addPet(
                    petAttrBean,
                    petRenameCallback
                )
            }
        }
    }

    private fun closeTopPet(petId: String) {
        requireView().findViewById<GpHomeTopPetMotionAreaView>(R.id.mTopPetMotionArea)!!
            .removePet(petId)
    }

    private fun showDefaultPet() {
        (requireView().findViewById<DefaultPetLayout>(R.id.mLayoutDefaultPet))!!.showDefaultPet()
    }

    private fun initClickListener() {
        requireView().findViewById<ImageView>(R.id.mIvShare)!!
            .setClickListener(listener = { ShareUtil.shareAppLink(context) }, name = "home_lawn_share_click")

        requireView().findViewById<ImageView>(R.id.mIvDrawer)!!
            .setClickListener(
                listener = {
                    notifier.sendNotification(Notification2.of("notification_open_drawer"))
                },
                name = "home_lawn_drawer_click",
            )
        requireView().findViewById<ImageView>(R.id.mIvPullUp)!!
            .setClickListener(
                listener = {
                    notifier.sendNotification(Notification2.of("notification_lawn_page_to_pet_list"))
                },
                name = "home_lawn_pull_up_click",
            )
    }

    /**
     * Decides from the stored pet attributes alone: if any are stored, the default pet is hidden,
     * otherwise it is shown; no top pets are added here.
     */
    private fun refreshPetView() {
        if (PetAttrManager.hasPetAttrs()) {
            hideDefaultPet()
        } else {
            showDefaultPet()
        }
    }

    override fun onNotify(notification: Notification2?) {
        if (notification != null) {
            when (notification.name) {
                "notification_close_pet" -> {
                    // A missing id skips the removal, but the check below still runs, so closing
                    // the last pet brings the placeholder back.
                    notification.data.getString("bundle_key_close_pet")?.let {
                        closeTopPet(it)
                    }
                    if (!PetAttrManager.hasPetAttrs()) {
                        showDefaultPet()
                    }
                }

                "notification_open_pet" -> {
                    // Only a non-null parcel both adds the pet and hides the placeholder.
                    notification.data.getParcelable<PetAttrBean>("bundle_key_open_pet")?.let {
                        showTopPet(it)
                        hideDefaultPet()
                    }
                }

                "notification_update_pet_random_anim_state" -> {
                    Logger.debugWithTag("updaterandom",HomeLawnFragment::class.java.name)
                    val petAttrBean =
                        notification.data.getParcelable<PetAttrBean>("notification_update_pet_random_anim_state")
                    petAttrBean?.let {
                        requireView().findViewById<GpHomeTopPetMotionAreaView>(R.id.mTopPetMotionArea)!!
                            .updatePet(it)
                    }
                }

                "notification_rename_pet" -> {
                    // Both the new name and the id must be present; if either is missing, nothing
                    // is renamed.
                    notification.data.getString("bundle_key_rename_pet_name")?.let { petName ->
                        notification.data.getString("bundle_key_rename_pet_id")
                            ?.let {
                                requireView().findViewById<GpHomeTopPetMotionAreaView>(R.id.mTopPetMotionArea)!!.renamePet(
                                    it,
                                    petName
                                )
                            }
                    }
                }

                "notification_show_nickname_dialog" -> {
                    // Keys are the notification name with "id" or "name" appended, e.g.
                    // notification_show_nickname_dialogid; the dialog opens only when both values
                    // are present.
                    notification.data.getString(notification.name + "id")?.let { petId ->
                        notification.data.getString(notification.name + "name")?.let { petName ->
                            SetNicknameDialog.show(requireContext(), petId, petName, petRenameCallback)
                        }
                    }
                }

                "notification_login" -> {
                    mHomeActionViewModel.updateAdoptedShimejis()
                }
                "notification_show_rate_dialog" -> {
                    val topFragment = FragmentUtil.findTopBaseFragment(parentFragmentManager)
                    Logger.debugWithTag("showrate",topFragment?.className)
                    // Only when this page is the top fragment
                    if (FragmentUtil.findTopBaseFragment(parentFragmentManager)?.className == HomeLawnFragment::class.java.name) {
                        mViewModel.scheduleRateDialog(lifecycle)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatsLogger.logTalnoLinExpose()
        refreshPetView()
        initClickListener()
    }

    fun updatePetFloatService() {
        val topFragment = FragmentUtil.findTopBaseFragment(parentFragment?.parentFragmentManager)
        Logger.debugWithTag("hidePets","fragment name: ${topFragment?.className}")
        // The lookup uses the parent fragment's manager, one level above this page, and passes
        // null when there is no parent fragment; floating pets are hidden only when
        // HomeViewPagerFragment is the top fragment there, otherwise nothing changes.
        if (FragmentUtil.findTopBaseFragment(parentFragment?.parentFragmentManager)?.className == HomeViewPagerFragment::class.java.name) {
            DorneRenManager.setPetsHidden(true)
            PetFloatService.hidePets(requireContext())
        }
    }

    override fun onResume() {
        super.onResume()
        // On every resume the market visit and open time are recorded first; the dialog is then
        // considered only while firstRateDialogTime or rateDialogTwice is still 0L, and
        // shouldShowRateDialog makes the final choice.
        with(RateDialogPrefs.instance) {
            checkAndMarkMarketVisit()
            updateOpenAppTime()
            if (firstRateDialogTime == 0L || rateDialogTwice == 0L) {
                if (shouldShowRateDialog()) {
                    mViewModel.scheduleRateDialog(lifecycle)
                }
            }
        }
        // Runs after the rate check on each resume; onPause reverses it through
        // stopPetFloatService.
        updatePetFloatService()
    }

    private fun stopPetFloatService() {
        // Clears the hidden flag and then shows the floating pets, the reverse of what
        // updatePetFloatService sets.
        DorneRenManager.setPetsHidden(false)
        PetFloatService.showPets(requireContext())
    }

    override fun onPause() {
        super.onPause()
        stopPetFloatService()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Declared as a nested class rather than an inner one, so it holds no reference to the
     * fragment; the rename is forwarded only when getService returns a service and is otherwise
     * dropped without notice.
     */
    class PetRenameCallback: SetNicknameDialog.OnSetNicknameListener {
        override fun onNicknameChanged(petId: String, petName: String) {
            Axis.getService(IFreePetService::class.java)?.renamePetFromDialog(petId, petName)
        }
    }
}
