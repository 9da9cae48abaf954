/*
 * Describes one purchasable subscription plan. Gson fills the numeric and ID fields from the JSON
 * keys named in @SerializedName. The formatted strings keep their defaults unless the code sets
 * them. All nine values are written to and read from an Android Parcel in one fixed field order.
 */
package com.dranelix.lemonpet.gp.shop.subs.vo

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-arg constructor; Gson uses it, so keys
 * missing from the JSON keep these defaults.
 */
@Keep
data class SubscriptionPlan(
        @SerializedName("productId") val id: Int = 0,
        @SerializedName("skuId") val skuID: String = "",
        @SerializedName("dataCount") val subscriptionPeriod: Int = 1,
        @SerializedName("dataUnit") val subscriptionPeriodUnit: String = "",
        @SerializedName("originalPrice") val originalPrice: Double = 0.0,
        @SerializedName("discountPrice") val price: Double = 0.0,
        val formattedOriginalPrice: String = "$0",
        val formattedPrice: String = "$0",
        val formattedDiscountPercent: String = "0") : Parcelable {
    /**
     * Order must match writeToParcel exactly (Int, String, Int, String, two Doubles, three
     * Strings); changing one side alone shifts every later field, and !! throws on a null string.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readString()!!,
            source.readInt(),
            source.readString()!!,
            source.readDouble(),
            source.readDouble(),
            source.readString()!!,
            source.readString()!!,
            source.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(skuID)
        dest.writeInt(subscriptionPeriod)
        dest.writeString(subscriptionPeriodUnit)
        dest.writeDouble(originalPrice)
        dest.writeDouble(price)
        dest.writeString(formattedOriginalPrice)
        dest.writeString(formattedPrice)
        dest.writeString(formattedDiscountPercent)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionPlan> = object : Parcelable.Creator<SubscriptionPlan> {
            override fun createFromParcel(source: Parcel): SubscriptionPlan = SubscriptionPlan(source)
            override fun newArray(size: Int): Array<SubscriptionPlan?> = arrayOfNulls(size)
        }
    }


}
