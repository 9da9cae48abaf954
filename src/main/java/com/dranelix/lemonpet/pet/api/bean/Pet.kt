/*
 * Holds one pet item's data, builds it from a JSON reply with Gson, and passes it between Android
 * components as a Parcelable. parsePet and parsePetList take the "data" member of a JSON envelope,
 * turn it back into text, and let Gson fill Pet objects from it. writeToParcel and
 * PetCreator.createFromParcel must stay mirror images, in field order and in value types. Each
 * nullable scalar travels as a presence int (1 or 0) followed by its value only when present.
 * Several properties are var, so callers can change purchase, selection and setting state after
 * parsing.
 */
package com.dranelix.lemonpet.pet.api.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import org.json.JSONObject

/**
 * Keep stops code shrinking from removing or renaming this class, which matters because Gson
 * matches JSON keys to field names by reflection.
 */
@Keep
data class Pet(
    val petGroupImage: String? = null,
    val actionBean: ActionBean? = null,
    val activityBeginTime: Int? = null,
    val activityDateCount: Int? = null,
    val activityDesc: String? = null,
    val activityEndTime: Int? = null,
    val activityName: String? = null,
    val activityPrice: Double? = null,
    val animationImgUrl: String? = null,
    val author: String? = null,
    val bigImgUrl: String? = null,
    var buyed: Boolean? = null,
    val description: String? = null,
    val discount: String? = null,
    val discountCoin: Int? = null,
    var discountPrice: Double? = null,
    val downloadCount: Int = 0,
    val hoted: Boolean? = null,
    val id: String? = null,
    val imageUrl: String? = null,
    val likeCount: Int? = null,
    val liked: Boolean? = null,
    val locked: Boolean? = null,
    val loginLocked: Boolean = false,
    val name: String? = null,
    val neededcoin: Boolean? = null,
    val needvip: Boolean? = null,
    val newed: Boolean? = null,
    val originalCoin: Int? = null,
    val originalPrice: Double? = null,
    val petGroupId: String? = null,
    var resourcesUrl: String? = null,
    val shareDesc: String? = null,
    val shareImgurl: String? = null,
    val shareLocked: Boolean? = null,
    val shareTitle: String? = null,
    val shareUrl: String? = null,
    val source: String? = null,

    var desktopSetting: PetDesktopSetting? = null,
    var isSelected: Boolean = false,//用来标记某个宠物是否被选中

    val authorId: String? = null,
    val copyright: String? = null,
    val activeDuration: Long? = null,
    val petNickname: String? = null,
    val edgeFlashUrl: String? = null,

    var previewImg: String? = null,
    var actionFileName: String? = null,
    var rolled: Boolean = false,
    var motionPurchased: Boolean = false,
    var petTags: List<String>? = null,
    var smallImgUrl: String? = null,
) : Parcelable {

    companion object {

        /**
         * Subclassing TypeToken keeps the type argument at runtime, so Gson knows the exact target
         * type despite erasure.
         */
        internal class PetTypeToken : TypeToken<Pet>()

        /**
         * Without this captured List<Pet> type, Gson would fill the list with generic maps instead
         * of Pet objects.
         */
        internal class PetListTypeToken : TypeToken<List<Pet>>()


        /**
         * JvmField exposes CREATOR as a real static field, which the Android Parcelable machinery
         * looks up by that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Pet> = PetCreator()

        /**
         * Expects text shaped like {"data":{...}}; for {"data":{"id":"7","downloadCount":3}} it
         * returns a Pet with id "7" and downloadCount 3. If "data" is missing or is not an object,
         * optJSONObject gives null and the !! throws. That exception, like a JSONException from
         * malformed text, is caught, and the method returns null.
         */
        fun parsePet(json: String): Pet? {
            try {
                return Gson().fromJson(
                    JSONObject(json).optJSONObject("data")!!.toString(),
                    PetTypeToken().type
                )
            } catch (e: Exception) {
                // The message only goes to standard output, so callers see the same null for bad
                // JSON, a missing "data" key and a Gson mapping error.
                println(e.message)
            }
            return null
        }

        /**
         * Same envelope rule as parsePet, but "data" must be an array. {"data":[]} yields an empty
         * list, not null.
         */
        fun parsePetList(json: String): List<Pet>? {
            try {
                return Gson().fromJson(
                    JSONObject(json).optJSONArray("data")!!.toString(),
                    PetListTypeToken().type
                )
            } catch (e: Exception) {
                println(e.message)
            }
            return null
        }
    }

    // Reads must follow writeToParcel exactly. One skipped or extra read shifts every later field
    // onto the wrong bytes.
    class PetCreator : Parcelable.Creator<Pet> {
        override fun createFromParcel(parcel: Parcel): Pet {
            // Kotlin evaluates named arguments in the order they are written at the call site, not
            // in parameter order. Reordering these lines therefore changes the read order even
            // though the values bind by name. A nullable Boolean takes two ints: buyed=false is
            // stored as 1,0 and read back as false, while null is stored as a single 0, so only
            // the flag is consumed.
            return Pet(
                petGroupImage = parcel.readString(),
                actionBean = if (parcel.readInt() != 0) ActionBean.CREATOR.createFromParcel(parcel) else null,
                activityBeginTime = if (parcel.readInt() != 0) parcel.readInt() else null,
                activityDateCount = if (parcel.readInt() != 0) parcel.readInt() else null,
                activityDesc = parcel.readString(),
                activityEndTime = if (parcel.readInt() != 0) parcel.readInt() else null,
                activityName = parcel.readString(),
                activityPrice = if (parcel.readInt() != 0) parcel.readDouble() else null,
                animationImgUrl = parcel.readString(),
                author = parcel.readString(),
                bigImgUrl = parcel.readString(),
                buyed = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                description = parcel.readString(),
                discount = parcel.readString(),
                discountCoin = if (parcel.readInt() != 0) parcel.readInt() else null,
                discountPrice = if (parcel.readInt() != 0) parcel.readDouble() else null,
                downloadCount = parcel.readInt(),
                hoted = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                id = parcel.readString(),
                imageUrl = parcel.readString(),
                likeCount = if (parcel.readInt() != 0) parcel.readInt() else null,
                liked = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                locked = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                loginLocked = parcel.readInt() != 0,
                name = parcel.readString(),
                neededcoin = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                needvip = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                newed = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                originalCoin = if (parcel.readInt() != 0) parcel.readInt() else null,
                originalPrice = if (parcel.readInt() != 0) parcel.readDouble() else null,
                petGroupId = parcel.readString(),
                resourcesUrl = parcel.readString(),
                shareDesc = parcel.readString(),
                shareImgurl = parcel.readString(),
                shareLocked = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                shareTitle = parcel.readString(),
                shareUrl = parcel.readString(),
                source = parcel.readString(),
                desktopSetting = if (parcel.readInt() != 0) PetDesktopSetting.CREATOR.createFromParcel(
                    parcel
                ) else null,
                isSelected = parcel.readInt() != 0,
                authorId = parcel.readString(),
                copyright = parcel.readString(),
                activeDuration = if (parcel.readInt() != 0) parcel.readLong() else null,
                petNickname = parcel.readString(),
                edgeFlashUrl = parcel.readString(),
                previewImg = parcel.readString(),
                actionFileName = parcel.readString(),
                rolled = parcel.readInt() != 0,
                motionPurchased = parcel.readInt() != 0,
                petTags = parcel.createStringArrayList(),
                smallImgUrl = parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null, ready for the framework to
         * fill.
         */
        override fun newArray(size: Int): Array<Pet?> {
            return arrayOfNulls(size)
        }
    }

    // Zero means the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Fields are written in declaration order. Every change here needs the matching change in
    // PetCreator.createFromParcel.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(petGroupImage)

        // The nested ActionBean writes its own fields inline after the flag, and
        // ActionBean.CREATOR reads them back from the same position.
        if (actionBean != null) {
            parcel.writeInt(1)
            actionBean.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        if (activityBeginTime != null) {
            parcel.writeInt(1)
            // With activityBeginTime=5 the stream gets 1,5; with null it gets just 0. In both
            // cases the reader stays aligned.
            parcel.writeInt(activityBeginTime)
        } else {
            parcel.writeInt(0)
        }

        if (activityDateCount != null) {
            parcel.writeInt(1)
            parcel.writeInt(activityDateCount)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(activityDesc)

        if (activityEndTime != null) {
            parcel.writeInt(1)
            parcel.writeInt(activityEndTime)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(activityName)

        if (activityPrice != null) {
            parcel.writeInt(1)
            parcel.writeDouble(activityPrice)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(animationImgUrl)
        parcel.writeString(author)
        parcel.writeString(bigImgUrl)

        if (buyed != null) {
            parcel.writeInt(1)
            // buyed is a mutable nullable property, so it is compared with == true rather than
            // smart-cast to Boolean.
            parcel.writeInt((if (buyed == true) 1 else 0))
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(description)
        parcel.writeString(discount)

        if (discountCoin != null) {
            parcel.writeInt(1)
            parcel.writeInt(discountCoin)
        } else {
            parcel.writeInt(0)
        }

        if (discountPrice != null) {
            parcel.writeInt(1)
            // discountPrice is a var, so the compiler cannot smart-cast it after the null check,
            // and !! is used instead.
            parcel.writeDouble(discountPrice!!)
        } else {
            parcel.writeInt(0)
        }
        // downloadCount is non-null, so it is written as one bare int with no presence flag.
        // loginLocked, isSelected, rolled and motionPurchased follow the same rule.
        parcel.writeInt(downloadCount)

        if (hoted != null) {
            parcel.writeInt(1)
            parcel.writeInt((if (hoted == true) 1 else 0))
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(id)
        parcel.writeString(imageUrl)

        if (likeCount != null) {
            parcel.writeInt(1)
            parcel.writeInt(likeCount)
        } else {
            parcel.writeInt(0)
        }

        if (liked != null) {
            parcel.writeInt(1)
            parcel.writeInt((if (liked == true) 1 else 0))
        } else {
            parcel.writeInt(0)
        }

        if (locked != null) {
            parcel.writeInt(1)
            parcel.writeInt((if (locked == true) 1 else 0))
        } else {
            parcel.writeInt(0)
        }
        // A non-null Boolean takes exactly one int, 1 or 0, and the reader treats any nonzero
        // value as true.
        parcel.writeInt((if (loginLocked) 1 else 0))
        parcel.writeString(name)

        if (neededcoin != null) {
            parcel.writeInt(1)
            parcel.writeInt((if (neededcoin == true) 1 else 0))
        } else {
            parcel.writeInt(0)
        }

        if (needvip != null) {
            parcel.writeInt(1)
            parcel.writeInt((if (needvip == true) 1 else 0))
        } else {
            parcel.writeInt(0)
        }

        if (newed != null) {
            parcel.writeInt(1)
            parcel.writeInt((if (newed == true) 1 else 0))
        } else {
            parcel.writeInt(0)
        }

        if (originalCoin != null) {
            parcel.writeInt(1)
            parcel.writeInt(originalCoin)
        } else {
            parcel.writeInt(0)
        }

        if (originalPrice != null) {
            parcel.writeInt(1)
            parcel.writeDouble(originalPrice)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(petGroupId)
        parcel.writeString(resourcesUrl)
        parcel.writeString(shareDesc)
        parcel.writeString(shareImgurl)

        if (shareLocked != null) {
            parcel.writeInt(1)
            parcel.writeInt((if (shareLocked == true) 1 else 0))
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(shareTitle)
        parcel.writeString(shareUrl)
        parcel.writeString(source)

        if (desktopSetting != null) {
            parcel.writeInt(1)
            // desktopSetting is a var, hence the !! after the null check. Its own writer appends
            // its fields, and PetDesktopSetting.CREATOR reads them back.
            desktopSetting!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // The in-memory selection mark travels with the object, so a pet marked selected is still
        // marked in the receiving component.
        parcel.writeInt((if (isSelected) 1 else 0))
        parcel.writeString(authorId)
        parcel.writeString(copyright)

        if (activeDuration != null) {
            parcel.writeInt(1)
            // activeDuration is written as a long after its flag, and the reader must use readLong
            // to consume the same eight bytes.
            parcel.writeLong(activeDuration)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(petNickname)
        parcel.writeString(edgeFlashUrl)
        parcel.writeString(previewImg)
        parcel.writeString(actionFileName)
        parcel.writeInt((if (rolled) 1 else 0))
        parcel.writeInt((if (motionPurchased) 1 else 0))
        // Parcel writes -1 for a null list, and createStringArrayList turns that back into null. A
        // non-null list comes back as an ArrayList holding the same strings in order.
        parcel.writeStringList(petTags)
        // smallImgUrl is the last value written, so any new field appended after it must also be
        // read last in createFromParcel.
        parcel.writeString(smallImgUrl)
    }
}
