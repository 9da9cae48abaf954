/*
 * Holds one signed-in user: uid and token are fixed at creation, while nickname, avatar and gender
 * can change. equals and hashCode use uid, token, nickname and avatar but not gender, so two
 * accounts that differ only by gender are equal.
 */
package app.auth.session;

import com.dorrolia.auth.EGender;

import kotlin.jvm.internal.Intrinsics;

public final class Account {
    public final long uid;
    public final String token;
    public String nickname;
    public String avatar;
    public EGender gender;

    public Account(long uid, String token, String nickname, String avatar) {
        this.uid = uid;
        this.token = token;
        this.nickname = nickname;
        this.avatar = avatar;
        // Gender starts as UNKNOWN, because the constructor takes no gender.
        this.gender = EGender.UNKNOWN;
    }

    public final String getToken() {
        return token;
    }

    public final long getUid() {
        return uid;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Account) {
                Account account = (Account) other;
                if (uid == account.uid && Intrinsics.areEqual(token, account.token)
                        && Intrinsics.areEqual(nickname, account.nickname)
                        && Intrinsics.areEqual(avatar, account.avatar)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        long uid = this.uid;
        String token = this.token;
        // The uid is folded to an int by XOR of its high and low halves, so uid 1 gives 1. Each
        // field is then added and multiplied by 31, with null counting as 0.
        int result = ((int) (uid ^ uid >>> 32) * 31 + (token != null ? token.hashCode() : 0)) * 31;
        String nickname = this.nickname;
        result = (result + (nickname != null ? nickname.hashCode() : 0)) * 31;
        String avatar = this.avatar;
        return result + (avatar != null ? avatar.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "FMAccount(uid=" + uid + ", token=" + token + ", nickname=" + nickname + ", avatar=" + avatar + ")";
    }
}
