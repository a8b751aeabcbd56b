package com.tortemex.news2.plot_module.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 自定义话题: 按顺序排列的组成模块
 */
public class PlotTopicUnit implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<PlotTopicBodyItem> body = new ArrayList<PlotTopicBodyItem>();

    public ArrayList<PlotTopicBodyItem> getBody() {
        return body;
    }

    public void setBody(ArrayList<PlotTopicBodyItem> body) {
        this.body = body;
    }
}
