/*
 * Holds a story message: title, description, image, a duration in seconds, links, share URL and
 * update time. String fields default to "", so their getters return empty text rather than null
 * unless a setter stores null. All accessors except getDesc and getDuration are marked deprecated.
 */
package com.tortemex.news2.bean;

import com.tortemex.news2.channel.entity.Extension;

import java.io.Serializable;
import java.util.ArrayList;

public class StoryMessage implements Serializable {

    private static final long serialVersionUID = 3018121241528420045L;

    private String title = "";

    private String desc = "";

    private String detailImage = "";

    private int duration; // 单位为秒

    private ArrayList<Extension> link;

    private String shareurl = "";

    private long updateTime;

    public String getDesc() {
        return desc;
    }

    @Deprecated
    public String getDetailImage() {
        return detailImage;
    }

    /**
     * @return 毫秒
     */
    public int getDuration() {
        // Converts stored seconds on read, e.g. 15 becomes 15000.
        return duration * 1000;
    }

    @Deprecated
    public ArrayList<Extension> getLink() {
        // A fresh empty list is returned but not stored, so anything a caller adds to it is lost
        // unless setLink is called.
        if (link == null) {
            return new ArrayList<Extension>();
        }
        return link;
    }

    @Deprecated
    public String getShareurl() {
        return shareurl;
    }

    @Deprecated
    public String getTitle() {
        return title;
    }

    @Deprecated
    public long getUpdateTime() {
        return updateTime;
    }

    @Deprecated
    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Deprecated
    public void setDetailImage(String detailImage) {
        this.detailImage = detailImage;
    }

    @Deprecated
    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Deprecated
    public void setLink(ArrayList<Extension> link) {
        this.link = link;
    }

    @Deprecated
    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    @Deprecated
    public void setTitle(String title) {
        this.title = title;
    }

    @Deprecated
    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

}
