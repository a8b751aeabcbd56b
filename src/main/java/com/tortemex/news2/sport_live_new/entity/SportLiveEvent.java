package com.tortemex.news2.sport_live_new.entity;

import com.tortemex.news2.R;

import java.io.Serializable;

/**
 * A match event of a live entry: its type, the minute, the team and one or two players (a
 * substitution names the player coming on and the one going off).
 */
public class SportLiveEvent implements Serializable {
    private static final long serialVersionUID = 1304766153440360287L;
    private String type;
    private String time;
    private String team;
    private String player1;
    private String player2;

    /**
     * The icon of the event type, 0 for a type without one.
     */
    public int getInfoByType() {
        if ("goal".equals(type)) {
            return R.drawable.sport_live_new_event_goal;
        } else if ("own_goal".equals(type)) {
            return R.drawable.sport_live_new_event_own_goal;
        } else if ("yellow".equals(type)) {
            return R.drawable.sport_live_new_event_yellow;
        } else if ("double_yellow".equals(type)) {
            return R.drawable.sport_live_new_event_double_yellow;
        } else if ("red".equals(type)) {
            return R.drawable.sport_live_new_event_red;
        } else if ("replace".equals(type)) {
            return R.drawable.sport_live_new_event_replace;
        }
        return 0;
    }

    public String getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    public String getTeam() {
        return team;
    }

    public String getPlayer1() {
        return player1;
    }

    public String getPlayer2() {
        return player2;
    }
}
