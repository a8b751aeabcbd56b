package com.tortemex.news2.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The list units of one answer, in the order the server sent them.
 */
public class ListUnits extends ArrayList<ListUnit> implements Serializable {

    private static final long serialVersionUID = 4005950773838745406L;
}
