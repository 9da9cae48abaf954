/*
 * Carries one pet's action data (four lists of PetAction, file info, dialogue, identifiers and a
 * rolled flag) and copies it through an Android Parcel by hand. writeToParcel writes the fields in
 * one fixed order. Nullable objects, lists and the Boolean are preceded by a 1/0 presence marker,
 * and lists also by their size. ActionBeanCreator.createFromParcel reads the values back in
 * exactly that order. Nested ActionFileInfo, PetDialogue and PetAction values write into the same
 * parcel and are read through their own CREATOR, so both sides must stay aligned field for field.
 */
package com.dranelix.lemonpet.pet.api.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ActionBean(
    val actionFileInfo: ActionFileInfo? = null,
    val bottomActionList: List<PetAction>? = null,
    val id: String? = null,
    val leftActionList: List<PetAction>? = null,
    val petDialogue: PetDialogue? = null,
    val petId: String? = null,
    val petName: String? = null,
    val resourcesUrl: String? = null,
    val rightActionList: List<PetAction>? = null,
    val rolled: Boolean? = null,
    val topActionList: List<PetAction>? = null
) : Parcelable {
    /**
     * The flags argument is not passed on; nested objects always get 0. Example: a bean with only
     * id "a" and rolled false writes 0, 0, "a", 0, 0, null, null, null, 0, 1, 0, 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (actionFileInfo != null) {
            dest.writeInt(1)
            actionFileInfo.writeToParcel(dest, 0)
        } else dest.writeInt(0)
        if (bottomActionList != null) {
            dest.writeInt(1)
            // The size goes ahead of the elements so the reader knows how many to read. An empty
            // list writes 1 then 0, which keeps it distinct from a null list, which writes a
            // single 0.
            dest.writeInt(bottomActionList.size)
            repeat(bottomActionList.size) {
                bottomActionList[it].writeToParcel(dest, 0)
            }
        } else dest.writeInt(0)
        // Strings need no marker because writeString accepts null and readString returns it.
        dest.writeString(id)
        if (leftActionList != null) {
            dest.writeInt(1)
            dest.writeInt(leftActionList.size)
            repeat(leftActionList.size) {
                leftActionList[it].writeToParcel(dest, 0)
            }
        } else dest.writeInt(0)
        if (petDialogue != null) {
            dest.writeInt(1)
            petDialogue.writeToParcel(dest, 0)
        } else dest.writeInt(0)
        dest.writeString(petId)
        dest.writeString(petName)
        dest.writeString(resourcesUrl)
        if (rightActionList != null) {
            dest.writeInt(1)
            dest.writeInt(rightActionList.size)
            repeat(rightActionList.size) {
                rightActionList[it].writeToParcel(dest, 0)
            }
        } else dest.writeInt(0)
        // The Boolean? takes two ints: null writes 0, false writes 1,0 and true writes 1,1.
        if (rolled != null) {
            dest.writeInt(1)
            dest.writeInt(if (rolled) 1 else 0)
        } else dest.writeInt(0)
        if (topActionList != null) {
            dest.writeInt(1)
            dest.writeInt(topActionList.size)
            repeat(topActionList.size) {
                topActionList[it].writeToParcel(dest, 0)
            }
        } else dest.writeInt(0)
    }

    /**
     * Returns 0, meaning the flattened content holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionBean> = ActionBeanCreator()
    }

    class ActionBeanCreator : Parcelable.Creator<ActionBean> {
        override fun newArray(size: Int): Array<ActionBean?> {
            return arrayOfNulls(size)
        }

        /**
         * Kotlin evaluates named arguments in the order written at the call site, and here that
         * order matches writeToParcel. Reordering these arguments would shift every read after the
         * change.
         */
        override fun createFromParcel(source: Parcel): ActionBean {
            return ActionBean(
                actionFileInfo = if (source.readInt() != 0) ActionFileInfo.CREATOR.createFromParcel(source) else null,
                bottomActionList = if (source.readInt() != 0) source.readInt().let { size ->
                    ArrayList<PetAction>(size).apply {
                        // For a size of 2, this reads two PetAction bodies in sequence, which
                        // leaves the parcel positioned at the id string.
                        repeat(size) {
                            add(PetAction.CREATOR.createFromParcel(source))
                        }
                    }
                } else null,
                id = source.readString(),
                leftActionList = if (source.readInt() != 0) source.readInt().let { size ->
                    ArrayList<PetAction>(size).apply {
                        repeat(size) {
                            add(PetAction.CREATOR.createFromParcel(source))
                        }
                    }
                } else null,
                petDialogue = if (source.readInt() != 0) PetDialogue.CREATOR.createFromParcel(source) else null,
                petId = source.readString(),
                petName = source.readString(),
                resourcesUrl = source.readString(),
                rightActionList = if (source.readInt() != 0) source.readInt().let { size ->
                    ArrayList<PetAction>(size).apply {
                        repeat(size) {
                            add(PetAction.CREATOR.createFromParcel(source))
                        }
                    }
                } else null,
                rolled = if (source.readInt() != 0) source.readInt() != 0 else null,
                topActionList = if (source.readInt() != 0) source.readInt().let { size ->
                    ArrayList<PetAction>(size).apply {
                        repeat(size) {
                            add(PetAction.CREATOR.createFromParcel(source))
                        }
                    }
                } else null
            )
        }
    }
}
