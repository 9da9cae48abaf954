/*
 * Carries a pet's desktop display settings and flattens them into a Parcel; CREATOR rebuilds them
 * through the Parcel constructor, which must read fields in the same order writeToParcel writes
 * them.
 */
package com.dranelix.lemonpet.pet.api.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PetDesktopSetting(
    val petID: String? = null,
    val speed: Int = 2,//移动速度
    val size:Int=140,//大小
    val alpha:Int=255//透明度
):Parcelable{
    /**
     * The order is petID, speed, size, alpha; swapping any two reads would mix up the three ints
     * without raising an error.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(petID)
        parcel.writeInt(speed)
        parcel.writeInt(size)
        parcel.writeInt(alpha)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PetDesktopSetting> {
        override fun createFromParcel(parcel: Parcel): PetDesktopSetting {
            return PetDesktopSetting(parcel)
        }

        override fun newArray(size: Int): Array<PetDesktopSetting?> {
            return arrayOfNulls(size)
        }
    }

}
