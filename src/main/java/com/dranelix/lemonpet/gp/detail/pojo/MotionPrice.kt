/*
 * Carries a motion's coin cost, its list of action details, a price, a bought count and a SKU id,
 * and writes them to a Parcel field by field. writeToParcel and the creator must keep the same
 * order: coin, detail count, each detail, price, bought count, SKU.
 */
package com.dranelix.lemonpet.gp.detail.pojo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class MotionPrice(val actionCoin: Int, val actionDetails: List<ActionDetail>, val actionPrice: Double, val buyed: Int, val skuId: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(actionCoin)
        // The count goes first so the reader knows how many details to read. Each detail writes
        // exactly three fields with no separator.
        dest.writeInt(actionDetails.size)
        actionDetails.forEach { detail ->
            detail.writeToParcel(dest, 0)
        }
        dest.writeDouble(actionPrice)
        dest.writeInt(buyed)
        dest.writeString(skuId)
    }

    companion object {
        @JvmField
        val CREATOR = MotionPriceCreator()
    }

    class MotionPriceCreator : Parcelable.Creator<MotionPrice> {
        override fun createFromParcel(parcel: Parcel): MotionPrice {
            val actionCoin = parcel.readInt()
            val detailNum = parcel.readInt()
            val details = ArrayList<ActionDetail>(detailNum)
            for (i in 0 until detailNum) {
                // Reads one detail's three fields, which leaves the parcel at the next detail or
                // at the price.
                details.add(ActionDetail.CREATOR.createFromParcel(parcel))
            }
            val actionPrice = parcel.readDouble()
            val buyed = parcel.readInt()
            val skuId = parcel.readString()

            return MotionPrice(
                    actionCoin,
                    details,
                    actionPrice,
                    buyed,
                    skuId
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<MotionPrice>(size)
    }
}
