/*
 * Holds two integer settings, maxCount and delayTime, with getters and setters and no logic; @Keep
 * preserves them under shrinking.
 */
package cn.com.dranelix.lemonpet.business.checkin.pojo;

import androidx.annotation.Keep;

@Keep
public class VideoTaskConfig {
    private int maxCount;
    private int delayTime;

    public int getDelayTime() {
        return delayTime;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }
}
