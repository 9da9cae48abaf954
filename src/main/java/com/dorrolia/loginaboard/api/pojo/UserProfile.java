/*
 * Holds a user's profile for display, with setters for the editable fields and getters that format
 * the stored values. The birthday is kept as an eight-digit year-month-day string with no
 * separators and shown with dashes. The phone number is masked, and the sleep, focus and join
 * counters fall back to a zero text when empty. formatBirthday builds the dashed date straight
 * from numbers without touching any instance.
 */
package com.dorrolia.loginaboard.api.pojo;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class UserProfile implements Serializable {
    /**
     * id
     */
    public long user_id;

    /**
     * 用户昵称
     */
    public String nick_name;

    /**
     * 手机号
     */
    public String mobile;

    /**
     * 用户头像地址
     */
    public String avatar;

    /**
     * 用户性别
     */
    public int gender;

    /**
     * 生日
     */
    public String birthday;

    /**
     * vip标识
     */
    private int vip;

    /**
     * 用户总共的迈币
     */
    private double totalCoin;

    /**
     * 伴眠次数
     */
    private String sleepTimes;

    /**
     * 专注时长
     */
    private String focusTime;

    /**
     * 加入时长
     */
    private String joinInTime;

    /**
     * vip过期时间
     */
    private long vipExpireTime;

    /**
     * 用户自己的邀请码
     */
    private String invitationCode;

    /**
     * 判断用户是否绑定了好友
     */
    private boolean bindedFriend;

    public UserProfile() {
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.mobile = phoneNumber;
    }

    /**
     * Zero-pads month and day to two digits and joins them with no separators, so (2020, 3, 7)
     * gives "20200307", the form getBirthDay expects. The year is not padded, so a year with other
     * than four digits gives a string that getBirthDay will not reformat.
     */
    public void setBirthday(int year, int month, int dayOfMonth) {
        birthday = "" + year + (month > 9 ? "" + month : "0" + month) + (dayOfMonth > 9 ? "" + dayOfMonth : "0" + dayOfMonth);
    }


    public void setTotalCoin(double totalCoin) {
        this.totalCoin = totalCoin;
    }

    public void setSleepTimes(String sleepTimes) {
        this.sleepTimes = sleepTimes;
    }

    public void setFocusTime(String focusTime) {
        this.focusTime = focusTime;
    }

    public void setJoinInTime(String joinInTime) {
        this.joinInTime = joinInTime;
    }

    /**
     * 获取加密后的电话号码
     */
    public String getEncryptPhoneNum() {
        // Same masking as UserOauthEntity: only an 11-character mobile is masked, as
        // "123****8901", and anything else yields "".
        String encryptPhoneNum = "";
        if (TextUtils.isEmpty(mobile)) {
            return encryptPhoneNum;
        }

        if (mobile.length() == 11) {
            encryptPhoneNum = new StringBuilder().append(mobile.substring(0, 3)).append("****").append(mobile.substring(7, 11)).toString();
        }

        return encryptPhoneNum;
    }

    public int getVip() {
        return vip;
    }

    public long getVipExpireTime() {
        return vipExpireTime;
    }

    public double getTotalCoin() {
        return totalCoin;
    }

    public String getFocusTime() {
        // A null or empty value is shown as "0" followed by a fixed unit suffix. getJoinInTime and
        // getSleepTimes do the same with their own units.
        if (TextUtils.isEmpty(focusTime)) {
            return "0" + "分钟";
        }
        return focusTime;
    }

    public String getJoinInTime() {
        if (TextUtils.isEmpty(joinInTime)) {
            return "0" + "小时";
        }
        return joinInTime;
    }

    public String getSleepTimes() {
        if (TextUtils.isEmpty(sleepTimes)) {
            return "0" + "晚";
        }
        return sleepTimes;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setVipExpireTime(long vipExpireTime) {
        this.vipExpireTime = vipExpireTime;
    }

    public boolean isBindedFriend() {
        return bindedFriend;
    }

    public void setBindedFriend(boolean bindedFriend) {
        this.bindedFriend = bindedFriend;
    }

    /**
     * Uses the same padding as setBirthday but puts dashes between the parts, so (2020, 3, 7)
     * gives "2020-03-07".
     */
    public static String formatBirthday(int year, int month, int day) {
        return "" + year + "-" + (month > 9 ? "" + month : "0" + month) + "-" + (day > 9 ? "" + day : "0" + day);
    }

    /**
     * Reverses setBirthday's format, so "20200307" becomes "2020-03-07". A null or empty value, or
     * any length other than eight, gives an empty string.
     */
    public String getBirthDay() {
        if (TextUtils.isEmpty(birthday)) {
            return "";
        }
        if (birthday.length() == 8) {
            return new StringBuilder().append(birthday.substring(0, 4))
                    .append("-")
                    .append(birthday.substring(4, 6))
                    .append("-")
                    .append(birthday.substring(6, 8)).toString();
        }
        return "";
    }

    /**
     * Named integer status codes. UserProfile itself has no status field, while UserOauthEntity
     * keeps its status as a plain int.
     */
    public interface ESTATUS {
        int DISABLE = 0;
        int NORMAL = 1;
    }
}
