package com.tortemex.news2.bean;

import java.io.Serializable;

/**
 * Where a Xiaomi push goes: station 1 everywhere, 0 only to the listed locations.
 */
public class RegionInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int station;
    private String location;

    public int getStation() {
        return station;
    }

    public String getLocation() {
        return location;
    }
}
