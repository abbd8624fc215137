/*
 * Carries one player position's limits and labels and can travel between Android components as a
 * Parcelable. writeToParcel writes four ints and then four strings, and the protected constructor,
 * which CREATOR invokes when a Parcel is unpacked, reads them back in that exact order. The public
 * no-argument constructor is for code that fills the fields through setters.
 */
package com.dt.dhoom11.Pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayerPosition implements Parcelable {
    /**
     * A field added here must be written in writeToParcel and read in the Parcel constructor at
     * the same position, or every later value is read from the wrong bytes.
     */
    int id, sport_category_id, min_players_per_team, max_players_per_team;
    String name, full_name, code, position_new;

    public PlayerPosition() {
    }

    protected PlayerPosition(Parcel in) {
        id = in.readInt();
        sport_category_id = in.readInt();
        min_players_per_team = in.readInt();
        max_players_per_team = in.readInt();
        name = in.readString();
        full_name = in.readString();
        code = in.readString();
        position_new = in.readString();
    }

    /**
     * The Parcelable framework looks up this static field by name to rebuild instances. newArray
     * only allocates the array and leaves its slots null.
     */
    public static final Creator<PlayerPosition> CREATOR = new Creator<PlayerPosition>() {
        @Override
        public PlayerPosition createFromParcel(Parcel in) {
            return new PlayerPosition(in);
        }

        @Override
        public PlayerPosition[] newArray(int size) {
            return new PlayerPosition[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSport_category_id() {
        return sport_category_id;
    }

    public void setSport_category_id(int sport_category_id) {
        this.sport_category_id = sport_category_id;
    }

    public int getMin_players_per_team() {
        return min_players_per_team;
    }

    public void setMin_players_per_team(int min_players_per_team) {
        this.min_players_per_team = min_players_per_team;
    }

    public int getMax_players_per_team() {
        return max_players_per_team;
    }

    public void setMax_players_per_team(int max_players_per_team) {
        this.max_players_per_team = max_players_per_team;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPosition_new() {
        return position_new;
    }

    public void setPosition_new(String position_new) {
        this.position_new = position_new;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // The flags argument goes unused because every field is a primitive or a String.
        dest.writeInt(id);
        dest.writeInt(sport_category_id);
        dest.writeInt(min_players_per_team);
        dest.writeInt(max_players_per_team);
        dest.writeString(name);
        dest.writeString(full_name);
        dest.writeString(code);
        dest.writeString(position_new);
    }
}
