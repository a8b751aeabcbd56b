package com.tortemex.news2.channel.entity;

import java.io.Serializable;

/**
 * The state of a live item: status "1" not started (startTime is shown), "2" live, "3" ended.
 */
public class LiveExtBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String startTime;

    private String status;

    public String getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }
}
