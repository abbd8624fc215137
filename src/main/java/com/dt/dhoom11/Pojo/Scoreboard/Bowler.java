/*
 * Read-only holder for one bowling line. overs stays as text, so a partial over such as "3.4" is
 * shown exactly as stored.
 */
package com.dt.dhoom11.Pojo.Scoreboard;

/**
 * One bowler row of an innings. Every value is a String because it goes straight into
 * TextView.setText.
 */
public class Bowler {

    /**
     * A field that was never set reads as null.
     */
    String name, overs, runs, maidens, wickets, economyRate;

    public String getName() {
        return name;
    }

    public String getOvers() {
        return overs;
    }

    public String getRuns() {
        return runs;
    }

    public String getMaidens() {
        return maidens;
    }

    public String getWickets() {
        return wickets;
    }

    public String getEconomyRate() {
        return economyRate;
    }
}
