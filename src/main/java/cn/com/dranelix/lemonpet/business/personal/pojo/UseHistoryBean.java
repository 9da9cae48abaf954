/*
 * Groups four records, fs, hx, sm and zz, each of its own nested class. The four classes declare
 * the same eight fields with plain getters and setters and no logic, checks or defaults. Every
 * class is marked @Keep, so shrinking tools leave the classes and their members as declared.
 */
package cn.com.dranelix.lemonpet.business.personal.pojo;

import androidx.annotation.Keep;

/**
 * 使用记录
 */

@Keep
public class UseHistoryBean {

    /**
     * Any of the four may be null when never set; the getters return the reference as stored, with
     * no fallback.
     */
    private FsBean fs;
    private HxBean hx;
    private SmBean sm;
    private ZzBean zz;

    public FsBean getFs() {
        return fs;
    }

    public HxBean getHx() {
        return hx;
    }

    public SmBean getSm() {
        return sm;
    }

    public ZzBean getZz() {
        return zz;
    }

    public void setFs(FsBean fs) {
        this.fs = fs;
    }

    public void setHx(HxBean hx) {
        this.hx = hx;
    }

    public void setSm(SmBean sm) {
        this.sm = sm;
    }

    public void setZz(ZzBean zz) {
        this.zz = zz;
    }


    /**
     * Declares its own copy of the eight fields; an edit here does not reach HxBean, SmBean or
     * ZzBean.
     */
    @Keep
    public static class FsBean {

        /**
         * times and hours are ints, so they read 0 when never set rather than null.
         */
        private int times;
        private int hours;
        /**
         * Held as a String, not a number; a caller that needs arithmetic must parse it and handle
         * null.
         */
        private String costMinutes;
        private String lastestRecord;
        /**
         * The four share fields are plain strings stored without any check on their content.
         */
        private String shareImage;
        private String shareTitle;
        private String shareDesc;
        private String shareUrl;

        public int getTimes() {
            return times;
        }

        public int getHours() {
            return hours;
        }

        public String getCostMinutes() {
            return costMinutes;
        }

        public String getLastestRecord() {
            return lastestRecord;
        }

        public String getShareImage() {
            return shareImage;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareDesc() {
            return shareDesc;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public void setHours(int hours) {
            this.hours = hours;
        }

        public void setCostMinutes(String costMinutes) {
            this.costMinutes = costMinutes;
        }

        public void setLastestRecord(String lastestRecord) {
            this.lastestRecord = lastestRecord;
        }

        public void setShareImage(String shareImage) {
            this.shareImage = shareImage;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public void setShareDesc(String shareDesc) {
            this.shareDesc = shareDesc;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }
    }

    /**
     * Same eight fields as FsBean, declared separately, so the two classes are not interchangeable
     * in code.
     */
    @Keep
    public static class HxBean {

        /**
         * Reads 0 when never set, like hours below.
         */
        private int times;
        private int hours;
        /**
         * A String like its FsBean counterpart; parse before using it as a number.
         */
        private String costMinutes;
        private String lastestRecord;
        private String shareImage;
        private String shareTitle;
        private String shareDesc;
        private String shareUrl;

        public int getTimes() {
            return times;
        }

        public int getHours() {
            return hours;
        }

        public String getCostMinutes() {
            return costMinutes;
        }

        public String getLastestRecord() {
            return lastestRecord;
        }

        public String getShareImage() {
            return shareImage;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareDesc() {
            return shareDesc;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public void setHours(int hours) {
            this.hours = hours;
        }

        public void setCostMinutes(String costMinutes) {
            this.costMinutes = costMinutes;
        }

        public void setLastestRecord(String lastestRecord) {
            this.lastestRecord = lastestRecord;
        }

        public void setShareImage(String shareImage) {
            this.shareImage = shareImage;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public void setShareDesc(String shareDesc) {
            this.shareDesc = shareDesc;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }
    }

    /**
     * Same field layout as FsBean and HxBean, again as an independent class.
     */
    @Keep
    public static class SmBean {

        /**
         * Reads 0 when never set, like hours below.
         */
        private int times;
        private int hours;
        /**
         * A String, so null is possible where an int field would read 0.
         */
        private String costMinutes;
        private String lastestRecord;
        private String shareImage;
        private String shareTitle;
        private String shareDesc;
        private String shareUrl;

        public int getTimes() {
            return times;
        }

        public int getHours() {
            return hours;
        }

        public String getCostMinutes() {
            return costMinutes;
        }

        public String getLastestRecord() {
            return lastestRecord;
        }

        public String getShareImage() {
            return shareImage;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareDesc() {
            return shareDesc;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public void setHours(int hours) {
            this.hours = hours;
        }

        public void setCostMinutes(String costMinutes) {
            this.costMinutes = costMinutes;
        }

        public void setLastestRecord(String lastestRecord) {
            this.lastestRecord = lastestRecord;
        }

        public void setShareImage(String shareImage) {
            this.shareImage = shareImage;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public void setShareDesc(String shareDesc) {
            this.shareDesc = shareDesc;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }
    }

    /**
     * Last of the four same-shaped classes; zz in the outer class holds an instance of it.
     */
    @Keep
    public static class ZzBean {

        /**
         * Reads 0 when never set, like hours below.
         */
        private int times;
        private int hours;
        /**
         * A String, so null is possible where an int field would read 0.
         */
        private String costMinutes;
        private String lastestRecord;
        private String shareImage;
        private String shareTitle;
        private String shareDesc;
        /**
         * Like the other share fields, stored as given with no check.
         */
        private String shareUrl;

        public int getTimes() {
            return times;
        }

        public int getHours() {
            return hours;
        }

        public String getCostMinutes() {
            return costMinutes;
        }

        public String getLastestRecord() {
            return lastestRecord;
        }

        public String getShareImage() {
            return shareImage;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareDesc() {
            return shareDesc;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public void setHours(int hours) {
            this.hours = hours;
        }

        public void setCostMinutes(String costMinutes) {
            this.costMinutes = costMinutes;
        }

        public void setLastestRecord(String lastestRecord) {
            this.lastestRecord = lastestRecord;
        }

        public void setShareImage(String shareImage) {
            this.shareImage = shareImage;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public void setShareDesc(String shareDesc) {
            this.shareDesc = shareDesc;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }
    }


}
