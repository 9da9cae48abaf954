/*
 * Carries the result of using a product on a pet, including timers, pet identity and coin and
 * heart balances, and makes it Parcelable by hand. writeToParcel and
 * ParcelCreator.createFromParcel must stay in lockstep: every field is written and read in
 * constructor order, so adding or reordering a property means editing both.
 */
package com.dranelix.lemonpet.petfree.feed.protocol

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class UseProductRsp(
    var activeDuration: Long,
    var cleanRemainingTime: Long,
    var hungryRemainingTime: Long,
    val petGroupId: String = "",
    val petId: String = "",
    val petImage: String = "",
    val petNickname: String = "",
    val recordId: String = "",
    var myCoins: Long,
    var myHeart: Long,
    var heartCount: Int,
    var firstUsed: Boolean = false
) : Parcelable {
    /**
     * Declared in the body, so it is left out of equals, copy and the parcel, and a copy read back
     * from a Parcel starts at 0.
     */
    var getDataLocalTime = 0L
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(activeDuration)
        dest.writeLong(cleanRemainingTime)
        dest.writeLong(hungryRemainingTime)
        dest.writeString(petGroupId)
        dest.writeString(petId)
        dest.writeString(petImage)
        dest.writeString(petNickname)
        dest.writeString(recordId)
        dest.writeLong(myCoins)
        dest.writeLong(myHeart)
        dest.writeInt(heartCount)
        // The Boolean is stored as an Int, 1 or 0, and read back as true for any non-zero value.
        dest.writeInt(if (firstUsed){1} else {0})
    }

    class ParcelCreator : Parcelable.Creator<UseProductRsp> {
        override fun createFromParcel(source: Parcel): UseProductRsp {
            return UseProductRsp(
                source.readLong(),
                source.readLong(),
                source.readLong(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readLong(),
                source.readLong(),
                source.readInt(),
                source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<UseProductRsp?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UseProductRsp> = ParcelCreator()
    }
}
