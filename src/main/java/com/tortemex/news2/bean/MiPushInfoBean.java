/*
 * Serializable settings bean for push notifications, holding a distribution setting, a region
 * setting and two int flags for offline reservation and voice.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;

/**
 *miPush环形下信息bean
 */
@SuppressWarnings("serial")
public class MiPushInfoBean implements Serializable{

	/**
	 * Both constant pairs reuse 0 and 1, so a stored int alone does not tell which pair it belongs
	 * to; the field it is compared with decides.
	 */
	public static final int FOR_IGNORE = 0;
	public static final int FOR_CHOOSE = 1;
	
	public static final int FOR_REGION = 0;
	public static final int FOR_NATION_WORLD = 1;
	
	private DistributionInfo distribution;
	private RegionInfo region;
	private int reserve4offline;
	private int voice;
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public DistributionInfo getDistributionInfo() {
		return distribution;
	}
	public RegionInfo getRegion() {
		return region;
	}
	public int getReserve4offline() {
		return reserve4offline;
	}
	public int getVoice() {
		return voice;
	}
	private static final long serialVersionUID = 1L;
	public void setDistributionInfo(DistributionInfo distributionInfo) {
		this.distribution = distributionInfo;
	}
	public void setRegion(RegionInfo region) {
		this.region = region;
	}
	public void setReserve4offline(int reserve4offline) {
		this.reserve4offline = reserve4offline;
	}
	
}
