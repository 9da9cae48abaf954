/*
 * Holds a pet's dialogue lines, a probability and voice entries, and parcels them in that order;
 * the nullable probability goes through as a presence flag.
 */
package com.dranelix.lemonpet.pet.api.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PetDialogue(
    val content:List<String>?=null,
    val probability:Int?=null,
    val voice:List<String>?=null,
):Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        if(parcel.readInt()!=0){
            parcel.readInt()
        }else{
            null
        },
        parcel.createStringArrayList() ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(content)
        parcel.writeInt(probability?.let { 1 }?:0)
        probability?.let {
            parcel.writeInt(it)
        }
        parcel.writeStringList(voice)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PetDialogue> {
        override fun createFromParcel(parcel: Parcel): PetDialogue {
            return PetDialogue(parcel)
        }

        override fun newArray(size: Int): Array<PetDialogue?> {
            return arrayOfNulls(size)
        }
    }

}
