package com.tortemex.news2.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The splash covers (ads) the server offers, the one to show first at the head.
 */
public class SplashAdList extends ArrayList<SplashCoverUnit> implements Serializable {

    private static final long serialVersionUID = -5376513412305585372L;
}
