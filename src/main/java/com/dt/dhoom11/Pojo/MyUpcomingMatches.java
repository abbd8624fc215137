/*
 * Holds one match's details as plain fields, each with a getter and a setter, so a parser or list
 * screen can fill the object and read it back. Nothing links the fields. Every setter stores its
 * argument as given, with no check or conversion, and no getter derives its value from another
 * field.
 */
package com.dt.dhoom11.Pojo;

public class MyUpcomingMatches {

    /**
     * Every value here is kept as text, including time_start and locktime, so a caller that
     * compares or orders matches by time must parse these strings itself. Each one stays null
     * until its setter is called.
     */
    String team1color,team2color,team1logo,team2logo,teamfullname1,teamfullname2,time_start,matchopenstatus,locktime,id,notify,name
    ,series,seriesname,team1name,team2name,fantasy_type,info_center,winnerstatus,launch_status,format;
    /**
     * Unlike the other strings, mega starts as "0" instead of null. getMega therefore returns "0"
     * for an instance whose setMega was never called, such as one built with the default
     * constructor and filled only in part.
     */
    String mega = "0";
    /**
     * These three counters start at 0 when unset. The class puts no range on them, so the meaning
     * of any particular value rests with the code that sets and reads it.
     */
    int playing11_status;
    int order_status;
    int match_order;
    /**
     * Read through isStatus and written through setStatus, following the bean naming for booleans;
     * it starts as false.
     */
    boolean status;
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNotify() {
        return notify;
    }

    public void setNotify(String notify) {
        this.notify = notify;
    }

    public String getLaunch_status() {
        return launch_status;
    }

    public void setLaunch_status(String launch_status) {
        this.launch_status = launch_status;
    }

    public String getInfo_center() {
        return info_center;
    }

    public void setInfo_center(String info_center) {
        this.info_center = info_center;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getSeriesname() {
        return seriesname;
    }

    public void setSeriesname(String seriesname) {
        this.seriesname = seriesname;
    }

    public String getTeamfullname1() {
        return teamfullname1;
    }

    public void setTeamfullname1(String teamfullname1) {
        this.teamfullname1 = teamfullname1;
    }

    public String getTeamfullname2() {
        return teamfullname2;
    }

    public void setTeamfullname2(String teamfullname2) {
        this.teamfullname2 = teamfullname2;
    }

    public String getTeam1name() {
        return team1name;
    }

    public void setTeam1name(String team1name) {
        this.team1name = team1name;
    }

    public String getTeam2name() {
        return team2name;
    }

    public void setTeam2name(String team2name) {
        this.team2name = team2name;
    }

    public String getFantasy_type() {
        return fantasy_type;
    }

    public void setFantasy_type(String fantasy_type) {
        this.fantasy_type = fantasy_type;
    }

    public String getWinnerstatus() {
        return winnerstatus;
    }

    public void setWinnerstatus(String winnerstatus) {
        this.winnerstatus = winnerstatus;
    }

    public String getTeam1color() {
        return team1color;
    }

    public void setTeam1color(String team1color) {
        this.team1color = team1color;
    }

    public String getTeam2color() {
        return team2color;
    }

    public void setTeam2color(String team2color) {
        this.team2color = team2color;
    }

    public String getTeam1logo() {
        return team1logo;
    }

    public void setTeam1logo(String team1logo) {
        this.team1logo = team1logo;
    }

    public String getTeam2logo() {
        return team2logo;
    }

    public void setTeam2logo(String team2logo) {
        this.team2logo = team2logo;
    }

    public String getMatchopenstatus() {
        return matchopenstatus;
    }

    public void setMatchopenstatus(String matchopenstatus) {
        this.matchopenstatus = matchopenstatus;
    }

    public String getTime_start() {
        return time_start;
    }

    public void setTime_start(String time_start) {
        this.time_start = time_start;
    }

    public String getLocktime() {
        return locktime;
    }

    public void setLocktime(String locktime) {
        this.locktime = locktime;
    }

    public String getMega() {
        return mega;
    }

    /**
     * Passing null here replaces the "0" default, after which getMega returns null like the other
     * unset strings.
     */
    public void setMega(String mega) {
        this.mega = mega;
    }

    /**
     * Returns 0 when no value was set, so a caller cannot tell an unset status from an explicit 0.
     */
    public int getPlaying11_status() {
        return playing11_status;
    }

    public void setPlaying11_status(int playing11_status) {
        this.playing11_status = playing11_status;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public int getMatch_order() {
        return match_order;
    }

    public void setMatch_order(int match_order) {
        this.match_order = match_order;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
