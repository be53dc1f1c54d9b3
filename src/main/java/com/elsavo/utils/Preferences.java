/*
 * Keeps app-wide settings and session data in one private SharedPreferences file: login state,
 * user identifiers, an AES-encrypted API key, feature flags, server base URLs with built-in
 * defaults, and theme and phone-lock choices. getInstance must run first, since it opens the file
 * and creates the shared Editor that every setter writes through. Getters read the
 * SharedPreferences directly and return fixed defaults when a key is absent. The logout and
 * force-logout flows wipe the file and then write back a chosen set of values that were read
 * before the wipe.
 */
package com.elsavo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fiadvisor.R;
import com.elsavo.MyApplication;
import com.elsavo.mutualfund.common.MfPrefWrapper;
import com.elsavo.util.SignInType;
import com.elsavo.utils.global.AESUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Wraps the "elsavo_pref" file. Every method writes through one static Editor, so puts left
 * pending by any method are flushed by the next commit anywhere in the class.
 */
public class Preferences {

    /**
     * Each constant below is the key string under which its value is stored, and the constant name
     * and the key text can differ; for example, USER_TYPE holds the advisor flag from setKeyValue
     * under "user_advisor".
     */
    private final String IS_ROOTED = "isRooted";
    private final String IS_ROOT_TEST_NEED = "isRootTestNeed";
    private final String USERHEADERNAME = "userheadername";
    private final String USERNAME = "username";
    private final String KEYVALUE = "apikey";
    private final String USERCODE = "usercode";
    private final String USERID = "userid";
    private final String USERLOGIN = "userlogin";
    private final String USER_TYPE = "user_advisor";
    private final String USER_PLID = "user_plid";
    private final String EQ_USER_TYPE = "eq_user_type";
    private final String Invalid_User_UUID = "invalid_user_uuid";
    private final String FIRST_LOGIN = "firstLogin";
    private final String ALERTDATE = "alertdate";
    private final String EQUITY_INVEST_ACCOUNT = "equityInvestorCount";
    private final String UTM_SOURCE = "utm_source";
    private final String NEWVERSION = "newversion";
    private final String AUTO_SEND_REPORT = "auto_send_report";
    private final String HANDLED_INTENT = "handledIntent";
    private final String MOBILE_NUMBER = "mobileNumber";
    private final String REFERALCODE = "referalCode";
    private final String REFERALTEXT = "referalTEXT";
    private final String KEY_IS_ONBOARDING_SHOWN = "is_onboarding_shown";
    private final String KEY_PROCESS_ID = "process_id";
    private final String KEY_IS_APP_IN_FOREGROUND = "is_app_in_foreground";
    private final String KEY_SHOULD_FORCE_LOGOUT = "should_force_logout";
    private final String KEY_SERVER_URL = "server_url";
    private final String KEY_INVESTOR_CONTACT = "show_investor";
    private final String KEY_SHOW_FNO = "show_fno";
    private final String KEY_SHOW_EQUITY = "show_equity";
    private final String KEY_SERVER_URL_EQ = "server_url_eq";
    private final String KEY_SERVER_URL_WS = "server_url_ws";
    private final String KEY_SERVER_URL_MF_REVAMP = "server_url_mf_revamp";
    private final String KEY_TOOLS_URL = "tools_url";
    private final String KEY_COMMUNICATIONS_URL = "communications_url";
    private final String KEY_CUSTOM_MF_URL = "mf_custom_url";
    private final String KEY_CUSTOM_EQ_URL = "eq_custom_url";
    private final String KEY_CUSTOM_WS_URL = "ws_custom_url";
    private final String KEY_CUSTOM_MF_REAVAMP_URL = "mf_revamp_custom_url";
    private final String KEY_CUSTOM_TOOLS_URL = "custom__tool_url";
    private final String KEY_CUSTOM_COMMUNICATIONS_URL = "custom_communication_url";
    private final String KEY_SSL_PINNING_PUBLIC = "ssl_pinning_public";
    private final String KEY_IS_SSL_PINNING_ENABLED = "is_ssl_pinning_enabled";
    private final String FCM_TOKEN = "fcm_token_elsaVo";
    private final String KEY_OPT_FOR_PHONE_LOCK_SHOWN = "opt_for_phone_lock_shown";
    private final String KEY_PHONE_LOCK_ENABLE = "phone_lock_enable";
    private final String KEY_SHOW_EQ_SCREEN = "phone_lock_enable";
    private final String KEY_REFERRAL_DATA = "referral_data";
    private final String DARK_THEME = "dark_theme";
    private final String SIGN_IN_TYPE = "signInType";
    private final String NO_CREDENTIAL_AVAILABLE = "noCredentialAvailable";


    /**
     * Both are set only by the first getInstance call and stay null until then, so calling an
     * accessor on an instance made with the public constructor before getInstance has run throws a
     * NullPointerException.
     */
    private static SharedPreferences appSharedPrefs;
    private static SharedPreferences.Editor prefsEditor;

    public static Preferences preference;

    public Preferences() {

    }

    /**
     * The Context is used only on the first call, to open the file; later calls return the cached
     * instance whatever Context they pass.
     */
    public static Preferences getInstance(Context context) {
        if (preference == null) {
            appSharedPrefs = context.getSharedPreferences("elsavo_pref", Context.MODE_PRIVATE);
            prefsEditor = appSharedPrefs.edit();
            preference = new Preferences();
        }
        return preference;
    }

    public void clearAll() {
        /* Clears all preferences but keeps the FCM token, onboarding flag, header name and default holding profile */
        String token = getFCMTokenID();
        boolean onBoardingShown = getIsOnBoardingShown();
        String headerName = getUserHeadername();
        MfPrefWrapper prefWrapper = MfPrefWrapper.INSTANCE;
        String selectedHoldingProfile = prefWrapper.getDefaultHoldingProfileID().trim();
        // The values above are read before the clear because the commit below erases them. The
        // Editor applies a clear before any puts pending in the same commit, so puts already
        // queued by a caller such as setLogOut survive this wipe.
        prefsEditor.clear();
        prefsEditor.commit();
        // setFCMTokenID and setIsOnBoardingShown each commit on their own, so both values are back
        // on disk before the following commit runs.
        setFCMTokenID(token);
        setIsOnBoardingShown(onBoardingShown);
        prefsEditor.commit();
        // The holding profile is restored through MfPrefWrapper rather than through this Editor,
        // and the header name is restored last with its own commit.
        prefWrapper.setDefaultHoldingProfileID(selectedHoldingProfile);
        setUserHeadername(headerName);
    }

    public void clearForceLogout() {
        /* Clears all preferences but keeps the FCM token, onboarding flag, username and header name */
        String token = getFCMTokenID();
        boolean onBoardingShown = getIsOnBoardingShown();
        String username = getUsername();
        String headerName = getUserHeadername();
        // Unlike clearAll, this keeps the username, and it neither reads nor restores the default
        // holding profile.
        prefsEditor.clear();
        prefsEditor.commit();
        // Each of these setters commits on its own, so all four values are stored again before the
        // final commit.
        setUsername(username);
        setUserHeadername(headerName);
        setFCMTokenID(token);
        setIsOnBoardingShown(onBoardingShown);
        prefsEditor.commit();
    }

    public void setReferralData(String value) {
        prefsEditor.putString(KEY_REFERRAL_DATA, value).commit();
    }

    public void setIsOnBoardingShown(boolean isOnBoardingShown) {
        prefsEditor.putBoolean(KEY_IS_ONBOARDING_SHOWN, isOnBoardingShown).commit();
    }

    public boolean getIsOnBoardingShown() {
        return appSharedPrefs.getBoolean(KEY_IS_ONBOARDING_SHOWN, false);
    }

    /**
     * Defaults to true, so the root test counts as needed until setRootTestNeed(false) has been
     * stored.
     */
    public boolean isRootTestNeed() {
        return appSharedPrefs.getBoolean(IS_ROOT_TEST_NEED, true);
    }

    public void setRootTestNeed(boolean isRootTestNeed) {
        prefsEditor.putBoolean(IS_ROOT_TEST_NEED, isRootTestNeed);
        prefsEditor.commit();
    }

    public void setNoCredentialAvailable(boolean value) {
        prefsEditor.putBoolean(NO_CREDENTIAL_AVAILABLE, value).commit();
    }

    public boolean isNoCredentialAvailable() {
        return appSharedPrefs.getBoolean(NO_CREDENTIAL_AVAILABLE, false);
    }

    public void setIsRooted(boolean uuid) {
        prefsEditor.putBoolean(IS_ROOTED, uuid);
        prefsEditor.commit();
    }

    /**
     * Defaults to true, so a fresh install counts as a first login until setFirstLogin(false) is
     * stored.
     */
    public boolean isFirstLogin() {
        return appSharedPrefs.getBoolean(FIRST_LOGIN, true);
    }

    public void setFirstLogin(boolean uuid) {
        prefsEditor.putBoolean(FIRST_LOGIN, uuid);
        prefsEditor.commit();
    }


    /**
     * Each server URL getter falls back to a built-in base URL when nothing has been stored; the
     * setters store the given text as it is, without any check.
     */
    public void setServerUrl(String serverUrl) {
        prefsEditor.putString(KEY_SERVER_URL, serverUrl).commit();
    }

    public String getServerUrl() {
        return appSharedPrefs.getString(KEY_SERVER_URL, "https://www.service.example/");
    }

    /*EQ*/
    public void setServerUrlEq(String serverUrl) {
        prefsEditor.putString(KEY_SERVER_URL_EQ, serverUrl).commit();
    }

    public String getServerUrlEq() {
        return appSharedPrefs.getString(KEY_SERVER_URL_EQ, "https://build-api.service.example/equity/");
    }

    /*EQ Ends*/

    /*WS Start*/
    public void setServerUrlWs(String serverUrl) {
        prefsEditor.putString(KEY_SERVER_URL_WS, serverUrl).commit();
    }

    public String getServerUrlWs() {
        return appSharedPrefs.getString(KEY_SERVER_URL_WS, "wss://equitytest.service.example/ws/equity");
    }
    /* WS Start Ends*/

    public void setServerUrlMfRevamp(String serverUrl) {
        prefsEditor.putString(KEY_SERVER_URL_MF_REVAMP, serverUrl).commit();
    }


    public String getServerUrlMfRevamp() {
        return appSharedPrefs.getString(KEY_SERVER_URL_MF_REVAMP, "https://scrum2-api.service.example/core/");
    }


    /*Tools Start*/
    public void setToolsServerUrl(String serverUrl) {
        prefsEditor.putString(KEY_TOOLS_URL, serverUrl).commit();
    }

    public String getToolsServerUrl() {
        return appSharedPrefs.getString(KEY_TOOLS_URL, "https://api.service.example/");
    }
    /* Tools End */

    /*Communications Start*/
    public void setCommunicationsServerUrl(String serverUrl) {
        prefsEditor.putString(KEY_COMMUNICATIONS_URL, serverUrl).commit();
    }

    public String getCommunicationServerUrl() {
        return appSharedPrefs.getString(KEY_COMMUNICATIONS_URL, "https://scrum2-api.service.example/core/");
    }
    /* Communications End */



    public void setCustomMFUrl(String url) {
        // Custom URLs are kept under keys of their own, separate from the server URLs above, and
        // their built-in defaults differ from those of the matching server URL getters.
        prefsEditor.putString(KEY_CUSTOM_MF_URL, url).commit();
    }

    public String getCustomMFUrl() {
        return appSharedPrefs.getString(KEY_CUSTOM_MF_URL, "https://scrum.service.example/");
    }

    public void setCustomEQUrl(String url) {
        prefsEditor.putString(KEY_CUSTOM_EQ_URL, url).commit();
    }

    public String getCustomEQUrl() {
        return appSharedPrefs.getString(KEY_CUSTOM_EQ_URL, "https://scrum4-api.service.example/equity/");
    }

    public void setCustomWSUrl(String url) {
        prefsEditor.putString(KEY_CUSTOM_WS_URL, url).commit();
    }

    public String getCustomWSUrl() {
        return appSharedPrefs.getString(KEY_CUSTOM_WS_URL, "wss://equitytest.service.example/ws/equity");
    }

    public void setCustomMfRevampUrl(String url) {
        prefsEditor.putString(KEY_CUSTOM_MF_REAVAMP_URL, url).commit();
    }

    public String getCustomMfRevampUrl() {
        return appSharedPrefs.getString(KEY_CUSTOM_MF_REAVAMP_URL, "https://scrum4-api.service.example/core/");
    }

    public void setCustomToolsUrl(String url) {
        prefsEditor.putString(KEY_CUSTOM_TOOLS_URL, url).commit();
    }

    public String getCustomToolsUrl() {
        return appSharedPrefs.getString(KEY_CUSTOM_TOOLS_URL, "https://hotfix-api.service.example/");
    }

    public void setCustomCommunicationsUrl(String url) {
        prefsEditor.putString(KEY_CUSTOM_COMMUNICATIONS_URL, url).commit();
    }

    public String getCustomCommunicationsUrl() {

        return appSharedPrefs.getString(KEY_CUSTOM_COMMUNICATIONS_URL, "https://scrum2-api.service.example/core/");
    }


    /**
     * Returns -1 when no equity user type has been stored.
     */
    public int getEqUserType() {
        return appSharedPrefs.getInt(EQ_USER_TYPE, -1);
    }

    public void setEqUserType(int eqUserType) {
        prefsEditor.putInt(EQ_USER_TYPE, eqUserType);
        prefsEditor.commit();
    }

    /**
     * Encrypts the API key with AESUtils before storing it. If encryption throws, the stored key
     * stays as it was, while the advisor flag is still written and committed.
     */
    public void setKeyValue(String keyValue, boolean isAdvisor) {
        try {
            String encryptedKey = AESUtils.symmetricEncrypt(keyValue);
            prefsEditor.putString(KEYVALUE, encryptedKey);
        } catch (Exception e) {
            e.getMessage();
        }
        prefsEditor.putBoolean(USER_TYPE, isAdvisor);
        prefsEditor.commit();
    }

    public void setUserID(String userid) {
        prefsEditor.putString(USERID, userid);
        prefsEditor.commit();
        // The ID is committed before the Firebase calls, so a failure in topic subscription or in
        // setting the Crashlytics user ID is only printed and does not undo the stored ID.
        try {
            FirebaseMessaging.getInstance().subscribeToTopic("FI-User");
            FirebaseCrashlytics.getInstance().setUserId(userid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Storing a user code also marks the session as logged in, which is the same flag that
     * setLogin sets and isLogin reads.
     */
    public void setUsercode(String usercode) {
        prefsEditor.putString(USERCODE, usercode);
        prefsEditor.putBoolean(USERLOGIN, true);
        prefsEditor.commit();
    }

    public void setEqOtp(boolean val) {
        prefsEditor.putBoolean(KEY_SHOW_EQUITY, val).commit();
    }

    public boolean getEqOtp() {
        return appSharedPrefs.getBoolean(KEY_SHOW_EQUITY, false);
    }

    public void setFNOBanner(boolean val) {
        prefsEditor.putBoolean(KEY_SHOW_FNO, val).commit();
    }

    public boolean getFNOBanner() {
        return appSharedPrefs.getBoolean(KEY_SHOW_FNO, false);
    }

    public void setInvestorContact(boolean val) {
        prefsEditor.putBoolean(KEY_INVESTOR_CONTACT, val).commit();
    }

    public boolean getInvestorContact() {
        return appSharedPrefs.getBoolean(KEY_INVESTOR_CONTACT, false);
    }

    public void setPhoneNumber(String phoneNumber) {
        prefsEditor.putString(MOBILE_NUMBER, phoneNumber);
        prefsEditor.commit();
    }

    public String getPhoneNumber() {
        return appSharedPrefs.getString(MOBILE_NUMBER, "");
    }

    public void setShortCutType(String shortCut) {
        prefsEditor.putString("keyShortCutType", shortCut).commit();
    }

    public String getShortCutType() {
        return appSharedPrefs.getString("keyShortCutType", "");
    }

    /**
     * Queues the logout flags, then queues the current sign-in type, API key, username and
     * phone-lock values again. When isClearAllNeed is true, clearAll's clear is applied before
     * these pending puts, so they come back in the same commit; without the wipe they simply
     * rewrite the values already stored. Example: after setLogOut(true), a stored username is
     * still present while the user ID is gone.
     */
    public void setLogOut(boolean isClearAllNeed) {
        prefsEditor.putBoolean(USERLOGIN, false);
        prefsEditor.putBoolean(KEY_INVESTOR_CONTACT, false);
        prefsEditor.putBoolean(KEY_SHOW_EQUITY, false);
        prefsEditor.putBoolean(KEY_PHONE_LOCK_ENABLE, isPhoneLockEnabled());
        SignInType signInType = getSignInType();
        if(signInType != null) {
            prefsEditor.putString(SIGN_IN_TYPE, signInType.getType());
        }
        // The API key is copied as its raw stored text, not through getKeyValue, so it keeps its
        // encrypted form and is never decrypted or re-encrypted here.
        prefsEditor.putString(KEYVALUE, appSharedPrefs.getString(KEYVALUE, ""));
        prefsEditor.putString(USERNAME, appSharedPrefs.getString(USERNAME, ""));
        prefsEditor.putBoolean(KEY_OPT_FOR_PHONE_LOCK_SHOWN, isOptForPhoneLockShown());
        if (isClearAllNeed)
            clearAll();
        // When no wipe ran, this commits the queued puts; after clearAll, nothing is left pending.
        prefsEditor.commit();
    }

    public void setLogin() {
        prefsEditor.putBoolean(USERLOGIN, true);
        prefsEditor.commit();
    }

    public void setHandledIntent(boolean val) {
        prefsEditor.putBoolean(HANDLED_INTENT, val);
        // apply writes to disk in the background, unlike the commit used by most setters, but
        // isHandledIntent sees the new value at once.
        prefsEditor.apply();
    }

    public boolean isHandledIntent() {
        appSharedPrefs.getBoolean(HANDLED_INTENT, false);
        return appSharedPrefs.getBoolean(HANDLED_INTENT, false);
    }

    public boolean isLogin() {
        return appSharedPrefs.getBoolean(USERLOGIN, false);
    }

    /**
     * Decrypts whatever text is stored; when no key has been stored, the empty string is what goes
     * to AESUtils.symmetricDecrypt.
     */
    public String getKeyValue() {
        String encryptedKey = appSharedPrefs.getString(KEYVALUE, "");
        return AESUtils.symmetricDecrypt(encryptedKey);
    }

    public void setTheme(int iThemeVal) {
        prefsEditor.putInt(DARK_THEME, iThemeVal);
        prefsEditor.commit();
    }

    /**
     * Returns 0 when no theme has been chosen; the int is stored and returned as given.
     */
    public int getTheme() {
        return appSharedPrefs.getInt(DARK_THEME, 0);
    }

    /**
     * Returns "0" when no user code has been stored.
     */
    public String getUsercode() {
        return appSharedPrefs.getString(USERCODE, "0");
    }

    @NonNull
    public String getUsername() {
        String username = "";
        try {
            username = appSharedPrefs.getString(USERNAME, "");
        } catch (Exception e) {
        }
        return username;
    }

    public void setUsername(String username) {
        prefsEditor.putString(USERNAME, username);
        prefsEditor.commit();
    }

    public String getUserHeadername() {
        // Falls back to "Mobile User" until a header name has been stored.
        return appSharedPrefs.getString(USERHEADERNAME, "Mobile User");
    }

    public void setUserHeadername(String headerName) {
        prefsEditor.putString(USERHEADERNAME, headerName);
        prefsEditor.commit();
    }


    public String getUserID() {
        return appSharedPrefs.getString(USERID, "");
    }

    /**
     * Parses the stored ID. An empty or non-numeric value makes parseLong throw and yields 0, so
     * "12345" gives 12345 and an absent ID gives 0.
     */
    public long getUserIDLong() {
        try {
            return Long.parseLong(appSharedPrefs.getString(USERID, ""));
        } catch (Exception e) {
            return 0;
        }
    }

    public void setPlId(int plid) {
        prefsEditor.putInt(USER_PLID, plid);
        prefsEditor.commit();
    }

    public void setFCMTokenID(String FCMTokenID) {
        prefsEditor.putString(FCM_TOKEN, FCMTokenID).commit();
    }

    /**
     * Written with apply, so the disk write happens in the background; getProcessId returns -1
     * when no process ID has been stored.
     */
    public void setProcessId(int processId) {
        prefsEditor.putInt(KEY_PROCESS_ID, processId).apply();
    }

    public int getProcessId() {
        return appSharedPrefs.getInt(KEY_PROCESS_ID, -1);
    }

    public String getFCMTokenID() {
        return appSharedPrefs.getString(FCM_TOKEN, "");
    }

    public void setIsAppInForeGround(boolean val) {
        prefsEditor.putBoolean(KEY_IS_APP_IN_FOREGROUND, val).commit();
    }
    public boolean getIsAppInForeGround() {
        return appSharedPrefs.getBoolean(KEY_IS_APP_IN_FOREGROUND, false);
    }


    public void setShouldForceLogout(boolean value) {
        prefsEditor.putBoolean(KEY_SHOULD_FORCE_LOGOUT, value).commit();
    }
    public boolean shouldForceLogout() {
        return appSharedPrefs.getBoolean(KEY_SHOULD_FORCE_LOGOUT, false);
    }

    /**
     * The default comes from a string resource read through the application instance, so
     * MyApplication must already be set up when this runs; a stored key takes its place.
     */
    public String getPublicKey() {
        String defaultPublicKey =  MyApplication.getInstance().getString(R.string.default_public_key);
        return appSharedPrefs.getString(KEY_SSL_PINNING_PUBLIC, defaultPublicKey);
    }

    public boolean getIsSslPinningEnabled() {
        return appSharedPrefs.getBoolean(KEY_IS_SSL_PINNING_ENABLED, false);
    }

    public boolean isOptForPhoneLockShown() {
        return appSharedPrefs.getBoolean(KEY_OPT_FOR_PHONE_LOCK_SHOWN, false);
    }

    public void setPhoneLockEnabled(boolean value) {
        prefsEditor.putBoolean(KEY_PHONE_LOCK_ENABLE, value).commit();
    }

    public boolean isPhoneLockEnabled() {
        return appSharedPrefs.getBoolean(KEY_PHONE_LOCK_ENABLE, false);
    }

    public String getReferralData() {
        return appSharedPrefs.getString(KEY_REFERRAL_DATA, "");
    }
    
    public void setSignInType(@NonNull SignInType signInType) {
        prefsEditor.putString(SIGN_IN_TYPE, signInType.getType()).commit();
    }

    /**
     * Passes the empty string when nothing is stored and lets SignInType.fromString decide the
     * result, which may be null; setLogOut skips the re-put of the sign-in type in that case.
     */
    @Nullable
    public SignInType getSignInType() {
        return SignInType.fromString(appSharedPrefs.getString(SIGN_IN_TYPE, ""));
    }
}
