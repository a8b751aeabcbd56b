/*
 * Holds raw quote data as lists of string fields keyed by code, and turns three fixed keys into
 * Stock rows. getStocks calls the three builders in a fixed order. Each builder reads positions 0,
 * 2 and 3 of its list and wraps them in a font tag whose colour depends on whether a field
 * contains a minus sign.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class StockBean implements Serializable {

    private static final long serialVersionUID = 60875082059882715L;

    /**
     * Starts as an empty map, so getData is non-null unless setData is passed null.
     */
    private HashMap<String, ArrayList<String>> data = new HashMap<String, ArrayList<String>>();

    public HashMap<String, ArrayList<String>> getData() {
        return data;
    }

    public void setData(HashMap<String, ArrayList<String>> data) {
        this.data = data;
    }

    public Stock getCYbz() {
        // A missing key makes strings null and throws a NullPointerException, and a list with
        // fewer than four entries throws IndexOutOfBoundsException.
        ArrayList<String> strings = getData().get("sz399006");
        Stock cybz = new Stock();
        cybz.setTitle("创业板指");
        // The index shows field 0 but takes its colour from field 3. For example, field 3 "-1.2"
        // gives #20aa61 and "0.8" gives #f54343; a value of "0" also gets #f54343.
        cybz.setIndex(getColorString(strings.get(3), strings.get(0)));
        cybz.setPrecent(getColorString(strings.get(3) + "%"));
        // Field 2 is coloured by its own sign, not by field 3.
        cybz.setOdds(getColorString(strings.get(2)));
        return cybz;
    }

    public Stock getSHzs() {
        ArrayList<String> strings = getData().get("sh000001");
        Stock zs = new Stock();
        zs.setTitle("上证指数");
        zs.setIndex(getColorString(strings.get(3), strings.get(0)));
        zs.setPrecent(getColorString(strings.get(3) + "%"));
        zs.setOdds(getColorString(strings.get(2)));
        return zs;
    }

    public Stock getSZzs() {
        ArrayList<String> strings = getData().get("sz399001");
        Stock zs = new Stock();
        zs.setTitle("深证成指");
        zs.setIndex(getColorString(strings.get(3), strings.get(0)));
        zs.setPrecent(getColorString(strings.get(3) + "%"));
        zs.setOdds(getColorString(strings.get(2)));
        return zs;
    }

    public ArrayList<Stock> getStocks() {
        // Rows come in a fixed order: sh000001, sz399001, sz399006. A missing key in any of them
        // aborts the whole list.
        ArrayList<Stock> stocks = new ArrayList<Stock>();
        stocks.add(getSHzs());
        stocks.add(getSZzs());
        stocks.add(getCYbz());
        return stocks;
    }

    private String getColorString(String part) {
        // The colour is chosen by whether a "-" appears anywhere in the text, not by numeric
        // value.
        if (part.contains("-")) {
            return "<font color=#20aa61>" + part + "</font>";
        } else {
            return "<font color=#f54343>" + part + "</font>";
        }
    }

    /**
     * The sign is taken from part, while text is what appears inside the tag.
     */
    private String getColorString(String part, String text) {
        if (part.contains("-")) {
            return "<font color=#20aa61>" + text + "</font>";
        } else {
            return "<font color=#f54343>" + text + "</font>";
        }
    }

}
