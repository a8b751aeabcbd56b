/*
 * Holds one splash-screen cover entry: title, description, detail image, share URL, a link
 * Extension, an ad action and an update time. Duration and button style arrive as raw strings, and
 * their getters convert them: getDuration turns a seconds string into milliseconds and getButton
 * maps a style name to an int. The class is Serializable, so the whole entry can be passed or
 * stored in one piece.
 */
package com.tortemex.news2.bean;

import com.tortemex.news2.channel.entity.Extension;

import java.io.Serializable;

public class SplashCoverUnit implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;

    private String desc;

    private String detailImage;

    /**
     * Kept as the raw string; getDuration parses it on every call rather than at set time.
     */
    private String duration;

    private String shareurl;

    private Extension link;

    private String updateTime;

    private SplashAdAction adAction;

    /**
     * Raw style name; only "black" and "white" map to non-zero values in getButton.
     */
    private String button;

    public SplashAdAction getAdAction() {
        return adAction;
    }

    // drawable resource ids for the black and white button styles
    public int getButton() {
        // Equals is called on the literal, so a null button falls through to 0 without throwing;
        // matching is case-sensitive, so "Black" also gives 0.
        if ("black".equals(button)) {
            return 2130838276;
        } else if ("white".equals(button)) {
            return 2130838277;
        } else {
            return 0;
        }
    }

    public String getDesc() {
        return desc;
    }

    public String getDetailImage() {
        return detailImage;
    }

    public int getDuration() {
        // Reads duration as whole seconds and scales it, e.g. "5" gives 5000. Null, empty or
        // non-integer text such as "5.5" throws inside the try and leaves the result at 0.
        int durTime = 0;
        try {
            durTime = Integer.parseInt(duration) * 1000;
        } catch (Exception e) {
        }
        return durTime;
    }

    public Extension getLink() {
        return link;
    }

    public String getShareurl() {
        return shareurl;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setAdAction(SplashAdAction adAction) {
        this.adAction = adAction;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDetailImage(String detailImage) {
        this.detailImage = detailImage;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setLink(Extension link) {
        this.link = link;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }


}
