package com.tortemex.news2.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A word in the search page's lists (history, hot words, suggestions); isAddChannel marks a word
 * that is also a channel the user has added.
 */
public class SearchBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String content;

    private boolean isAddChannel;

    public static SearchBean getSearchBean(String content) {
        SearchBean bean = new SearchBean();
        bean.setContent(content);
        return bean;
    }

    public static ArrayList<SearchBean> getSearchBean(ArrayList<String> contents) {
        ArrayList<SearchBean> beans = new ArrayList<SearchBean>();
        if (contents != null) {
            for (String content : contents) {
                beans.add(getSearchBean(content));
            }
        }
        return beans;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isAddChannel() {
        return isAddChannel;
    }

    public void setIsAddChannel(boolean isAddChannel) {
        this.isAddChannel = isAddChannel;
    }
}
