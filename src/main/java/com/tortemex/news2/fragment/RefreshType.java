package com.tortemex.news2.fragment;

import com.tortemex.news2.util.StatisticUtil.StatisticRecordAction;

/**
 * Each constant carries a StatisticRecordAction name, used as the "type=" value in
 * reportStatistic.
 */
enum RefreshType {

	/** 点击刷新 */
	click(StatisticRecordAction.ckup.toString()),
	
	/** 下拉刷新 */
	pulldown(StatisticRecordAction.cdr.toString()),

	/** 点击刷新按钮刷新 */
	click_button(StatisticRecordAction.cdcr.toString()),

	;

	/** 简写 */
	String abbreviation;

	/**
	 * constructor
	 * 
	 * @param abbr 简写
	 */
	private RefreshType(String abbr) {
		this.abbreviation = abbr;
	}

	/**
	 * 获取简写
	 *
	 * @return
	 */
	public final String getAbbreviation() {
		return abbreviation;
	}
}
