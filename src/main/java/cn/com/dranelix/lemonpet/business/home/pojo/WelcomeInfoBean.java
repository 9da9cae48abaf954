/*
 * Plain mutable bean for one welcome entry, kept intact by @Keep. Every getter returns its field
 * as stored except getDate, which turns a null or empty date into an empty string so callers can
 * use it without a null check.
 */
package cn.com.dranelix.lemonpet.business.home.pojo;

import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class WelcomeInfoBean {
    private String authorReference;
    private String date;
    private String helloVoice;
    /**
     * Boxed Integer, so liked stays null until it is set; unboxing it to int without a check would
     * throw.
     */
    private Integer liked;
    private String note;
    private String wallpaper;

    public String getAuthorReference() {
        return authorReference;
    }

    public String getDate() {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        return date;
    }

    public String getHelloVoice() {
        return helloVoice;
    }

    public Integer getLiked() {
        return liked;
    }

    public String getNote() {
        return note;
    }

    public String getWallpaper() {
        return wallpaper;
    }

    public void setAuthorReference(String authorReference) {
        this.authorReference = authorReference;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHelloVoice(String helloVoice) {
        this.helloVoice = helloVoice;
    }

    public void setLiked(Integer liked) {
        this.liked = liked;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setWallpaper(String wallpaper) {
        this.wallpaper = wallpaper;
    }
}
