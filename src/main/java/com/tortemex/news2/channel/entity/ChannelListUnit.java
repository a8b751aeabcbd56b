/*
 * Holds one page of a channel list: its ChannelItemBean entries, paging counters, ids, an expiry
 * value and the recommended document ids. As a PageEntity, getData returns the item list and
 * getPageSum returns totalPage. getWidgetItems filters the entries down to the doc, topic2 and
 * plot types.
 */
package com.tortemex.news2.channel.entity;

import com.jaltavia.form.PageEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChannelListUnit implements PageEntity, Serializable {
    private static final long serialVersionUID = -8399701415360593005L;

    public ChannelListUnit() {
    }



    private boolean success;

    private String type;

    private int totalPage;

    private int currentPage;

    /**
     * Starts as an empty list, so getData and getWidgetItems work before setItem is called, unless
     * setItem is later given null.
     */
    private ArrayList<ChannelItemBean> item = new ArrayList<ChannelItemBean>();

    private String channelName;

    private String id;

    private String listId;

    private int expiredTime;


    /**
     * Starts as an empty list, so getRecommendDocumentIds returns a non-null list until it is
     * replaced.
     */
    private ArrayList<String> recommendDocumentIds = new ArrayList<String>();

    private boolean comeFromClickUpdate;

    public ArrayList<String> getRecommendDocumentIds() {
        return recommendDocumentIds;
    }

    public void setRecommendDocumentIds(ArrayList<String> recommendDocumentIds) {
        this.recommendDocumentIds = recommendDocumentIds;
    }

    /**
     * Reads and writes the id field despite the method names.
     */
    public String getStaticId() {
        return id;
    }

    public void setStaticId(String id) {
        this.id = id;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }



    public ArrayList<ChannelItemBean> getItem() {
        return item;
    }

    public void setItem(ArrayList<ChannelItemBean> item) {
        this.item = item;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }


    public boolean isComeFromClickUpdate() {
        return comeFromClickUpdate;
    }

    public void setComeFromClickUpdate(boolean comeFromClickUpdate) {
        this.comeFromClickUpdate = comeFromClickUpdate;
    }

    public String getListId() {
        return listId;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public int getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(int expiredTime) {
        this.expiredTime = expiredTime;
    }

    @Override
    public List<?> getData() {
        // Returns the same list object that item holds, so any change made through it changes this
        // unit.
        return item;
    }

    @Override
    public int getPageSum() {
        return totalPage;
    }

    /**
     * Builds a new list in the original order and skips entries whose type is null; for example,
     * entries typed doc, video and plot yield the first and third.
     */
    public ArrayList<ChannelItemBean> getWidgetItems() {
        ArrayList<ChannelItemBean> results = new ArrayList<ChannelItemBean>();
        for (ChannelItemBean item : getItem()) {
            String type = item.getType();
            if (type != null) {
                if ("doc".equals(type) || "topic2".equals(type) || "plot".equals(type)) {
                    results.add(item);
                }
            }
        }
        return results;
    }
}
