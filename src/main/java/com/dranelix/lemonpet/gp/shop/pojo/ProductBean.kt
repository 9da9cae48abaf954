/*
 * Carries one shop product entry as an immutable value that can pass through a Parcel: its prices,
 * activity window, count and unit, and purchase flags. writeToParcel writes each field in
 * constructor order, and CREATOR.createFromParcel reads them back in that same order, so both
 * lists must change together. Nullable Int and Double fields travel behind a 0/1 presence flag,
 * while nullable strings rely on the Parcel's own null handling.
 */
package com.dranelix.lemonpet.gp.shop.pojo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ProductBean(
    val productDescription: String? = "",
    val productId: Int = 0,
    val productImage: String? = "",
    val productName: String? = "",
    val activityBeginTime: Int = 0,
    val activityEndTime: Int = 0,
    val activityDateCount: Int? = 0,
    val activityName: String = "",
    val subActivityName: String? = "",
    val activityPrice: Double? = 0.0,
    val allowBuyOnce: Boolean = false,
    val dataCount: Int = 0,
    val dataUnit: String = "",
    val discountPrice: Double = 0.0,
    val originalPrice: Double = 0.0,
    val selected: Boolean = false,
    val skuId: String? = "",
    val status: Int = 0,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productDescription)
        parcel.writeInt(productId)
        parcel.writeString(productImage)
        parcel.writeString(productName)
        parcel.writeInt(activityBeginTime)
        parcel.writeInt(activityEndTime)
        // A bare Int cannot express null, so the flag 0 marks absence and the flag 1 is followed
        // by the value; for example null writes only 0, while 7 writes 1 and then 7.
        if (activityDateCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(activityDateCount)
        }
        parcel.writeString(activityName)
        parcel.writeString(subActivityName)
        if (activityPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(activityPrice)
        }
        // Booleans are stored as ints, 1 for true and 0 for false, and the reader treats any
        // nonzero int as true.
        parcel.writeInt(if (allowBuyOnce) 1 else 0)
        parcel.writeInt(dataCount)
        parcel.writeString(dataUnit)
        parcel.writeDouble(discountPrice)
        parcel.writeDouble(originalPrice)
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeString(skuId)
        parcel.writeInt(status)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductBean> =
            object : Parcelable.Creator<ProductBean> {
                // Each flag is consumed before its number and turns back into null when it is 0.
                // activityName and dataUnit use !! because their properties are non-null, so a
                // null string in either slot throws instead of building the object.
                override fun createFromParcel(parcel: Parcel): ProductBean {
                    // Nullable fields are preceded by a 0/1 presence flag
                    return ProductBean(
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readInt(),
                        if (parcel.readInt() != 0) parcel.readInt() else null,
                        parcel.readString()!!,
                        parcel.readString(),
                        if (parcel.readInt() != 0) parcel.readDouble() else null,
                        parcel.readInt() != 0,
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readDouble(),
                        parcel.readDouble(),
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readInt(),
                    )
                }

                override fun newArray(size: Int): Array<ProductBean?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
