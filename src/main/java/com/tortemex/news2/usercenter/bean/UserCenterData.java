/*
 * Carries one personal-centre record, mostly as raw strings: document and article ids, comment
 * text and dates, author identity, vote counts and six extension slots, plus a few flags and
 * nested records. It nests itself three ways: through a single parent record and through three
 * lists of UserCenterData (floor, tempFloor, replys), so one object can carry a tree of related
 * records. Every field has a plain getter and setter with no checks or conversion, and the whole
 * graph is Serializable, so serializing one record writes every record it reaches through these
 * links.
 */
package com.tortemex.news2.usercenter.bean;

import com.tortemex.news2.channel.entity.Extension;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Description:个人中心Data
 *
 */
public class UserCenterData implements Serializable {

    private static final long serialVersionUID = -4216731424514899845L;

    /**
     * Times, ids, IP and author fields are kept as received strings; nothing here parses or
     * validates them, so null means the value was never set.
     */
    private String add_time;
    private String application;
    private String article_id;
    private String channel_id;
    private String client_ip;
    private String comment_contents;
    private String comment_date;
    private String docId;
    private String doc_name;
    private String doc_url;

    private String forge_comment_id;
    private String guid;
    private String ip_from;
    private String is_hiddenip;
    private String last_update_time;
    private String level;
    private String nikename;
    private String type;
    private String uname;
    private String uuid;

    /**
     * The vote counts uptimes and downtimes are strings too, unlike the int support_n below, so
     * callers must parse them before doing arithmetic.
     */
    private String comment_id;
    private String downtimes;
    private String uptimes;

    /**
     * Six generic extension slots with no meaning assigned in this class.
     */
    private String ext1;
    private String ext2;
    private String ext3;
    private String ext4;
    private String ext5;
    private String ext6;
    private String id;
    private String quote_id;
    private String report;
    /**
     * Link as a structured Extension object, stored next to a separate linkUrl string; the two
     * setters are independent, so nothing keeps them in step.
     */
    private Extension link;

    private String linkUrl;
    /**
     * Reference to another record of the same type; it is serialized together with this one, and
     * Java serialization writes a shared or cyclic reference once and restores it as the same
     * object.
     */
    private UserCenterData parent;

    /**
     * The accessors are isSupported() and setSupported(), so the JavaBeans property name is
     * "supported" even though the field is named isSupported; it defaults to false, and support_n
     * defaults to 0.
     */
    private boolean isSupported;
    private int support_n;


    /**
     * Starts true on every constructed instance, unlike the other flags, which start false.
     */
    private boolean clickable = true;

    public boolean isSupported() {
        return isSupported;
    }

    public void setSupported(boolean isSupported) {
        this.isSupported = isSupported;
    }
    /**
     * Starts false; the accessors are isReplyOther() and setReplyOther(), so its bean property
     * name is "replyOther".
     */
    private  boolean isReplyOther =false;

    public boolean isReplyOther() {
        return isReplyOther;
    }

    public void setReplyOther(boolean isReplyOther) {
        this.isReplyOther = isReplyOther;
    }

    /**
     * Returns the list itself, not a copy, so adding to it changes this record.
     */
    public ArrayList<UserCenterData> getTempFloor() {
        return tempFloor;
    }

    /**
     * Replaces the list reference; passing null makes getTempFloor return null instead of the
     * empty default.
     */
    public void setTempFloor(ArrayList<UserCenterData> tempFloor) {
        this.tempFloor = tempFloor;
    }

    /**
     * floor, tempFloor and replys each start as a separate empty list, so their getters return a
     * non-null list until a setter stores null.
     */
    private ArrayList<UserCenterData> floor=new ArrayList<UserCenterData>();

    private ArrayList<UserCenterData> tempFloor=new ArrayList<UserCenterData>();
    public ArrayList<UserCenterData> getReplys() {
        return replys;
    }

    public void setReplys(ArrayList<UserCenterData> replys) {
        this.replys = replys;
    }

    /**
     * The field is declared after its accessors; this placement has no effect, since field
     * initializers run during construction, before any method can be called.
     */
    private ArrayList<UserCenterData> replys=new ArrayList<UserCenterData>();
    public ArrayList<UserCenterData> getFloor() {
        return floor;
    }

    /**
     * setFloor and setReplys replace the reference just as setTempFloor does; a list handed to two
     * records is then mutated through both.
     */
    public void setFloor(ArrayList<UserCenterData> floor) {
        this.floor = floor;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public String getAdd_time() {
        return add_time;
    }


    public String getApplication() {
        return application;
    }


    public String getArticle_id() {
        return article_id;
    }


    public String getChannel_id() {
        return channel_id;
    }


    public String getClient_ip() {
        return client_ip;
    }


    public String getComment_contents() {
        return comment_contents;
    }


    public String getComment_date() {
        return comment_date;
    }


    public String getDocId() {
        return docId;
    }


    public String getDoc_name() {
        return doc_name;
    }


    public String getDoc_url() {
        return doc_url;
    }


    public String getForge_comment_id() {
        return forge_comment_id;
    }


    public String getGuid() {
        return guid;
    }


    public String getIp_from() {
        return ip_from;
    }


    public String getIs_hiddenip() {
        return is_hiddenip;
    }


    public String getLast_update_time() {
        return last_update_time;
    }


    public String getLevel() {
        return level;
    }


    public String getNikename() {
        return nikename;
    }

    public String getType() {
        return type;
    }


    public String getUname() {
        return uname;
    }


    public String getUuid() {
        return uuid;
    }

    public String getComment_id() {
        return comment_id;
    }


    public String getDowntimes() {
        return downtimes;
    }


    public String getUptimes() {
        return uptimes;
    }



    public String getExt1() {
        return ext1;
    }


    public String getExt2() {
        return ext2;
    }


    public String getExt3() {
        return ext3;
    }


    public String getExt4() {
        return ext4;
    }


    public String getExt5() {
        return ext5;
    }


    public String getExt6() {
        return ext6;
    }

    public String getId() {
        return id;
    }

    public String getQuote_id() {
        return quote_id;
    }


    public String getReport() {
        return report;
    }

    public Extension getLink() {
        return link;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public UserCenterData getParent() {
        return parent;
    }

    public int getSupport_n() {
        return support_n;
    }


    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }


    public void setApplication(String application) {
        this.application = application;
    }


    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }


    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }


    public void setClient_ip(String client_ip) {
        this.client_ip = client_ip;
    }

    public void setComment_contents(String comment_contents) {
        this.comment_contents = comment_contents;
    }


    public void setComment_date(String comment_date) {
        this.comment_date = comment_date;
    }


    public void setDocId(String docId) {
        this.docId = docId;
    }


    public void setDoc_name(String doc_name) {
        this.doc_name = doc_name;
    }


    public void setDoc_url(String doc_url) {
        this.doc_url = doc_url;
    }


    public void setForge_comment_id(String forge_comment_id) {
        this.forge_comment_id = forge_comment_id;
    }


    public void setGuid(String guid) {
        this.guid = guid;
    }


    public void setIp_from(String ip_from) {
        this.ip_from = ip_from;
    }


    public void setIs_hiddenip(String is_hiddenip) {
        this.is_hiddenip = is_hiddenip;
    }


    public void setLast_update_time(String last_update_time) {
        this.last_update_time = last_update_time;
    }


    public void setLevel(String level) {
        this.level = level;
    }


    public void setNikename(String nikename) {
        this.nikename = nikename;
    }


    public void setType(String type) {
        this.type = type;
    }


    public void setUname(String uname) {
        this.uname = uname;
    }


    public void setUuid(String uuid) {
        this.uuid = uuid;
    }


    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }


    public void setDowntimes(String downtimes) {
        this.downtimes = downtimes;
    }


    public void setUptimes(String uptimes) {
        this.uptimes = uptimes;
    }


    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }


    public void setExt2(String ext2) {
        this.ext2 = ext2;
    }


    public void setExt3(String ext3) {
        this.ext3 = ext3;
    }


    public void setExt4(String ext4) {
        this.ext4 = ext4;
    }



    public void setExt5(String ext5) {
        this.ext5 = ext5;
    }

    public void setExt6(String ext6) {
        this.ext6 = ext6;
    }


    public void setId(String id) {
        this.id = id;
    }


    public void setQuote_id(String quote_id) {
        this.quote_id = quote_id;
    }


    public void setReport(String report) {
        this.report = report;
    }

    /**
     * Stores the reference as given, without adding this record to the parent's floor or replys
     * lists; the parent's lists are left unchanged.
     */
    public void setParent(UserCenterData parent) {
        this.parent = parent;
    }

    public void setSupport_n(int support_n) {
        this.support_n = support_n;
    }

    public void setLink(Extension link) {
        this.link = link;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

}
