/*
 * Holds one item of a list feed and exposes its fields through getters that never return null.
 * Text fields fall back to "" and count fields to "0", and most values are trimmed. Image layout
 * values come only from the first entry of img. isBeanValue decides whether the item can be shown
 * by using screen sizes from ScreenUtil for the application instance. isFullShowType and
 * setLinkType read and change the show type held in link.
 */
package com.tortemex.news2.channel.entity;

import android.text.TextUtils;

import com.tortemex.news2.IfengNewsApp;

import java.io.Serializable;
import java.util.List;

import unnamed.ScreenUtil;

public class BeautyItemBean implements Serializable {
    private static final long serialVersionUID = -1465224711693897900L;

    private static final int DEFAULT_IMAGE_WIDTH = 600;
    private static final int DEFAULT_IMAGE_HEIGHT = 808;

    /**
     * Used when link or its type is absent; isFullShowType is true exactly when the effective show
     * type equals this value.
     */
    public static final String DEFAULT_SHOW_TYPE = "shortNewsFull";
    public static final String IMAGE_SHOW_TYPE = "shortNews";

    private String comments;

    private String commentsall;

    private String commentsUrl;

    private String content;

    private String id;

    private String likes;

    private String shareTitle;

    private String shareUrl;

    private String thumbnail;

    private String title;

    private String type;

    private BeautyLink link;

    private List<BeautyImageBean> img;

    public String getBeautyDetailUrl() {
        if (link != null) {
            return TextUtils.isEmpty(link.url) ? "" : link.url.trim();
        }
        return "";
    }

    public String getBeautyItemId() {
        return TextUtils.isEmpty(id) ? "" : id.trim();
    }

    /**
     * The show type is stored in link, so a missing link and an empty link.type both give
     * DEFAULT_SHOW_TYPE.
     */
    public String getBeautyShowType() {
        if (link != null) {
            return TextUtils.isEmpty(link.type) ? DEFAULT_SHOW_TYPE : link.type.trim();
        }
        return DEFAULT_SHOW_TYPE;
    }

    public String getComments() {
        // Counts are kept as strings; an empty or missing value reads as "0" rather than "".
        return TextUtils.isEmpty(comments) ? "0" : comments.trim();
    }

    public String getCommentsAll() {
        return TextUtils.isEmpty(commentsall) ? "0" : commentsall.trim();
    }

    public String getCommentsUrl() {
        return TextUtils.isEmpty(commentsUrl) ? "" : commentsUrl.trim();
    }

    public String getContent() {
        return TextUtils.isEmpty(content) ? "" : content.trim();
    }

    public int getContentImageHeight() {
        if (img != null && !img.isEmpty() && img.get(0).size != null) {
            // A zero or negative stored height falls back to 808.
            return img.get(0).size.height <= 0 ? DEFAULT_IMAGE_HEIGHT : img.get(0).size.height;
        }
        return DEFAULT_IMAGE_WIDTH;
    }

    public String getContentImageUrl() {
        if (img != null && !img.isEmpty()) {
            // Unlike the other string getters, this URL is returned without trimming.
            return TextUtils.isEmpty(img.get(0).url) ? "" : img.get(0).url;
        }
        return "";
    }

    public int getContentImageWidhth() {
        if (img != null && !img.isEmpty() && img.get(0).size != null) {
            // Only the first image is used; a width of 0 or less gives 600.
            return img.get(0).size.width <= 0 ? DEFAULT_IMAGE_WIDTH : img.get(0).size.width;
        }
        return DEFAULT_IMAGE_WIDTH;
    }

    public String getLikes() {
        return TextUtils.isEmpty(likes) ? "0" : likes.trim();
    }

    public String getShareTitle() {
        return TextUtils.isEmpty(shareTitle) ? "" : shareTitle.trim();
    }

    public String getShareUrl() {
        return TextUtils.isEmpty(shareUrl) ? "" : shareUrl.trim();
    }

    public String getThumbnailUrl() {
        return TextUtils.isEmpty(thumbnail) ? "" : thumbnail.trim();
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title.trim();
    }

    public String getType() {
        return TextUtils.isEmpty(type) ? "" : type.trim();
    }

    /**
     * With a thumbnail and at least one image, the first image must have a positive width and
     * height, fit the screen when scaled, and not be a GIF thumbnail while
     * ScreenUtil.shouldSkipGif is true; a missing or non-positive size falls through to false.
     */
    public boolean isBeanValue() {
        if (!TextUtils.isEmpty(thumbnail) && img != null && !img.isEmpty()) {
            if (img.get(0).size != null && img.get(0).size.width > 0 && img.get(0).size.height > 0) {
                // image scaled to the screen width must fit within the screen height
                int imageHeight = (int) (1.0 * ScreenUtil.getScreenWidth(IfengNewsApp.getInstance()) * getContentImageHeight() / getContentImageWidhth());
                // For a 1080-wide screen and a 600x808 image, 1080 * 808 / 600 = 1454.4, truncated
                // to 1454, which passes on a 1920-tall screen; a 600x1200 image gives 2160 and
                // fails. Multiplying by 1.0 first keeps the division in floating point.
                return imageHeight < ScreenUtil.getScreenHeight(IfengNewsApp.getInstance())
                        && !(ScreenUtil.shouldSkipGif(IfengNewsApp.getInstance())
                        && (thumbnail.endsWith(".gif") || thumbnail.endsWith(".GIF")));
            }
        } else if (!(img == null || img.isEmpty()) || !TextUtils.isEmpty(content)) {
            // Reached when the thumbnail or the image list is empty; the item still counts as
            // valid if it has any image or non-empty content.
            return true;
        }
        return false;
    }

    public boolean isFullShowType() {
        return DEFAULT_SHOW_TYPE.equals(getBeautyShowType());
    }

    /**
     * Stored as text, so getLikes returns the decimal form; for example, 5 becomes "5".
     */
    public void setLikes(int likes) {
        this.likes = String.valueOf(likes);
    }

    /**
     * Ignored when linkType is empty or there is no link, so it can neither create a link nor
     * clear its type; getBeautyShowType later returns the stored value trimmed.
     */
    public void setLinkType(String linkType) {
        if (!TextUtils.isEmpty(linkType) && link != null) {
            link.type = linkType;
        }
    }

    /**
     * These nested types are inner, non-static classes whose package-private fields are read
     * directly by the outer getters.
     */
    class BeautyImageBean implements Serializable {

        BeautyImageSize size;

        String url;
    }

    class BeautyImageSize implements Serializable {

        int height;

        int width;
    }

    class BeautyLink implements Serializable {

        String type;

        String url;
    }
}
