package com.tortemex.news2.bean;

import android.text.Html;

import com.tortemex.news2.channel.entity.ChannelItemBean;

import unnamed.SearchListItem;

/**
 * One row of the search results. Found news, pictures and videos are channel items with an
 * update time; found subscriptions (categories) carry cateid, catename (with the query marked in
 * HTML), description and logo, and checked while subscribed. customType tells the row's kind: 0
 * an item, 8 and 9 section headers, 10 a "more" row (hTitle and listType go to the detail page),
 * 11 a small text row, 12 a category. needColor marks rows whose title shows the query in colour.
 */
public class SearchResultItemBean extends ChannelItemBean implements SearchListItem {

    private static final long serialVersionUID = 1L;

    private int customType;

    private String text;

    private String hTitle;

    private int listType;

    private boolean needColor = true;

    private boolean checked;

    private String cateid;

    private String catename;

    private String description;

    private String logo;

    public int getCustomType() {
        return customType;
    }

    public void setCustomType(int customType) {
        this.customType = customType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String gethTitle() {
        return hTitle;
    }

    public void sethTitle(String hTitle) {
        this.hTitle = hTitle;
    }

    public int getListType() {
        return listType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public boolean isNeedColor() {
        return needColor;
    }

    public void setNeedColor(boolean needColor) {
        this.needColor = needColor;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getCateid() {
        return cateid;
    }

    public String getCatename() {
        return catename == null ? null : Html.fromHtml(catename).toString();
    }

    public String getHtmlCatename() {
        return catename == null ? "" : catename;
    }

    public String getDescription() {
        return description;
    }

    public String getLogo() {
        return logo;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
