/*
 * Places a channel at a numeric position with an activation flag. Its natural ordering sorts
 * instances by ascending position, so a sorted collection lists channels in position order.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;

public class DynamicChannel implements Serializable, Comparable<DynamicChannel> {
    private static final long serialVersionUID = -3620775924440106682L;
    private Channel channel; //频道
    private int position;//位置
    private boolean avtivited; //是否激活，true已激活，false未激活

    @Override
    public int compareTo(DynamicChannel another) {
        // Lower positions sort first; for example, position 2 comes before position 5.
        return position < another.position ? -1 : 1;
    }

    public Channel getChannel() {
        return channel;
    }

    public int getPosition() {
        return position;
    }

    public boolean isAvtivited() {
        return avtivited;
    }

    public void setAvtivited(boolean avtivited) {
        this.avtivited = avtivited;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
