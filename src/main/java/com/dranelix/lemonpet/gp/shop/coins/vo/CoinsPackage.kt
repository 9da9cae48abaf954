/*
 * Holds one coin package offer as an immutable value and passes it between Android components
 * through a hand-written Parcelable. The offer carries a sku id, base and gift coin counts, and
 * preformatted display strings. writeToParcel and CREATOR.createFromParcel must list the fields in
 * the same order and with the same types, because a Parcel stores values by position and not by
 * name.
 */
package com.dranelix.lemonpet.gp.shop.coins.vo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * 金币包
 */
@Keep
data class CoinsPackage (
    /**
     * Required: Sku id of related in-app product(or subscription).
     */
    val skuID: String = "",

    val value: Int = 0,

    val valueOfGift: Int = 0,

    val formattedValue: String = "",

    val formattedValueOfGift: String = "",

    val formattedTotalReceiveValue: String = "",

    /**
     * 促销价格
     */
    val formattedPrice: String = "",

    /**
     * 原价格
     */
    val formattedOriginalPrice: String = "",
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields go out in constructor order, so a new field must go in at the same position here
        // and in createFromParcel.
        dest.writeString(skuID)
        dest.writeInt(value)
        dest.writeInt(valueOfGift)
        dest.writeString(formattedValue)
        dest.writeString(formattedValueOfGift)
        dest.writeString(formattedTotalReceiveValue)
        dest.writeString(formattedPrice)
        dest.writeString(formattedOriginalPrice)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoinsPackage> = object : Parcelable.Creator<CoinsPackage> {
            // Reads the fields back in write order. The !! calls throw if a string slot holds
            // null, and writeToParcel cannot produce that because every String property here is
            // non-null.
            override fun createFromParcel(source: Parcel): CoinsPackage = CoinsPackage(
                source.readString()!!,
                source.readInt(),
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
            )
            override fun newArray(size: Int): Array<CoinsPackage?> = arrayOfNulls<CoinsPackage>(size)
        }
    }

}
