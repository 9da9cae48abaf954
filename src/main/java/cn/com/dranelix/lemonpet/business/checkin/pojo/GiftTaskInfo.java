/*
 * Plain holder for one gift task. It carries ID and display texts, progress counters, finish and
 * draw flags, reward figures, a redirect target, an extra class name, an image URL, and interval
 * and repeat values. It contains no logic. @Keep stops shrinking from removing or renaming its
 * members, so mapping by reflection on these field names keeps working.
 */
package cn.com.dranelix.lemonpet.business.checkin.pojo;

import androidx.annotation.Keep;

@Keep
public class GiftTaskInfo {
    /**
     * Fields that are never set keep Java defaults: 0 for the ints, false for both statuses and
     * null for every String. Callers reading title, imageUrl or redirectTarget must therefore
     * allow null.
     */
    private int taskId;
    private String title;
    private String describe;
    private boolean finishStatus;
    private boolean drawStatus;
    private String btnTitle;
    private int countLimit;
    private int countNow;
    private int bounty;
    private String bountyInfo;
    private String redirectTarget;
    private String extClass;
    private String imageUrl;
    private int interval;
    private int repeatTimes;

    public int getBounty() {
        return bounty;
    }

    public String getBountyInfo() {
        return bountyInfo;
    }

    public String getBtnTitle() {
        return btnTitle;
    }

    public int getCountLimit() {
        return countLimit;
    }

    public int getCountNow() {
        return countNow;
    }

    public String getDescribe() {
        return describe;
    }

    public String getExtClass() {
        return extClass;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getInterval() {
        return interval;
    }

    public String getRedirectTarget() {
        return redirectTarget;
    }

    public int getRepeatTimes() {
        return repeatTimes;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The two boolean fields use isX accessors while every other field uses getX. A bean-style
     * mapper therefore sees properties named drawStatus and finishStatus.
     */
    public boolean isDrawStatus() {
        return drawStatus;
    }

    public boolean isFinishStatus() {
        return finishStatus;
    }

    public void setBounty(int bounty) {
        this.bounty = bounty;
    }

    public void setBountyInfo(String bountyInfo) {
        this.bountyInfo = bountyInfo;
    }

    public void setBtnTitle(String btnTitle) {
        this.btnTitle = btnTitle;
    }

    public void setCountLimit(int countLimit) {
        this.countLimit = countLimit;
    }

    public void setCountNow(int countNow) {
        this.countNow = countNow;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setDrawStatus(boolean drawStatus) {
        this.drawStatus = drawStatus;
    }

    public void setExtClass(String extClass) {
        this.extClass = extClass;
    }

    public void setFinishStatus(boolean finishStatus) {
        this.finishStatus = finishStatus;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setRedirectTarget(String redirectTarget) {
        this.redirectTarget = redirectTarget;
    }

    public void setRepeatTimes(int repeatTimes) {
        this.repeatTimes = repeatTimes;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
