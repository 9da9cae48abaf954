/*
 * Groups four lists of ActionInfo (absorption, normal, random, sitdown) and copies them through a
 * Parcel. ActionBean embeds it by calling writeToParcel on the same parcel. Each list is written
 * as a single 0 when null, or as 1, its size and then each element's own writeToParcel output.
 * ActionFileInfoCreator reads the four lists back in the same order, rebuilding each element
 * through ActionInfo.CREATOR. Any change to the list order or encoding on one side must be matched
 * on the other.
 */
package com.dranelix.lemonpet.pet.api.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ActionFileInfo(
    val absorption: List<ActionInfo>? = null,
    val normal: List<ActionInfo>? = null,
    val random: List<ActionInfo>? = null,
    val sitdown: List<ActionInfo>? = null
) : Parcelable {
    /**
     * Element bodies are written back to back with no per-element length. A reader can only find
     * the next list after consuming exactly what each ActionInfo wrote.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (absorption != null) {
            dest.writeInt(1)
            // The size written here is the loop count the creator reads back. An empty list
            // therefore round-trips as an empty ArrayList rather than null.
            dest.writeInt(absorption.size)
            repeat(absorption.size) {
                absorption[it].writeToParcel(dest, 0)
            }
        } else dest.writeInt(0)
        if (normal != null) {
            dest.writeInt(1)
            dest.writeInt(normal.size)
            repeat(normal.size) {
                normal[it].writeToParcel(dest, 0)
            }
        } else dest.writeInt(0)
        if (random != null) {
            dest.writeInt(1)
            dest.writeInt(random.size)
            repeat(random.size) {
                random[it].writeToParcel(dest, 0)
            }
        } else dest.writeInt(0)
        if (sitdown != null) {
            dest.writeInt(1)
            dest.writeInt(sitdown.size)
            repeat(sitdown.size) {
                sitdown[it].writeToParcel(dest, 0)
            }
        } else dest.writeInt(0)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Exposed as a static field so Parcel can find it by name, and so ActionBean can call
         * ActionFileInfo.CREATOR directly.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ActionFileInfo> = ActionFileInfoCreator()
    }

    class ActionFileInfoCreator : Parcelable.Creator<ActionFileInfo> {
        override fun createFromParcel(source: Parcel): ActionFileInfo {
            // Each branch reads the presence int first and reads the size only when that int is
            // nonzero, mirroring the 0 or 1,size prefix written above.
            return ActionFileInfo(
                absorption = if (source.readInt() != 0) source.readInt().let { size ->
                    ArrayList<ActionInfo>(size).apply {
                        // The ArrayList is presized to the count read, then filled by exactly that
                        // many ActionInfo reads.
                        repeat(size) {
                            add(ActionInfo.CREATOR.createFromParcel(source))
                        }
                    }
                } else null,
                normal = if (source.readInt() != 0) source.readInt().let { size ->
                    ArrayList<ActionInfo>(size).apply {
                        repeat(size) {
                            add(ActionInfo.CREATOR.createFromParcel(source))
                        }
                    }
                } else null,
                random = if (source.readInt() != 0) source.readInt().let { size ->
                    ArrayList<ActionInfo>(size).apply {
                        repeat(size) {
                            add(ActionInfo.CREATOR.createFromParcel(source))
                        }
                    }
                } else null,
                sitdown = if (source.readInt() != 0) source.readInt().let { size ->
                    ArrayList<ActionInfo>(size).apply {
                        repeat(size) {
                            add(ActionInfo.CREATOR.createFromParcel(source))
                        }
                    }
                } else null
            )
        }

        /**
         * Returns an array of the requested length with every slot null.
         */
        override fun newArray(size: Int): Array<ActionFileInfo?> {
            return arrayOfNulls(size)
        }

    }

}
