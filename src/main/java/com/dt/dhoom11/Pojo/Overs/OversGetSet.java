/*
 * The fields have getters only. score keeps the balls in the order they were filled in, and
 * questions holds Parcelable Questions that can be handed to another screen.
 */
package com.dt.dhoom11.Pojo.Overs;

import java.util.ArrayList;

/**
 * One over of a match for the overs list: its number and batting team, the balls bowled so far,
 * its start status ("notstarted" before it begins) and the questions asked for it.
 */
public class OversGetSet {

    /**
     * An int, so it can go straight into AppUtils.ProcessOverNumber: 3 is shown as "3rd".
     */
    int overNo;
    /**
     * over_start_status is compared with the text "notstarted", so use equals rather than ==.
     */
    String teamName, overId, over_start_status;
    ArrayList<Score> score;
    ArrayList<Questions> questions;

    public int getOverNo() {
        return overNo;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getOverId() {
        return overId;
    }

    public String getOver_start_status() {
        return over_start_status;
    }

    public ArrayList<Score> getScore() {
        return score;
    }

    public ArrayList<Questions> getQuestions() {
        return questions;
    }
}
