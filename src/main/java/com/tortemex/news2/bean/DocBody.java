package com.tortemex.news2.bean;

import com.google.gson.Gson;
import com.tortemex.news2.FunctionActivity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 文章正文
 */
public class DocBody implements Serializable {

    private static final long serialVersionUID = 1L;

    private String documentId;
    private String title;
    private String source;
    private String editTime;
    private String introduction;
    private String cTime;
    private String uTime;
    private String text;
    private String thumbnail;
    private String shareurl;
    private String commentsUrl;
    private String commentsExt;
    private String disclaimer;
    private String fontSize;
    private long expiredTime;
    private Subscribe subscribe;
    private String[] vote;
    private String[] survey;
    private ArrayList<DocImage> img;
    private ArrayList<DocImage> extSlides;
    private ArrayList<VideoBody> videos;
    private ArrayList<LiveStream> liveStream;

    /**
     * The lists above as JSON, for the page script.
     */
    private String imgJson;
    private String extSlidesJson;
    private String videoJson;
    private String liveStreamJson;

    public String getDocumentId() {
        return documentId;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getEditTime() {
        return editTime;
    }

    public void setEditTime(String editTime) {
        this.editTime = editTime;
    }

    public String getcTime() {
        return cTime;
    }

    public String getuTime() {
        return uTime;
    }

    public String getText() {
        return text;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getShareurl() {
        return shareurl;
    }

    public String getCommentsUrl() {
        return commentsUrl;
    }

    public void setCommentsUrl(String commentsUrl) {
        this.commentsUrl = commentsUrl;
    }

    public String getCommentsExt() {
        return commentsExt;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public String getFontSize() {
        return fontSize;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public Subscribe getSubscribe() {
        return subscribe;
    }

    public String[] getVote() {
        return vote;
    }

    public String[] getSurvey() {
        return survey;
    }

    public String getImgJson() {
        return imgJson;
    }

    public String getExtSlidesJson() {
        return extSlidesJson;
    }

    public String getVideoJson() {
        return videoJson;
    }

    public String getLiveStreamJson() {
        return liveStreamJson;
    }

    public DocBody setImgJson() {
        imgJson = toJson(img);
        return this;
    }

    public DocBody setExtSlidesJson() {
        extSlidesJson = toJson(extSlides);
        return this;
    }

    public DocBody setVideoJson() {
        videoJson = toJson(videos);
        return this;
    }

    public DocBody setLiveStreamJson() {
        liveStreamJson = toJson(liveStream);
        return this;
    }

    private static String toJson(ArrayList<?> list) {
        return new Gson().toJson(list == null ? new ArrayList<Object>() : list);
    }

    /**
     * Prepares the text for the given font size: the size is kept for the page, which styles the
     * text by it.
     */
    public void formatText(FunctionActivity.FontSize size) {
        if (size != null) {
            fontSize = size.toString();
        }
        if (text == null) {
            text = "";
        }
    }

    /**
     * 文章所属的订阅 (自媒体)
     */
    public static class Subscribe implements Serializable {

        private static final long serialVersionUID = 1L;

        private String id;
        private String cateid;
        private String catename;
        private String description;
        private String logo;

        public String getId() {
            return id;
        }

        public String getCateid() {
            return cateid;
        }

        public String getCatename() {
            return catename;
        }

        public String getDescription() {
            return description;
        }

        public String getLogo() {
            return logo;
        }
    }
}
