/*
 * Saves and reads the signed-in user's profile, verification flags, balances and settings in one
 * private SharedPreferences file. The constructor opens the file and keeps a single editor; every
 * setter puts one value through that editor and commits synchronously before returning.
 * createUserLoginSession marks the user as logged in and stores the id and auth header, and LogOut
 * wipes every key. Getters read straight from the file and fall back to an empty string, false or
 * -1 when a key was never written or has been cleared.
 */
package com.dt.dhoom11.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class UserSessionManager {

    // Shared preferences file name
    private static final String PREFER_NAME = "AndroidExamplePref";
    /**
     * These keys name entries in the preferences file; renaming one makes values saved under the
     * old key unreadable by the matching getter.
     */
    private static final String IS_LOGIN = "IsLoggedIn";
    private static final String UserID = "userId";
    private static final String UserAuth = "userAuth";
    private static final String EmailAddress = "email";
    private static final String MobileNumber = "mobile";
    private static final String BankAccountNumber = "accountNumber";
    private static final String PANNumber = "panNumber";
    private static final String TeamName = "teamName";
    private static final String State = "stateName";
    private static final String UserName = "userName";
    private static final String UserImage = "userImage";
    private static final String EmailVerified = "emailVerified";
    private static final String MobileVerified = "mobileVerified";
    private static final String PANVerified = "panVerified";
    private static final String BankVerified = "bankVerified";
    private static final String AccountVerified = "accountVerified";
    private static final String UserDOB = "userDob";
    private static final String ReferCode = "referCode";
    private static final String NotificationToken = "notificationToken";
    private static final String NotificationSound = "notificationSound";
    private static final String WinningBalance = "winningBalance";
    private static final String DepositBalance = "depositBalance";
    private static final String BonusBalance = "bonusBalance";
    private static final String TotalBalance = "totalBalance";
    private static final String PinCode = "pincode";
    private static final String TeamName_edited = "teamName_edited";
    /**
     * Held only to open the preferences file in the constructor.
     */
    Context _context;
    /**
     * Only this app can read the file.
     */
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    public SharedPreferences pref;
    /**
     * Created once and reused by all setters; since each setter commits right away, no change is
     * left pending between calls.
     */
    public SharedPreferences.Editor editor;

    public UserSessionManager(Context context) {
        this._context = context;
        // Every instance, whatever Context it gets, opens the same named file, so values written
        // through one instance are visible to getters on another.
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void createUserLoginSession(String access_token, String user_id) {
        editor.putBoolean(IS_LOGIN, true);
        editor.putString(UserID, user_id);
        // Stores the token with the header prefix, so getUserAuth returns a value ready for an
        // Authorization header; a token "abc" is saved and read back as "Bearer abc".
        editor.putString(UserAuth, "Bearer " + access_token);
        // commit writes synchronously on the calling thread, and its boolean result is ignored
        // here as in every setter.
        editor.commit();
    }
    public void LogOut(){
        // Removes every key in the file, not only the login ones, so profile, balances,
        // notification token and sound setting all fall back to their getter defaults afterwards.
        editor.clear();
        editor.commit();
    }
    public void setUserID(String userId) {
        editor.putString(UserID, userId);
        editor.commit();
    }

    /**
     * Unlike createUserLoginSession, stores the value exactly as given, with no prefix added.
     */
    public void setUserAuth(String userAuth) {
        editor.putString(UserAuth, userAuth);
        editor.commit();
    }
    public void setUserName(String userName) {
        editor.putString(UserName, userName);
        editor.commit();
    }

    public void setUserImage(String userImage) {
        editor.putString(UserImage, userImage);
        editor.commit();
    }

    public void setUserDOB(String DOB) {
        editor.putString(UserDOB, DOB);
        editor.commit();
    }

    public void setEmailAddress(String Email) {
        editor.putString(EmailAddress, Email);
        editor.commit();
    }

    public void setMobileNumber(String Mobile) {
        editor.putString(MobileNumber, Mobile);
        editor.commit();
    }

    public void setPANNumber(String PanNumber) {
        editor.putString(PANNumber, PanNumber);
        editor.commit();
    }

    public void setBankAccountNumber(String accountNumber) {
        editor.putString(BankAccountNumber, accountNumber);
        editor.commit();
    }

    public void setTeamName(String teamName) {
        editor.putString(TeamName, teamName);
        editor.commit();
    }

    public void setState(String State) {
        editor.putString(UserSessionManager.State, State);
        editor.commit();
    }

    public void setEmailVerified(boolean emailVerified) {
        editor.putBoolean(EmailVerified, emailVerified);
        editor.commit();
    }

    public void setMobileVerified(boolean mobileVerified) {
        editor.putBoolean(MobileVerified, mobileVerified);
        editor.commit();
    }
    public void setPinCode(String PinCode){
        editor.putString(UserSessionManager.PinCode, PinCode);
        editor.commit();
    }

    /**
     * PAN and bank status are stored as ints rather than booleans; their getters return -1 when
     * nothing has been stored.
     */
    public void setPANVerified(int panVerified) {
        editor.putInt(PANVerified, panVerified);
        editor.commit();
    }
    public void setBankVerified(int bankVerified) {
        editor.putInt(BankVerified, bankVerified);
        editor.commit();
    }

    public void setAccountVerified(boolean accountVerified) {
        editor.putBoolean(AccountVerified, accountVerified);
        editor.commit();
    }

    public void setNotificationToken(String notificationToken) {
        editor.putString(NotificationToken, notificationToken);
        editor.commit();
    }

    public void setReferCode(String referCode) {
        editor.putString(ReferCode, referCode);
        editor.commit();
    }
    public void setTeamName_edited (boolean teamName_edited){
        editor.putBoolean(TeamName_edited, teamName_edited);
        editor.commit();
    }

    /**
     * Balances are kept as strings exactly as passed; no parsing or arithmetic happens here.
     */
    public void setTotalBalance(String totalBalance){
        editor.putString(TotalBalance, totalBalance);
        editor.commit();
    }
    public void setDepositBalance(String depositBalance){
        editor.putString(DepositBalance, depositBalance);
        editor.commit();
    }
    public void setWinningBalance(String winningBalance){
        editor.putString(WinningBalance, winningBalance);
        editor.commit();
    }
    public void setBonusBalance(String BonusBalance){
        editor.putString(UserSessionManager.BonusBalance, BonusBalance);
        editor.commit();
    }
    public void setNotificationSound(boolean notificationSound){
        editor.putBoolean(NotificationSound, notificationSound);
        editor.commit();
    }
    public boolean checkUserLogin() {
        // False both before any login and after LogOut, since clear removes this key too.
        return pref.getBoolean(IS_LOGIN, false);
    }

    public String getUserAuth() {
        return pref.getString(UserAuth, "");
    }
    public String getUserID() {
        return pref.getString(UserID, "");
    }
    public String getEmailAddress() {
        return pref.getString(EmailAddress, "");
    }

    public String getMobileNumber() {
        return pref.getString(MobileNumber, "");
    }

    public String getPANNumber() {
        return pref.getString(PANNumber, "");
    }

    public String getBankAccountNumber() {
        return pref.getString(BankAccountNumber, "");
    }

    public String getTeamName() {
        return pref.getString(TeamName, "");
    }

    public String getState() {
        return pref.getString(State, "");
    }

    public boolean getEmailVerified() {
        return pref.getBoolean(EmailVerified, false);
    }

    public boolean getMobileVerified() {
        return pref.getBoolean(MobileVerified, false);
    }

    public int getPANVerified() {
        // -1 is returned when no value was ever stored or the file was cleared.
        return pref.getInt(PANVerified, -1);
    }
    public int getBankVerified() {
        return pref.getInt(BankVerified, -1);
    }

    public boolean getAccountVerified() {
        return pref.getBoolean(AccountVerified, false);
    }
    public String getUserName() {
        return pref.getString(UserName, "");
    }
    public String getDOB() {
        return pref.getString(UserDOB, "");
    }
    public String getUserImage() {
        return pref.getString(UserSessionManager.UserImage, "");
    }
    public String getReferCode() {
        return pref.getString(ReferCode, "");
    }

    public String getTotalBalance(){
        return pref.getString(TotalBalance, "");
    }
    public String getDepositBalance(){
        return pref.getString(DepositBalance, "");
    }
    public String getWinningBalance(){
        return pref.getString(WinningBalance, "");
    }
    public String getBonusBalance(){
        return pref.getString(UserSessionManager.BonusBalance, "");
    }
    public String getPinCode(){
        return pref.getString(UserSessionManager.PinCode, "");
    }
    public String getNotificationToken(){
        return pref.getString(NotificationToken, "");
    }
    public boolean isNotificationSound(){
        // Defaults to false, so sound counts as off until setNotificationSound(true) is stored.
        return pref.getBoolean(NotificationSound, false);
    }
    public boolean isTeamNameEdited(){
        return pref.getBoolean(TeamName_edited, false);
    }
}
