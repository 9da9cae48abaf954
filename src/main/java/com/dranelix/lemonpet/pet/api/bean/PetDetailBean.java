/*
 * Holds everything the app knows about one pet item: identity and text, like and download counts,
 * prices and a promotion window, purchase and lock flags, tags, wallpapers, top voters, and a list
 * of recommended pets of the same type. Apart from getAuthor, every getter returns the stored
 * reference or value unchanged. The class is Parcelable, so an instance can travel between Android
 * components. writeToParcel writes each field in one fixed order, and the Parcel constructor reads
 * them back in exactly that order. CREATOR connects the two, and recommendPetList makes parcelling
 * recurse through the same code.
 */
package com.dranelix.lemonpet.pet.api.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.dranelix.lemonpet.vote.pojo.EggDetailBean;
import com.dranelix.lemonpet.wallpaper.WallpaperItem;

import java.util.ArrayList;
import java.util.List;

@Keep
public class PetDetailBean implements Parcelable {

    private String categoryType;
    private String id;
    private String name;
    private String description;
    private boolean liked;
    private int likeCount;
    private int downloadCount;
    private String imageUrl;
    private String resourcesUrl;
    private String shareTitle;
    private String shareDesc;
    private String shareImgurl;
    private String shareUrl;
    private String author;
    private boolean needvip; //是否需要VIP
    private double discountPrice; //折扣价格
    private double originalPrice; //原价
    private double activityPrice; //促销活动价格
    private int activityDateCount; //促销活动价格有效天数
    private long activityBeginTime;
    private long activityEndTime;
    private String activityName; //活动名称
    private String activityDesc; //活动描述
    private boolean buyed; //是否已经购买
    private PetActionListBean actionBean;
    private boolean newed; //最新上架的
    private boolean hoted; //热销
    /**
     * Each element is itself a PetDetailBean, so parcelling this list runs writeToParcel and the
     * Parcel constructor once for every recommended pet, and again for any pets nested inside
     * those.
     */
    private List<PetDetailBean> recommendPetList; //推荐宠物列表
    private List<WallpaperItem> petWallpaper; //宠物壁纸
    private List<String> petTags; //宠物标签
    private boolean locked;
    private boolean shareLocked;
    private boolean loginLocked;

    private String discount;//折扣数字
    private String bigImgUrl; //更大尺寸的icon图片
    private String animationImgUrl;
    private boolean neededcoin;
    private double discountCoin;

    /**
     * Declared as ArrayList rather than List because the Parcel constructor fills it with the
     * ArrayList that createTypedArrayList returns.
     */
    private ArrayList<EggDetailBean.TopUserBean> topVotes;
    
    private long activeDuration;

    private String petNickname; //宠物昵称

    private String edgeFlashUrl;

    private String petGroupId;    //宠物组ID

    private String previewImg;    //预览图

    private String actionFileName;    //动作文件名

    private boolean motionBuyed;


    public PetActionListBean getActionBean() {
        return actionBean;
    }

    public String getActionFileName() {
        return actionFileName;
    }

    public long getActiveDuration() {
        return activeDuration;
    }

    public long getActivityBeginTime() {
        return activityBeginTime;
    }

    public int getActivityDateCount() {
        return activityDateCount;
    }

    public String getActivityDesc() {
        return activityDesc;
    }

    public long getActivityEndTime() {
        return activityEndTime;
    }

    public String getActivityName() {
        return activityName;
    }

    public double getActivityPrice() {
        return activityPrice;
    }

    public String getAnimationImgUrl() {
        return animationImgUrl;
    }

    public String getAuthor() {
        // Null and "" both come back as "", so callers can use the author without a null check;
        // every other String getter can still return null.
        if (TextUtils.isEmpty(author)) {
            return "";
        }
        return author;
    }

    public String getBigImgUrl() {
        return bigImgUrl;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public String getDescription() {
        return description;
    }

    public String getDiscount() {
        return discount;
    }

    public double getDiscountCoin() {
        return discountCoin;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public String getEdgeFlashUrl() {
        return edgeFlashUrl;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * Named with "get" rather than "is", unlike the other boolean accessors, so code that finds
     * accessors by naming pattern treats this one differently.
     */
    public boolean getLiked() {
        return liked;
    }

    public String getName() {
        return name;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public String getPetGroupId() {
        return petGroupId;
    }

    public String getPetNickname() {
        return petNickname;
    }

    /**
     * The collection getters hand out the stored list itself, not a copy, so a caller that changes
     * the returned list changes this bean.
     */
    public List<String> getPetTags() {
        return petTags;
    }

    public List<WallpaperItem> getPetWallpaper() {
        return petWallpaper;
    }

    public String getPreviewImg() {
        return previewImg;
    }

    public List<PetDetailBean> getRecommendPetList() {
        return recommendPetList;
    }

    public String getResourcesUrl() {
        return resourcesUrl;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareImgurl() {
        return shareImgurl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public ArrayList<EggDetailBean.TopUserBean> getTopVotes() {
        return topVotes;
    }

    public boolean isBuyed() {
        return buyed;
    }

    public boolean isHoted() {
        return hoted;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isLoginLocked() {
        return loginLocked;
    }

    public boolean isMotionBuyed() {
        return motionBuyed;
    }

    public boolean isNeededcoin() {
        return neededcoin;
    }

    public boolean isNeedvip() {
        return needvip;
    }

    public boolean isNewed() {
        return newed;
    }

    public boolean isShareLocked() {
        return shareLocked;
    }

    public void setActionBean(PetActionListBean actionBean) {
        this.actionBean = actionBean;
    }

    public void setActionFileName(String actionFileName) {
        this.actionFileName = actionFileName;
    }

    /**
     * Stores the value unchanged under activeDuration; the parameter name is not checked or
     * enforced here.
     */
    public void setActiveDuration(long minActiveDuration) {
        this.activeDuration = minActiveDuration;
    }

    public void setActivityBeginTime(long activityBeginTime) {
        this.activityBeginTime = activityBeginTime;
    }

    public void setActivityDateCount(int activityDateCount) {
        this.activityDateCount = activityDateCount;
    }

    public void setActivityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
    }

    public void setActivityEndTime(long activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActivityPrice(double activityPrice) {
        this.activityPrice = activityPrice;
    }

    public void setAnimationImgUrl(String animationImgUrl) {
        this.animationImgUrl = animationImgUrl;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBigImgUrl(String bigImgUrl) {
        this.bigImgUrl = bigImgUrl;
    }

    public void setBuyed(boolean buyed) {
        this.buyed = buyed;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDiscountCoin(double discountCoin) {
        this.discountCoin = discountCoin;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public void setEdgeFlashUrl(String edgeFlashUrl) {
        this.edgeFlashUrl = edgeFlashUrl;
    }

    public void setHoted(boolean hoted) {
        this.hoted = hoted;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setLoginLocked(boolean loginLocked) {
        this.loginLocked = loginLocked;
    }

    public void setMotionBuyed(boolean motionBuyed) {
        this.motionBuyed = motionBuyed;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeededcoin(boolean neededcoin) {
        this.neededcoin = neededcoin;
    }

    public void setNeedvip(boolean needvip) {
        this.needvip = needvip;
    }

    public void setNewed(boolean newed) {
        this.newed = newed;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPetGroupId(String petGroupId) {
        this.petGroupId = petGroupId;
    }

    public void setPetNickname(String petNickname) {
        this.petNickname = petNickname;
    }

    public void setPetTags(List<String> petTags) {
        this.petTags = petTags;
    }

    public void setPetWallpaper(List<WallpaperItem> petWallpaper) {
        this.petWallpaper = petWallpaper;
    }

    public void setPreviewImg(String previewImg) {
        this.previewImg = previewImg;
    }

    public void setRecommendPetList(List<PetDetailBean> recommendPetList) {
        this.recommendPetList = recommendPetList;
    }

    public void setResourcesUrl(String resourcesUrl) {
        this.resourcesUrl = resourcesUrl;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setShareImgurl(String shareImgurl) {
        this.shareImgurl = shareImgurl;
    }

    public void setShareLocked(boolean shareLocked) {
        this.shareLocked = shareLocked;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTopVotes(ArrayList<EggDetailBean.TopUserBean> topVotes) {
        this.topVotes = topVotes;
    }

    /**
     * Leaves every field at its Java default: null references, zero numbers and false flags. This
     * constructor has to be declared because the Parcel constructor below would otherwise remove
     * the implicit no-argument one.
     */
    public PetDetailBean() {
    }

    /**
     * Zero means no file descriptors are among the parcelled contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.categoryType);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.description);
        // Parcel has no plain boolean writer used here, so each flag becomes one byte: true is 1
        // and false is 0. The reader turns any non-zero byte back into true.
        dest.writeByte(this.liked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.likeCount);
        dest.writeInt(this.downloadCount);
        dest.writeString(this.imageUrl);
        dest.writeString(this.resourcesUrl);
        dest.writeString(this.shareTitle);
        dest.writeString(this.shareDesc);
        dest.writeString(this.shareImgurl);
        dest.writeString(this.shareUrl);
        dest.writeString(this.author);
        dest.writeByte(this.needvip ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.discountPrice);
        dest.writeDouble(this.originalPrice);
        dest.writeDouble(this.activityPrice);
        dest.writeInt(this.activityDateCount);
        dest.writeLong(this.activityBeginTime);
        dest.writeLong(this.activityEndTime);
        dest.writeString(this.activityName);
        dest.writeString(this.activityDesc);
        dest.writeByte(this.buyed ? (byte) 1 : (byte) 0);
        // writeParcelable records the runtime class name before the object's own data, and a null
        // actionBean is written as a null marker instead of failing.
        dest.writeParcelable(this.actionBean, flags);
        dest.writeByte(this.newed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hoted ? (byte) 1 : (byte) 0);
        // writeTypedList writes a count of -1 for a null list, so a null recommendPetList or
        // petWallpaper stays null after the round trip. An empty list stays empty.
        dest.writeTypedList(this.recommendPetList);
        dest.writeTypedList(this.petWallpaper);
        // Strings in the tag list are written one by one after the count, and a null list is
        // marked the same way as for the typed lists.
        dest.writeStringList(this.petTags);
        dest.writeByte(this.locked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.shareLocked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.loginLocked ? (byte) 1 : (byte) 0);
        dest.writeString(this.discount);
        dest.writeString(this.bigImgUrl);
        dest.writeString(this.animationImgUrl);
        dest.writeByte(this.neededcoin ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.discountCoin);
        // Each TopUserBean writes itself through its own writeToParcel, so this only works while
        // that class is Parcelable.
        dest.writeTypedList(this.topVotes);
        dest.writeLong(this.activeDuration);
        dest.writeString(this.petNickname);
        dest.writeString(this.edgeFlashUrl);
        dest.writeString(this.petGroupId);
        dest.writeString(this.previewImg);
        dest.writeString(this.actionFileName);
        dest.writeByte(this.motionBuyed ? (byte) 1 : (byte) 0);
    }

    /**
     * Must mirror writeToParcel read for read. Example: liked written as true becomes byte 1, and
     * reading 1 gives 1 != 0, so liked is true again.
     */
    public PetDetailBean(Parcel in) {
        this.categoryType = in.readString();
        this.id = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        this.liked = in.readByte() != 0;
        this.likeCount = in.readInt();
        this.downloadCount = in.readInt();
        this.imageUrl = in.readString();
        this.resourcesUrl = in.readString();
        this.shareTitle = in.readString();
        this.shareDesc = in.readString();
        this.shareImgurl = in.readString();
        this.shareUrl = in.readString();
        this.author = in.readString();
        this.needvip = in.readByte() != 0;
        this.discountPrice = in.readDouble();
        this.originalPrice = in.readDouble();
        this.activityPrice = in.readDouble();
        this.activityDateCount = in.readInt();
        this.activityBeginTime = in.readLong();
        this.activityEndTime = in.readLong();
        this.activityName = in.readString();
        this.activityDesc = in.readString();
        this.buyed = in.readByte() != 0;
        // The class loader lets readParcelable load the class named in the parcel.
        // PetActionListBean's own loader is used because the default loader may not see app
        // classes when the parcel is unpacked by the system.
        this.actionBean = in.readParcelable(PetActionListBean.class.getClassLoader());
        this.newed = in.readByte() != 0;
        this.hoted = in.readByte() != 0;
        // Uses this class's own CREATOR, so each nested pet is rebuilt through this same
        // constructor. A count of -1 yields null, not an empty list.
        this.recommendPetList = in.createTypedArrayList(PetDetailBean.CREATOR);
        this.petWallpaper = in.createTypedArrayList(WallpaperItem.CREATOR);
        this.petTags = in.createStringArrayList();
        this.locked = in.readByte() != 0;
        this.shareLocked = in.readByte() != 0;
        this.loginLocked = in.readByte() != 0;
        this.discount = in.readString();
        this.bigImgUrl = in.readString();
        this.animationImgUrl = in.readString();
        this.neededcoin = in.readByte() != 0;
        this.discountCoin = in.readDouble();
        // Uses the nested type's CREATOR, matching the writeTypedList call that wrote these
        // elements.
        this.topVotes = in.createTypedArrayList(EggDetailBean.TopUserBean.CREATOR);
        this.activeDuration = in.readLong();
        this.petNickname = in.readString();
        this.edgeFlashUrl = in.readString();
        this.petGroupId = in.readString();
        this.previewImg = in.readString();
        this.actionFileName = in.readString();
        this.motionBuyed = in.readByte() != 0;
    }

    /**
     * Android looks up a public static field named exactly CREATOR to rebuild instances, for
     * example when a PetDetailBean is read from an Intent extra or a Bundle.
     */
    public static final Parcelable.Creator<PetDetailBean> CREATOR = new Parcelable.Creator<PetDetailBean>() {
        @Override
        public PetDetailBean createFromParcel(Parcel source) {
            return new PetDetailBean(source);
        }

        @Override
        public PetDetailBean[] newArray(int size) {
            return new PetDetailBean[size];
        }
    };

}
