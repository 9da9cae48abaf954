/*
 * Holds one user's profile as an immutable data class, with empty or zero defaults, and makes it
 * Parcelable so it can travel inside Android Parcels. writeToParcel writes every field in
 * declaration order, and the nested creator reads them back in that same order. Parcel data
 * carries no field names, so adding, removing or reordering a field means changing both lists
 * together. Otherwise later reads land on the wrong values or types.
 */
package com.dranelix.lemonpet.gp.shop.pojo

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

//用户个人信息pojo类
@Keep
data class ProfileBean(
    val appid: String = "",
    val avatar: String = "",
    val bindedFriend: Boolean = false,
    val birthday: Int = 0,
    val gender: Int = 0,
    val invitationCode: String = "",
    val joinInTime: String = "",
    val mobile: String = "",
    val nick_name: String = "",
    val register_from: String = "",
    val status: Int = 0,
    val token: String = "",
    val totalCoin: Int = 0,
    val user_id: String = "",
    val userid: Int = 0,
    val vip: Int = 0,
    val vipExpireTime: Long = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(appid)
        dest.writeString(avatar)
        // The Boolean is written as an int, 1 for true and 0 for false. createFromParcel treats
        // any nonzero value as true.
        dest.writeInt(if (bindedFriend) 1 else 0)
        dest.writeInt(birthday)
        dest.writeInt(gender)
        dest.writeString(invitationCode)
        dest.writeString(joinInTime)
        dest.writeString(mobile)
        dest.writeString(nick_name)
        dest.writeString(register_from)
        dest.writeInt(status)
        dest.writeString(token)
        dest.writeInt(totalCoin)
        dest.writeString(user_id)
        dest.writeInt(userid)
        dest.writeInt(vip)
        dest.writeLong(vipExpireTime)
    }

    companion object {
        //反序列化
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileBean> = ProfileParcelCreator()
    }

    /**
     * 反序列化类
     */
    class ProfileParcelCreator : Parcelable.Creator<ProfileBean> {
        override fun createFromParcel(source: Parcel): ProfileBean {
            // The reads are passed as positional arguments, so they must follow the constructor's
            // parameter order exactly. Each readString result is cast to a non-null String, so a
            // null string in the parcel throws instead of becoming a default.
            val bean = ProfileBean(
                source.readString() as String, source.readString() as String,
                source.readInt() != 0, source.readInt(), source.readInt(),
                source.readString() as String, source.readString() as String,
                source.readString() as String, source.readString() as String,
                source.readString() as String, source.readInt(), source.readString() as String,
                source.readInt(), source.readString() as String, source.readInt(), source.readInt(),
                source.readLong()
            )
            return bean
        }

        override fun newArray(size: Int): Array<ProfileBean?> {
            return arrayOfNulls(size)
        }
    }

}
