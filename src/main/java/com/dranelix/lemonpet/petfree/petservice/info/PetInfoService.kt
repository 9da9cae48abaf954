/*
 * Serves as the registered IPetInfoService, answering pet and heart queries from one shared
 * PetInfoModel and routing updates back into it. Pet list edits, heart lookups and profile fetches
 * all go through that model. stealMyHeart is the only method here that calls HttpMaster directly,
 * and on success it drops the record from the model. Product use goes out through the model and
 * comes back through UseProductCallback, which calls updateAdoptedPetInfo.
 */
package com.dranelix.lemonpet.petfree.petservice.info

import androidx.annotation.Keep
import app.heart.protocol.HeartRecordInfoProtocol
import cn.com.dranelix.network.DataFrom
import cn.com.dranelix.network.HttpMaster
import com.dorrolia.annotation.ServiceRegister
import com.dranelix.lemonpet.petfree.feed.protocol.UseProductRsp
import com.dranelix.lemonpet.petfree.home.top.AdoptedPetBean
import com.dranelix.lemonpet.petfree.remote.pojo.HeartInfo
import com.dranelix.lemonpet.petfree.remote.pojo.HeartListItem
import com.dranelix.lemonpet.petfree.remote.pojo.UserProfileInfo
import app.core.manager.Notification2
import app.core.manager.NotificationListener
import app.http.callback.Callback
import app.net.error.ErrorInfo

@Keep
@ServiceRegister(serviceInterface = IPetInfoService::class)
class PetInfoService : NotificationListener, IPetInfoService {

    /**
     * The model is created on first use, and every method shares this one instance.
     */
    private val mPetInfoModel: PetInfoModel by lazy { PetInfoModel() }

    override fun onNotify(notification: Notification2?) {

    }

    override fun addPet(pet: AdoptedPetBean) {
        // Deduplicates by petId: the pet is added only when no listed entry has its id, and an
        // existing entry is kept, not replaced.
        if (mPetInfoModel.refreshPetList()?.find { it.petId == pet.petId } == null) {
            mPetInfoModel.refreshPetList()?.add(pet)
        }
    }

    override fun getAdoptedPetInfo(petId: String): AdoptedPetBean? {
        return mPetInfoModel.findPetById(petId)
    }

    override fun getAdoptedPetList(): List<AdoptedPetBean>? {
        return mPetInfoModel.refreshPetList()
    }

    override fun getHeartList(): List<HeartListItem>? {
        return mPetInfoModel.heartList
    }

    override fun getHeartList(callback: (model: PetInfoModel.HeartListInfoWrapper) -> Unit) {
        mPetInfoModel.requestHeartList(callback)
    }

    override fun getStartUpInfo(callback: ((UserProfileInfo?) -> Unit)?) {
        mPetInfoModel.fetchUserProfile(callback)
    }

    /**
     * Only the first HeartListItem is checked. A null or empty list gives false. With entries
     * whose coolingTime is 30 and 0, where the second is unreceived and not flagged in the cache,
     * the result is true.
     */
    override fun isHeartAvailable(): Boolean {
        val heartList = getHeartList()
        if (heartList?.isNotEmpty() == true) {
            val userHeartRecord = heartList[0]
            userHeartRecord.heartInfos.forEach {
                if (it.isAvailable) {
                    return true
                }
            }
            return false
        }
        return false
    }

    override fun removePet(petId: String) {
        // An unknown petId leaves the list untouched.
        val adoptedPetBean = mPetInfoModel.refreshPetList()
            ?.find { if (petId == it.petId) true else false }
        if (adoptedPetBean != null) {
            mPetInfoModel.refreshPetList()?.remove(adoptedPetBean)
        }
    }

    override fun stealMyHeart(recordId: String, callback: Callback<HeartInfo>) {
        HttpMaster.request(HeartRecordInfoProtocol(recordId), object : Callback<HeartInfo> {
            override fun onError(from: DataFrom?, error: ErrorInfo?) {
                callback.onError(from, error)
            }

            override fun onSuccess(from: DataFrom?, info: HeartInfo?) {
                // The caller's onSuccess runs before removeHeartRecord, and a null info skips the
                // removal.
                callback.onSuccess(from, info)
                info?.let {
                    mPetInfoModel.removeHeartRecord(recordId)
                }
            }
        })
    }

    /**
     * After the profile fetch returns, the pet is stamped with the current time and the response's
     * clean, hungry and active values are copied onto it. This happens even when the profile is
     * null, and nothing changes when no pet matches info.petId.
     */
    override fun updateAdoptedPetInfo(info: UseProductRsp) {
        getStartUpInfo {
            it?.initRemainTime()
            getAdoptedPetInfo(info.petId)?.apply {
                getDataLocalTime = System.currentTimeMillis()
                cleanRemainingTime = info.cleanRemainingTime
                hungryRemainingTime = info.hungryRemainingTime
                activeDuration = info.activeDuration
            }
        }
    }

    /**
     * The wrapper updates memory and broadcasts before the caller gets the result.
     */
    override fun useProduct(petId: String, productId: Long, callback: ((PetInfoModel.UseProductInfo?) -> Unit)?) {
        mPetInfoModel.useProduct(petId, productId, UseProductCallback(callback))
    }

    override fun getAdoptedPetInfo(petId: String, callback: ((AdoptedPetBean?) -> Unit)?) {
        mPetInfoModel.findPetByIdAsync(petId, callback)
    }

    override fun getAdoptedPetList(callback: ((List<AdoptedPetBean>?) -> Unit)?) {
        // A null callback still triggers loading, and the result is dropped.
        mPetInfoModel.loadPetList {
            callback?.invoke(it)
        }
    }

}
