/*
 * Parcelable snapshot of an adopted pet. Its clean and hunger countdowns, stored in seconds, are
 * reduced by the time elapsed since getDataLocalTime and floored at zero, and isDirty and isHungry
 * read those results.
 */
package com.dranelix.lemonpet.petfree.home.top

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlin.ranges.coerceAtLeast

@Keep
data class AdoptedPetBean(var activeDuration: Long, var cleanRemainingTime: Long, var hungryRemainingTime: Long, val petGroupId: String,
                          val petId: String, val petImage: String, val petNickname: String): Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdoptedPetBean> {
            override fun createFromParcel(parcel: Parcel): AdoptedPetBean {
                // Reads fields in the same order writeToParcel writes them: three longs, then four
                // strings. Changing only one side shifts every later field.
                return AdoptedPetBean(parcel.readLong(), parcel.readLong(), parcel.readLong(),
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<AdoptedPetBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    //记录数据来自本地时的时间戳
    var getDataLocalTime: Long = 0

    //获取清洁剩余时间（秒）
    val cleanRemainTime: Long
    get() =  (cleanRemainingTime - ((System.currentTimeMillis() - getDataLocalTime) / 1000)).coerceAtLeast(0L)

    /**
     * With hungryRemainingTime 300 and getDataLocalTime set 120 s ago, this returns 180. After 400
     * s it returns 0 rather than -100.
     */
    fun getHungryRemainTime(): Long {
        return (hungryRemainingTime - ((System.currentTimeMillis() - getDataLocalTime) / 1000)).coerceAtLeast(0L)
    }

    fun isDirty(): Boolean {
        return cleanRemainTime <= 0
    }

    fun isHungry(): Boolean {
        return getHungryRemainTime() <= 0
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * getDataLocalTime is not written, so a parcelled copy starts at 0. Because it is declared in
     * the class body, equals and copy also ignore it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(activeDuration)
        parcel.writeLong(cleanRemainingTime)
        parcel.writeLong(hungryRemainingTime)
        parcel.writeString(petGroupId)
        parcel.writeString(petId)
        parcel.writeString(petImage)
        parcel.writeString(petNickname)
    }
}
