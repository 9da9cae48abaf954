/*
 * Holds the logged-in user's account data and session token, and converts it to and from a JSON
 * object string. createByJson requires user_id, token, vip and vipExpireTime and returns null if
 * any of them is missing or mistyped, or if the text is not JSON. Other keys fall back to empty or
 * zero defaults. toJson writes each field under the same key that createByJson reads. The class is
 * Serializable and marked @Keep.
 */
package com.dorrolia.loginaboard.api.pojo;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class UserOauthEntity implements Serializable {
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
     * 最后登陆时间
     */
    public long last_login_time;

    /**
     * 用户状态
     */
    public int status;

    /**
     * 生日
     */
    public String birthday;

    /**
     * token
     */
    public String token;

    /**
     * vip标识
     */
    private int vip;

    /**
     * vip过期时间
     */
    private long vipExpireTime;

    /**
     * 用户总共的迈币
     */
    private double totalCoin;

    /**
     * 用户自己的邀请码
     */
    private String invitationCode;

    /**
     * 判断用户是否绑定了好友
     */
    private boolean bindedFriend;

    /**
     * getLong, getString and getInt throw JSONException for a missing or mistyped key; the catch
     * turns that into a null result. The opt calls instead return "" or 0 defaults. For example,
     * {"user_id":7,"token":"t","vip":0,"vipExpireTime":0} yields an entity with an empty nick_name
     * and gender 0.
     */
    public static UserOauthEntity createByJson(String data) {
        UserOauthEntity userOauthEntity = null;
        JSONObject jo = null;
        try {
            jo = new JSONObject(data);
            userOauthEntity = new UserOauthEntity();
            userOauthEntity.user_id = jo.getLong("user_id");
            userOauthEntity.nick_name = jo.optString("nick_name");
            userOauthEntity.mobile = jo.optString("mobile");
            userOauthEntity.avatar = jo.optString("avatar");
            userOauthEntity.gender = jo.optInt("gender");
            userOauthEntity.last_login_time = jo.optLong("last_login_time");
            userOauthEntity.status = jo.optInt("status");
            userOauthEntity.birthday = jo.optString("birthday");
            userOauthEntity.token = jo.getString("token");
            userOauthEntity.vip = jo.getInt("vip");
            userOauthEntity.vipExpireTime = jo.getLong("vipExpireTime");
            // optDouble yields NaN when totalCoin is absent or not numeric, and toJson later skips
            // that NaN value.
            userOauthEntity.totalCoin = jo.optDouble("totalCoin");
            userOauthEntity.invitationCode = jo.optString("invitationCode");
            userOauthEntity.bindedFriend = jo.optBoolean("bindedFriend");
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return userOauthEntity;
    }

    /**
     * Builds a JSONObject from the fields and returns its string form, or null if any put throws.
     */
    public String toJson() {
        String data = null;
        JSONObject jo = null;
        try {
            jo = new JSONObject();
            jo.put("user_id", user_id);
            jo.put("nick_name", nick_name);
            jo.put("mobile", mobile);
            jo.put("avatar", avatar);
            jo.put("gender", gender);
            jo.put("last_login_time", last_login_time);
            jo.put("status", status);
            jo.put("birthday", birthday);
            jo.put("token", token);
            jo.put("vip", vip);
            jo.put("vipExpireTime", vipExpireTime);
            // org.json's put throws JSONException for NaN. Skipping a totalCoin left as NaN by
            // createByJson keeps the whole conversion from failing.
            if (!Double.isNaN(totalCoin)) {
                jo.put("totalCoin", totalCoin);
            }
            jo.put("invitationCode", invitationCode);
            jo.put("bindedFriend", bindedFriend);
            data = jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return data;
    }

    /**
     * 获取加密后的电话号码
     */
    public String getEncryptPhoneNum() {
        // Masks the middle four characters of an 11-character mobile, so "12345678901" becomes
        // "123****8901". A null or empty mobile, or any other length, yields an empty string.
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

    public void setTotalCoin(double totalCoin) {
        this.totalCoin = totalCoin;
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
     * The fixed placeholder replaces only a null nick_name. The empty string that createByJson's
     * optString can produce is returned as it is.
     */
    public String getNickName() {
        if (nick_name == null) {
            return "手机用户";
        }
        return nick_name;
    }

    @Override
    public String toString() {
        return "UserOauthEntity{" +
                "user_id=" + user_id +
                ", nick_name='" + nick_name + '\'' +
                ", mobile='" + mobile + '\'' +
                ", avatar='" + avatar + '\'' +
                ", gender=" + gender +
                ", last_login_time=" + last_login_time +
                ", status=" + status +
                ", birthday='" + birthday + '\'' +
                ", token='" + token + '\'' +
                ", vip=" + vip +
                ", vipExpireTime=" + vipExpireTime +
                ", totalCoin=" + totalCoin +
                ", invitationCode='" + invitationCode + '\'' +
                ", bindedFriend=" + bindedFriend +
                '}';
    }
}
