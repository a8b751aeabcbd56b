package com.tortemex.news2.bean;

import com.jaltavia.form.PageEntity;
import com.tortemex.news2.channel.entity.ChannelListUnit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of a we-media list: status 1 when good, the documents, the page count and, on page 1 of
 * a channel, the focus (head image) units.
 */
public class WeMediaChannelUnits implements PageEntity, Serializable {

    private static final long serialVersionUID = 1L;

    private int status;
    private int pageSum;
    private ArrayList<WeMediaChannelUnit> list = new ArrayList<WeMediaChannelUnit>();
    private ArrayList<ChannelListUnit> focus;

    public int getStatus() {
        return status;
    }

    public ArrayList<WeMediaChannelUnit> getList() {
        return list;
    }

    public ArrayList<ChannelListUnit> getFocus() {
        return focus;
    }

    @Override
    public List<WeMediaChannelUnit> getData() {
        return list;
    }

    @Override
    public int getPageSum() {
        return pageSum;
    }
}
