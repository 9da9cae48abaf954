/*
 * Holds the user profile, pet list and heart list fetched through HttpMaster and passes results to
 * callers through callbacks. fetchUserProfile fills userProfile, which the pet lookups and both
 * pet-list methods read; the callback variants fetch the profile when the cached lookup gives
 * null. requestHeartList fills heartListWrapper, which heartList exposes and removeHeartRecord
 * edits in place.
 */
package com.dranelix.lemonpet.petfree.petservice.info

import androidx.annotation.Keep
import app.heart.protocol.HeartListProtocol
import app.jalveza.RateDialogPrefs
import feed.shop.protocol.UseProductRequest
import app.pet.request.StartupInfoRequest
import cn.com.dranelix.network.DataFrom
import cn.com.dranelix.network.HttpMaster
import com.dranelix.lemonpet.petfree.feed.protocol.UseProductRsp
import com.dranelix.lemonpet.petfree.home.top.AdoptedPetBean
import com.dranelix.lemonpet.petfree.remote.pojo.HeartListItem
import com.dranelix.lemonpet.petfree.remote.pojo.UserProfileInfo
import app.http.callback.Callback
import app.net.error.ErrorInfo

class PetInfoModel {
    var userProfile: UserProfileInfo? = null
    var heartListWrapper: HeartListInfoWrapper? = null
    var petList: MutableList<AdoptedPetBean>? = null
    /**
     * Read from heartListWrapper each time, so it is null before a successful request and after a
     * failed one.
     */
    val heartList: List<HeartListItem>?
        get() = heartListWrapper?.list

    fun requestHeartList(callback: (HeartListInfoWrapper) -> Unit) {
        HttpMaster.request(HeartListProtocol(), object : Callback<List<HeartListItem>?> {
            override fun onSuccess(dataFrom: DataFrom?, result: List<HeartListItem>?) {
                // A null result changes nothing and never invokes the callback.
                result?.let {
                    heartListWrapper = HeartListInfoWrapper(msg = null, list = it)
                    callback(heartListWrapper!!)
                }
            }

            override fun onError(dataFrom: DataFrom?, errorInfo: ErrorInfo?) {
                // The callback runs before the cache is cleared, so during it heartList still
                // returns the previous list.
                callback(HeartListInfoWrapper(msg = errorInfo?.message, list = null))
                heartListWrapper = null
            }
        })

    }

    fun findPetById(petId: String): AdoptedPetBean? {
        // Returns null both before any profile is fetched and when the id is absent.
        return userProfile?.petInfoList?.find { it.petId == petId }
    }

    fun findPetByIdAsync(petId: String, callback: ((AdoptedPetBean?) -> Unit)?) {
        var findIt = userProfile?.petInfoList?.find { it.petId == petId }
        // Any miss, even an id that is absent from a loaded profile, starts a full profile fetch.
        if (findIt == null) {
            fetchUserProfile {
                findIt = it?.petInfoList?.find { bean -> bean.petId == petId }
                callback?.invoke(findIt)
            }
        } else {
            callback?.invoke(findIt)
        }
    }

    fun refreshPetList(): MutableList<AdoptedPetBean>? {
        // Makes no request; it shares the profile's list reference, so it is null until a fetch
        // succeeds.
        petList = userProfile?.petInfoList
        return petList
    }

    fun loadPetList(callback: ((List<AdoptedPetBean>?) -> Unit)?) {
        petList = userProfile?.petInfoList
        // An empty list is not null, so it is returned without a refetch.
        if (petList == null) {
            fetchUserProfile {
                petList = it?.petInfoList
                callback?.invoke(petList)
            }
        } else {
            callback?.invoke(petList)
        }
    }

    fun fetchUserProfile(callback: ((UserProfileInfo?) -> Unit)?) {
        val prefs = RateDialogPrefs.instance
        HttpMaster.request(StartupInfoRequest(prefs.heartUpdateTime, prefs.msgUpdateTime), object : Callback<UserProfileInfo?> {
            override fun onSuccess(dataFrom: DataFrom?, result: UserProfileInfo?) {
                // initRemainTime runs before the profile is stored; on error userProfile keeps its
                // old value while the callback receives null.
                result?.initRemainTime()
                userProfile = result
                callback?.invoke(result)
            }

            override fun onError(dataFrom: DataFrom?, errorInfo: ErrorInfo?) {
                callback?.invoke(null)
            }

        })
    }

    /**
     * Removes only the first matching record and returns at once, so the loop never continues over
     * the list it just changed.
     */
    fun removeHeartRecord(recordId: String) {
        heartListWrapper?.list?.forEach {
            for (info in it.heartInfos) {
                if (info.recordId == recordId) {
                    it.heartInfos.remove(info)
                    return
                }
            }
        }
    }

    @Keep
    class HeartListInfoWrapper(val msg: String?, val list: List<HeartListItem>?)

    @Keep
    class UseProductInfo(val msg: String?, val rsp: UseProductRsp? = null, val productId: Long)

    fun useProduct(petId: String, productId: Long, callback: ((UseProductInfo) -> Unit)?) {
        HttpMaster.request(UseProductRequest(petId, productId), object : Callback<UseProductRsp?> {
            override fun onError(dataFrom: DataFrom?, errorInfo: ErrorInfo?) {
                callback?.invoke(UseProductInfo(msg = errorInfo?.message, productId = productId))
            }

            override fun onSuccess(dataFrom: DataFrom?, rep: UseProductRsp?) {
                if (rep != null) {
                    // Stored before the callback so the callback already sees the updated flag; a
                    // null response calls back without a result.
                    RateDialogPrefs.instance.isFirstUseProduct = rep.firstUsed
                    callback?.invoke(UseProductInfo(msg = null, rsp = rep, productId = productId))
                } else {
                    callback?.invoke(UseProductInfo(msg = null, productId = productId))
                }

            }

        })
    }
}
