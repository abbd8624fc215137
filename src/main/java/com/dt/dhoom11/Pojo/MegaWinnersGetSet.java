/*
 * Nested read-only model, with getters only. The top object's data lists match cards. Each card
 * holds series, team names, short names and images, the start date, the prize pool and a list of
 * UserInfo winners, and each winner points to a User with an image and team name.
 */
package com.dt.dhoom11.Pojo;

import java.util.ArrayList;

/**
 * Mega-contest winners response and its match cards in one class: data holds one
 * MegaWinnersGetSet per match, and each match lists its winners in userinfo.
 */
public class MegaWinnersGetSet {

    /**
     * The same type at both levels. Only the top object's data is filled with cards.
     */
    ArrayList<MegaWinnersGetSet> data;
    /**
     * prizepool is a String because it goes through AppUtils.StringifyNumber.
     */
    String seriesname, start_date, short_name_team1, short_name_team2, team1name, team2name, prizepool;
    /**
     * The team images are kept as strings.
     */
    String image_team1, image_team2;
    /**
     * Each card's winners, in the order the list holds them.
     */
    ArrayList<UserInfo> userinfo;

    public ArrayList<MegaWinnersGetSet> getData() {
        return data;
    }

    public String getSeriesname() {
        return seriesname;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getShort_name_team1() {
        return short_name_team1;
    }

    public String getShort_name_team2() {
        return short_name_team2;
    }

    public String getTeam1name() {
        return team1name;
    }

    public String getTeam2name() {
        return team2name;
    }

    public String getPrizepool() {
        return prizepool;
    }

    public String getImage_team1() {
        return image_team1;
    }

    public String getImage_team2() {
        return image_team2;
    }

    public ArrayList<UserInfo> getUserinfo() {
        return userinfo;
    }

    /**
     * One winner of a match: the nested user plus rank and amount won.
     */
    public static class UserInfo {
        /**
         * The winner's image and team are nested in User rather than stored here.
         */
        User user;
        /**
         * Rank and amount are strings, so no number parsing happens in this class.
         */
        String rank, amount;

        public User getUser() {
            return user;
        }

        public String getRank() {
            return rank;
        }

        public String getAmount() {
            return amount;
        }
    }

    /**
     * The winner's image and team name.
     */
    public static class User {
        /**
         * Only the image and team name are kept for each winner.
         */
        String image, team;

        public String getImage() {
            return image;
        }

        public String getTeam() {
            return team;
        }
    }
}
