/*
 * Holds the backend base address, the endpoint paths that callers append to it, and two
 * share-message templates. Callers build full addresses by concatenation, as in base_url plus
 * joinContest. The fields are public static and not final, so any code can reassign them, but the
 * templates copy base_url and APK_url only once, when the class initialises.
 */
package com.dt.dhoom11.Utils;

public class Constant {

    /**
     * Ends with a slash, so the paths below are appended directly and must not start with one.
     */
    public static String base_url="https://api.fantasyapp.example/api/";

    public static String APK_url="https://api.fantasyapp.example/apk/app.apk";

    public static String login_register="add-tempUser";
    public static String login_register_OTP="login-otp";
    public static String userFullDetails="userFullDetails";
    public static String editprofile="editprofile";
    public static String createTeam="createmyteam";
    public static String joinContest="joinContest";
    public static String getBalance="getUsableBalance";
    public static String getTransaction="mytransactions";
    public static String scoreCard="getlivescores";
    public static String getPlayerInfo="getPlayerInfo";
    public static String viewteam="viewteam";
    public static String switchTeam="switchteams";
    public static String requestAddCash="requestaddcash";
    public static String BankRequest="bankrequest";
    public static String GetBankDetails="getbankdetails";
    public static String uploadIdProof="panrequest";
    public static String getIdProofDetails="getpandetails";
	/**
	 * Paths under the overfantasy prefix are the over-fantasy versions of the plain endpoints
	 * above, reached through the same base_url.
	 */
	public static String CreateTeamOvers="overfantasy/createTeam";
    public static String getBalance_overs="overfantasy/getUsableBalance";
	public static String joinContest_overs="overfantasy/joinContest";
    public static String viewteam_overs="overfantasy/viewteam";
    public static String scoreCard_overs="overfantasy/getlivescores";
    public static String getOvers="overfantasy/getovers";

    public static String Update_version="updateCheck";
    public static String deactivateAccount="deactivateAccount";
    public static String withdraw="requestwithdraw";
    public static String imageUploadUser="imageUploadUser";
    public static String getBalanceWallet="getbalance";
    public static String getRequestAddCash="getDeposit";
    public static String pastAddCash="depositRequest";
    public static String getVersion="getVersion";
    public static String userAllReferList="userAllReferList";
    /**
     * The %…% placeholders stay for callers to replace, and APK_url is copied in at class
     * initialisation, so a later change to APK_url does not reach this text.
     */
    public static String contestShareMessage="%TeamName% challenged you for a fantasy contest in %Team1% vs %Team2% match on %AppName%. Visit\n" +
            "for android : \n"+Constant.APK_url+"\nto accept the challenge.\n\nAlternatively you can also copy code %inviteCode% to join the contest";

    /**
     * %REFERCODE% appears twice, so callers must replace both occurrences, which String.replace
     * does. The download link is also fixed from base_url at class initialisation.
     */
    public static String AppReferText="Think you can challenge me on Cricket Exchange? Tap \n" +Constant.base_url+"download-app?refercode=%REFERCODE%\nto download the app & use my Invite Code %REFERCODE% to get a Cash Bonus of ₹5000! Let the games begin.";
}
