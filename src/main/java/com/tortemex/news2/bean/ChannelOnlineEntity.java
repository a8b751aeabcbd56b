package com.tortemex.news2.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's channel setup: its version, the channels shown by default, the further channels
 * offered in channel management, and (for a signed-in user) the user's saved order.
 */
public class ChannelOnlineEntity implements Serializable {

    private static final long serialVersionUID = -2411843622870211127L;

    private int version;
    private ArrayList<Channel> defaultChannel = new ArrayList<Channel>();
    private ArrayList<Channel> more = new ArrayList<Channel>();
    private ArrayList<Channel> profile;

    public int getVersion() {
        return version;
    }

    public ArrayList<Channel> getDefaultChannel() {
        if (defaultChannel == null) {
            defaultChannel = new ArrayList<Channel>();
        }
        return defaultChannel;
    }

    public ArrayList<Channel> getMore() {
        if (more == null) {
            more = new ArrayList<Channel>();
        }
        return more;
    }

    public ArrayList<Channel> getProfile() {
        return profile;
    }

    /**
     * True when the answer holds no channel at all.
     */
    public boolean isEmpty() {
        return getDefaultChannel().isEmpty() && getMore().isEmpty();
    }
}
