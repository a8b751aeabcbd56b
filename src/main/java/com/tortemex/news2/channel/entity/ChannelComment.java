package com.tortemex.news2.channel.entity;

import java.io.Serializable;

/**
 * 列表项所附的相关评论
 */
public class ChannelComment implements Serializable {

    private static final long serialVersionUID = 1L;
}
