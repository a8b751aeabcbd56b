package com.tortemex.news2.bean;

import java.io.Serializable;

/**
 * 广告页面的预约提醒：到时间后以推送打开预约的页面
 */
public class AdSubscriptionBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String id;

    private final String url;

    private final String title;

    private final String content;

    // 提醒时间，毫秒
    private final long time;

    public AdSubscriptionBean(String id, String url, String title, String content, long time) {
        this.id = id;
        this.url = url;
        this.title = title;
        this.content = content;
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /** What the push opens: the subscribed page's url. */
    public String getDocumentId() {
        return url;
    }

    /** The subscribed page opens as a web link. */
    public String getType() {
        return "web";
    }

    /** One subscription per id and time, so subscribing twice adds nothing. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AdSubscriptionBean)) {
            return false;
        }
        AdSubscriptionBean other = (AdSubscriptionBean) o;
        return time == other.time && (id == null ? other.id == null : id.equals(other.id));
    }

    @Override
    public int hashCode() {
        return (id == null ? 0 : id.hashCode()) * 31 + (int) (time ^ (time >>> 32));
    }

    @Override
    public String toString() {
        return "AdSubscriptionBean[" + id + ", " + title + ", " + url + ", " + time + "]";
    }
}
