package com.tortemex.params;

import java.io.Serializable;

/**
 * A counted pre-fetch: the ad id it is kept under, the time (seconds) it was first added, and how
 * often it was added since the last report.
 */
public class IFPreCatchTask implements Serializable {

    private static final long serialVersionUID = 1L;

    private String adid;

    private String startTime;

    private int value;

    public String getAdid() {
        return adid;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
