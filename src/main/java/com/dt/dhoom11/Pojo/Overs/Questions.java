/*
 * Pairs a question's id and text with its Options and parcels the whole tree. writeToParcel writes
 * each option through Options.writeToParcel, and the constructor rebuilds each option with
 * Options.CREATOR. A selection flag set on an option therefore travels with its question.
 */
package com.dt.dhoom11.Pojo.Overs;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One question asked for an over, with its answer options. Parcelable, so the question list of an
 * over can be passed along as the "questions" extra until the team is saved.
 */
public class Questions implements Parcelable {

    /**
     * The question's server id, sent back with the chosen answer when joining a contest.
     */
    String _id;
    String question;
    ArrayList<Options> options;

    /**
     * Reads fields in exactly the order writeToParcel writes them. A null options list comes back
     * as null.
     */
    protected Questions(Parcel in) {
        _id = in.readString();
        question = in.readString();
        // Options.CREATOR rebuilds each element, so the element type here must match the one that
        // writeTypedList wrote.
        options = in.createTypedArrayList(Options.CREATOR);
    }

    /**
     * Android looks up this static CREATOR to rebuild questions, for example from an ArrayList
     * extra.
     */
    public static final Creator<Questions> CREATOR = new Creator<Questions>() {
        @Override
        public Questions createFromParcel(Parcel in) {
            return new Questions(in);
        }

        @Override
        public Questions[] newArray(int size) {
            return new Questions[size];
        }
    };

    public String get_id() {
        return _id;
    }

    public String getQuestion() {
        return question;
    }

    public ArrayList<Options> getOptions() {
        return options;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeString(question);
        // writeTypedList writes the list size and then each option's own fields, which is the
        // layout createTypedArrayList reads back.
        dest.writeTypedList(options);
    }
}
