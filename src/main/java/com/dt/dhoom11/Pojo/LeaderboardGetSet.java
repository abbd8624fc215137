/*
 * Read-only: every field has a getter and none a setter. One self-referencing class models both
 * the response and each team row.
 */
package com.dt.dhoom11.Pojo;

import java.util.ArrayList;

/**
 * Upcoming leaderboard response and its rows in one class: the response carries
 * total_joined_teams and data, and each row in data is itself a LeaderboardGetSet.
 */
public class LeaderboardGetSet {

    ArrayList<LeaderboardGetSet> data;
    /**
     * An int, so it reads 0 when never set.
     */
    int total_joined_teams;
    /**
     * `team` is the team name shown on the row and compared with the session's team name.
     */
    String image, team, jointeamid, joinleaugeid;
    /**
     * The team number is an int; the two ids are kept as strings.
     */
    int teamnumber;

    public ArrayList<LeaderboardGetSet> getData() {
        return data;
    }

    public int getTotal_joined_teams() {
        return total_joined_teams;
    }

    public String getImage() {
        return image;
    }

    public String getTeam() {
        return team;
    }

    public int getTeamnumber() {
        return teamnumber;
    }

    public String getJointeamid() {
        return jointeamid;
    }

    public String getJoinleaugeid() {
        return joinleaugeid;
    }
}
