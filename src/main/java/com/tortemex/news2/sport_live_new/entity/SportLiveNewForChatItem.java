/*
 * Represents one chat message in a live room: sender uid, name and avatar, an optional addressee,
 * content, room id and the raw add time. getNumber exposes the id to UpdatableEntity code, getTime
 * formats the time, and isMe compares the sender with the uid stored for the logged-in user.
 */
package com.tortemex.news2.sport_live_new.entity;

import android.content.Context;
import android.text.TextUtils;

import java.io.Serializable;

import unnamed.TimeFormatter;
import unnamed.UserAccountPrefs;

public class SportLiveNewForChatItem implements UpdatableEntity, Serializable {
    private static final long serialVersionUID = -4005824613784337958L;
    private String addtime;// 添加时间
    private String content;// 内容
    private String id;
    private String roomid;// 聊天室id
    private String toid;// 对某个人说的话uid
    private String toname;// 对某个人说的话昵称
    private String uid;// uid
    private String uname;// 昵称
    private String userimg;// 用户头像链接

    public String getAddtime() {
        return addtime;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    /**
     * The message id doubles as the UpdatableEntity number, so two items with the same id report
     * the same number.
     */
    @Override
    public String getNumber() {
        return id;
    }

    public String getRoomid() {
        return roomid;
    }

    /**
     * Returns null for a null or empty addtime instead of formatting it; otherwise
     * TimeFormatter.formatTime converts the raw value.
     */
    public String getTime() {
        return TextUtils.isEmpty(addtime) ? null : TimeFormatter.formatTime(addtime);
    }

    public String getToid() {
        return toid;
    }

    public String getToname() {
        return toname;
    }

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getUserimg() {
        return userimg;
    }

    /**
     * True only when this item has a non-empty uid and the "uid" string in UserAccountPrefs is
     * non-empty and equal to it; an empty sender uid or no stored uid gives false.
     */
    public boolean isMe(Context context) {
        if (!TextUtils.isEmpty(uid)) {
            UserAccountPrefs.getSharedInstance();
            String id = UserAccountPrefs.getString("uid");
            if (!TextUtils.isEmpty(id) && id.equals(uid)) {
                return true;
            }
        }
        return false;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public void setToid(String toid) {
        this.toid = toid;
    }

    public void setToname(String toname) {
        this.toname = toname;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setUserimg(String userimg) {
        this.userimg = userimg;
    }
}
