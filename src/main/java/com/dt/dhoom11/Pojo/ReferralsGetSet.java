/*
 * The fields are package-private and have getters only. data stays null if it is never set, so
 * check it before iterating.
 */
package com.dt.dhoom11.Pojo;

import java.util.ArrayList;

/**
 * My-referrals response: a message and one Data row per referred user.
 */
public class ReferralsGetSet {

    String message;
    ArrayList<Data> data;

    public String getMessage() {
        return message;
    }

    public ArrayList<Data> getData() {
        return data;
    }

    /**
     * One referral row; `team` is shown as the user's name.
     */
    public static class Data {
        /**
         * amount is a String, so parse or format it before use, for example with
         * AppUtils.StringifyNumber, which turns "250000" into "2.5 Lakh".
         */
        String image, team, amount, message;

        public String getImage() {
            return image;
        }

        public String getTeam() {
            return team;
        }

        public String getAmount() {
            return amount;
        }

        public String getMessage() {
            return message;
        }
    }
}
