package com.tortemex.news2.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * One channel of the channel bar. The server's channel lists fill name, id, api, type and adSite;
 * the app keeps its own channelName, channelUrl and statistic, which the subscription setup copies
 * from those. flag tells where a stored channel came from (2 added from search, 4 new from the
 * server); channelFlag marks special channels such as "local".
 */
public class Channel implements Parcelable, Serializable {

    private static final long serialVersionUID = 5171930870712402398L;

    /** Stands for "no channel" where a page is opened from outside a channel list. */
    public static final Channel NULL = new Channel();

    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel in) {
            return new Channel(in);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };

    public String name;
    public String id;
    public String api;
    public String type;
    public int flag;
    private String adSite;
    private String adRefreshSite;
    private String channelName;
    private String channelUrl;
    private String statistic;
    private String channelFlag;

    public Channel() {
    }

    private Channel(Parcel in) {
        name = in.readString();
        id = in.readString();
        api = in.readString();
        type = in.readString();
        flag = in.readInt();
        adSite = in.readString();
        adRefreshSite = in.readString();
        channelName = in.readString();
        channelUrl = in.readString();
        statistic = in.readString();
        channelFlag = in.readString();
    }

    /**
     * A server entry is taken only when it names an API to load it from.
     */
    public boolean filter() {
        return !TextUtils.isEmpty(api);
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAdSite() {
        return adSite;
    }

    public void setAdSite(String adSite) {
        this.adSite = adSite;
    }

    public String getAdRefreshSite() {
        return adRefreshSite;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelUrl() {
        return channelUrl;
    }

    public void setChannelUrl(String channelUrl) {
        this.channelUrl = channelUrl;
    }

    public String getStatistic() {
        return statistic;
    }

    public void setStatistic(String statistic) {
        this.statistic = statistic;
    }

    public String getChannelFlag() {
        return channelFlag;
    }

    public void setChannelFlag(String channelFlag) {
        this.channelFlag = channelFlag;
    }

    /**
     * Channels are equal when name, URL and statistic agree, so a channel that went through a
     * Parcel still equals the one it was written from (NULL included).
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Channel)) {
            return false;
        }
        Channel other = (Channel) o;
        return TextUtils.equals(channelName, other.channelName)
                && TextUtils.equals(channelUrl, other.channelUrl)
                && TextUtils.equals(statistic, other.statistic);
    }

    @Override
    public int hashCode() {
        int h = channelName == null ? 0 : channelName.hashCode();
        h = 31 * h + (channelUrl == null ? 0 : channelUrl.hashCode());
        return 31 * h + (statistic == null ? 0 : statistic.hashCode());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(id);
        out.writeString(api);
        out.writeString(type);
        out.writeInt(flag);
        out.writeString(adSite);
        out.writeString(adRefreshSite);
        out.writeString(channelName);
        out.writeString(channelUrl);
        out.writeString(statistic);
        out.writeString(channelFlag);
    }
}
