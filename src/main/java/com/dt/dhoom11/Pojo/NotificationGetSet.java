/*
 * The fields are package-private and have getters only, so code outside this package can read them
 * but not change them. A field that was never set reads as null.
 */
package com.dt.dhoom11.Pojo;

import java.util.ArrayList;

/**
 * Notification list response and its rows in one class: each row in data is itself a
 * NotificationGetSet with a title and createdAt.
 */
public class NotificationGetSet {

    ArrayList<NotificationGetSet> data;
    String title, createdAt;

    public ArrayList<NotificationGetSet> getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
