/*
 * success is false unless it is set, so a response with no success value counts as a failure. In
 * that case data may be null.
 */
package com.dt.dhoom11.Pojo;

import java.util.ArrayList;

/**
 * Match stats response: the success flag, a message shown when it is false, and one DataItem per
 * player in data.
 */
public class StatsGetSet {

    boolean success;
    String message;
    ArrayList<DataItem> data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<DataItem> getData() {
        return data;
    }
}
