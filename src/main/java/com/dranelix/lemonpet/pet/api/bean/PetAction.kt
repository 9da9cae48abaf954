/*
 * Stores a pet action's type and optional weight and can be written to and rebuilt from an Android
 * Parcel, with writing and reading kept in the same field order.
 */
package com.dranelix.lemonpet.pet.api.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PetAction(
    val petActionType: String? = null,
    val petActionWeight: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(petActionType)
        // A presence flag of 1 precedes the weight; a lone 0 marks a missing weight
        parcel.writeInt(petActionWeight?.let { parcel.writeInt(1); it } ?: 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PetAction> {
        override fun createFromParcel(parcel: Parcel): PetAction {
            // Mirrors the writer: weight 5 is stored as 1 then 5 and read back as 5, while a lone
            // 0 yields null.
            return PetAction(
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<PetAction?> {
            return arrayOfNulls(size)
        }
    }
}
