/*
 * Models a leaderboard response in three levels of the same class. The outer object carries
 * success and status. Its data field holds one inner instance, and that inner instance's jointeams
 * list holds one instance per joined team, with points, rank and winnings. Each level uses only
 * some of the fields and leaves the rest at their defaults. There is no logic beyond plain getters
 * and setters.
 */
package com.dt.dhoom11.Pojo;

import java.util.ArrayList;

public class LiveLeaderboardGetSet {
    /**
     * success and status are two separate flags, each with its own getter; nothing here links one
     * to the other.
     */
    boolean success,status;
    /**
     * A single instance of this class, not a list; it stays null until it is set.
     */
    LiveLeaderboardGetSet data;
    /**
     * points, getcurrentrank and winingamount are strings, so sorting by rank or score needs
     * parsing first; string order would put "10" before "9".
     */
    String jointeamid,points,teamname,image,player_type,teamid,getcurrentrank,arrowname;
    String userjoinid,userid,userno,winingamount,joinleaugeid;

    /**
     * Has no initializer, so it stays null until setJointeams runs; check for null before
     * iterating.
     */
    ArrayList<LiveLeaderboardGetSet> jointeams;
    /**
     * joinTeamNumber starts at 0 and total_joined_teams at 10; a reader gets these values when
     * nothing assigns the fields. teamnumber and usernumber start at 0.
     */
    int teamnumber,usernumber,joinTeamNumber=0,total_joined_teams=10;
    boolean is_show;


    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Returns 10 on any instance whose value was never assigned, because of the field's
     * initializer.
     */
    public int getTotal_joined_teams() {
        return total_joined_teams;
    }

    public void setTotal_joined_teams(int total_joined_teams) {
        this.total_joined_teams = total_joined_teams;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public LiveLeaderboardGetSet getData() {
        return data;
    }

    public void setData(LiveLeaderboardGetSet data) {
        this.data = data;
    }

    public ArrayList<LiveLeaderboardGetSet> getJointeams() {
        return jointeams;
    }

    /**
     * Stores the caller's list reference as is, without copying, so later changes to that list
     * show through getJointeams.
     */
    public void setJointeams(ArrayList<LiveLeaderboardGetSet> jointeams) {
        this.jointeams = jointeams;
    }

    public int getTeamnumber() {
        return teamnumber;
    }

    public void setTeamnumber(int teamnumber) {
        this.teamnumber = teamnumber;
    }

    public int getUsernumber() {
        return usernumber;
    }

    public void setUsernumber(int usernumber) {
        this.usernumber = usernumber;
    }

    public int getJoinTeamNumber() {
        return joinTeamNumber;
    }

    public void setJoinTeamNumber(int joinTeamNumber) {
        this.joinTeamNumber = joinTeamNumber;
    }

    public String getJoinleaugeid() {
        return joinleaugeid;
    }

    public void setJoinleaugeid(String joinleaugeid) {
        this.joinleaugeid = joinleaugeid;
    }

    public String getJointeamid() {
        return jointeamid;
    }

    public void setJointeamid(String jointeamid) {
        this.jointeamid = jointeamid;
    }

    public String getTeamname() {
        return teamname;
    }

    public void setTeamname(String teamname) {
        this.teamname = teamname;
    }

    public String getTeamid() {
        return teamid;
    }

    public void setTeamid(String teamid) {
        this.teamid = teamid;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getPlayer_type() {
        return player_type;
    }

    public void setPlayer_type(String player_type) {
        this.player_type = player_type;
    }

    public String getGetcurrentrank() {
        return getcurrentrank;
    }

    public void setGetcurrentrank(String getcurrentrank) {
        this.getcurrentrank = getcurrentrank;
    }

    public String getArrowname() {
        return arrowname;
    }

    public void setArrowname(String arrowname) {
        this.arrowname = arrowname;
    }

    public String getUserjoinid() {
        return userjoinid;
    }

    public void setUserjoinid(String userjoinid) {
        this.userjoinid = userjoinid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public boolean isIs_show() {
        return is_show;
    }

    public void setIs_show(boolean is_show) {
        this.is_show = is_show;
    }

    public String getUserno() {
        return userno;
    }

    public void setUserno(String userno) {
        this.userno = userno;
    }

    public String getWiningamount() {
        return winingamount;
    }

    public void setWiningamount(String winingamount) {
        this.winingamount = winingamount;
    }
}
