/*
 * Keeps a live room's id, its match type and a list of related news, and maps the match type to a
 * drawable resource through getIcon.
 */
package com.tortemex.news2.sport_live_new.entity;

import com.tortemex.news2.R;

import java.io.Serializable;
import java.util.ArrayList;

public class SportLiveNewReport implements Serializable {
    /**
     * 保存服务器端推荐新闻
     */
    private static final long serialVersionUID = 3082129563982068796L;
    private String id;// 直播间id
    private String matchType;// 比赛类型 足球football 篮球basketball 网球tennis
    private ArrayList<RelativeNew> relateNews;// 相关新闻

    /**
     * Starts from the default sport icon; only "tennis" switches to the tennis icon, while
     * "basketball", "football" and any other value keep the default. matchType must be set before
     * calling, since equals is called on it.
     */
    public int getIcon() {
        int icon = R.drawable.sportlive_icon_default;
        final String football = "football";
        final String basketball = "basketball";
        final String tennis = "tennis";
        if (matchType.equals(basketball)) {} else if (matchType.equals(football)) {} else if (matchType.equals(tennis)) {
            icon = R.drawable.sportlive_icon_tennis;
        }
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getMatchType() {
        return matchType;
    }

    public ArrayList<RelativeNew> getRelateNews() {
        return relateNews;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public void setRelateNews(ArrayList<RelativeNew> relateNews) {
        this.relateNews = relateNews;
    }
}
