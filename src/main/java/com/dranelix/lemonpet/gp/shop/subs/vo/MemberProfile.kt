/*
 * Holds a member's display name, avatar URL, preformatted expiry date and coin count, and converts
 * them to and from an Android Parcel so the value can pass between components.
 */
package com.dranelix.lemonpet.gp.shop.subs.vo

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class MemberProfile(
        val memberName: String = "",
        val memberAvatarUrl: String = "",
        val formattedExpiredDate: String = "",
        val coins: Int = 0) : Parcelable {

    /**
     * Reads values in the same order writeToParcel writes them; a null string in the parcel makes
     * !! throw.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(memberName)
        parcel.writeString(memberAvatarUrl)
        parcel.writeString(formattedExpiredDate)
        parcel.writeInt(coins)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field the Parcelable
     * framework looks for.
     */
    companion object CREATOR : Parcelable.Creator<MemberProfile> {
        override fun createFromParcel(parcel: Parcel): MemberProfile {
            return MemberProfile(parcel)
        }

        override fun newArray(size: Int): Array<MemberProfile?> {
            return arrayOfNulls(size)
        }
    }
}
