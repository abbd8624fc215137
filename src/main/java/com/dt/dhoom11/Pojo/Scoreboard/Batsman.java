/*
 * Read-only holder for one batting line. The getters return exactly what was stored, with no
 * formatting and no defaults.
 */
package com.dt.dhoom11.Pojo.Scoreboard;

/**
 * One batsman row of an innings. Every value is a String because it goes straight into
 * TextView.setText. dismissal must not be null: BatsmanAdapter highlights the rows where it is
 * "".
 */
public class Batsman {

    /**
     * A field that was never set reads as null, and TextView.setText shows a null as empty text.
     */
    String name, howOut, runs, balls, fours, sixes, strikeRate, dismissal;

    public String getName() {
        return name;
    }

    public String getHowOut() {
        return howOut;
    }

    public String getRuns() {
        return runs;
    }

    public String getBalls() {
        return balls;
    }

    public String getFours() {
        return fours;
    }

    public String getSixes() {
        return sixes;
    }

    public String getStrikeRate() {
        return strikeRate;
    }

    public String getDismissal() {
        return dismissal;
    }
}
