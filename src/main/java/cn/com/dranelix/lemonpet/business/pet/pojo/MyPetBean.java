/*
 * Plain data holder for one pet entry: string identifiers, name, image and animation URLs and
 * group id, like and download counts, a set of boolean flags, and three discount values of
 * different types (a String, an int coin amount and a double price). Every getter only returns its
 * field and every setter only assigns it, with no checks or derived values, so whatever fills the
 * object decides what each field holds. The @Keep annotation marks the class to be kept by code
 * shrinking, so its fields and accessors survive in release builds.
 */
package cn.com.dranelix.lemonpet.business.pet.pojo;

import androidx.annotation.Keep;

@Keep
public class MyPetBean {
    /**
     * String fields stay null until a setter assigns them, and their getters then return null, so
     * callers must handle that case.
     */
    private String id;
    private String name;
    private String discount;
    private String imageUrl;
    private String animationImgUrl;
    /**
     * Counts default to 0, and the setters accept any int, including negative values.
     */
    private int likeCount;
    private int downloadCount;
    private String petGroupId;
    /**
     * Each boolean flag defaults to false, so an object that is never given a value reports not
     * bought, not locked, not liked, and so on.
     */
    private boolean buyed;
    private boolean locked;
    private boolean loginLocked;// 是否需要登录才能使用
    private boolean shareLocked;// 是否需要分享才能使用
    private boolean needvip;
    private boolean neededcoin;// 是否需要金币才能使用
    /**
     * discount, discountCoin and discountPrice are stored independently; setting one never updates
     * the others.
     */
    private int discountCoin;// 优惠之后的金币
    private boolean newed;// 标识是否为新的宠物
    private boolean hoted;// 标识是否为热门宠物
    private boolean liked;
    /**
     * Defaults to 0.0 when never set.
     */
    private double discountPrice;
    private String source;

    public String getAnimationImgUrl() {
        return animationImgUrl;
    }

    public String getDiscount() {
        return discount;
    }

    public int getDiscountCoin() {
        return discountCoin;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public int getDownloadCount() {
        return downloadCount;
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

    public String getName() {
        return name;
    }

    public String getPetGroupId() {
        return petGroupId;
    }

    public String getSource() {
        return source;
    }

    public boolean isBuyed() {
        return buyed;
    }

    public boolean isHoted() {
        return hoted;
    }

    public boolean isLiked() {
        return liked;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isLoginLocked() {
        return loginLocked;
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

    public void setAnimationImgUrl(String animationImgUrl) {
        this.animationImgUrl = animationImgUrl;
    }

    public void setBuyed(boolean buyed) {
        this.buyed = buyed;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDiscountCoin(int discountCoin) {
        this.discountCoin = discountCoin;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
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

    public void setPetGroupId(String petGroupId) {
        this.petGroupId = petGroupId;
    }

    public void setShareLocked(boolean shareLocked) {
        this.shareLocked = shareLocked;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
