package com.tortemex.news2.bean;

import java.io.Serializable;

/**
 * The data the server sends back for a submitted survey.
 */
public class SurveyCallBackData implements Serializable {

    private static final long serialVersionUID = 2050791380870116723L;
}
