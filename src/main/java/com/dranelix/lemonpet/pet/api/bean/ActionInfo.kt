/*
 * Holds one named action with an optional file count and a list of file names, and copies them
 * through a Parcel. fileCount is written as 0 when null, or as 1 followed by the value. The
 * creator reads the fields in the same order as writeToParcel.
 */
package com.dranelix.lemonpet.pet.api.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ActionInfo(
    val actionName: String? = null,
    val fileCount: Int? = null,
    val fileName: List<String>? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(actionName)
        if (fileCount != null) {
            dest.writeInt(1)
            dest.writeInt(fileCount)
        } else dest.writeInt(0)
        // writeStringList encodes a null list itself, and createStringArrayList restores it, so no
        // presence marker is written here.
        dest.writeStringList(fileName)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionInfo> = ActionInfoCreator()
    }

    class ActionInfoCreator : Parcelable.Creator<ActionInfo> {
        override fun newArray(size: Int): Array<ActionInfo?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): ActionInfo {
            return ActionInfo(
                actionName = source.readString(),
                fileCount = if (source.readInt() != 0) source.readInt() else null,
                fileName = source.createStringArrayList()
            )
        }
    }
}
