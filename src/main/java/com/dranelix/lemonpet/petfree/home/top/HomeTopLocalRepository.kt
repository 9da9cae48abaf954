package com.dranelix.lemonpet.petfree.home.top

import app.common.ToastUtil
import app.cache.flash.FlashResourceCache
import app.core.manager.Framework
import app.core.manager.Notification2
import app.pet.task.TopTaskItem
import app.jalveza.RateDialogPrefs
import app.util.time.TimeUtil
import app.util2.BundleBuilder
import cn.com.dranelix.db.CommonDBCache
import com.dorrolia.core.axis.Axis
import com.dranelix.lemonpet.pet.api.free.IFreePetCommonService
import com.dranelix.lemonpet.petfree.R
import com.dranelix.lemonpet.petfree.home.top.dialog.HouseWidgetGuideDialog
import com.dranelix.lemonpet.petfree.home.top.dialog.SetNotificationDialog
import pet.attr2.PetAttrManager

/**
 * Builds the home top task row fresh on each call, so red points, the house lock and the sign-in
 * entry follow the stored flags and the current date.
 */
class HomeTopLocalRepository {
    fun getTopTasks(): ArrayList<TopTaskItem> {
        val tasks = arrayListOf(
            TopTaskItem(R.drawable.pet_home_top_icon_task_qa, false,
                {
                    Axis.getService(IFreePetCommonService::class.java)?.questionFragment()
                    val contactEnterDBKey = R.string.db_key_home_top_questions_red_pot
                    if (CommonDBCache.getBoolean(contactEnterDBKey, true)) {
                        // The flag is cleared before the refresh is posted, so the rebuilt list
                        // shows no red point. Only the first click ever posts the refresh.
                        CommonDBCache.put(contactEnterDBKey, false)
                        val environment = Framework.getInstance().environment
                        environment.post(Notification2.of("notification_refresh_top_tasks"))
                    }
                }, "pet_home_top_qa_click",
                CommonDBCache.getBoolean(R.string.db_key_home_top_questions_red_pot, true)),
            TopTaskItem(R.drawable.pet_home_top_icon_set_notification, false,
                {
                    val url = FlashResourceCache.getLatestResourceUrl()
                    var petID = FlashResourceCache.getLatestPetId()
                    var petGroupId: String? = null
                    if (petID.isNullOrEmpty() && PetAttrManager.getPetAttrList().isNotEmpty()) {
                        // Used only when the flash cache has no pet id. The first stored pet
                        // supplies both ids, so the group id stays null whenever the cached id is
                        // used.
                        petID = PetAttrManager.getPetAttrList()[0].petDetailBean.id
                        petGroupId = PetAttrManager.getPetAttrList()[0].petDetailBean.petGroupId
                    }
                    Framework.getInstance().environment
                        .showDialog(
                            SetNotificationDialog::class.java.name, BundleBuilder()
                                .putString("extra_notification_pet_id", petID)
                                .putString("extra_notification_pet_group_id", petGroupId)
                                .putString("extra_notification_resource_url", url)
                                .putString("extra_from", "from_home_page")
                                .bundle
                        )
                }, "pet_top_task_notification_click", false),
            TopTaskItem(R.drawable.pet_home_top_icon_task_house,
                !CommonDBCache.getBoolean(R.string.db_key_pet_home_top_unlock_house_task),
                {
                    if (CommonDBCache.getBoolean(R.string.db_key_pet_home_top_unlock_house_task)) {
                        // This item's locked flag is the negation of the unlock key. Clicks open
                        // the guide only once it is unlocked and otherwise show a toast.
                        Framework.getInstance().environment.showDialog(HouseWidgetGuideDialog::class.java.name, null)
                    } else {
                        ToastUtil.showResToast(R.string.pet_home_top_click_house_tip)
                    }
                }, "pet_home_top_house_click", false
            )
        )
        // The sign-in entry is appended last and only while the last check-in is not today.
        if (!TimeUtil.isToday(RateDialogPrefs.checkInTime)) {
            tasks.add(
                TopTaskItem(R.drawable.pet_home_top_icon_task_sign_in, false,
                    {
                        Framework.getInstance().environment.post(Notification2.of("notification_show_check_in"))
                    }, "pet_home_top_sign_in_click", false
                )
            )
        }
        return tasks
    }
}
