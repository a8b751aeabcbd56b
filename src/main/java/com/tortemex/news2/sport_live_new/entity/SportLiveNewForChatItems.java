package com.tortemex.news2.sport_live_new.entity;

import com.jaltavia.form.PageEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One answer of the chat API: its entries, newest first. The list is its own page data, so what the
 * list fragment drops from getData is dropped from it.
 */
public class SportLiveNewForChatItems extends ArrayList<SportLiveNewForChatItem> implements PageEntity {
    private static final long serialVersionUID = -3346578925108830414L;

    @Override
    public List<?> getData() {
        return this;
    }

    @Override
    public int getPageSum() {
        return 1;
    }
}
