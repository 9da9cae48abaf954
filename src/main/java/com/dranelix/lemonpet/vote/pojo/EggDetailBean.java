/*
 * Carries one egg's vote state (own, current and target votes, per-user cap), its share texts and
 * a list of top voters, and moves them between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel form one wire format: they read and write the same fourteen values
 * in the same order, which differs from the field declaration order, so any field added or moved
 * must change both methods at the same position. Top voters travel as a nested typed list of
 * TopUserBean, which has its own matching pair of read and write methods.
 */
package com.dranelix.lemonpet.vote.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class EggDetailBean implements Parcelable
{

    /**
     * The Android framework uses this creator to rebuild single instances and arrays when
     * unparceling, so it must stay public, static and named CREATOR.
     */
    public static final Creator<EggDetailBean > CREATOR = new Creator<EggDetailBean >() {
        @Override
        public EggDetailBean  createFromParcel(Parcel in) {
            return new EggDetailBean (in);
        }

        @Override
        public EggDetailBean [] newArray(int size) {
            return new EggDetailBean [size];
        }
    };

    private String eggImage;
    private String eggName;
    private String eggId;
    private int mineVotes;
    private int currentVotes;
    private int targetVotes;

    private int perUserLimitVotes;
    private String shareTitle;
    private String shareDesc;
    private String shareImage;
    private String shareUrl;
    private ArrayList<TopUserBean> topUser;

    private String status;
    private String targetUrl;

    /**
     * Reads values in exactly the order writeToParcel writes them; a mismatch would shift every
     * later value into the wrong field or break on a change of type. The top-user list is rebuilt
     * element by element through TopUserBean.CREATOR.
     */
    public EggDetailBean(Parcel in) {
        eggId = in.readString();
        eggName = in.readString();
        eggImage = in.readString();
        targetVotes = in.readInt();
        currentVotes = in.readInt();
        mineVotes = in.readInt();
        perUserLimitVotes = in.readInt();
        shareTitle = in.readString();
        shareDesc = in.readString();
        shareImage= in.readString();
        targetUrl = in.readString();
        status = in.readString();
        // A null list written by writeTypedList comes back here as null, not as an empty list.
        topUser = in.createTypedArrayList(TopUserBean.CREATOR);
        shareUrl = in.readString();
    }

    public int getCurrentVotes() {
        return currentVotes;
    }

    public String getEggId() {
        return eggId;
    }

    public String getEggImage() {
        return eggImage;
    }

    public String getEggName() {
        return eggName;
    }

    public int getMineVotes() {
        return mineVotes;
    }

    public int getPerUserLimitVotes() {
        // Any value of zero or below is replaced by 20000 and stored back in the field, so 0 or -3
        // returns 20000 while 50 returns 50; after this call writeToParcel also writes 20000.
        if(perUserLimitVotes <=0){
            perUserLimitVotes = 20000;
        }
        return perUserLimitVotes;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getStatus() {
        return status;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public int getTargetVotes() {
        return targetVotes;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this bean.
     */
    public ArrayList<TopUserBean> getTopUser() {
        return topUser;
    }

    public void setCurrentVotes(int currentVotes) {
        this.currentVotes = currentVotes;
    }

    public void setEggId(String eggId) {
        this.eggId = eggId;
    }

    public void setEggImage(String eggImage) {
        this.eggImage = eggImage;
    }

    public void setEggName(String eggName) {
        this.eggName = eggName;
    }

    public void setMineVotes(int mineVotes) {
        this.mineVotes = mineVotes;
    }

    public void setPerUserLimitVotes(int perUserLimitVotes) {
        this.perUserLimitVotes = perUserLimitVotes;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setTargetVotes(int targetVotes) {
        this.targetVotes = targetVotes;
    }

    public void setTopUser(ArrayList<TopUserBean> topUser) {
        this.topUser = topUser;
    }

    /**
     * The flags argument is ignored; values go out in the order the Parcel constructor reads them,
     * with shareUrl last after the top-user list.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(eggId);
        parcel.writeString(eggName);
        parcel.writeString(eggImage);
        parcel.writeInt(targetVotes);
        parcel.writeInt(currentVotes);
        parcel.writeInt(mineVotes);
        parcel.writeInt(perUserLimitVotes);
        parcel.writeString(shareTitle);
        parcel.writeString(shareDesc);
        parcel.writeString(shareImage);
        parcel.writeString(targetUrl);
        parcel.writeString(status);
        parcel.writeTypedList(topUser);
        parcel.writeString(shareUrl);
    }

    /**
     * Zero means no contained objects need special handling such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One entry of the top-user list; it has a no-argument constructor for building entries in
     * code and a Parcel constructor paired with writeToParcel below.
     */
    @Keep
    public static class TopUserBean implements Parcelable {
        public static final Creator<TopUserBean> CREATOR = new Creator<TopUserBean>() {
            @Override
            public TopUserBean createFromParcel(Parcel in) {
                return new TopUserBean(in);
            }

            @Override
            public TopUserBean[] newArray(int size) {
                return new TopUserBean[size];
            }
        };
        private String useCoin;
        private String userName;
        private String userAvatar;
        private String eggName;
        private String eggImage;
        private String eggId;
        private int viped;

        public String getEggId() {
            return eggId;
        }

        public void setEggId(String eggId) {
            this.eggId = eggId;
        }

        public TopUserBean() {
        }

        public String getEggImage() {
            return eggImage;
        }

        public String getEggName() {
            return eggName;
        }

        public String getUseCoin() {
            return useCoin;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getUserName() {
            return userName;
        }

        public int getViped() {
            return viped;
        }

        public void setEggImage(String eggImage) {
            this.eggImage = eggImage;
        }

        public void setEggName(String eggName) {
            this.eggName = eggName;
        }

        public void setUseCoin(String useCoin) {
            this.useCoin = useCoin;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setViped(int viped) {
            this.viped = viped;
        }


        /**
         * Reads userName before useCoin and the three egg strings before viped, the same order
         * writeToParcel uses; both methods must change together.
         */
        public TopUserBean(Parcel in) {
            userName = in.readString();
            useCoin = in.readString();
            userAvatar = in.readString();
            eggId = in.readString();
            eggName = in.readString();
            eggImage = in.readString();
            viped = in.readInt();

        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the seven values in the order the Parcel constructor reads them.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(userName);
            parcel.writeString(useCoin);
            parcel.writeString(userAvatar);
            parcel.writeString(eggId);
            parcel.writeString(eggName);
            parcel.writeString(eggImage);
            parcel.writeInt(viped);

        }
    }
}
