/*
 * Carries the same ten fields, with the same names and types, as DrawResultBean, but as a separate
 * type, so one cannot be passed where the other is expected and neither converts to the other.
 * Each property is a bare getter and setter pair with no checks; unset ints read 0, booleans false
 * and references null.
 */
package cn.com.dranelix.lemonpet.business.personal.mine.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Keep stops the shrinker from stripping or renaming this class and its members, so their names
 * stay as written.
 */
@Keep
public class FinishTaskResultBean {

    private int bounty;
    private String bountyInfo;
    private String describe;
    private boolean drawStatus;
    private boolean finishStatus;
    private String imageUrl;
    private String redirectTarget;
    private int taskId;
    private String title;
    /**
     * A wildcard list: items come back as Object, and null stands for a list that was never set.
     */
    private List<?> bountyInfoExt;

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

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public boolean isDrawStatus() {
        return drawStatus;
    }

    public void setDrawStatus(boolean drawStatus) {
        this.drawStatus = drawStatus;
    }

    public boolean isFinishStatus() {
        return finishStatus;
    }

    public void setFinishStatus(boolean finishStatus) {
        this.finishStatus = finishStatus;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getRedirectTarget() {
        return redirectTarget;
    }

    public void setRedirectTarget(String redirectTarget) {
        this.redirectTarget = redirectTarget;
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

    public List<?> getBountyInfoExt() {
        return bountyInfoExt;
    }

    public void setBountyInfoExt(List<?> bountyInfoExt) {
        this.bountyInfoExt = bountyInfoExt;
    }

}
