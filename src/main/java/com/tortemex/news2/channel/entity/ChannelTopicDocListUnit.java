package com.tortemex.news2.channel.entity;

import java.io.Serializable;

/**
 * One document of a topic item's list in a channel list; the list is kept with the item as the
 * server sends it.
 */
public class ChannelTopicDocListUnit implements Serializable {

    private static final long serialVersionUID = 1L;
}
