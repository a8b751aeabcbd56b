/*
 * Serializable record for one survey option: an item id, a title, an int num, the text nump and a
 * viewed flag. The only logic is in setNump.
 */
package com.tortemex.news2.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class SurveyItem implements Serializable{
    private static final long serialVersionUID = -7601286307427423112L;
    private String itemid;
    private String nump;
    private String title;
    private int num;
    private boolean isViewed;
    public String getItemid() {
        return itemid;
    }
    public int getNum() {
        return num;
    }
    public String getNump() {
        return nump;
    }
    public String getTitle() {
        return title;
    }
    public boolean isViewed() {
        return isViewed;
    }
    public void setItemid(String itemid) {
        this.itemid = itemid;
    }
    public void setNum(int num) {
        this.num = num;
    }
    public void setNump(String nump) {
    	// A null or empty input is stored as "0.0", so getNump is non-null after any setNump call.
    	// Before the first call it is still null.
    	if(TextUtils.isEmpty(nump)){
    		this.nump = "0.0";
    	}else{
    		this.nump = nump;
    	}
        
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setViewed(boolean isViewed) {
        this.isViewed = isViewed;
    }
}
