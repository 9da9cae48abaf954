/*
 * Holds three integer preview settings, with a fallback for a time type that was never set.
 */
package com.dranelix.lemonpet.pet.api.bean;

import androidx.annotation.Keep;

@Keep
public class PetPreviewSettingBean {

    private int timeType;
    private int size;
    private int alpha;


    public int getAlpha() {
        return alpha;
    }

    public int getSize() {
        return size;
    }

    public int getTimeType() {
        // Zero, the int default when nothing was set, is reported as 2. Any other value, negative
        // ones included, passes through unchanged.
        if(timeType == 0) {
            return 2;
        }
        return timeType;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

}
