/*
 * Holds a user's profile: the house flag, coin and heart counts, pet list, identity fields and the
 * hasNewMsg and hasNewHeart flags. initRemainTime stamps each pet in the list with the time its
 * data was received locally.
 */
package com.dranelix.lemonpet.petfree.remote.pojo

import androidx.annotation.Keep

import com.dranelix.lemonpet.petfree.home.top.AdoptedPetBean

import java.util.ArrayList

@Keep
data class UserProfileInfo(

    val hasHouse: Boolean,
    val myCoins: Long,
    val myHeart: Long,
    val petInfoList: ArrayList<AdoptedPetBean>?,
    val userAvatar: String,
    val userGender: Int,
    val userId: Long,
    val userName: String,
    val hasNewMsg: Int,
    val hasNewHeart: Int,
) {

    //标记每只宠物数据的本地获取时间
    fun initRemainTime() {
        // A null list is skipped. Each pet gets its own currentTimeMillis call, so two pets'
        // stamps can differ slightly.
        petInfoList?.forEach {
            it.getDataLocalTime = System.currentTimeMillis()
        }
    }

    /**
     * Replaces the generated string form, and leaves out hasNewMsg and hasNewHeart.
     */
    override fun toString(): String {
        return "UserProfileInfo(hasHouse=$hasHouse, myCoins=$myCoins, myHeart=$myHeart, petInfoList=$petInfoList, userAvatar='$userAvatar', userGender=$userGender, userId=$userId, userName='$userName')"
    }
}
