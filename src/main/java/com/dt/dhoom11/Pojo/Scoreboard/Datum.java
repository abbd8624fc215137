/*
 * Nests an ExtraRuns, an Equations and two row lists, so one Datum carries all the scoreboard
 * needs for an innings. A nested object or list that was never set is null and has to be checked
 * before use.
 */
package com.dt.dhoom11.Pojo.Scoreboard;

import java.util.ArrayList;

/**
 * One innings of the scoreboard: batting side's short name and score text, extras, players who did
 * not bat, the runs/wickets/overs totals, and the bowler and batsman rows.
 */
public class Datum {

    /**
     * didNotBat must not be null: the scoreboard compares it with "".
     */
    String short_name, scores, didNotBat;
    /**
     * Null if it was never set. Check it before calling its getters.
     */
    ExtraRuns extraRuns;
    /**
     * Null if it was never set, like extraRuns.
     */
    Equations equations;
    ArrayList<Bowler> bowlers;
    ArrayList<Batsman> batsmen;

    public String getShort_name() {
        return short_name;
    }

    public String getScores() {
        return scores;
    }

    public String getDidNotBat() {
        return didNotBat;
    }

    public ExtraRuns getExtraRuns() {
        return extraRuns;
    }

    public Equations getEquations() {
        return equations;
    }

    public ArrayList<Bowler> getBowlers() {
        return bowlers;
    }

    public ArrayList<Batsman> getBatsmen() {
        return batsmen;
    }

    /**
     * Innings totals: runs, wickets and overs.
     */
    public static class Equations {
        /**
         * Totals are text, for example "145", "6" and "20", and are shown as stored.
         */
        String runs, wickets, overs;

        public String getRuns() {
            return runs;
        }

        public String getWickets() {
            return wickets;
        }

        public String getOvers() {
            return overs;
        }
    }
}
