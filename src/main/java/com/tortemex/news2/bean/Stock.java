/*
 * Holds one display row for a stock index, with all four values as strings. When built by
 * StockBean, index, precent and odds hold text wrapped in HTML font tags rather than plain
 * numbers.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;

public class Stock implements Serializable {

    private static final long serialVersionUID = 88041913496740154L;

    private String title;

    private String index;

    private String precent;

    private String odds;

    public String getIndex() {
        return index;
    }

    public String getOdds() {
        return odds;
    }

    public String getPrecent() {
        return precent;
    }

    public String getTitle() {
        return title;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setOdds(String odds) {
        this.odds = odds;
    }

    public void setPrecent(String precent) {
        this.precent = precent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
