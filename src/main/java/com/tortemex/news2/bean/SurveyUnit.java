/*
 * Serializable response wrapper holding SurveyData, a success code and a message. formatAllPnum
 * calls formatPnum on each non-null SurveyResult in data's result list. It does nothing when data
 * or that list is null.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;

public class SurveyUnit implements Serializable{

    private static final long serialVersionUID = 4697660975213903412L;
    private SurveyData data;
    private int ifsuccess;
    private String msg;
    public SurveyData getData() {
        return data;
    }
    public int getIfsuccess() {
    	// A code of 0, which is also the unset default, is overwritten with -1 in the field
    	// itself. The getter therefore changes state, and later calls return -1.
    	if(ifsuccess==0){
    		ifsuccess=-1;
    	}
        return ifsuccess;
    }
    public String getMsg() {
        return msg;
    }
    public void setData(SurveyData data) {
        this.data = data;
    }
    public void setIfsuccess(int ifsuccess) {
        this.ifsuccess = ifsuccess;
    }
    public void setMsg(String msg) {
        this.msg = msg;
    }
	public void formatAllPnum() {
		if(data!=null&&data.getResult()!=null){
			for (SurveyResult sur : data.getResult()) {
				if(sur!=null){
					sur.formatPnum();
				}
			}
		}
		
	}

}
