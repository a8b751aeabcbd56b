/*
 * Wraps one page of BeautyItemBean items with its metadata and answers PageEntity queries from
 * them, giving an empty list or zero when body or meta is absent.
 */
package com.tortemex.news2.channel.entity;

import com.jaltavia.form.PageEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BeautyListBean implements PageEntity, Serializable{

    private static final long serialVersionUID = 2720189201454302129L;

    private List<BeautyItemBean> body;
    private BeautyMeta meta;

    public List<BeautyItemBean> getBeautyListItems() {
        // A missing body yields a new empty list on each call, so items added to it are not kept.
        return body != null ? body : new ArrayList<BeautyItemBean>();
    }

    @Override
    public List<?> getData() {
        return getBeautyListItems();
    }

    public long getExpiredtime() {
        // A missing meta and a negative time both give 0.
        return meta != null && meta.expiredTime >= 0 ? meta.expiredTime : 0;
    }

    public int getPageSize() {
        return meta != null && meta.pageSize >= 0 ? meta.pageSize : 0;
    }

    @Override
    public int getPageSum() {
        // Reports the same pageSize as getPageSize; a zero, negative or missing value gives 0.
        return meta == null || meta.pageSize <= 0  ? 0 : meta.pageSize;
    }

    class BeautyMeta implements Serializable {
        private static final long serialVersionUID = -4449006603107664378L;
        long expiredTime;
        int pageSize;
    }
}
