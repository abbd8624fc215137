/*
 * Stores one player's ids, labels, images, credit, playing status, points and captain flags.
 * Getters read the fields and setters change them. writeToParcel and the Parcel constructor work
 * as a pair: eleven values go out and come back in the same sequence, six Strings, then a double,
 * then four ints. A field added here has to be written and read at the same position in both
 * methods, or every later value is read from the wrong bytes.
 */
package com.dt.dhoom11.Pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One player of a saved team, as listed in TeamsGetSet.player. `team` holds the real team id from
 * the server until MyTeamsAdapter overwrites it with "team1" or "team2". Parcelable, so a team's
 * players can travel to CreateTeamActivity as "PlayersFromTeam".
 */
public class MyTeamsPlayersGetSet implements Parcelable {

    /**
     * The Strings go through writeString and readString, which carry a null across as null, so an
     * unset image or id survives parcelling.
     */
    String id, name, team, role, playerimg, image1;
    /**
     * A double, so fractional credit values keep their decimals through writeDouble and
     * readDouble.
     */
    double credit;
    /**
     * captain and vicecaptain are 1 for yes and 0 for no.
     */
    int playingstatus, points, captain, vicecaptain;

    /**
     * Empty constructor for building a player through the setters. Until they are called, the
     * Strings are null and the numbers are 0.
     */
    public MyTeamsPlayersGetSet() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    protected MyTeamsPlayersGetSet(Parcel in) {
        id = in.readString();
        name = in.readString();
        team = in.readString();
        role = in.readString();
        playerimg = in.readString();
        image1 = in.readString();
        credit = in.readDouble();
        playingstatus = in.readInt();
        points = in.readInt();
        captain = in.readInt();
        vicecaptain = in.readInt();
    }

    /**
     * Android looks up this static CREATOR to rebuild players from a Parcel, for example from an
     * ArrayList extra. newArray only allocates an array whose slots are all null.
     */
    public static final Creator<MyTeamsPlayersGetSet> CREATOR = new Creator<MyTeamsPlayersGetSet>() {
        @Override
        public MyTeamsPlayersGetSet createFromParcel(Parcel in) {
            return new MyTeamsPlayersGetSet(in);
        }

        @Override
        public MyTeamsPlayersGetSet[] newArray(int size) {
            return new MyTeamsPlayersGetSet[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getPlayerimg() {
        return playerimg;
    }

    public void setPlayerimg(String playerimg) {
        this.playerimg = playerimg;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public double getCredit() {
        return credit;
    }

    public void setCredit(double credit) {
        this.credit = credit;
    }

    public int getPlayingstatus() {
        return playingstatus;
    }

    public void setPlayingstatus(int playingstatus) {
        this.playingstatus = playingstatus;
    }

    public int getPoints() {
        return points;
    }

    public void setCaptain(int captain) {
        this.captain = captain;
    }

    public void setVicecaptain(int vicecaptain) {
        this.vicecaptain = vicecaptain;
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(team);
        dest.writeString(role);
        dest.writeString(playerimg);
        dest.writeString(image1);
        dest.writeDouble(credit);
        dest.writeInt(playingstatus);
        dest.writeInt(points);
        dest.writeInt(captain);
        dest.writeInt(vicecaptain);
    }
}
