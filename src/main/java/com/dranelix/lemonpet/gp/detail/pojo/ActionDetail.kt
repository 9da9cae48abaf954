/*
 * Holds one motion entry (file name, display name, locked flag) and writes it to a Parcel by hand.
 * The nested creator reads the three fields back in the same order they are written, so both sides
 * must change together.
 */
package com.dranelix.lemonpet.gp.detail.pojo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ActionDetail(
        val actionFileName: String,
        val actionName: String,
        val locked: Boolean
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(actionFileName)
        dest.writeString(actionName)
        // Stored as 1 or 0; reading treats any nonzero int as true.
        dest.writeInt(if (locked) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = ActionDetailCreator()
    }

    class ActionDetailCreator : Parcelable.Creator<ActionDetail> {
        override fun createFromParcel(parcel: Parcel) = ActionDetail(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<ActionDetail>(size)
    }

}
