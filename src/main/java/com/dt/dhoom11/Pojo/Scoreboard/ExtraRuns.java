/*
 * The values are Strings shown as stored. total is a separate value of its own rather than a sum
 * of the parts.
 */
package com.dt.dhoom11.Pojo.Scoreboard;

/**
 * Extras of one innings: the total and its parts.
 */
public class ExtraRuns {

    String total, wides, noballs, byes, legbyes, penalty;

    public String getTotal() {
        return total;
    }

    public String getWides() {
        return wides;
    }

    public String getNoballs() {
        return noballs;
    }

    public String getByes() {
        return byes;
    }

    public String getLegbyes() {
        return legbyes;
    }

    public String getPenalty() {
        return penalty;
    }
}
