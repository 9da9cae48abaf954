package com.dranelix.lemonpet.pet.api.payment.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * One VIP membership plan as the server lists it; passed between dialogs as the "plan" Parcelable.
 * isSelected is set on the client when the user picks the plan.
 */
@Keep
data class MemberPlan(
    val id: String? = null,
    val discountDescription: String? = null,
    val discountPrice: String? = null,
    val originalPrice: String? = null,
    val validity: String? = null,
    val probabilityOfUserChoice: String? = null,
    var isSelected: Boolean = false
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(discountDescription)
        dest.writeString(discountPrice)
        dest.writeString(originalPrice)
        dest.writeString(validity)
        dest.writeString(probabilityOfUserChoice)
        dest.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemberPlan> = object : Parcelable.Creator<MemberPlan> {
            override fun createFromParcel(source: Parcel): MemberPlan = MemberPlan(
                source.readString(), source.readString(), source.readString(), source.readString(),
                source.readString(), source.readString(), source.readInt() == 1
            )

            override fun newArray(size: Int): Array<MemberPlan?> = arrayOfNulls(size)
        }
    }
}
