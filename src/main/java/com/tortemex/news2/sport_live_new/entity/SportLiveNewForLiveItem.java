/*
 * Carries one entry of a live commentary feed: the commentator's name and avatar, left and right
 * scores plus a second pair with suffix 3, text, an optional picture with its size, an event, a
 * link, a report and a linked chat message. Items are filled through setters; getNumber hands the
 * id to UpdatableEntity code, getUpdateTime formats the raw update time, and getScale turns the
 * picture size into a height-to-width ratio. Apart from those, getters return fields as stored, so
 * any of them may be null.
 */
package com.tortemex.news2.sport_live_new.entity;

import android.text.TextUtils;

import java.io.Serializable;

import unnamed.TimeFormatter;

public class SportLiveNewForLiveItem implements UpdatableEntity, Serializable {
    private static final long serialVersionUID = -7958207325103710005L;
    private String id;
    private String liverimg;// “主播”头像地址
    private String livername;// “主播”昵称
    private String rightscore;// 右侧队比分
    private String leftscore;// 左侧队比分
    private String updatetime;// 更新时间
    private String content;// 直播正文
    private String eventid;// 事件id
    private String chatid;// 对应的聊天信息id
    private SportLiveEvent event;// 事件
    private String type;// 数据类型
    private String style;// 直播类型
    private String picurl;// 直播图片链接
    /**
     * Read only by getScale; its height and width are strings that must parse as integers whenever
     * a picture URL is present.
     */
    private Picsize picsize;// 图片的大小
    private String[] set;
    private String status;// 比赛状态
    private SportLiveLink link;
    private String section;
    private String sectionstr;
    private String rightscore3;// 右侧队比分3
    private String leftscore3;// 左侧队比分3
    private String time;
    private SportLiveNewReport sportLiveNewReport;
    /**
     * Holds the chat message in full, while chatid keeps only an id; nothing here keeps the two in
     * sync.
     */
    private SportLiveNewForChatItem chatinfo;// 聊天信息

    public String getChatid() {
        return chatid;
    }

    public SportLiveNewForChatItem getChatinfo() {
        return chatinfo;
    }

    public String getContent() {
        return content;
    }

    public SportLiveEvent getEvent() {
        return event;
    }

    public String getEventid() {
        return eventid;
    }

    public String getId() {
        return id;
    }

    public String getLeftscore() {
        return leftscore;
    }

    public String getLeftscore3() {
        return leftscore3;
    }

    public SportLiveLink getLink() {
        return link;
    }

    public String getLiverimg() {
        return liverimg;
    }

    public String getLivername() {
        return livername;
    }

    /**
     * Same value as getId, exposed as the UpdatableEntity number.
     */
    @Override
    public String getNumber() {
        return id;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getRightscore() {
        return rightscore;
    }

    public String getRightscore3() {
        return rightscore3;
    }

    /**
     * Returns -1 when there is no picture URL, no size, or a height or width of exactly "0";
     * otherwise height divided by width, e.g. height "300" and width "600" give 0.5.
     */
    public float getScale() {
        float scale = -1;
        if (!TextUtils.isEmpty(picurl) && picsize != null && !"0".equals(picsize.getHeight()) && !"0".equals(picsize.getWidth())) {
            // Integer.valueOf throws NumberFormatException for any empty or non-numeric size
            // string, so these values must be plain integers.
            final int height = Integer.valueOf(picsize.getHeight());
            final int width = Integer.valueOf(picsize.getWidth());
            // The cast to float before dividing keeps the fraction; integer division would turn
            // 300/600 into 0.
            scale = (float) height / width;
        }
        return scale;
    }

    public String getSection() {
        return section;
    }

    public String getSectionstr() {
        return sectionstr;
    }

    public String[] getSet() {
        return set;
    }

    public SportLiveNewReport getSportLiveNewReport() {
        return sportLiveNewReport;
    }

    public String getStatus() {
        return status;
    }

    public String getStyle() {
        return style;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    /**
     * Formatted variant of getUpdatetime: null when the raw value is null or empty, else the
     * result of TimeFormatter.formatTime.
     */
    public String getUpdateTime() {
        return TextUtils.isEmpty(updatetime) ? null : TimeFormatter.formatTime(updatetime);
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setChatid(String chatid) {
        this.chatid = chatid;
    }

    public void setChatinfo(SportLiveNewForChatItem chatInfo) {
        this.chatinfo = chatInfo;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEvent(SportLiveEvent event) {
        this.event = event;
    }

    public void setEventid(String eventid) {
        this.eventid = eventid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLeftscore(String leftscore) {
        this.leftscore = leftscore;
    }

    public void setLeftscore3(String leftscore3) {
        this.leftscore3 = leftscore3;
    }

    public void setLink(SportLiveLink link) {
        this.link = link;
    }

    public void setLiverimg(String liverimg) {
        this.liverimg = liverimg;
    }

    public void setLivername(String livername) {
        this.livername = livername;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public void setRightscore(String rightscore) {
        this.rightscore = rightscore;
    }

    public void setRightscore3(String rightscore3) {
        this.rightscore3 = rightscore3;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setSectionstr(String sectionstr) {
        this.sectionstr = sectionstr;
    }

    public void setSet(String[] set) {
        this.set = set;
    }

    public void setSportLiveNewReport(SportLiveNewReport sportLiveNewReport) {
        this.sportLiveNewReport = sportLiveNewReport;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }
}
