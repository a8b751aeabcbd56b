package com.tortemex.news2.channel.entity;

import java.io.Serializable;

/**
 * The match shown on a sport live item: both teams' names, logos and scores, a tag shown after
 * the live label, and showScore ("1" shows the scores, else "VS").
 */
public class SportsLiveExt implements Serializable {

    private static final long serialVersionUID = 1L;

    private String leftName;

    private String rightName;

    private String leftLogo;

    private String rightLogo;

    private String leftScore;

    private String rightScore;

    private String showScore;

    private String tag;

    public String getLeftName() {
        return leftName;
    }

    public String getRightName() {
        return rightName;
    }

    public String getLeftLogo() {
        return leftLogo;
    }

    public String getRightLogo() {
        return rightLogo;
    }

    public String getLeftScore() {
        return leftScore;
    }

    public String getRightScore() {
        return rightScore;
    }

    public String getShowScore() {
        return showScore;
    }

    public String getTag() {
        return tag;
    }
}
