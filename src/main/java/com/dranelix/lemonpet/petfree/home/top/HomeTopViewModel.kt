/*
 * Holds the LiveData state of the pet home top area and fills it from services, HTTP requests and
 * local pet managers. Each load method starts an async call and posts its result to one LiveData,
 * or shows a toast on failure. fetchStartUpInfo feeds the user profile into syncAdoptedPets. That
 * method reconciles the server's adopted pets with PetAttrManager: it removes stale local pets,
 * fetches missing details and downloads animation resources. Pets are added to PetFloatService
 * once they are ready.
 */
package com.dranelix.lemonpet.petfree.home.top

import android.app.Application
import app.auth.session.SessionManager
import app.common.ToastUtil
import app.http.callback.Callback
import app.net.error.ErrorInfo
import app.pet.desktop.PetAnimCache
import app.pet.detail.PetDetailLoader
import app.pet.hometop.TalnoLinRepository
import app.pet.hometop.PetTopManager
import app.pet.request.NewHeartRequest
import app.pet.request.NewMessageRequest
import app.pet.task.TopTaskItem
import app.jalveza.RateDialogPrefs
import app.util.Logger
import app.util.display.DensityUtil
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import cn.com.dranelix.appbase.env.RuntimeContext
import cn.com.dranelix.db.CommonDBCache
import cn.com.dranelix.network.DataFrom
import cn.com.dranelix.network.HttpMaster
import com.dorrolia.core.axis.Axis
import com.dranelix.lemonpet.pet.api.bean.PetAttrBean
import com.dranelix.lemonpet.pet.api.bean.PetDetailBean
import com.dranelix.lemonpet.petfree.R
import com.dranelix.lemonpet.petfree.petservice.float_.PetFloatService
import com.dranelix.lemonpet.petfree.petservice.info.IPetInfoService
import com.dranelix.lemonpet.petfree.remote.pojo.HeartInfo
import com.dranelix.lemonpet.petfree.remote.pojo.HeartListItem
import com.dranelix.lemonpet.petfree.remote.pojo.UserProfileInfo
import pet.attr2.PetAttrManager

class HomeTopViewModel(application: Application) : AndroidViewModel(application) {
    val topTasks = MutableLiveData<ArrayList<TopTaskItem>>()
    val adoptedPets = MutableLiveData<List<AdoptedPetBean>>()
    val userProfile = MutableLiveData<UserProfileInfo>()
    private val petRepository = TalnoLinRepository()
    val heartList = MutableLiveData<List<HeartListItem>>()
    val heartInfo = MutableLiveData<HeartInfo>()
    val visitTotal = MutableLiveData<Long>()
    val heartTotal = MutableLiveData<Long>()

    fun loadTopTasks() {
        // Publishes whatever list TalnoLinRepository holds at call time; nothing is fetched here.
        val popTasks = petRepository.pets
        topTasks.setValue(popTasks)
    }

    fun fetchHeartList() {
        Axis.getService(IPetInfoService::class.java)?.getHeartList {
            // A null list means failure: the server message is shown if it is non-empty, otherwise
            // a fixed resource text.
            if (it.list == null) {
                if (it.msg != null && it.msg.isNotEmpty()) {
                    ToastUtil.showLongMessage(it.msg)
                } else {
                    ToastUtil.showResToast(R.string.get_love_list_failed_tips)
                }
            } else {
                heartList.setValue(it.list)
            }
        }
    }

    fun stealHeart(recordId: String, callback: (HeartInfo?) -> Unit) {
        Axis.getService(IPetInfoService::class.java)
            ?.stealMyHeart(
                recordId,
                object : Callback<HeartInfo> {
                    // The caller always gets null on error, so it can tell failure apart from a
                    // result.
                    override fun onError(from: DataFrom?, error: ErrorInfo?) {
                        ToastUtil.showLongMessage(error?.message)
                        callback(null)
                    }

                    override fun onSuccess(from: DataFrom?, value: HeartInfo?) {
                        if (value != null) {
                            // The caller's callback runs before heartInfo observers are notified.
                            callback(value)
                            heartInfo.setValue(value)
                        }
                    }
                })
    }

    fun fetchStartUpInfo() {
        Axis.getService(IPetInfoService::class.java)?.getStartUpInfo {
            // A failed start-up call still runs the sync with null, which for a logged-in user
            // publishes and caches an empty pet list.
            if (it == null) {
                ToastUtil.showResToast(R.string.home_top_get_user_profile_failed_tips)
                syncAdoptedPets(null)
            } else {
                userProfile.setValue(it)
                Logger.debug(it.toString())
                syncAdoptedPets(it.petInfoList)
            }
        }
    }

    /**
     * Logged-out users always get an empty list. For logged-in users, at most the first two server
     * pets are kept, local pets not among them are dropped and missing ones are fetched. The list
     * is published at once, before any detail or resource load ends.
     */
    private fun syncAdoptedPets(petList: ArrayList<AdoptedPetBean>?) {
        if (SessionManager.isLoggedIn()) {
            val petsData = ArrayList<AdoptedPetBean>()
            if (petList != null && petList.isNotEmpty()) {
                // With three server pets, cnt is 2 and sub holds the first two; with one pet, cnt
                // is 1.
                val cnt = petList.size.coerceIn(0, 2)
                val sub = petList.subList(0, cnt)
                val noCacheDetails = arrayListOf<PetDetailBean>()

                // Order of petsData starts with matches in local attr-list order, then missing
                // pets in server order.
                for (petAttrBean in PetAttrManager.getPetAttrList()) {
                    var isFound = false
                    for (adoptedPet in sub) {
                        if (petAttrBean.petDetailBean.id == adoptedPet.petId) {
                            petsData.add(adoptedPet)
                            // A matched pet without cached animation data is queued for a resource
                            // download but stays in petsData.
                            if (PetAnimCache.getAnimData(petAttrBean) == null) {
                                noCacheDetails.add(petAttrBean.petDetailBean)
                            }
                            isFound = true
                        }
                    }
                    if (!isFound) {
                        // A local pet whose id is absent from sub is removed from PetAttrManager.
                        PetAttrManager.removePetAttr(petAttrBean.petDetailBean.id)
                    }
                }
                if (noCacheDetails.isNotEmpty()) {
                    loadPetResources(noCacheDetails)
                }

                // Example: sub [A, B] with local attrs [A, C] gives petsData [A] and removes C; B
                // is then appended and its details fetched, giving [A, B].
                if (petsData.size < sub.size) {
                    val petIdList = mutableListOf<String>()
                    for (pet in sub) {
                        // isContain stays true only when the pet is not yet in petsData; in that
                        // case the pet is appended and its id queued.
                        var isContain = true
                        for (data in petsData) {
                            if (data.petId == pet.petId) {
                                isContain = false
                            }
                        }
                        if (isContain) {
                            petIdList.add(pet.petId)
                            petsData.add(pet)
                        }
                    }
                    if (petIdList.isNotEmpty()) {
                        PetDetailLoader.loadPetDetails(petIdList.toTypedArray()) { list ->
                            val needDownSourceList = arrayListOf<PetDetailBean>()
                            list?.let {
                                for (petDetailBean in it) {
                                    val attrBean = createPetAttr(petDetailBean)
                                    // A pet whose animation is already cached is registered and
                                    // shown at once; otherwise it waits for its resource download.
                                    if (PetAnimCache.getAnimData(attrBean) == null) {
                                        needDownSourceList.add(petDetailBean)
                                    } else {
                                        PetAttrManager.addPetAttr(attrBean)
                                        PetFloatService.addPet(RuntimeContext.getApplicationContext(), attrBean)
                                    }
                                }
                            }
                            // Runs even when the list is null or empty, in which case no download
                            // starts.
                            loadPetResources(needDownSourceList)
                        }
                    }
                }
            }

            cacheAdoptedPets(petsData)
            adoptedPets.setValue(petsData)
        } else {
            adoptedPets.setValue(emptyList())
        }
    }

    private fun createPetAttr(petDetailBean: PetDetailBean): PetAttrBean {
        val petAttr = PetAttrBean(petDetailBean)
        // Fixed display size of 65 dp converted to pixels, with alpha 255 giving full opacity.
        petAttr.petSize = DensityUtil.dipToPx(65f)
        petAttr.petAlpha = 255
        petAttr.petTipsBean = PetAttrManager.getPetTips()
        return petAttr
    }

    fun cacheAdoptedPets(beans: List<AdoptedPetBean>) {
        for (pet in beans) {
            PetTopManager.INSTANCE.updatePetInfo(pet)
        }
    }

    /**
     * 下载宠物动画资源
     */
    private fun loadPetResources(details: List<PetDetailBean>) {
        // Downloads run per pet; only a successful download registers the pet and adds it to the
        // floating service, and a failure leaves it unregistered.
        for (petDetailBean in details) {
            PetAttrManager.downloadPetResource(
                petDetailBean.resourcesUrl, petDetailBean.getId(),
            { success, _ ->
                if (success) {
                    val petAttr = createPetAttr(petDetailBean)
                    PetAttrManager.addPetAttr(petAttr)
                    PetFloatService.addPet(RuntimeContext.getApplicationContext(), petAttr)
                }
            })
        }
    }

    fun renameAdoptedPet(petId: String, nickname: String) {
        // Renaming goes through the repository's adopt call; the local nickname is updated only on
        // success.
        petRepository.adoptPet(petId, nickname, object : Callback<AdoptedPetBean?> {
            override fun onSuccess(from: DataFrom?, value: AdoptedPetBean?) {
                ToastUtil.showResToast(R.string.pet_dialog_change_nickname_successful)
                saveNickname(petId, nickname)

                val dbCache = CommonDBCache
                val contactEnterDBKey = R.string.db_key_pet_modify_name
                // Records once that a rename has ever succeeded; later successes leave the flag
                // set.
                if (!dbCache.getBoolean(contactEnterDBKey, false)) {
                    dbCache.put(contactEnterDBKey, true)
                }
            }

            override fun onError(from: DataFrom?, error: ErrorInfo?) {
                ToastUtil.showLongMessage(error?.message)
            }
        })
    }

    private fun saveNickname(petId: String, nickname: String) {
        PetTopManager.INSTANCE.updateNickname(petId, nickname)
    }

    fun loadVisitTotal() {
        // Sends the last stored message update time so the server counts only new visits.
        HttpMaster.request(NewMessageRequest(RateDialogPrefs.instance.msgUpdateTime), object : Callback<Long> {
            override fun onError(from: DataFrom?, error: ErrorInfo?) {
                ToastUtil.showLongMessage(error?.message)
            }

            override fun onSuccess(from: DataFrom?, value: Long?) {
                // A null value is posted as is, so observers must handle null.
                visitTotal.setValue(value)
            }
        })
    }

    fun loadHeartTotal() {
        // Counts hearts since the last stored heart update time; on error the toast is shown and
        // heartTotal keeps its previous value.
        HttpMaster.request(NewHeartRequest(RateDialogPrefs.instance.heartUpdateTime), object : Callback<Long> {
            override fun onError(from: DataFrom?, error: ErrorInfo?) {
                ToastUtil.showLongMessage(error?.message)
            }

            override fun onSuccess(from: DataFrom?, value: Long?) {
                heartTotal.setValue(value)
            }
        })
    }
}
