/*
 * One type serves every level. The response's data holds rows or day groups, a group has date set
 * with its rows in data, and a row carries type, dateTime, amount and paymentStatus.
 */
package com.dt.dhoom11.Pojo;

import java.util.ArrayList;

/**
 * Transaction history response and its rows in one class: each row in data is itself a
 * TransactionGetSet. A paymentStatus of 0 means pending.
 */
public class TransactionGetSet {

    ArrayList<TransactionGetSet> data;
    /**
     * amount is text, so convert it before doing arithmetic with it.
     */
    String type, dateTime, amount;
    /**
     * An int that reads 0 when it is never set, which the rule above treats as pending.
     */
    int paymentStatus;
    /**
     * Set on the day groups that TransactionDateAdapter lists: the group's label, with its rows in
     * data.
     */
    String date;

    public ArrayList<TransactionGetSet> getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getAmount() {
        return amount;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public String getDate() {
        return date;
    }
}
