/*
 * Holds the status of one task. It has the same progress counters, reward fields, texts and flags
 * as a task list entry, plus an extClass string, but no type or visible. Properties are bare
 * getter and setter pairs with no checks, so unset ints read 0, booleans false and strings null.
 * Unlike the other beans it overrides toString, giving a one-line dump of every field.
 */
package cn.com.dranelix.lemonpet.business.personal.mine.bean;

import androidx.annotation.Keep;

/**
 * Keep stops the shrinker from removing or renaming the class or its fields.
 */
@Keep
public class TaskStatusInfoBean {

    /**
     * A free-form string; nothing here reads or interprets it.
     */
    private String extClass;
    private boolean drawStatus;
    private int bounty;
    private String bountyInfo;
    private String redirectTarget;
    private String title;
    private String btnTitle;
    private int countLimit;
    private boolean finishStatus;
    private int repeatTimes;
    private int countNow;
    private String imageUrl;
    private int interval;
    private String describe;
    private int taskId;

    public String getExtClass() {
        return extClass;
    }

    public void setExtClass(String extClass) {
        this.extClass = extClass;
    }

    public boolean isDrawStatus() {
        return drawStatus;
    }

    public void setDrawStatus(boolean drawStatus) {
        this.drawStatus = drawStatus;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBtnTitle() {
        return btnTitle;
    }

    public void setBtnTitle(String btnTitle) {
        this.btnTitle = btnTitle;
    }

    public int getCountLimit() {
        return countLimit;
    }

    public void setCountLimit(int countLimit) {
        this.countLimit = countLimit;
    }

    public boolean isFinishStatus() {
        return finishStatus;
    }

    public void setFinishStatus(boolean finishStatus) {
        this.finishStatus = finishStatus;
    }

    public int getRepeatTimes() {
        return repeatTimes;
    }

    public void setRepeatTimes(int repeatTimes) {
        this.repeatTimes = repeatTimes;
    }

    public int getCountNow() {
        return countNow;
    }

    public void setCountNow(int countNow) {
        this.countNow = countNow;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    /**
     * Builds the text by concatenation in field declaration order, wrapping each String field in
     * single quotes and leaving ints and booleans bare. A null string is still quoted, so a bean
     * with only taskId 7 set prints as TaskStatusInfoBean{extClass='null', drawStatus=false,
     * bounty=0, ... and ends with taskId=7}. No escaping is done, so a value containing a quote
     * prints as it is.
     */
    @Override
    public String toString() {
        return "TaskStatusInfoBean{" +
                "extClass='" + extClass + '\'' +
                ", drawStatus=" + drawStatus +
                ", bounty=" + bounty +
                ", bountyInfo='" + bountyInfo + '\'' +
                ", redirectTarget='" + redirectTarget + '\'' +
                ", title='" + title + '\'' +
                ", btnTitle='" + btnTitle + '\'' +
                ", countLimit=" + countLimit +
                ", finishStatus=" + finishStatus +
                ", repeatTimes=" + repeatTimes +
                ", countNow=" + countNow +
                ", imageUrl='" + imageUrl + '\'' +
                ", interval=" + interval +
                ", describe='" + describe + '\'' +
                ", taskId=" + taskId +
                '}';
    }
}
