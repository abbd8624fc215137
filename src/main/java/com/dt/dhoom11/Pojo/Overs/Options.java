/*
 * Carries the option text and its selection flag through a Parcel round trip. A selection made
 * before the question list is handed on is therefore still set on the far side.
 */
package com.dt.dhoom11.Pojo.Overs;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One answer option of an over question. `selected` is screen state set by answersAdapter, which
 * keeps at most one option of a question selected. Parcelable because it travels inside Questions.
 */
public class Options implements Parcelable {

    String value;
    /**
     * Starts false and changes only through setSelected. Nothing in this class stops two options
     * of one question from both being true.
     */
    boolean selected;

    /**
     * Reads the value and then the selected byte, the order writeToParcel uses.
     */
    protected Options(Parcel in) {
        value = in.readString();
        // The flag travels as a byte, and any nonzero byte reads back as true.
        selected = in.readByte() != 0;
    }

    /**
     * Questions passes this CREATOR to createTypedArrayList to rebuild each option of its list.
     */
    public static final Creator<Options> CREATOR = new Creator<Options>() {
        @Override
        public Options createFromParcel(Parcel in) {
            return new Options(in);
        }

        @Override
        public Options[] newArray(int size) {
            return new Options[size];
        }
    };

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
        // Writes 1 for true and 0 for false, which matches the != 0 test on read.
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
