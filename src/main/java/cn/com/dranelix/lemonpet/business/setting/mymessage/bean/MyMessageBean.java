/*
 * A read-only holder for one likes message and its nested LikeUser entries; neither class has
 * setters, so values arrive only by writing the fields directly.
 */
package cn.com.dranelix.lemonpet.business.setting.mymessage.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * A "likes" message: the liked pet group, its text, and the users who liked it.
 */
@Keep
public class MyMessageBean {
    private String petGroupId;
    private String avatarUrl;
    private String content;
    /**
     * Null until set; getLikeUser returns this same list object, not a copy.
     */
    private List<LikeUser> likeUser;

    public String getPetGroupId() {
        return petGroupId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getContent() {
        return content;
    }

    public List<LikeUser> getLikeUser() {
        return likeUser;
    }

    @Keep
    public static class LikeUser {
        private String avatarUrl;
        private String desc;
        private String nickname;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getDesc() {
            return desc;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
