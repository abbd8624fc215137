/*
 * data keeps the innings in the order they were filled in, and it is null if it was never set.
 */
package com.dt.dhoom11.Pojo.Scoreboard;

import java.util.ArrayList;

/**
 * Scoreboard response: one Datum per innings in data.
 */
public class ScoreboardGetSet {

    ArrayList<Datum> data;

    public ArrayList<Datum> getData() {
        return data;
    }
}
