/*
 * getData returns null when the outer object was never set, and getUpcomingMatches does the same
 * for the list. Both levels need a null check before the list is used.
 */
package com.dt.dhoom11.Pojo;

import java.util.ArrayList;

/**
 * Match list response, shaped {"data":{"upcomingMatches":[...]}}.
 */
public class UpcomingMatches {

    Data data;

    public Data getData() {
        return data;
    }

    /**
     * The object under `data`, holding the match rows.
     */
    public static class Data {
        /**
         * Holds the match rows in the order they were filled in.
         */
        ArrayList<MyUpcomingMatches> upcomingMatches;

        public ArrayList<MyUpcomingMatches> getUpcomingMatches() {
            return upcomingMatches;
        }
    }
}
