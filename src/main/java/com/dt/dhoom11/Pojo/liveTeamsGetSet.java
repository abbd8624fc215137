/*
 * Plain holder for one team listing entry: teamname, teamid, teamnumber, image, points,
 * player_type, getcurrentrank, arrowname, userjoinid, userid, an is_show flag, userno and
 * winingamount. Unlike the other classes alongside it, it does not implement Parcelable, so it
 * cannot go into a Bundle or Intent as it stands. It is filled and read only through its getters
 * and setters.
 */
package com.dt.dhoom11.Pojo;

public class liveTeamsGetSet {
    String teamname;
    String teamid;
    /**
     * teamnumber, points and getcurrentrank are Strings, so callers must parse them before
     * arithmetic or a numeric sort. Compared as text, "10" sorts before "9".
     */
    String teamnumber;
    String image;
    String points;
    String player_type;
    String getcurrentrank;
    String arrowname;
    String userjoinid;
    String userid;
    /**
     * Stays false until setIs_show is called.
     */
    boolean is_show;
    String userno;

    /**
     * Also kept as a String, so any sum or comparison of amounts needs parsing first.
     */
    String winingamount;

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

    public String getTeamnumber() {
        return teamnumber;
    }

    public void setTeamnumber(String teamnumber) {
        this.teamnumber = teamnumber;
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
