/*
 * Keeps the current match and screen state in one in-memory Application object, so any screen that
 * reaches it can read what an earlier screen stored. onCreate configures the Crisp client once per
 * process. The rest are plain field reads and writes with no checks. setMatchData fills the core
 * match fields in one call, while colors, full names, status, challenge, amount and over key are
 * each set on their own. Nothing is saved to disk, so every value returns to its start when the
 * process is recreated.
 */
package com.dt.dhoom11.Utils;

import android.app.Application;

import im.crisp.client.Crisp;

public class GlobalVariables extends Application {
    boolean showPopup = true;
    /**
     * All these strings start null except startrefer, which starts empty, so readers must handle
     * null until a setter or setMatchData has run.
     */
    String team1_name,team2_name,team1_logo,team2_logo,series_id,match_key,match_time,startrefer="",challenge_id,team1Color,team2Color,seriesName,
            team1FullName,team2FullName,matchStatus,addamount,over_key;
    /**
     * Both team counts start at zero and change only through setTeam1Count and setTeam2Count; no
     * bound is checked.
     */
    int team1count=0,team2count=0;
    /**
     * Defaults to the first tab, index zero.
     */
    int currentTabPositionHome=0;

      @Override
    public void onCreate() {
        super.onCreate();
        // Runs before any activity is created, so the Crisp client is configured before any screen
        // can use it; the application context passed lives as long as the process.
        Crisp.configure(getApplicationContext(), "CRISP_WEBSITE_ID");
    }

    public boolean isShowPopup() {
        return showPopup;
    }

    public void setShowPopup(boolean showPopup) {
        this.showPopup = showPopup;
    }
    /**
     * Read only through getBaseURL; with no setter, it stays fixed for the life of the process.
     */
    String base_url="https://api.fantasy-app.example/api/";

    /**
     * Overwrites these seven fields together and leaves team colors, full names, status,
     * challenge, amount and over key untouched, so those keep any earlier match's values unless
     * set again.
     */
    public void setMatchData(String match_key, String team1_name, String team2_name, String team1_logo, String team2_logo, String series_id, String match_time){
        this.match_key=match_key;
        this.series_id=series_id;
        this.team1_logo=team1_logo;
        this.team2_logo=team2_logo;
        this.team1_name=team1_name;
        this.team2_name=team2_name;
        this.match_time=match_time;
    }
    public String getMatch_key() {
        return match_key;
    }

    public void setMatch_key(String match_key) {
        this.match_key = match_key;
    }
    public String getStartrefer() {
        return startrefer;
    }

    public void setStartrefer(String startrefer) {
        this.startrefer = startrefer;
    }
    public String getTeam1_name() {
        return team1_name;
    }

    public void setTeam1_name(String team1_name) {
        this.team1_name = team1_name;
    }

    public String getTeam2_name() {
        return team2_name;
    }

    public void setTeam2_name(String team2_name) {
        this.team2_name = team2_name;
    }
    public String getTeam1_logo() {
        return team1_logo;
    }

    public void setTeam1_logo(String team1_logo) {
        this.team1_logo = team1_logo;
    }


    public String getTeam2_logo() {
        return team2_logo;
    }

    public void setTeam2_logo(String team2_logo) {
        this.team2_logo = team2_logo;
    }

    public int getTeam1Count() {
        return team1count;
    }

    public void setTeam1Count(int team1count) {
        this.team1count = team1count;
    }

    public int getTeam2Count() {
        return team2count;
    }

    public void setTeam2Count(int team2count) {
        this.team2count = team2count;
    }

    public String getSeries_id() {
        return series_id;
    }

    public void setSeries_id(String series_id) {
        this.series_id = series_id;
    }
    public String getMatch_time() {
        return match_time;
    }

    public void setMatch_time(String match_time) {
        this.match_time = match_time;
    }
    public String getChallenge_id(){return challenge_id;}

    public void setChallenge_id(String challenge_id) {
        this.challenge_id = challenge_id;
    }
    public String getTeam1Color() {
        return team1Color;
    }

    public void setTeam1Color(String team1Color) {
        this.team1Color = team1Color;
    }

    public String getTeam2Color() {
        return team2Color;
    }

    public void setTeam2Color(String team2Color) {
        this.team2Color = team2Color;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }
    public String getTeam1FullName() {
        return team1FullName;
    }

    public void setTeam1FullName(String team1FullName) {
        this.team1FullName = team1FullName;
    }

    public String getTeam2FullName() {
        return team2FullName;
    }

    public void setTeam2FullName(String team2FullName) {
        this.team2FullName = team2FullName;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public String getAddAmount() {
        return addamount;
    }

    public void setAddAmount(String addamount) {
        this.addamount = addamount;
    }
    public String getOver_key() {
        return over_key;
    }

    public void setOver_key(String over_key) {
        this.over_key = over_key;
    }

    public int getCurrentTabPositionHome() {
        return currentTabPositionHome;
    }

    public void setCurrentTabPositionHome(int currentTabPositionHome) {
        this.currentTabPositionHome = currentTabPositionHome;
    }

    public String getBaseURL() {
        return base_url;
    }
}
