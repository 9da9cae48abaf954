/*
 * Holds one FAQ entry: a type code, question text, a link, and a preview link with its title, each
 * read and written through plain accessors.
 */
package cn.com.dranelix.lemonpet.business.setting.pojo;

import androidx.annotation.Keep;

/**
 * Keep stops code shrinking from removing or renaming this class, so its field and accessor names
 * stay as written.
 */
@Keep
public class FaqInfoBean {

    private int type;
    private String question;
    private String link;
    /**
     * 预览链接
     */
    private String priviewLink;
    private String previewTitle;

    public String getLink() {
        return link;
    }

    public String getPreviewTitle() {
        return previewTitle;
    }

    public String getPriviewLink() {
        return priviewLink;
    }

    public String getQuestion() {
        return question;
    }

    public int getType() {
        return type;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPreviewTitle(String previewTitle) {
        this.previewTitle = previewTitle;
    }

    public void setPriviewLink(String priviewLink) {
        this.priviewLink = priviewLink;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setType(int type) {
        this.type = type;
    }
}
