/*
 * Holds the header data for one match page: title, left and right team names, logos and scores,
 * match type, online count, left, right and count values, a host list, chat room id, tag, start
 * and end times and flags for showing score and vote. Most string getters replace null or empty
 * values with a default, "0" for counts and times and "5" for setCount, so callers can parse or
 * display them without null checks. Flag getters turn "1" into true. Setters store nulls
 * unchanged, leaving the getters to apply defaults.
 */
package com.tortemex.news2.sport_live_new.entity;

import android.text.TextUtils;

import com.tortemex.news2.photo_text_live.entity.OhostsBean;

import java.io.Serializable;
import java.util.ArrayList;

public class SportLiveNewTitleBean implements Serializable {
    /**
     * 比赛头部信息对象
     */
    private static final long serialVersionUID = -7577218746149104255L;
    private String id = "";
    private String title = "";// 标题
    private String leftName = "";// 左侧队名
    private String rightName = "";// 右侧队名
    private String leftLogo = "";// 左侧队logo
    private String rightLogo = "";// 右侧队logo
    private String leftScore = "";// 左侧队分数
    private String rightScore = "";// 右侧队分数
    private String matchType = "";// 比赛类型
    /**
     * Only "1" counts as true in getIsOneTitle; the initial "0" means false.
     */
    private String isOneTitle = "0";
    private String onlineCount = "";
    private String left = "";
    private String right = "";
    private String count = "";
    private ArrayList<OhostsBean> host;// 主播列表
    private String chatRoomId = "";// 聊天室ID
    private String tag = "";// 标识
    private String liveAddTime;
    private String liveAddScore;
    /**
     * Start and end times begin as "0", the same value their getters return for null or empty
     * input.
     */
    private String startTime = "0";// 开赛时间
    private String endTime = "0";// 比赛结束时间
    private String showScore;// 1:显示比分;其它:不显示比分
    private String showVote;// 1:显示投票;其它:不显示投票
    private String setCount;// 计分局

    public String getChatRoomId() {
        return chatRoomId;
    }

    /**
     * Null or empty becomes "0"; getLeft, getRight, getOnlineCount, getStartTime and getEndTime
     * use the same rule.
     */
    public String getCount() {
        return TextUtils.isEmpty(count) ? "0" : count;
    }

    public String getEndTime() {
        return TextUtils.isEmpty(endTime) ? "0" : endTime;
    }

    public ArrayList<OhostsBean> getHost() {
        // A null host list gives a fresh empty list that is not kept, so adding to it does not
        // change this bean.
        return host == null ? new ArrayList<OhostsBean>() : host;
    }

    public String getId() {
        return id;
    }

    /**
     * equals is called on the stored value, so it must not be null; any value other than "1",
     * including "0", gives false.
     */
    public boolean getIsOneTitle() {
        return isOneTitle.equals("1");
    }

    public String getLeft() {
        return TextUtils.isEmpty(left) ? "0" : left;
    }

    public String getLeftLogo() {
        return leftLogo;
    }

    public String getLeftName() {
        return leftName;
    }

    public String getLeftScore() {
        return leftScore;
    }

    public String getLiveAddScore() {
        return liveAddScore;
    }

    public String getLiveAddTime() {
        return liveAddTime;
    }

    public String getMatchType() {
        return matchType;
    }

    public String getOnlineCount() {
        return TextUtils.isEmpty(onlineCount) ? "0" : onlineCount;
    }

    public String getRight() {
        return TextUtils.isEmpty(right) ? "0" : right;
    }

    public String getRightLogo() {
        return rightLogo;
    }

    public String getRightName() {
        return rightName;
    }

    public String getRightScore() {
        return rightScore;
    }

    /**
     * Defaults to "5" when missing, unlike the other numeric getters, which default to "0".
     */
    public String getSetCount() {
        return TextUtils.isEmpty(setCount) ? "5" : setCount;
    }

    public String getStartTime() {
        return TextUtils.isEmpty(startTime) ? "0" : startTime;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        // A missing title gives "", not "0".
        return TextUtils.isEmpty(title) ? "" : title;
    }

    /**
     * Null or empty gives false without calling equals; only an exact "1" gives true, so "01" or "
     * 1" are false. isShowVote follows the same rule.
     */
    public boolean isShowScore() {
        return TextUtils.isEmpty(showScore) ? false : showScore.equals("1");
    }

    public boolean isShowVote() {
        return TextUtils.isEmpty(showVote) ? false : showVote.equals("1");
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setHost(ArrayList<OhostsBean> host) {
        this.host = host;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsOneTitle(String isOneTitle) {
        this.isOneTitle = isOneTitle;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public void setLeftLogo(String leftLogo) {
        this.leftLogo = leftLogo;
    }

    public void setLeftName(String leftName) {
        this.leftName = leftName;
    }

    public void setLeftScore(String leftScore) {
        this.leftScore = leftScore;
    }

    public void setLiveAddScore(String liveAddScore) {
        this.liveAddScore = liveAddScore;
    }

    public void setLiveAddTime(String liveAddTime) {
        this.liveAddTime = liveAddTime;
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public void setOnlineCount(String onlineCount) {
        this.onlineCount = onlineCount;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public void setRightLogo(String rightLogo) {
        this.rightLogo = rightLogo;
    }

    public void setRightName(String rightName) {
        this.rightName = rightName;
    }

    public void setRightScore(String rightScore) {
        this.rightScore = rightScore;
    }

    public void setSetCount(String setCount) {
        this.setCount = setCount;
    }

    public void setShowScore(String showScore) {
        this.showScore = showScore;
    }

    public void setShowVote(String showVote) {
        this.showVote = showVote;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Lists raw field values, not getter defaults, so nulls print as null; liveAddTime,
     * liveAddScore, showScore, showVote and setCount are left out.
     */
    @Override
    public String toString() {
        return "SportLiveNewTitleBean [id=" + id + ", title=" + title + ", leftName=" + leftName + ", rightName="
                + rightName + ", leftLogo=" + leftLogo + ", rightLogo=" + rightLogo + ", leftScore=" + leftScore
                + ", rightScore=" + rightScore + ", matchType=" + matchType + ", isOntTitle=" + isOneTitle
                + ", onlineCount=" + onlineCount + ", left=" + left + ", right=" + right + ", count=" + count + ", host="
                + host + ", chatRoomId=" + chatRoomId + ", tag=" + tag + ", startTime=" + startTime + ", endTime="
                + endTime + "]";
    }

}
