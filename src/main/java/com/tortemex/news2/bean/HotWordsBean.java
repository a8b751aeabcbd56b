package com.tortemex.news2.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The hot search words: "index" holds the words shown on the search page and in the channel
 * search box.
 */
public class HotWordsBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<String> index;

    public ArrayList<String> getIndex() {
        return index;
    }
}
