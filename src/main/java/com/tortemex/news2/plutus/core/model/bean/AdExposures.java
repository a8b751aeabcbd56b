package com.tortemex.news2.plutus.core.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一次上报的全部广告曝光记录
 */
public class AdExposures implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<AdExposure> adExposure = new ArrayList<AdExposure>();

    public ArrayList<AdExposure> getAdExposure() {
        if (adExposure == null) {
            adExposure = new ArrayList<AdExposure>();
        }
        return adExposure;
    }

    public void setAdExposure(ArrayList<AdExposure> adExposure) {
        this.adExposure = adExposure;
    }
}
