/*
 * Describes one entry of a task list: identity, texts, progress counters, reward, image and status
 * flags, plus a visibility flag. Every accessor stores or returns its field directly. Nothing
 * keeps countNow within countLimit, checks repeatTimes or interval for sign, or ties finishStatus
 * to the counters, so any such rule lives in callers. Compared with the result beans it adds type,
 * the counters, interval, btnTitle and visible, and drops the extra bounty list.
 */
package cn.com.dranelix.lemonpet.business.personal.mine.bean;

import androidx.annotation.Keep;

/**
 * Kept whole by the shrinker so member names survive as written.
 */
@Keep
public class TaskListBean {

    private String type;
    private int taskId;
    private String title;
    private String describe;
    /**
     * A plain counter: countNow 3 with countLimit 5 is stored as given, and so is 7 with 5.
     */
    private int countNow;
    private int countLimit;
    private int repeatTimes;
    private boolean finishStatus;
    private int bounty;
    private String bountyInfo;
    private String redirectTarget;
    private String imageUrl;
    private boolean drawStatus;
    private int interval;
    private String btnTitle;
    /**
     * Starts true, unlike the other booleans, so an entry whose setter is never called reports
     * itself visible.
     */
    private boolean visible = true;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getCountNow() {
        return countNow;
    }

    public void setCountNow(int countNow) {
        this.countNow = countNow;
    }

    public int getCountLimit() {
        return countLimit;
    }

    public void setCountLimit(int countLimit) {
        this.countLimit = countLimit;
    }

    public int getRepeatTimes() {
        return repeatTimes;
    }

    public void setRepeatTimes(int repeatTimes) {
        this.repeatTimes = repeatTimes;
    }

    public boolean isFinishStatus() {
        return finishStatus;
    }

    public void setFinishStatus(boolean finishStatus) {
        this.finishStatus = finishStatus;
    }

    public int getBounty() {
        return bounty;
    }

    public void setBounty(int bounty) {
        this.bounty = bounty;
    }

    public String getBountyInfo() {
        return bountyInfo;
    }

    public void setBountyInfo(String bountyInfo) {
        this.bountyInfo = bountyInfo;
    }

    public String getRedirectTarget() {
        return redirectTarget;
    }

    public void setRedirectTarget(String redirectTarget) {
        this.redirectTarget = redirectTarget;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isDrawStatus() {
        return drawStatus;
    }

    public void setDrawStatus(boolean drawStatus) {
        this.drawStatus = drawStatus;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public String getBtnTitle() {
        return btnTitle;
    }

    public void setBtnTitle(String btnTitle) {
        this.btnTitle = btnTitle;
    }

    /**
     * Named with get rather than is, unlike the other boolean accessors here.
     */
    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
