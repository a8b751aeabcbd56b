/*
 * Holds one match entry for a channel: the two teams' names, logos and scores, a status, date,
 * picture, tag and a list of Extension links, all as strings set through plain setters. Fields
 * start as empty strings, but setters store whatever they receive, so only some getters guard
 * against null.
 */
package com.tortemex.news2.sport_live_new.entity;

import android.text.TextUtils;

import com.tortemex.news2.channel.entity.Extension;

import java.io.Serializable;
import java.util.ArrayList;

public class ChannelPerchItemEntity implements Serializable {

    /**
     * Fixed so that serialized instances stay readable; changing it makes previously serialized
     * objects fail to deserialize.
     */
    private static final long serialVersionUID = -8539565047496822615L;
    private String type = "";
    private String tag = "";// 标识
    private String hometeam = "";// 主队
    private String awayteam = "";// 客队
    private String homelogo = "";// 主队logo地址
    private String awaylogo = "";// 客队logo地址
    private String status = "";// 状态
    private String homescore = "";// 主队比分
    private String awayscore = "";// 客队比分
    private String date = "";// 日期
    private String thumbnail = "";// 图片链接
    /**
     * Unlike the string fields, this starts as null until setLink is called.
     */
    private ArrayList<Extension> link;// 跳转链接

    public String getAwaylogo() {
        return awaylogo;
    }

    public String getAwayscore() {
        return awayscore;
    }

    /**
     * Null or empty becomes ""; getDate, getHometeam and getTag do the same, while the logo,
     * score, status, thumbnail and type getters return the stored value as is, which may be null
     * after a setter.
     */
    public String getAwayteam() {
        return TextUtils.isEmpty(awayteam)?"":awayteam;
    }

    public String getDate() {
        return TextUtils.isEmpty(date)?"":date;
    }

    public String getHomelogo() {
        return homelogo;
    }

    public String getHomescore() {
        return homescore;
    }

    public String getHometeam() {
        return TextUtils.isEmpty(hometeam)?"":hometeam;
    }

    /**
     * A null list yields a new empty list that is not stored, so items added to it are lost;
     * setLink is the only way to attach a list.
     */
    public ArrayList<Extension> getLink() {
        return link==null?new ArrayList<Extension>():link;
    }

    public String getStatus() {
        return status;
    }

    public String getTag() {
        return TextUtils.isEmpty(tag)?"":tag;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getType() {
        return type;
    }

    public void setAwaylogo(String awaylogo) {
        this.awaylogo = awaylogo;
    }

    public void setAwayscore(String awayscore) {
        this.awayscore = awayscore;
    }

    public void setAwayteam(String awayteam) {
        this.awayteam = awayteam;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHomelogo(String homelogo) {
        this.homelogo = homelogo;
    }

    public void setHomescore(String homescore) {
        this.homescore = homescore;
    }

    public void setHometeam(String hometeam) {
        this.hometeam = hometeam;
    }

    public void setLink(ArrayList<Extension> link) {
        this.link = link;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setType(String type) {
        this.type = type;
    }

}
