package com.tortemex.news2.sport_live_new.entity;

import com.jaltavia.form.PageEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One answer of the live API: its entries, newest first. The list is its own page data, so what the
 * list fragment drops from getData is dropped from it.
 */
public class SportLiveNewForLiveItems extends ArrayList<SportLiveNewForLiveItem> implements PageEntity {
    private static final long serialVersionUID = 6624013507356212845L;

    @Override
    public List<?> getData() {
        return this;
    }

    @Override
    public int getPageSum() {
        return 1;
    }
}
