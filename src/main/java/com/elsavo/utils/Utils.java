/*
 * Static helpers used across the app. They cover dp-to-pixel conversion, rupee and number
 * formatting, connectivity checks, toasts, navigation, WebView setup, device checks and
 * Bundle-to-JSON conversion. One group of methods reads server URLs stored in the Preferences
 * singleton, maps each to a fixed environment label, and finds that label's position in a
 * caller-supplied array. isFinished is the shared guard: toast, dialog and navigation helpers call
 * it first, so nothing is shown for a null, finishing or destroyed Activity. getJson, wrap and
 * toJSONArray call one another recursively to turn nested Bundle values into org.json types.
 */
package com.elsavo.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.fiadvisor.R;
import com.elsavo.MyApplication;
import com.elsavo.OnboardActivity;
import com.elsavo.dashboard.view.FIDashboardActivity;
import com.elsavo.mutualfund.scenes.dialog.NotificationChannelHelper;
import com.elsavo.utils.global.StringUtils;

import cz.msebera.android.httpclient.NameValuePair;

import java.io.File;
import java.lang.reflect.Array;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// static helper methods shared across the app
public class Utils {

    /**
     * Density bucket names from lowest to highest. The array is public and mutable, so a change to
     * any entry is seen by every caller.
     */
    public static String[] dpi = {"mdpi", "hdpi", "xhdpi", "xxhdpi"};

    // disable session timeout
    public static void disableSessionTimeout() {
        // Cancels the timer held by the application singleton, so the change applies to the whole
        // process, not to one screen.
        MyApplication.getInstance().cancelTimer();
    }

    /**
     * The context is used only as a guard. CookieManager is a process-wide singleton, so all
     * WebViews lose their cookies.
     */
    public static void clearCookies(Context context) {

        if (context == null) {
            return;
        }

        // A null callback means the caller is not told when the removal completes. The flush that
        // follows writes the cookie store's current state to storage.
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();

    }

    // convert dp to pixels
    public static int convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi is an integer; dividing by the float 160.0F keeps the scale fractional, so
        // 240 dpi gives 1.5 rather than 1.
        int density = metrics.densityDpi;
        // dp keeps its fraction through scaling: 2.5dp at 480 dpi gives 2.5 * 3.0 = 7.5 px. The
        // product is then truncated toward zero.
        int px = (int) (density / 160.0F * dp);
        return px;
    }

    /**
     * Strips a leading rupee string and its commas so the rest can be parsed as a number.
     * substring(1) drops one character, so the prefix is fully removed only when the rupee string
     * is one character long. Values without the prefix are returned unchanged, commas included. A
     * null context gives "" rather than the input, and value must be non-null whenever context is.
     */
    public static String checkForRupeeSymbol(Context context, String value) {
        if (context != null) {
            if (value.startsWith(context.getString(R.string.rupee))) {
                value = value.substring(1).trim().replaceAll(",", "");
            }
        } else {
            value = "";
        }
        return value;
    }

    /**
     * Fixed constant, so every branch on this flag always takes the same path.
     */
    public static boolean isFIFlavor() {
        return false;
    }

    /**
     * Fixed constant, the counterpart of isFIFlavor.
     */
    public static boolean isFIAFlavor() {
        return true;
    }

    public static String getCurrentDate() {
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads. The English locale keeps the digits ASCII. The time is in the device's default
        // time zone, with milliseconds.
        SimpleDateFormat postFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH);
        return postFormater.format(new Date());
    }

    public static String getDecimalFormattedNumberStringWithZero(double num) {
        try {
            // The "0.00" ending forces exactly two fraction digits and a leading zero: 0.5 becomes
            // "0.50" and 5 becomes "5.00".
            DecimalFormat decimalformat = new DecimalFormat("##,##,##,##0.00");
            return decimalformat.format(num);
        } catch (Exception e) {
            // Fallback is Java's plain double text, e.g. "1234.5", with no grouping.
            return num + "";
        }
    }

    /**
     * Non-negative values use getFormattedDecimalNumber, where fraction digits are optional,
     * inside the no-space rupee format. Negative values format the absolute value with two fixed
     * decimals in the equity format resource, and the "-" goes in front of the whole string. So
     * 12.5 yields digits "12.5", while -12.5 yields "-" followed by the formatted "12.50".
     */
    public static String getDecimalRupeeFormattedString(Context context, double dVal) {
        try {
            if (context == null) {
                // Without a context there is no format resource, so only the raw double text is
                // returned.
                return dVal + "";
            }
            if (dVal >= 0) {
                String currencyString = getFormattedDecimalNumber(dVal);
                return String.format(context.getString(R.string.rupees_formatter_no_space), currencyString);
            } else {
                return "-" + String.format(context.getString(R.string.eq_rupees_formatter_no_space), getDecimalFormattedNumberStringWithZero(Math.abs(dVal)));
            }
        } catch (NumberFormatException e) {
            return dVal + "";
        }
    }

    public static int getAppCode() {
        int appCode;
        try {
            // Any failure falls back to 0 here, including a null package info from the
            // application.
            appCode = MyApplication.getInstance().getPackageInfo().versionCode;
        } catch (Exception e) {
            appCode = 0;
        }
        return appCode;
    }

    public static String getAppVersion() {
        String appVersion;
        try {
            // Failure yields "0", a string callers can still display or compare.
            appVersion = MyApplication.getInstance().getPackageInfo().versionName;
        } catch (Exception e) {
            appVersion = "0";
        }
        return appVersion;
    }

    /**
     * NameNotFoundException is rethrown, so callers must handle it. A null context or any other
     * exception returns null instead, so callers must also null-check the result.
     */
    public static PackageInfo getPackageInfo(Context context, int flags) throws PackageManager.NameNotFoundException {
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), flags);
        } catch (PackageManager.NameNotFoundException e) {
            throw e;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getFormattedNumberString(double num) {
        try {
            // Fraction digits are optional: 1500.0 prints as "1,500" with no decimal point, and
            // 10.456 rounds to "10.46".
            DecimalFormat decimalformat = new DecimalFormat("##,##,###.##");
            return decimalformat.format(num);
        } catch (Exception e) {
            return num + "";
        }
    }

    /**
     * Reads a string-array resource; a null context throws here.
     */
    public static String[] getCommunicationEnvironmentUrls(Context context) {
        String[] urls = null;

        // retrieve urls
        urls = context.getResources().getStringArray(R.array.communication_urls);

        return urls;
    }

    public static String getFormattedDecimalNumber(double num) {
        try {
            // Same optional two-decimal behaviour as getFormattedNumberString. Used for
            // non-negative amounts by getDecimalRupeeFormattedString.
            DecimalFormat decimalformat = new DecimalFormat("#,##,###.##");
            return decimalformat.format(num);
        } catch (Exception e) {
            return num + "";
        }
    }

    public static String getFormattedNumberStringInteger(int num) {
        try {
            // Integer-only pattern, so no decimal point is ever printed.
            DecimalFormat decimalformat = new DecimalFormat("##,###");
            return decimalformat.format(num);
        } catch (Exception e) {
            return num + "";
        }
    }

    public static String getFormattedNumberStringIntegerWithDigits(int num) {
        try {
            DecimalFormat decimalformat = new DecimalFormat("#,##,###");
            return decimalformat.format(num);
        } catch (Exception e) {
            return num + "";
        }
    }

    /**
     * Compares the stored URL case-insensitively against fixed endpoints in order, and the first
     * match wins. A custom URL equal to one of the earlier endpoints therefore gets that
     * endpoint's label, not "CUSTOM". Any unknown URL maps to "DEBUG". The stored URL must be
     * non-null, because equalsIgnoreCase is called on it.
     */
    public static String getMfRevampPrefixForServerUrl(Context context) {

        String serverPreffix = "";

        String mfRevambUrl = Preferences.getInstance(context).getServerUrlMfRevamp();

        if (mfRevambUrl.equalsIgnoreCase("https://testapi.portal.example/core/")) { // debug
            serverPreffix = "DEBUG";
        } else if (mfRevambUrl.equalsIgnoreCase("https://staging-api.portal.example/core/")) { // staging(MF)
            serverPreffix = "MF_STAGING";
        } else if (mfRevambUrl.equalsIgnoreCase("https://api.portal.example/core/")) { // release
            serverPreffix = "RELEASE";
        } else if (mfRevambUrl.equalsIgnoreCase("https://staging-api.portal.example/core2/")) { // staging 2
            serverPreffix = "STAGING2";
        } else if (mfRevambUrl.equalsIgnoreCase(Preferences.getInstance(context).getCustomMfRevampUrl()) || mfRevambUrl.equalsIgnoreCase("https://scrum4-api.portal.example/core/")) { // custom
            serverPreffix = "CUSTOM";
        } else {
            serverPreffix = "DEBUG";
        }

        return serverPreffix;
    }

    /**
     * Same ordered mapping as getMfRevampPrefixForServerUrl, applied to the communication server
     * URL; unknown URLs also map to "DEBUG".
     */
    public static String getPrefixForCommunicationUrl(Context context) {

        String serverPreffix = "";

        String communicationUrl = Preferences.getInstance(context).getCommunicationServerUrl();

        if (communicationUrl.equalsIgnoreCase("https://testapi.portal.example/core/")) { // debug
            serverPreffix = "DEBUG";
        } else if (communicationUrl.equalsIgnoreCase("https://staging-api.portal.example/core/")) { // staging(MF)
            serverPreffix = "MF_STAGING";
        } else if (communicationUrl.equalsIgnoreCase("https://api.portal.example/core/")) { // release
            serverPreffix = "RELEASE";
        } else if (communicationUrl.equalsIgnoreCase("https://staging-api.portal.example/core2/")) { // staging 2
            serverPreffix = "STAGING2";
        } else if (communicationUrl.equalsIgnoreCase(Preferences.getInstance(context).getCustomCommunicationsUrl()) || (communicationUrl.equalsIgnoreCase("https://scrum4-api.portal.example/core/"))) { // custom
            serverPreffix = "CUSTOM";
        } else {
            serverPreffix = "DEBUG";
        }

        return serverPreffix;
    }

    /**
     * Arrays.asList wraps the array so indexOf can be used. The match is exact and case-sensitive,
     * so urls must contain the label itself: for {"DEBUG","RELEASE"} and label "CUSTOM" the result
     * is -1.
     */
    public static int getMfRevampIndexOfPrefixUrl(Context context, String[] urls) {
        String prefix = getMfRevampPrefixForServerUrl(context);
        List<String> prefendentum = Arrays.asList(urls);
        return prefendentum.indexOf(prefix);
    }

    /**
     * Same lookup as getMfRevampIndexOfPrefixUrl, keyed by the communication label.
     */
    public static int getIndexOfCommunicationUrl(Context context, String[] urls) {
        String prefix = getPrefixForCommunicationUrl(context);
        List<String> prefendentum = Arrays.asList(urls);
        return prefendentum.indexOf(prefix);
    }

    public static String[] getMfRevampEnvironmentUrls(Context context, boolean isRelease) {
        String[] urls = null;
        if (isRelease) {
            // retrieve urls
            urls = context.getResources().getStringArray(R.array.environment_url_mf_revamp);
        } else {
            // retrieve urls
            urls = context.getResources().getStringArray(R.array.environment_url_mf_revamp);
        }
        return urls;
    }

    /**
     * isRelease selects the release-only array resource; otherwise the general environment list is
     * used.
     */
    public static String[] getEnvironmentUrls(Context context, boolean isRelease) {
        String[] urls = null;
        if (isRelease) {
            // retrieve urls
            urls = context.getResources().getStringArray(R.array.environment_url_release);
        } else {
            // retrieve urls
            urls = context.getResources().getStringArray(R.array.environment_url);
        }
        return urls;
    }

    /**
     * Returns the tools environment array; a null context throws.
     */
    public static String[] getToolEnvironments(Context context) {
        String[] tools = null;
        tools = context.getResources().getStringArray(R.array.tools_urls);
        return tools;
    }

    public static String[] getEquityEnvironmentUrls(Context context, boolean isRelease) {
        String[] urls = null;
        if (isRelease) {
            // retrieve urls
            urls = context.getResources().getStringArray(R.array.environment_url_equity);
        } else {
            // retrieve urls
            urls = context.getResources().getStringArray(R.array.environment_url_equity);
        }
        return urls;
    }

    /**
     * createConfirmDeviceCredentialIntent returns null when no secure lock screen is set, so
     * callers should check isKeyGuardSecure first or null-check the intent. Unlike
     * isKeyGuardSecure, this assumes the manager is present.
     */
    public static Intent getDeviceLockIntent(Context context, String title, String description) {
        KeyguardManager mKeyguardManager = getKeyGuardManager(context);
        return mKeyguardManager.createConfirmDeviceCredentialIntent(title, description);
    }

    /**
     * Index of the main server label from getPrefixForServerUrl, or -1 when absent.
     */
    public static int getIndexOfPrefixUrl(Context context, String[] urls) {
        String prefix = getPrefixForServerUrl(context);
        List<String> prefendentum = Arrays.asList(urls);
        return prefendentum.indexOf(prefix);
    }

    /**
     * Index of the equity label from getEquityPrefixForServerUrl, or -1 when absent.
     */
    public static int getEquityIndexOfPrefixUrl(Context context, String[] urls) {
        String prefix = getEquityPrefixForServerUrl(context);
        List<String> prefendentum = Arrays.asList(urls);
        return prefendentum.indexOf(prefix);
    }

    /**
     * Index of the tools label from getPrefixToolsAPIServerUrl, or -1 when absent.
     */
    public static int getIndexOfToolsUrl(Context context, String[] urls) {
        String prefix = getPrefixToolsAPIServerUrl(context);
        List<String> prefendentum = Arrays.asList(urls);
        return prefendentum.indexOf(prefix);
    }

    /**
     * Only three labels are possible. An unrecognised tools URL reports "HOT_FIX", the same label
     * as the hot-fix endpoint.
     */
    public static String getPrefixToolsAPIServerUrl(Context context) {
        String serverPreffix = "";
        String serverUrl = Preferences.getInstance(context).getToolsServerUrl();
        if (serverUrl.equalsIgnoreCase("https://hotfix-api.portal.example/")) { // hot fix
            serverPreffix = "HOT_FIX";
        } else if (serverUrl.equalsIgnoreCase("https://api.portal.example/core/")) { // release
            serverPreffix = "RELEASE";
        } else if (serverUrl.equalsIgnoreCase(Preferences.getInstance(context).getCustomToolsUrl())) { // custom
            serverPreffix = "CUSTOM";
        } else {
            serverPreffix = "HOT_FIX";
        }

        return serverPreffix;
    }

    /**
     * Null-safe: a missing keyguard service counts as not secure.
     */
    public static boolean isKeyGuardSecure(Context context) {
        KeyguardManager kManager = getKeyGuardManager(context);
        return (kManager != null && kManager.isKeyguardSecure());
    }

    /**
     * Joins pairs in list order as name=value separated by "&": [(a,1),(b,2)] gives "a=1&b=2". A
     * null or empty list gives "". Names and values are appended as given, so any encoding is up
     * to the caller.
     */
    public static String getPostDataFromNameValuePairParam(List<NameValuePair> params) {
        String postData = "";
        if (params != null) {
            for (NameValuePair pair : params) {
                if (postData.length() > 0)
                    postData += "&" + pair.getName() + "=" + pair.getValue();
                else
                    postData += pair.getName() + "=" + pair.getValue();
            }
        }
        return postData;
    }

    /**
     * A double argument, including a widened long or float, lands here. Fraction digits are
     * optional, so 1500.0 is formatted from "1,500".
     */
    public static String getRupeeFormattedString(Context context, final double dVal) {

        try {
            if (context == null) {
                return dVal + "";
            }
            String currencyString = getFormattedNumberString(dVal);
            return String.format(context.getString(R.string.rupees_formatter_no_space), currencyString);
        } catch (NumberFormatException e) {
            CrashlyticsUtils.logHandledException(e);
            return dVal + "";
        }
    }

    /**
     * An int argument picks this overload. It uses the rupees_formatter resource rather than the
     * no-space one, so spacing can differ from the double overload.
     */
    public static String getRupeeFormattedString(Context context, final int dVal) {

        try {
            if (context == null) {
                return dVal + "";
            }
            String currencyString = getFormattedNumberStringInteger(dVal);
            return String.format(context.getString(R.string.rupees_formatter), currencyString);
        } catch (NumberFormatException e) {

            return dVal + "";
        }
    }

    /**
     * Ordered case-insensitive match of the main server URL, and the first hit wins. The stored
     * custom URL and one fixed endpoint both give "CUSTOM". Anything unrecognised gives "BUILD".
     */
    public static String getPrefixForServerUrl(Context context) {

        String serverPreffix = "";

        String serverUrl = Preferences.getInstance(context).getServerUrl();

        if (serverUrl.equalsIgnoreCase("https://www.portal.example/")) { // release
            serverPreffix = "RELEASE";
        } else if (serverUrl.equalsIgnoreCase("https://staging.portal.example/")) { // staging
            serverPreffix = "STAGING";
        } else if (serverUrl.equalsIgnoreCase("https://quick-reg-uat.portal.example/")) { // QR uat build
            serverPreffix = "QR_UAT_BUILD";
        } else if (serverUrl.equalsIgnoreCase("https://qa.portal.example/")) { // QA
            serverPreffix = "QABUILD";
        } else if (serverUrl.equalsIgnoreCase("https://webrevamp.portal.example/")) { // debug
            serverPreffix = "DEBUG";
        } else if (serverUrl.equalsIgnoreCase("https://equitytestqa.portal.example/")) { // equity test
            serverPreffix = "EQUITY_TEST";
        } else if (serverUrl.equalsIgnoreCase("https://staging2.portal.example/")) { // staging2
            serverPreffix = "STAGING2";
        } else if (serverUrl.equalsIgnoreCase(Preferences.getInstance(context).getCustomMFUrl()) || (serverUrl.equalsIgnoreCase("https://scrum.portal.example/"))) { // custom
            serverPreffix = "CUSTOM";
        } else {
            serverPreffix = "BUILD";
        }

        return serverPreffix;
    }

    /**
     * Equity mapping. Two different branches yield "CUSTOM": a fixed endpoint tested early and the
     * stored custom URL tested late. Unknown URLs give "BUILD".
     */
    public static String getEquityPrefixForServerUrl(Context context) {

        String serverPreffix = "";

        String serverUrl = Preferences.getInstance(context).getServerUrlEq();

        if (serverUrl.equalsIgnoreCase("https://api.portal.example/equity/")) { // release
            serverPreffix = "RELEASE";
        } else if (serverUrl.equalsIgnoreCase("https://scrum4-api.portal.example/equity/")) { // custom
            serverPreffix = "CUSTOM";
        } else if (serverUrl.equalsIgnoreCase("https://build-api.portal.example/equity/")) { // debug
            serverPreffix = "DEBUG";
        } else if (serverUrl.equalsIgnoreCase("https://staging-api.portal.example/equity/")) { // staging
            serverPreffix = "STAGING_EQ";
        } else if (serverUrl.equalsIgnoreCase("https://staging-api.portal.example/equity2/")) { // staging 2
            serverPreffix = "STAGING2";
        } else if (serverUrl.equalsIgnoreCase(Preferences.getInstance(context).getCustomEQUrl())) { // custom
            serverPreffix = "CUSTOM";
        } else {
            serverPreffix = "BUILD";
        }

        return serverPreffix;
    }

    // WebSocket

    public static int getWebSocketIndexOfPrefixUrl(Context context, String[] urls) {
        // Index of the WebSocket label in urls, or -1 when it is absent.
        String prefix = getWebSocketPrefixForServerUrl(context);
        List<String> prefendentum = Arrays.asList(urls);
        return prefendentum.indexOf(prefix);
    }

    public static String[] getWebSocketEnvironmentUrls(Context context, boolean isRelease) {
        String[] urls = null;
        if (isRelease) {
            // retrieve urls
            urls = context.getResources().getStringArray(R.array.environment_url_web_socket);
        } else {
            // retrieve urls
            urls = context.getResources().getStringArray(R.array.environment_url_web_socket);
        }
        return urls;
    }

    /**
     * Maps the stored WebSocket URL to a label. An unrecognised URL falls back to "MOCK_WS", the
     * same label as the first endpoint, so the two cannot be told apart by label.
     */
    public static String getWebSocketPrefixForServerUrl(Context context) {

        String serverPreffix = "";

        String serverUrl = Preferences.getInstance(context).getServerUrlWs();

        if (serverUrl.equalsIgnoreCase("wss://equitytest.portal.example/ws/equity")) { // Mock ws BOTH
            serverPreffix = "MOCK_WS";
        } else if (serverUrl.equalsIgnoreCase("wss://equitytest.portal.example/equitynse/ws/equity/")) { // Mock ws NSE
            serverPreffix = "MOCK_WS_NSE";
        } else if (serverUrl.equalsIgnoreCase("wss://equitytest.portal.example/equitybse/ws/equity/")) { // Mock ws BSE
            serverPreffix = "MOCK_WS_BSE";
        } else if (serverUrl.equalsIgnoreCase("wss://staging.portal.example/equity/ws")) { // staging ws
            serverPreffix = "STAGING_WS";
        } else if (serverUrl.equalsIgnoreCase("wss://portal.example/equity/ws")) { // release ws
            serverPreffix = "RELEASE_WS";
        } else if (serverUrl.equalsIgnoreCase(Preferences.getInstance(context).getCustomWSUrl())) { // Custom
            serverPreffix = "CUSTOM";
        } else {
            serverPreffix = "MOCK_WS";
        }

        return serverPreffix;
    }

    /**
     * Same check as isInternetConnectedBoolean, but when offline it also shows a blocking alert.
     * The context must therefore be able to host a dialog. Any exception, including one from
     * showing the dialog, is swallowed and the already-computed result is returned.
     */
    public static boolean internetConnected(Context context) {

        boolean connected = false;

        if (context == null) {
            return false;
        }

        try {

            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // isConnectedOrConnecting counts a network that is still connecting as connected.
            if (connectivityManager.getActiveNetworkInfo() != null
                    && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting()) {
                connected = true;
            }
            if (!connected) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(R.string.oh_no);
                builder.setIcon(R.drawable.ic_connect_network);
                builder.setMessage(R.string.no_internet_found_check_your_connection_or_try_again);
                builder.setNeutralButton(R.string.ok, null);
                // Prevents showing a dialog on a finishing or destroyed Activity.
                if (!Utils.isFinished(context)) {
                    builder.show();
                }
            }
        } catch (Exception e) {

        }
        return connected;
    }

    /**
     * Silent variant: same connectivity test with no UI, returning false on a null context or any
     * exception.
     */
    public static boolean isInternetConnectedBoolean(Context context) {

        boolean connected = false;

        if (context == null) {
            return false;
        }

        try {

            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (connectivityManager.getActiveNetworkInfo() != null
                    && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting()) {
                connected = true;
            }
        } catch (Exception e) {

        }
        return connected;
    }

    /**
     * A null context counts as finished, so callers skip UI work. Non-Activity contexts such as
     * the application are never considered finished.
     */
    public static boolean isFinished(Context context) {

        if (context == null)
            return true;

        if (context instanceof Activity) {

            final Activity act = (Activity) context;
            try {
                // isDestroyed only exists from API 17, so on older platforms the call raises
                // NoSuchMethodError and only isFinishing is checked.
                return act.isDestroyed() || act.isFinishing();
            } catch (NoSuchMethodError e) {
                return act.isFinishing();
            }

        } else {
            return false;
        }

    }

    public static void hideSoftKeyboard(Activity activity) {
        if (activity != null) {
            try {
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard only when an input method is active or accepting text;
                // otherwise this is a no-op.
                if (inputMethodManager.isAcceptingText() || inputMethodManager.isActive()) {
                    // throws NullPointerException when nothing has focus
                    inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    public static void initNotificationChannels(Context context) {
        // NotificationChannel only exists from Android O, so older versions create nothing and
        // notifications need no channel there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getApplicationContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            String description = context.getString(R.string.str_equity_description);
            NotificationChannel channel = NotificationChannelHelper.createEquityChannel();
            channel.setDescription(description);
            // Creating a channel whose id already exists does not duplicate it, so this is safe to
            // call on every start.
            notificationManager.createNotificationChannel(channel);
        }
    }

    public static boolean isDeviceRooted() {
        // Either signal alone reports rooted. The file probes are skipped when the build tags
        // already match.
        return checkRootMethod1() || checkRootMethod2();
    }

    private static boolean checkRootMethod1() {
        String buildTags = android.os.Build.TAGS;
        // "test-keys" in the build tags means the system image was signed with test keys rather
        // than release keys.
        return buildTags != null && buildTags.contains("test-keys");
    }

    private static boolean checkRootMethod2() {
        String[] paths = {"`", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
        for (String path : paths) {
            // Any listed path that exists counts as root. Only existence is checked, not whether
            // the file can be run.
            if (new File(path).exists()) return true;
        }
        return false;
    }

    public static boolean isTelephonyEnabled(final Context mContext) {
        TelephonyManager telephonyManager = ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE));
        // Telephony counts as enabled only when a SIM is in the READY state. A missing telephony
        // service gives false.
        return telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static String getDeviceID(Context context) {
        String deviceID = null;
        try {
            try {
                // The "01-" prefix marks an id derived from ANDROID_ID, so the source of the id is
                // visible in the value.
                return "01-" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                Exception exp = e;
                CrashlyticsUtils.logHandledException(exp);
                // The "02-" fallback is a fresh random UUID, so it differs on every call unless
                // the caller stores it.
                return "02-AndroidDevice:" + UUID.randomUUID().toString();
            }
        } catch (Throwable th) {
            return deviceID;
        }
    }

    /**
     * Posts to the UI thread, so it can be called from background threads. Only an Activity or the
     * MyApplication instance shows anything; other contexts, empty messages and finished
     * activities are ignored.
     */
    public static void showToast(Context context, String message) {
        if (isFinished(context)) return;
        if (!TextUtils.isEmpty(message)) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.runOnUiThread(() -> Toast.makeText(context, message, Toast.LENGTH_LONG).show());
            } else if (context instanceof MyApplication) {
                MyApplication.runOnUiThread(() -> Toast.makeText(context, message, Toast.LENGTH_LONG).show());
            }
        }
    }

    public static void showToast(Activity activity, String message) {
        if (isFinished(activity)) return;
        if (!TextUtils.isEmpty(message)) {
            activity.runOnUiThread(() -> Toast.makeText(activity, message, Toast.LENGTH_LONG).show());
        }
    }

    /**
     * The isFinished check runs before getString, so a null activity returns early instead of
     * throwing.
     */
    public static void showToast(Activity activity, int resId) {
        if (isFinished(activity)) return;
        showToast(activity, activity.getString(resId));
    }

    /**
     * getSystemService may return null. isKeyGuardSecure checks for that, while
     * getDeviceLockIntent does not.
     */
    private static KeyguardManager getKeyGuardManager(Context context) {
        return (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
    }

    /**
     * The event name is also the parameter key. An empty value logs the event with an empty bundle
     * instead of skipping it.
     */
    public static void recordEventToAnalytics(String name, String value) {
        Bundle bundle = new Bundle();
        if (!StringUtils.isStringEmpty(value)) {
            bundle.putString(name, value);
        }
        MyApplication.getInstance().getAnalyticsManager().logEvent(name, bundle);
    }

    public static void initializeWebView(WebView webView) {
        if (webView == null)
            return;
        try {
            WebSettings webSettings = webView.getSettings();
            // JavaScript is enabled while file access and file-URL cross-origin access stay off,
            // so page scripts cannot read local files through this view.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDisplayZoomControls(false);
            // Pinch zoom is enabled, but the on-screen zoom buttons are hidden by
            // setDisplayZoomControls(false).
            webSettings.setBuiltInZoomControls(true);
            webSettings.setSupportZoom(true);
            webSettings.setAllowFileAccess(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setSavePassword(false);
            // Overview mode together with a wide viewport lays the page out at its declared width
            // and zooms out to fit the screen.
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            // Removes these named JavaScript bridge objects so page scripts cannot call them. This
            // is harmless when they are not present.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        } catch (Exception e) {
            // The exception is discarded; settings applied before the failing call stay in effect.
            String message = e.getMessage();
        }
    }

    /**
     * Resets the logout flag before starting onboarding. CLEAR_TASK with NEW_TASK empties the back
     * stack, so Back cannot return to a signed-in screen. NEW_TASK also lets a non-Activity
     * context start the screen.
     */
    public static void goToLoginAndClearActivityStack(Context context) {
        if (Utils.isFinished(context)) return;
        Preferences.getInstance(context).setLogOut(false);
        Intent logoutIntent = new Intent(context, OnboardActivity.class);
        logoutIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(logoutIntent);
    }

    /**
     * Clears the task and opens the dashboard with a boolean extra that the dashboard reads to
     * show the advisory page. Unlike the login helper, there is no isFinished guard here.
     */
    public static void startDashboardAndOpenTalkToAdVisory(Context context) {
        Intent mIntent = new Intent(context, FIDashboardActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mIntent.putExtra("show_talk_to_advisory_page", true);
        context.startActivity(mIntent);
    }

    /**
     * Converts each Bundle entry through wrap, so nested collections, maps and arrays become JSON.
     * A null Bundle returns null, not "{}". A key whose put fails is logged and left out. For
     * example, an int 1 and an int[]{1,2} give {"a":1,"b":[1,2]}.
     */
    public static String getJson(Bundle bundle) {
        if (bundle==null) return null;
        JSONObject json = new JSONObject();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            try {
                json.put(key, Utils.wrap(bundle.get(key)));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return json.toString();
    }

    /**
     * Turns any value into a type JSONObject accepts. null becomes JSONObject.NULL, JSON types
     * pass through, and collections, maps and arrays are converted recursively. Boxed primitives
     * and strings are returned as they are. Other classes from java.* packages become their
     * toString text, e.g. a BigDecimal becomes "1.5". Everything else becomes null, and
     * JSONObject.put with null removes the key, so such entries drop out of getJson's output.
     */
    public static Object wrap(Object o) {
        if (o == null) {
            return JSONObject.NULL;
        } else if (o instanceof JSONArray || o instanceof JSONObject) {
            return o;
        } else if (o.equals(JSONObject.NULL)) {
            return o;
        } else {
            try {
                if (o instanceof Collection) {
                    return new JSONArray((Collection) o);
                } else if (o.getClass().isArray()) {
                    return toJSONArray(o);
                } else if (o instanceof Map) {
                    return new JSONObject((Map) o);
                } else if (!(o instanceof Boolean) && !(o instanceof Byte) && !(o instanceof Character) && !(o instanceof Double) && !(o instanceof Float) && !(o instanceof Integer) && !(o instanceof Long) && !(o instanceof Short) && !(o instanceof String)) {
                    return o.getClass().getPackage().getName().startsWith("java.") ? o.toString() : null;
                } else {
                    return o;
                }
            } catch (Exception e) {
                // Conversion failures also give null, so the offending key is omitted rather than
                // aborting the whole object.
                return null;
            }
        }
    }

    /**
     * Uses reflection so both primitive and object arrays work, with each element boxed by
     * Array.get. Nested arrays recurse through wrap. A non-array argument throws JSONException.
     */
    public static JSONArray toJSONArray(Object array) throws JSONException {
        JSONArray result = new JSONArray();
        if (!array.getClass().isArray()) {
            throw new JSONException("Not a primitive array: " + array.getClass());
        } else {
            int length = Array.getLength(array);

            for (int i = 0; i < length; ++i) {
                result.put(Utils.wrap(Array.get(array, i)));
            }

            return result;
        }
    }

}
