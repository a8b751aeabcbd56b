package com.tortemex.news2.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The province switch list: the places recommended for the user's location, and all places
 * grouped under their index letter.
 */
public class ProvinceList<T> implements Serializable {

    private static final long serialVersionUID = 3151406335062384870L;

    private List<T> recommend;
    private Map<String, List<T>> citiesList;

    public List<T> getRecommend() {
        return recommend;
    }

    public Map<String, List<T>> getCitiesList() {
        return citiesList;
    }
}
