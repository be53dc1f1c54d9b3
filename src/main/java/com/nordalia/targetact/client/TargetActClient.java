/*
 * Queues analytics events, visitor properties and identity calls from the host app and sends them
 * as GET requests with base64 or URL-encoded payloads to hosts read from manifest meta-data, with
 * defaults when absent. A background init thread gets or fetches a visitor id, starts a
 * pending-message poller that turns server actions into in-app notifications on the current
 * activity, then fetches visitor info and only then starts the event submit thread. State lives in
 * the single static instance: a SharedPreferences store named "__nordalia", the evQue deque shared
 * by producers and the submit thread under its own monitor, and weak activity references kept
 * current by lifecycle callbacks. initialize must run before any push, identify or channel method,
 * because it creates evQue and dataStore. The class also routes FCM and PushAmplifyClient push
 * payloads to PushHandler, tracks notification channels, and can show an InfoDialog when the
 * device is shaken.
 */
package com.nordalia.targetact.client;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.fiadvisor.R;
import com.nordalia.targetact.client.pushamplify.PushAmplifyClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Used as a process-wide singleton through getInstance; the lifecycle callbacks and
 * pushMobileNotifErrorEvent reach the client through INSTANCE rather than through a stored
 * reference.
 */
public class TargetActClient {
    /**
     * Created eagerly when the class loads, so getInstance never returns null, but its fields stay
     * unset until initialize runs.
     */
    private final static TargetActClient INSTANCE = new TargetActClient();
    /**
     * Monitor taken when showMobileNotification copies topActivity into _topActivity and when
     * onActivityDestroyed clears topActivity.
     */
    private static final Object activityLock = new Object();
    /**
     * Null until the first isDevel call, then it caches the NORDALIA_DEVEL result for the rest of
     * the process.
     */
    private static Boolean develFlag = null;
    /**
     * Tri-state like develFlag: null means not yet computed; registerSensorManager fills it once
     * from the ADB setting and the manifest.
     */
    private static Boolean sensorFlag = null;
    /**
     * Weak so the client never keeps a finished activity alive; set by initialize with an Activity
     * context and by onActivityResumed, and cleared by onActivityDestroyed for the same activity
     * and by cleanUp.
     */
    static WeakReference<Activity> topActivity;
    /**
     * Holds bitmaps downloaded for in-app notifications of types 1 to 3, keyed by the "image_key"
     * string that is also put in the notification bundle so InAppHandler can look the image up.
     */
    public static HashMap<String, Bitmap> inAppImages = new HashMap<String, Bitmap>();
    protected boolean isGifStopped = false;
    /**
     * The detector, sensor manager and accelerometer are static so that lifecycle callbacks can
     * register and drop them; registerSensorManager creates them, and the pause and stop callbacks
     * set them back to null.
     */
    private static MotionEventDetector mMotionEventDetector;
    private static SensorManager mSensorManager = null;
    private static Sensor mAccelerometer;
    static int REQUEST_LOCATION_PERMISSION_FOR_GEOFENCE = 999;
    static int REQUEST_LOCATION_PERMISSION_FOR_PINCODE = 1999;

    private static int geofence_version=0;
    private static String old_city=null;
    private static String city=null;
    /**
     * Millisecond timeouts read from the manifest in initialize; a missing key gives 0, which
     * HttpURLConnection treats as no timeout.
     */
    private static int connectionTimeOut=0;
    private static int readTimeOut=0;


    /**
     * Strong reference used by the UI-thread runnables in showMobileNotification; the modal, image
     * and web-view paths set it back to null after they run.
     */
    private Activity _topActivity = null;
    private String compId;
    private String feServer;
    private String beServer;
    private String evServer;
    private String senderId;
    private String viServer;
    private Context appCtxt;
    protected String vid;
    protected String sid;
    /**
     * Three characters from a random UUID, made once per instance and added as the "t" query
     * parameter to every _make_http_get call, e.g. a UUID starting "3f2a" gives "3f2".
     */
    private final String tabId = UUID.randomUUID().toString().substring(0, 3);
    private SharedPreferences dataStore;
    private Thread initThread;
    private Thread evSubmitThread;
    private boolean newVisitor;
    /**
     * Each entry is one type character followed by a payload: 'e' plus base64 [name, data] for
     * events, 'v' plus base64 [key, value] for properties, 'i' plus a plain JSON array of unique
     * ids. Producers add and notify under its monitor, and the submit thread waits on it and
     * polls.
     */
    private Deque<String> evQue;
    private boolean lifeCycleRegistered = false;
    private boolean isDev = false;
    private boolean inited = false;
    private boolean ready = false;
    /**
     * -1 means not yet checked, 1 enabled, 0 disabled; isPaEnabled fills it on first use.
     */
    private int isPaEnabled = -1;

    private String evServerProtocol = "https";

    /**
     * Backoff for failed event submissions, in milliseconds: reset to 100 on any success and
     * doubled by sleepThreadBackoff on each failure.
     */
    private int THREAD_SLEEP_TIMEUT = 100;
    /**
     * Backoff for the pending-message poller, in milliseconds; starts at 2000, doubles per failed
     * poll and resets to 2000 after a good one. It is one instance field, so every poller thread
     * shares it.
     */
    private int THREAD_SLEEP_TIMEUT_PM = 2000;

    /**
     * Both callbacks are weakly held, so the registering app must keep its own strong reference or
     * callbacks stop arriving.
     */
    private WeakReference<NordaliaCallback> nordaliaCallback = null;
    private WeakReference<NordaliaEventsCallBack> nordaliaEventsCallBack = null;
    /**
     * Event names for which pushEvent also calls nordaliaEventsCallBack; while it is empty no
     * event callback fires.
     */
    private List callBackEventList = new ArrayList();

    private InfoDialog infoDialog = null;
    private Boolean oldPushSS = null;

    /**
     * Performs a GET request and returns a json object with the response code and response body
     */
    private JSONObject _make_http_get(String url) throws IOException {
        // Returns a JSON object with "code" (HTTP status, or -1 if none was read) and "response"
        // (the body, or the error body on the non-IO failure path).
        JSONObject json = new JSONObject();
        HttpURLConnection urlConnection = null;
        InputStream in = null;
        int response_code = -1;
        try {
            // Tag the request with this client's tab id
            url = Uri.parse(url).buildUpon()
                    .appendQueryParameter("t", tabId)
                    .build().toString();
            logIfDevel(appCtxt,"NordaliaClient", "Url call: " + url);
            URL u = new URL(url);
            // Wraps the connection for Firebase Performance Monitoring, so each call is also
            // traced by that library.
            urlConnection = (HttpURLConnection)FirebasePerfUrlConnection.instrument(u.openConnection());

            urlConnection.setRequestMethod("GET");
            urlConnection.setDoInput(true);

            // Timeouts apply to all calls except pending message polling
            if(!url.contains("https://evbk.events.example/pm/")){
                urlConnection.setConnectTimeout(connectionTimeOut);
                urlConnection.setReadTimeout(readTimeOut);
            }

            // getResponseCode sends the request; a failure to connect surfaces here as an
            // IOException.
            response_code = urlConnection.getResponseCode();

            in = urlConnection.getInputStream();
            // Lines are appended with no separators, so a body "a\nb" comes back as "ab"; bodies
            // are expected to be single-line JSON or plain tokens.
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            StringBuilder data = new StringBuilder();
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                data.append(line);
            }
            try {
                json.put("code", response_code);
                json.put("response", data.toString());
            } catch (JSONException e) {
                logIfDevel(appCtxt, "NordaliaClient", "Json exception in _make_http_get " + e);
            }
        } catch (Exception e) {
            // Re-raise this only if this is an IOException
            if (e instanceof IOException) {
                throw e;
            }

            // Collect the error stream as the response
            try {
                StringBuilder data = new StringBuilder();
                if (urlConnection != null) {
                    InputStream errorStream = urlConnection.getErrorStream();
                    if (errorStream != null) {
                        String line;
                        BufferedReader reader = new BufferedReader(new InputStreamReader(errorStream));
                        while ((line = reader.readLine()) != null) {
                            data.append(line);
                        }
                    }
                }
                json.put("code", response_code);
                json.put("response", data.toString());
                logIfDevel(appCtxt, "NordaliaClient", "Exception in _make_http_get ", e);
            } catch (JSONException ee) {
                logIfDevel(appCtxt, "NordaliaClient", "Json exception in _make_http_get ", ee);
            } catch (Exception ex) {
                logIfDevel(appCtxt, "NordaliaClient", "Exception in _make_http_get ", ex);
            }
        } finally {
            // The finally block runs on both normal return and the rethrown IOException, so the
            // stream and connection are released in either case.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ex) {
                    // ignore
                }
            }
            if (urlConnection != null) {
                try {
                    urlConnection.disconnect();
                } catch (Exception e) {
                    // ignore
                }
            }
        }

        return json;
    }



    /**
     * Returns the versionName string, or null if the package lookup fails; the int overload
     * further down returns versionCode instead.
     */
    private String getAppVersion(Context context) {

        String versionName = null;

        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return  versionName;
    }


    /*
    This method accepts context as argument and returns the application name
     */
    public static String getApplicationName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        // A labelRes of 0 means the label was given as literal text, so nonLocalizedLabel is used
        // instead of a string resource.
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
    }

    /**
     * Reads a string meta-data value from the AndroidManifest.xml
     */
    public static String getFromManifest(Context context, String key) {
        String ret = null;

        try {
            // GET_META_DATA is needed for metaData to be filled in; without any meta-data in the
            // manifest the bundle is null and the method returns null.
            Bundle b = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (b != null) {
                // Bundle.getString gives null both for a missing key and for a value stored with a
                // non-string type.
                ret = b.getString(key);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Package name not found. Ignore and return null
        }

        return ret;
    }

    public static TargetActClient getInstance() {
        return INSTANCE;
    }

    /**
     * Null when no PUSHAMPLIFY_APIKEY is configured, so callers can leave the device id out of
     * requests.
     */
    private String getPaDeviceId() {
        if (isPaEnabled()) {
            return PushAmplifyClient.getDeviceId(appCtxt);
        } else {
            return null;
        }
    }

    /**
     * Loops until visitor info is fetched and stored, blocking the init thread; retries sleep 100
     * ms times iterationDelay, giving 100, 200, 400, 800, 1600, then 3200 ms for every later try,
     * because iterationDelay stops at 32.
     */
    private void getVisInfo(final boolean pushSS) {
        int iterationDelay = 1;
        while (true) {
            try {
                // No network, an empty response, an IOException or a JSONException all fall
                // through to the retry sleep below.
                if (isNetworkAvailable()) {
                    // getString throws JSONException when the response key is missing, which sends
                    // this attempt to the retry path.
                    String response = _make_http_get("" + evServerProtocol + "://" + viServer + "/vi/").getString("response");
                    if (response != null && !response.isEmpty()) {
                        logIfDevel(appCtxt, "NordaliaClient", "Got visitor info");
                        JSONObject vis_info_json = new JSONObject(response);
                        vis_info_json.put("referrer", "(none)");
                        // newVisitor was set by getVid before this method runs, so "repeat" is
                        // true only when a visitor id was already stored.
                        vis_info_json.put("repeat", !newVisitor);

                        String os, browser, baseBrowser;
                        try {
                            os = "Android";
                            String package_name = appCtxt.getPackageName();
                            PackageInfo package_info = appCtxt.getPackageManager().getPackageInfo(package_name, 0);
                            ApplicationInfo app_info = appCtxt.getPackageManager().getApplicationInfo(package_name, 0);
                            // The app label stands in for the browser name, with versionName added
                            // for "browser", e.g. label "Shop" and version "2.1" give "Shop 2.1".
                            baseBrowser = appCtxt.getPackageManager().getApplicationLabel(app_info).toString();
                            browser = baseBrowser + " " + package_info.versionName;
                        } catch (PackageManager.NameNotFoundException e) {
                            browser = "Android App";
                            baseBrowser = "Android App";
                            os = "Android";
                        }
                        vis_info_json.put("browser", browser);
                        vis_info_json.put("base browser", baseBrowser);

                        vis_info_json.put("OS", os + " " + android.os.Build.VERSION.RELEASE);
                        vis_info_json.put("base OS", os);

                        vis_info_json.put("device_make", Build.MANUFACTURER);
                        vis_info_json.put("device_model", Build.MODEL);

                        try {
                            // Takes the part after the first ", " of "location", e.g. "Osaka, JP"
                            // gives "JP"; a value with no ", " gives the "?,?,?" fallback, and a
                            // missing location key throws JSONException and causes a retry.
                            vis_info_json.put("country", vis_info_json.getString("location").split(", ")[1]);
                        } catch (ArrayIndexOutOfBoundsException ee) {
                            vis_info_json.put("country", "?,?,?");
                        }


                        // The stored vis_info is reused by a later initialize call that turns
                        // pushSS on, so it can send "started session" without fetching again.
                        SharedPreferences.Editor e = dataStore.edit();
                        e.putString("vis_info", vis_info_json.toString());
                        e.commit();

                        // addFirst puts the session start ahead of any events queued before
                        // visitor info arrived.
                        if (pushSS) {
                            pushEvent("started session", vis_info_json, true);
                        }
                        // Queued events are not sent until this point; start is reached at most
                        // once, since break follows on the same path.
                        evSubmitThread.start();

                        // Do push notifications registrations
                        doPushRegistration();
                        doPaRegistration();
                        break;
                    } else {
                        logIfDevel(appCtxt, "NordaliaClient", "Received invalid visitor properties");
                    }
                }
            } catch (IOException e) {
                logIfDevel(appCtxt, "NordaliaClient", "Error getting visitor info", e);
            } catch (JSONException e) {
                logIfDevel(appCtxt, "NordaliaClient", "Error parsing visitor info", e);
            } catch (Throwable t) {
                // Wait before propagating unexpected errors
                try {
                    Thread.sleep(100 * iterationDelay);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                throw t;
            }
            try {
                Thread.sleep(100 * iterationDelay);
                if (iterationDelay < 32) {
                    iterationDelay *= 2;
                } else {
                    iterationDelay = 32;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The four host getters use the same pattern: a manifest value if present, otherwise a
     * built-in default host.
     */
    public String getFeServer(Context context) {
        String ret = getFromManifest(context, "NORDALIA_FESERVER");
        if (ret == null) {
            ret = "cdn-jp.platform.example";
        }
        return ret;
    }

    public String getEvbkServer(Context context) {
        String ret = getFromManifest(context, "NORDALIA_EVBKSERVER");
        if (ret == null) {
            ret = "evbk.events.example";
        }
        return ret;
    }

    public String getBeServer(Context context) {
        String ret = getFromManifest(context, "NORDALIA_BESERVER");
        if (ret == null) {
            ret = "www.platform.example";
        }
        return ret;
    }

    public String getViServer(Context context) {
        String ret = getFromManifest(context, "NORDALIA_VISERVER");
        if (ret == null) {
            ret = "ae.platform.example";
        }

        return ret;
    }

    public String getGcmSenderId(Context context) {
        String ret = getFromManifest(context, "NORDALIA_GCM_SENDER_ID");
        if (ret != null) {
            // Drops the first three characters of the manifest value, e.g. "abc123456" becomes
            // "123456"; a value shorter than three characters throws
            // StringIndexOutOfBoundsException.
            ret = ret.substring(3);
        }

        return ret;
    }

    /**
     * The company id has no default; a missing NORDALIA_COMPANY_ID aborts initialize with
     * CompanyIdNotInManifestException.
     */
    public String getCompanyId(Context context) throws CompanyIdNotInManifestException {
        String ret = getFromManifest(context, "NORDALIA_COMPANY_ID");
        if (ret == null) {
            throw new CompanyIdNotInManifestException();
        }


        return ret;
    }

    public static boolean isDevel(Context context) {
        if (develFlag != null) {
            return develFlag;
        } else {
            String val = getFromManifest(context, "NORDALIA_DEVEL");
            // Only the exact lowercase "yes" enables the flag, unlike NORDALIA_ISDEV, which
            // accepts several spellings in any case.
            develFlag = val != null && val.equals("yes");
            return develFlag;
        }
    }

    private boolean isPaEnabled() {
        // Cached?
        if (isPaEnabled == 1) {
            return true;
        } else if (isPaEnabled == 0) {
            return false;
        }

        // New...
        String apiKey = getFromManifest(appCtxt, "PUSHAMPLIFY_APIKEY");
        boolean paEnabled = apiKey != null && !apiKey.equalsIgnoreCase("");
        isPaEnabled = paEnabled ? 1 : 0;

        return isPaEnabled == 1;
    }

    /**
     * Its body only evaluates isDevel, so the first call of either overload caches the
     * NORDALIA_DEVEL flag; the other arguments are still evaluated by callers.
     */
    public static void logIfDevel(Context context, String tag, String msg) {
        isDevel(context);
    }


    public static void logIfDevel(Context context, String tag, String msg, Throwable t) {
        isDevel(context);
    }


    public boolean isServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Returns true only when a service with the same class name is running in the foreground;
        // a background instance of the same service yields false.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                if (service.foreground) {
                    return true;
                }
            }
        }
        return false;
    }

    private void registerSensorManager(WeakReference<Activity> context) {
        // The setting read is Settings.Global.ADB_ENABLED through Settings.Secure.getInt, with 0
        // when unset, and the manifest value is read twice.
        if (sensorFlag == null) {
            // Computed once per process and kept in a static: true only when ADB is enabled and
            // the NORDALIA_MOTION_EVENT manifest value is "yes", in any case.
            sensorFlag =  Settings.Secure.getInt(appCtxt.getContentResolver(),Settings.Global.ADB_ENABLED, 0) == 1
                    && getFromManifest(appCtxt, "NORDALIA_MOTION_EVENT") != null && getFromManifest(appCtxt, "NORDALIA_MOTION_EVENT").equalsIgnoreCase("yes");
        }

        // Needs the flag and a live activity; otherwise no detector is created and the resume
        // callback has nothing to register.
        if (sensorFlag && context != null && context.get()!=null) {

            if (mSensorManager == null ) {
                mSensorManager = (SensorManager)appCtxt.getSystemService(Context.SENSOR_SERVICE);
            }
            if (mAccelerometer == null) {
                mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            }

            // A new detector is made on every call; onActivityResumed registers it with the
            // accelerometer and onActivityPaused unregisters it.
            mMotionEventDetector = new MotionEventDetector();
            logIfDevel(appCtxt, "NordaliaClient", " :::  Sensor inited");
            mMotionEventDetector.setOnMotionEventListener(new MotionEventDetector.OnMotionEventListener() {
                @Override
                public void onEvent(boolean is_moving) {
                    // Only motion reports with is_moving true open the info dialog; still reports
                    // are ignored.
                    if (is_moving) {
                        handleEvent(context);
                    }
                }
            });
        }
    }

    private void handleEvent(WeakReference<Activity> context) {
        // A second gate: the dialog shows only while developer options are on, even if the sensor
        // was registered when ADB was enabled.
        int isDevelopment = Settings.Secure.getInt(
                appCtxt.getContentResolver(),
                Settings.Global.DEVELOPMENT_SETTINGS_ENABLED , 0);


        if(isDevelopment== 1 && context != null && context.get()!=null) {

            try {
                String visitor_id = dataStore.getString("vid",null);

                // Any dialog still showing is dismissed first, so repeated shakes leave a single
                // InfoDialog on screen.
                if(infoDialog != null && infoDialog.isShowing()) {
                    infoDialog.dismiss();
                }
                // getCompanyId can throw here if the manifest lacks the company id; that case is
                // only printed and no dialog is shown.
                infoDialog = new InfoDialog(context, visitor_id, getPaDeviceId(), getCompanyId(appCtxt), getApplicationName(appCtxt), getAppVersion(appCtxt),appCtxt.getResources().getString(R.string.sdk_version));

                infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                infoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                infoDialog.setCancelable(true);
                infoDialog.show();
            } catch (CompanyIdNotInManifestException e) {
                e.printStackTrace();
            }
        }

    }



    /**
     * Dispatches one server action by its "r" field; unknown types, and custom actions with no
     * live callback, are skipped without error. A JSONException on a missing field ends this
     * action only.
     */
    private void processAction(String trig_id, JSONObject a, JSONObject data) {
        try {
            String atype = a.getString("r");
            if (atype.equals("show_notif")) {
                String nid = a.getJSONObject("args").getString("nid");
                String notif = a.getJSONObject("args").getString("notif");
                showNotification(trig_id, nid, notif);
            } else if (atype.equals("show_mobile_notif")) {
                String mnid = a.getJSONObject("args").getString("mnid");
                JSONObject mnotif = a.getJSONObject("args").getJSONObject("mobile_notif");
                showMobileNotification(trig_id, mnid, mnotif);
            } else if (atype.equals("custom_action") && nordaliaCallback != null && nordaliaCallback.get() != null) {
                JSONObject obj = a.getJSONObject("args");
                nordaliaCallback.get().onCustomActionReceived(obj.toString());
            }
        } catch (JSONException e) {
            logIfDevel(appCtxt ,"NordaliaClient", "Error processing action", e);
        }
    }

    /**
     * Chooses a display by "nst": "0" modal, "1" image, "2" or "3" strip, "4" web view; other
     * values show nothing and send no error event.
     */
    private void showMobileNotification(final String trig_id, final String nid, final JSONObject notif) {
        String data = notif.toString();

        try {

            final Bundle notif_bundle = new Bundle();
            notif_bundle.putString("mobile_notif", notif.toString());
            notif_bundle.putString("trig_id", trig_id);

            final InAppHandler iaHandler = new InAppHandler();

            String notifType = notif.getString("nst");
            // Types 1 to 3 download "iurl" synchronously on the calling poller thread before any
            // UI work, so a slow image delays polling.
            if (notifType.equals("1") || notifType.equals("2") || notifType.equals("3")) {
                URL url = new URL(notif.getString("iurl"));

                InputStream input = FirebasePerfUrlConnection.openStream(url);
                Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeStream(input);
                } finally {
                    input.close();
                }

                // add the bitmap to a static map
                String imageKey = String.valueOf(System.currentTimeMillis()) + String.valueOf(new Random().nextInt(10000));
                notif_bundle.putString("image_key", imageKey);
                inAppImages.put(imageKey, bitmap);
            }

            // Show notification
            if (topActivity != null && topActivity.get() != null) {
                TargetActClient.logIfDevel(appCtxt, "NordaliaClient", topActivity.get().getPackageName());
                TargetActClient.logIfDevel(appCtxt, "NordaliaClient", topActivity.get().getLocalClassName());
                synchronized (activityLock) {
                    _topActivity = topActivity.get();
                }
            }
            else {
                TargetActClient.logIfDevel(appCtxt, "NordaliaClient", "TAC client may not be initialized with base activity or application context!");
            }


            if (_topActivity != null) {
                if (notifType.equals("0")) {
                    // Views can only be built on the UI thread, so each type posts a Runnable to
                    // the activity.
                    _topActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                iaHandler.createModalNotification(_topActivity, notif_bundle);
                            } catch (Throwable e) {
                                try {
                                    // Frames are joined with "\n" and sent as an error event named
                                    // "^mobile notif launching error - " plus the trigger id.
                                    String stackTrace = "";
                                    for (StackTraceElement element : e.getStackTrace()) {
                                        stackTrace += element.toString() + "\n";
                                    }
                                    pushMobileNotifErrorEvent("^mobile notif launching error - " + trig_id, stackTrace);
                                } finally {
                                    //gracefully handle error
                                    _topActivity = null;
                                }
                            }

                            // Clearing the strong reference after the modal means the next
                            // notification must get the activity again from topActivity or a
                            // resume.
                            _topActivity = null;

                        }
                    });
                } else if (notifType.equals("1")) {
                    _topActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                iaHandler.createImageNotification(_topActivity, notif_bundle);
                            } catch (Throwable e) {
                                try {
                                    String stackTrace = "";
                                    for (StackTraceElement element : e.getStackTrace()) {
                                        stackTrace += element.toString() + "\n";
                                    }
                                    pushMobileNotifErrorEvent("^mobile notif launching error - " + trig_id, stackTrace);
                                } finally {
                                    //gracefully handle error
                                    _topActivity = null;
                                }
                            }

                            _topActivity = null;

                        }
                    });
                } else if (notifType.equals("2") || notifType.equals("3")) {
                    // Unlike the other three types, the strip path does not clear _topActivity
                    // after it runs.
                    _topActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                iaHandler.createStripNotification(_topActivity, notif_bundle);
                            } catch (Throwable e) {
                                String stackTrace = "";
                                for (StackTraceElement element : e.getStackTrace()) {
                                    stackTrace += element.toString() + "\n";
                                }
                                pushMobileNotifErrorEvent("^mobile notif launching error - " + trig_id, stackTrace);
                            }

                        }
                    });
                } else if (notifType.equals("4")) {
                    _topActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                iaHandler.createWebView(_topActivity, notif_bundle);
                            } catch (Throwable e) {
                                try {
                                    String stackTrace = "";
                                    for (StackTraceElement element : e.getStackTrace()) {
                                        stackTrace += element.toString() + "\n";
                                    }
                                    pushMobileNotifErrorEvent("^mobile notif launching error - " + trig_id, stackTrace);
                                } finally {
                                    //gracefully handle error
                                    _topActivity = null;
                                }
                            }

                            _topActivity = null;

                        }
                    });
                }
            } else {
                // Reported when no activity was ever tracked, so the server side sees why nothing
                // appeared.
                pushMobileNotifErrorEvent("^mobile notif launching error - " + trig_id, "_topActivity is not registered");
                logIfDevel(appCtxt ,"NordaliaClient", "No top activity, not showing in-app notification");
            }
        } catch (Throwable e) {
            // Any failure above, including a bad image URL or download error, becomes an error
            // event carrying only the exception message.
            pushMobileNotifErrorEvent("^mobile notif launching error - " + trig_id, e.getMessage());
        }
    }

    /**
     * Web notifications are not handled in this client; the call returns without showing anything.
     */
    private void showNotification(String trig_id, String nid, String notif) {
        logIfDevel(appCtxt, "NordaliaClient", "Showing web notif not supported");
    }

    /**
     * On failure the event goes back to the front of evQue so it is retried next, then the thread
     * sleeps. Sleeps double 100, 200, … 51200, then 102400 once (51200 is still under 60000), then
     * stay at 60000.
     */
    private void sleepThreadBackoff(boolean success, String ev) {

        if (success) {
            THREAD_SLEEP_TIMEUT = 100;
        } else {
            try {
                synchronized (evQue) {
                    evQue.addFirst(ev);
                }
                logIfDevel(appCtxt, "NordaliaClient", " sleep time: "+ THREAD_SLEEP_TIMEUT);
                if(THREAD_SLEEP_TIMEUT > 0){
                    Thread.sleep(THREAD_SLEEP_TIMEUT);
                }else{
                    THREAD_SLEEP_TIMEUT= 2000;
                }
                THREAD_SLEEP_TIMEUT = THREAD_SLEEP_TIMEUT < 60000 ? THREAD_SLEEP_TIMEUT * 2 : 60000;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Needs both an active connected network and a successful socket probe; the same expression is
     * also evaluated for the log argument, so one call can open two probe sockets.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) appCtxt.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        logIfDevel(appCtxt ,"NordaliaClient", ": isNetworkAvailable : " + (networkInfo != null
                && networkInfo.isConnected() && isOnline()));

        return networkInfo != null
                && networkInfo.isConnected() && isOnline();
    }

    /**
     * Opens a plain TCP connection to port 53 of a fixed address with a 1.5 s timeout; any
     * IOException, including the timeout, counts as offline. Must run off the main thread.
     */
    private boolean isOnline() {
        try {
            int timeoutMs = 1500;
            Socket sock = new Socket();
            SocketAddress sockaddr = new InetSocketAddress("8.8.8.8", 53);

            sock.connect(sockaddr, timeoutMs);
            sock.close();

            logIfDevel(appCtxt ,"NordaliaClient", ": isNetworkAvailable : for socket" + true);
            return true;
        } catch (IOException e) {
            logIfDevel(appCtxt ,"NordaliaClient", ": isNetworkAvailable : for socket" + false, e);
            return false;
        }

    }

    /**
     * Starts one background poller bound to the current vid; it ends on its own once vid changes,
     * so identify can start a replacement.
     */
    private void startPendingMessage() {

        // Polling runs unless NORDALIA_INAPP_NOTIF is "no", in any case.
        if(getFromManifest(appCtxt, "NORDALIA_INAPP_NOTIF") == null || (getFromManifest(appCtxt, "NORDALIA_INAPP_NOTIF") != null && !getFromManifest(appCtxt, "NORDALIA_INAPP_NOTIF").equalsIgnoreCase("no"))) {
            new Thread() {
                public void run() {
                    final String myVisId = vid;
                    Random generatorr = new Random();
                    generatorr.setSeed(System.currentTimeMillis());
                    while (true) {
                        // The poller compares the vid captured at its start with the live field on
                        // every pass and exits on any difference.
                        if (!myVisId.equals(vid)) {
                            logIfDevel(appCtxt ,"NordaliaClient", "Visitor id changed from: " + myVisId + " to:" + vid + ", so stopping /pm/");
                            break;
                        }

                        boolean msgReceived = false;
                        try {
                            if (isNetworkAvailable()) {
                                // "z" joins current millis with a random int, which can be
                                // negative, e.g. 1000 and -7 give "1000-7", so each poll URL is
                                // unique.
                                String response = _make_http_get("" + evServerProtocol + "://" + evServer + "/pm/?" + "c=" + compId + "&v=" + vid + "&s=" + sid + "&t=abc&z=" + System.currentTimeMillis() + generatorr.nextInt()).getString("response");
                                logIfDevel(appCtxt, "NordaliaClient","Got reponse for /pm/: " + response);

                                // An empty body means no messages; it still counts as a good poll
                                // and resets the backoff.
                                if (!response.equals("")) {
                                    // The body is an array of messages, each with a trigger id
                                    // "t", data "d" and an action list "a"; every action is run in
                                    // order with its message's trigger id.
                                    JSONArray msgs_arr = new JSONArray(response);
                                    for (int i = 0; i < msgs_arr.length(); i++) {
                                        JSONObject m = msgs_arr.getJSONObject(i);
                                        JSONObject data = m.getJSONObject("d");
                                        for (int j = 0; j < m.getJSONArray("a").length(); j++) {
                                            JSONObject a = m.getJSONArray("a").getJSONObject(j);
                                            processAction(m.getString("t"), a, data);
                                        }
                                    }
                                }
                                msgReceived = true;
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException ignored) {
                                }
                            }
                        } catch (IOException e) {
                            TargetActClient.logIfDevel(appCtxt, "NordaliaClient", "Error getting pending messages", e);
                        } catch (JSONException e) {
                            TargetActClient.logIfDevel(appCtxt, "NordaliaClient", "Error getting pending messages", e);
                        } finally {
                            // Failed or skipped polls sleep 2000, 4000, 8000, 16000, then 32000
                            // ms; the next doubling gives 64000, which is over 60000, so the
                            // poller stops for good after five failures in a row.
                            try {
                                if (!msgReceived) {
                                    Thread.sleep(THREAD_SLEEP_TIMEUT_PM);
                                    THREAD_SLEEP_TIMEUT_PM = THREAD_SLEEP_TIMEUT_PM * 2;
                                    if (THREAD_SLEEP_TIMEUT_PM > 60000) {
                                        break;
                                    }
                                } else {
                                    THREAD_SLEEP_TIMEUT_PM = 2000;
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }.start();
        }
    }

    /**
     * Defaults pushSS to true, so the first successful visitor-info fetch queues a "started
     * session" event.
     */
    public void initialize(String companyId, String feserver, Context context) throws CompanyIdNotInManifestException {
        initialize(companyId, feserver, context, true);
    }

    /**
     * The overloads fill the company id from the manifest and the front-end host from getFeServer,
     * then all reach the four-argument initialize.
     */
    public void initialize(Context context) throws CompanyIdNotInManifestException {
        initialize(getCompanyId(context), context);
    }


    public void initialize(String companyId, Context context) throws CompanyIdNotInManifestException {
        initialize(companyId, getFeServer(context), context);
    }

    public void initialize(Context context, boolean pushSS) throws CompanyIdNotInManifestException {
        initialize(getCompanyId(context), context, pushSS);
    }

    public void initialize(String companyId, Context context, boolean pushSS) throws CompanyIdNotInManifestException {
        initialize(companyId, getFeServer(context), context, pushSS);
    }

    /**
     * Runs on initThread and blocks until a visitor id and the visitor info are both obtained;
     * ready is set only after both.
     */
    public void getVid(final boolean pushSS) {
        // New session id for each init: current millis followed by a random 0 to 9999, e.g. 1000
        // and 42 give "100042".
        sid = String.valueOf(System.currentTimeMillis()) + String.valueOf(new Random().nextInt(10000));

        logIfDevel(appCtxt, "NordaliaClient", "Getting visitor id");

        String visId = dataStore.getString("vid", null);

        // A blank stored id is treated like a missing one, so the server is asked for a new
        // visitor.
        if (visId == null || visId.trim().equalsIgnoreCase("")) {
            boolean vid_fetched = false;
            int delay = 1;
            newVisitor = true;
            while (!vid_fetched) {
                try {
                    if (isNetworkAvailable()) {
                        String nv = _make_http_get("" + evServerProtocol + "://" + evServer + "/nv/").getString("response");
                        // Only a response of exactly 16 characters is accepted as a visitor id;
                        // anything else, including an error body, is retried.
                        if (nv != null && nv.length() == 16) {
                            dataStore.edit().putString("vid", nv).commit();
                            vid = nv;
                            vid_fetched = true;
                            logIfDevel(appCtxt, "NordaliaClient", "New visitor, visitor id: " + nv);
                        }
                    }
                } catch (IOException e) {
                    logIfDevel(appCtxt, "NordaliaClient", "Error getting new visitor id", e);
                } catch (JSONException e) {
                    logIfDevel(appCtxt, "NordaliaClient", "Error getting new visitor id: Json exception: ", e);
                } finally {
                    // Retry waits double from 1 s with no upper bound: 1, 2, 4, 8 s and so on
                    // until an id arrives.
                    if (!vid_fetched) {
                        try {
                            logIfDevel(appCtxt, "NordaliaClient", "Retry getting vid after: " + String.valueOf(delay));
                            Thread.sleep(delay * 1000);
                        } catch (InterruptedException e) {
                            logIfDevel(appCtxt, "NordaliaClient", "Interrupt exception", e);
                        }
                        delay *= 2;
                    }
                }
            }
        } else {
            newVisitor = false;
            vid = visId;
            logIfDevel(appCtxt, "NordaliaClient", "Visitor id: " + visId);
        }

        // Start any pending message handlers
        startPendingMessage();

        // Get visitor info and perform other registrations
        getVisInfo(pushSS);
        ready = true;


    }


    public void initialize(String companyId, final String feserver, Context context, boolean pushSS) throws CompanyIdNotInManifestException {
        // The lock makes the first-time setup run once even if several threads call initialize
        // together.
        synchronized (this) {
            // Register only if it does not exist already
            if (!inited) {
                oldPushSS = pushSS;
                toString();
                // An Activity registers the lifecycle callbacks and seeds topActivity; a Service
                // registers callbacks but sets no activity; any other context registers nothing
                // until a later call passes an Activity.
                if (context instanceof Activity && !lifeCycleRegistered) {
                    ((Activity) context).getApplication().registerActivityLifecycleCallbacks(new TACActivityLifecycleCallbacks(this));
                    topActivity = new WeakReference<Activity>((Activity) context);
                    lifeCycleRegistered = true;
                }else if (context instanceof Service && !lifeCycleRegistered) {
                    ((Service) context).getApplication().registerActivityLifecycleCallbacks(new TACActivityLifecycleCallbacks(this));
                    lifeCycleRegistered = true;
                }

                // Only the application context is stored, so the client holds no activity through
                // appCtxt.
                appCtxt = context.getApplicationContext();
                // evQue and dataStore are created only here, so push, identify and channel methods
                // called before initialize fail with NullPointerException.
                evQue = new LinkedList<String>();
                inited = true;

                dataStore = appCtxt.getSharedPreferences("__nordalia", Context.MODE_PRIVATE);

                compId = companyId;
                feServer = feserver;
                beServer = getBeServer(context);
                viServer = getViServer(context);
                isDev = getIsDev(context);
                senderId = getGcmSenderId(context);
                evServer = getEvbkServer(context);
                connectionTimeOut = getIntFromManifest(context, "NORDALIA_API_CONNECTION_TIMEOUT_IN_MILLIS");
                readTimeOut = getIntFromManifest(context, "NORDALIA_API_CONNECTION_TIMEOUT_IN_MILLIS");

                // With a non-Activity context topActivity is still null here, so the sensor is
                // only set up later by onActivityResumed.
                registerSensorManager(topActivity);


                // Created here but started only by getVisInfo after visitor info is stored, so
                // events queue up until then.
                evSubmitThread = new Thread() {
                    public void run() {
                        while (true) {
                            synchronized (evQue) {
                                // The wait ends when a producer calls notify; the drain loop below
                                // copes with early wake-ups, since an empty poll just breaks out.
                                if (evQue.isEmpty()) {
                                    try {
                                        evQue.wait();
                                    } catch (InterruptedException ignored) {
                                    }
                                }
                            }

                            // Drains the queue one entry at a time, taking the lock only around
                            // poll, so producers are not blocked during network calls.
                            for (String ev = null; true; ) {
                                synchronized (evQue) {
                                    ev = evQue.poll();
                                }

                                if (ev == null) {
                                    break;
                                }

                                boolean success = false;
                                // The first character picks the endpoint; entries starting with
                                // any other character are dropped, with no backoff.
                                switch (ev.charAt(0)) {
                                    case 'e':
                                        try {
                                            if (isNetworkAvailable()) {
                                                // substring(1) strips the type character; the
                                                // payload is URL-safe base64, so it needs no further
                                                // escaping in the query.
                                                _make_http_get("" + evServerProtocol + "://" + evServer + "/mev/?c=" + compId + "&v=" + vid + "&s=" + sid + "&t=abc&data=" + ev.substring(1));
                                                // Any call that does not throw IOException counts as
                                                // success; the response code and body are not
                                                // checked.
                                                success = true;
                                            }
                                        } catch (IOException e) {
                                            TargetActClient.logIfDevel(appCtxt, "NordaliaClient", "Error pushing event", e);
                                        } finally {
                                            sleepThreadBackoff(success, ev);
                                        }
                                        break;
                                    case 'v':
                                        try {
                                            if (isNetworkAvailable()) {
                                                _make_http_get("" + evServerProtocol + "://" + evServer + "/mvpr/?c=" + compId + "&v=" + vid + "&data=" + ev.substring(1));
                                                success = true;
                                            }
                                        } catch (IOException e) {
                                            TargetActClient.logIfDevel(appCtxt, "NordaliaClient", "Error pushing visitor property", e);
                                        } finally {
                                            sleepThreadBackoff(success, ev);
                                        }
                                        break;
                                    case 'r':
                                        try {
                                            if (isNetworkAvailable()) {
                                                _make_http_get("" + evServerProtocol + "://" + evServer + "/mvpr/?c=" + compId + "&v=" + vid + "&data=" + ev.substring(1));
                                                success = true;
                                            }
                                        } catch (IOException e) {
                                            TargetActClient.logIfDevel(appCtxt, "NordaliaClient", "Error pushing visitor property", e);
                                        } finally {
                                            sleepThreadBackoff(success, ev);
                                        }
                                        break;
                                    case 'i':
                                        try {
                                            // Builds the /id/ call from compId, vid, "1:" plus the
                                            // push registration id (just "1:" when none is saved),
                                            // one "u" per unique id and "d" only with a
                                            // PushAmplifyClient device id.
                                            if (isNetworkAvailable()) {
                                                String reg_id = getPushRegistrationId();
                                                String pa_dev_id = getPaDeviceId();

                                                JSONArray uniqueIds = new JSONArray(ev.substring(1));
                                                String uniqueIdsUrl = "";
                                                for (int i = 0; i < uniqueIds.length(); i++) {
                                                    // Each id is URL-encoded, e.g. ["a@b", "c"] gives
                                                    // "&u=a%40b&u=c".
                                                    uniqueIdsUrl += "&u=" + Uri.encode(uniqueIds.getString(i));
                                                }

                                                logIfDevel(appCtxt, "NordaliaClient", "" +
                                                        evServerProtocol + "://" + evServer + "/id/?c=" + Uri.encode(compId) +
                                                        "&v=" + Uri.encode(vid) +
                                                        "&r=" + Uri.encode("1:" + reg_id) + uniqueIdsUrl +
                                                        (pa_dev_id != null ? "&d=" + Uri.encode(pa_dev_id) : ""));

                                                String response = _make_http_get("" +
                                                        evServerProtocol + "://" + evServer + "/id/?c=" + Uri.encode(compId) +
                                                        "&v=" + Uri.encode(vid) +
                                                        "&r=" + Uri.encode("1:" + reg_id) + uniqueIdsUrl +
                                                        (pa_dev_id != null ? "&d=" + Uri.encode(pa_dev_id) : "")).getString("response");
                                                JSONObject resp_json = new JSONObject(response);
                                                // On "success" the old vid is kept as "dvid" and the
                                                // returned vid is stored; a changed vid makes the
                                                // current poller stop on its next pass.
                                                if (resp_json.getString("result").equals("success")) {
                                                    String new_vid = resp_json.getString("vid");
                                                    SharedPreferences.Editor e = dataStore.edit();
                                                    e.putString("dvid", vid);
                                                    e.putString("vid", new_vid);
                                                    e.commit();
                                                    logIfDevel(appCtxt, "NordaliaClient", "New identified visitor, visitor id: " + new_vid + ", Old visitor id: " + vid);
                                                    if (!new_vid.equals(vid)) {
                                                        // Start checking for pending msgs with the new vid
                                                        startPendingMessage();
                                                    }
                                                    vid = new_vid;

                                                    // Re-save push reg id to catch up with any new vid
                                                    if (!reg_id.isEmpty()) {
                                                        savePushRegistrationId(reg_id);
                                                    }
                                                }
                                                // Set whenever the call returned, even when result
                                                // is not "success", so a rejected identify is not
                                                // retried; JSON parse errors do leave it false and
                                                // are retried.
                                                success = true;
                                            }
                                        } catch (IOException e) {
                                            TargetActClient.logIfDevel(appCtxt, "NordaliaClient", "Error pushing visitor property", e);
                                        } catch (JSONException e) {
                                            TargetActClient.logIfDevel(appCtxt, "NordaliaClient", "Error pushing visitor property", e);
                                        } finally {
                                            sleepThreadBackoff(success, ev);
                                        }
                                        break;
                                }
                            }
                        }
                    }
                };

                // getVid blocks on network retries, so it runs on its own thread and initialize
                // returns right away.
                initThread = new Thread() {
                    public void run() {
                        getVid(pushSS);
                    }
                };
                initThread.start();
            } else {
                // A later call can still register the lifecycle callbacks if the first call did
                // not pass an Activity.
                if (context instanceof Activity && !lifeCycleRegistered) {
                    ((Activity) context).getApplication().registerActivityLifecycleCallbacks(new TACActivityLifecycleCallbacks(this));
                    topActivity = new WeakReference<Activity>((Activity) context);
                    lifeCycleRegistered = true;
                }

                // Sends "started session" once when earlier calls disabled it and visitor info is
                // already cached; oldPushSS is then set so the event is not sent again.
                if (oldPushSS == false && pushSS == true && dataStore != null && dataStore.getString("vis_info", null) != null) {
                    try {
                        JSONObject vis_info_json = new JSONObject(dataStore.getString("vis_info", null));
                        pushEvent("started session", vis_info_json, true);
                        oldPushSS = pushSS;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Fetches the FCM registration token and saves it as the push registration id
     **/
    public void doPushRegistration() {
        // Returns early when no FirebaseMessaging instance is available.
        if (FirebaseMessaging.getInstance() == null) {
            return;
        }
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                // A failed token fetch is not retried here; the cached id from
                // getPushRegistrationId is all that remains.
                if (!task.isSuccessful()) {
                    logIfDevel(appCtxt, "NordaliaClient", "Fetching FCM registration token failed", task.getException());
                    return;
                }

                String registrationToken = task.getResult();
                if (registrationToken != null && !registrationToken.trim().equalsIgnoreCase("")) {
                    savePushRegistrationId(registrationToken);
                }
            }
        });

    }

    public void doPaRegistration() {
        if (isPaEnabled()) {
            // PushAmplifyClient.initialize gives the device id, which is queued as the
            // "_push_pa_devid" visitor property.
            String new_pa_dev_id = PushAmplifyClient.initialize(appCtxt);
            TargetActClient.getInstance().pushProperty("_push_pa_devid", new_pa_dev_id);
        }
    }

    /**
     * Both getters read the stored values and return null before initialize has created dataStore;
     * the context argument is not used.
     */
    public String getUniqueId(Context context) {

        if (dataStore != null) {
            return dataStore.getString("uniqueId", null);
        } else {
            return null;
        }
    }


    public String getVisId(Context context) {

        if (dataStore != null) {
            return dataStore.getString("vid", null);
        } else {
            return null;
        }
    }


    public Boolean getIsDev(Context context) {
        String devFlag = getFromManifest(context, "NORDALIA_ISDEV");
        // Accepts "true", "1" or "yes" in any case; anything else, or a missing key, gives false.
        if (devFlag != null && (devFlag.equalsIgnoreCase("true") || devFlag.equalsIgnoreCase("1") || devFlag.equalsIgnoreCase("yes"))) {
            return Boolean.TRUE;
        } else {
            return Boolean.FALSE;
        }
    }

    public void pushEvent(String ev_name, Map params) {
        logIfDevel(appCtxt, "NordaliaClient", "Pushing event '" + ev_name + "' with map" + params.toString());
        JSONArray evs = new JSONArray();
        evs.put(ev_name);
        // The payload is the JSON array [name, params], base64-encoded URL-safe with no line wraps
        // and prefixed with 'e'.
        evs.put(new JSONObject(params));
        synchronized (evQue) {
            evQue.add("e" + Base64.encodeToString(evs.toString().getBytes(), Base64.NO_WRAP | Base64.URL_SAFE));
            // notify wakes the submit thread if it is waiting on evQue; it must be called while
            // holding the same monitor.
            evQue.notify();
        }
        // The events callback runs synchronously on the caller's thread, before the event is sent.
        if(nordaliaEventsCallBack != null && !callBackEventList.isEmpty() && callBackEventList.contains(ev_name)){
            nordaliaEventsCallBack.get().onNordaliaEvent(ev_name, params);
        }
    }


    /**
     * Wraps the text as {"error": value} and queues it as an ordinary event with the given name.
     */
    public void pushMobileNotifErrorEvent(String ev_name,String value) {
        try {
            JSONObject json = new JSONObject();
            json.put("error",value);
            TargetActClient.getInstance().pushEvent(ev_name,json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void pushEvent(String name, JSONObject data) {
        pushEvent(name, data, false);
    }

    public void pushEvent(String ev_name, JSONObject json, boolean addFirst) {
        logIfDevel(appCtxt, "NordaliaClient", "Pushing event '" + ev_name + "' with json " + json.toString());
        JSONArray evs = new JSONArray();
        evs.put(ev_name);
        evs.put(json);
        synchronized (evQue) {
            // addFirst puts the event at the head of the queue so it is sent before events already
            // waiting.
            if (addFirst == false) {
                evQue.add("e" + Base64.encodeToString(evs.toString().getBytes(), Base64.NO_WRAP | Base64.URL_SAFE));
            } else {
                evQue.addFirst("e" + Base64.encodeToString(evs.toString().getBytes(), Base64.NO_WRAP | Base64.URL_SAFE));
            }
            evQue.notify();
        }
        if(nordaliaEventsCallBack != null && !callBackEventList.isEmpty() && callBackEventList.contains(ev_name)){
            // The callback gets a HashMap copy of the top-level keys; nested objects stay as JSON
            // values, and an empty object gives an empty map.
            HashMap hashMap = new HashMap();
            try {
                // Check for json length here
                if (json.length() > 0) {
                    Iterator<?> keys = json.keys();
                    while( keys.hasNext() ){
                        String key = (String)keys.next();
                        hashMap.put(key, json.get(key));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            nordaliaEventsCallBack.get().onNordaliaEvent(ev_name, hashMap);
        }
    }

    public void pushProperty(String key, Object value) {
        logIfDevel(appCtxt, "NordaliaClient", "Pushing property '" + key + "' with val '" + value + "'");
        JSONArray vpr = new JSONArray();
        vpr.put(key);
        vpr.put(value);
        synchronized (evQue) {
            // Properties use the same encoding as events with a 'v' prefix, so the submit thread
            // sends them to /mvpr/.
            evQue.add("v" + Base64.encodeToString(vpr.toString().getBytes(), Base64.NO_WRAP | Base64.URL_SAFE));
            evQue.notify();
        }
    }

    public void identify(String uniqueId) throws InvalidUniqueIdException {
        // Check identifier validity
        if (uniqueId == null || uniqueId.trim().equalsIgnoreCase("")) {
            throw new InvalidUniqueIdException();
        }

        // Create a new identifier array
        identify(new String[] { uniqueId });

        // Store this identifier
        dataStore.edit().putString("uniqueId", uniqueId).commit();

    }

    /**
     * Returns false on the first null or blank entry; an empty array passes, so identify then
     * queues "i[]".
     */
    private boolean validateUniqueIds(String[] list) {
        for (int i = 0; i < list.length; i++) {
            String u = list[i];
            if (u == null || u.trim().equalsIgnoreCase("")) {
                return false;
            }
        }
        return true;
    }

    public void identify(String[] uniqueIds) throws InvalidUniqueIdException {
        if (!validateUniqueIds(uniqueIds)) {
            throw new InvalidUniqueIdException();
        }
        JSONArray ids = new JSONArray(Arrays.asList(uniqueIds));
        logIfDevel(appCtxt, "NordaliaClient", "Identify as " + ids);
        synchronized (evQue) {
            // Unlike events, the ids are queued as plain JSON text; the submit thread URL-encodes
            // each one when building /id/.
            evQue.add("i" + ids.toString());
            evQue.notify();
        }
    }





    public int getIntFromManifest(Context context, String key) {
        int ret = 0;
        try {
            Bundle b = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (b != null) {
                // Bundle.getInt gives 0 when the key is missing or stored with a non-integer type.
                ret = b.getInt(key);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Package name not found. Ignore and return 0
        }

        return ret;
    }

    /**
     * "channel_data" holds a JSON object from channel name to the millisecond time it was last
     * stored or updated.
     */
    public HashMap<String, Long> getChannelList() {
        HashMap<String, Long> channelDataHashMap = new HashMap<>();
        String channelDataString = dataStore.getString("channel_data", "");

        if(channelDataString != null){
            try{
                if (!channelDataString.equalsIgnoreCase("")) {
                    JSONObject channelDataObject = new JSONObject(channelDataString);
                    Iterator keys = channelDataObject.keys();

                    while (keys.hasNext()) {
                        String currentKey = (String) keys.next();
                        long currentValue = channelDataObject.getLong(currentKey);
                        channelDataHashMap.put(currentKey, currentValue);
                    }
                }
            }catch (JSONException e) {
                // On a JSON error the map keeps any entries read before the bad one.
                TargetActClient.logIfDevel(appCtxt, "NordaliaClient", "Error getting channel list", e);
            }
        }

        return channelDataHashMap;
    }

    /**
     * Unlike getChannelList, a malformed stored value reaches the caller as JSONException.
     */
    public boolean getChannel(String channelName) throws JSONException {
        boolean isChannelExist = false;
        String channelDataString = dataStore.getString("channel_data", "");
        JSONObject channelDataObject;
        if(channelDataString != null && !channelDataString.equalsIgnoreCase("")){
            channelDataObject = new JSONObject(channelDataString);
            if(channelDataObject.length() > 0){
                isChannelExist = channelDataObject.has(channelName);
            }
        }
        return isChannelExist;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void updateChannel(String channelName){
        HashMap<String, Long> channelDataHashMap = getChannelList();

        // Only channels already tracked get a new timestamp; an unknown name is ignored and not
        // added.
        if (channelDataHashMap.containsKey(channelName)) {

            // Update current channel
            channelDataHashMap.put(channelName, System.currentTimeMillis());

            logIfDevel(appCtxt, "NordaliaClient", "updated channel list : " +new JSONObject(channelDataHashMap).toString());
            dataStore.edit().putString("channel_data", new JSONObject(channelDataHashMap).toString()).commit();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public boolean storeNewChannel(String channelName, NotificationManager notificationManager) {
        boolean isNewChannel = false;
        HashMap<String, Long> channelDataHashMap = getChannelList();

        // Returns true only when the name was not tracked yet; a known channel leaves both the
        // store and the system channels unchanged.
        if (!channelDataHashMap.containsKey(channelName)) {
            isNewChannel = true;

            // Store new channel
            channelDataHashMap.put(channelName, System.currentTimeMillis());
            dataStore.edit().putString("channel_data", new JSONObject(channelDataHashMap).toString()).commit();

            // Delete oldest channel, when storage reach to limit
            if (channelDataHashMap.size() > 25) {
                Map.Entry<String, Long> oldestChannel = null;
                for (Map.Entry<String, Long> entry : channelDataHashMap.entrySet()) {
                    logIfDevel(appCtxt ,"NordaliaClient", entry.getValue() +" "+ " oldestChannel : " +oldestChannel);
                    // Keep the channel with the smallest timestamp
                    if (oldestChannel == null || oldestChannel.getValue() > entry.getValue()) {
                        oldestChannel = entry;
                    }
                }

                // Delete the oldest channel
                notificationManager.deleteNotificationChannel(oldestChannel.getKey());
                channelDataHashMap.remove(oldestChannel.getKey());
                dataStore.edit().putString("channel_data", new JSONObject(channelDataHashMap).toString()).commit();
            }

            // Delete nordalia_ channels that are no longer tracked
            List<NotificationChannel> listChannels = notificationManager.getNotificationChannels();
            for (NotificationChannel notificationChannel: listChannels){
                logIfDevel(appCtxt ,"NordaliaClient", "  Channel Id:  " + notificationChannel.getId() +" ,  Channel Name : " + notificationChannel.getName());

                // System channels whose id contains "nordalia_" but are no longer in the store are
                // deleted; channels without that text are left alone.
                if(!channelDataHashMap.containsKey(notificationChannel.getId()) && notificationChannel.getId().contains("nordalia_")){
                    notificationManager.deleteNotificationChannel(notificationChannel.getId());
                }
            }
        }
        return isNewChannel;
    }

    /**
     * versionCode of this app, used to tie the cached push registration id to the installed build.
     */
    private int getAppVersion() {
        int appVersion;
        try {
            PackageInfo packageInfo = appCtxt.getPackageManager().getPackageInfo(appCtxt.getPackageName(), 0);
            appVersion = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            appVersion = -12345; // If the appVersion is not found, an arbitrary value is set
        }
        return appVersion;
    }

    /**
     * Held weakly, so the caller must keep the callback object alive itself.
     */
    public void registerCustomActionCallback(NordaliaCallback nordaliaCallback) {
        this.nordaliaCallback = new WeakReference<NordaliaCallback>(nordaliaCallback);
    }

    public static void removeRichNotifBitmap(String notifId){
        PushHandler.removeRichNotifBitmap(notifId);
    }


    public void cancelTimerNotification(Context context, int customNotifyId) {
        // A running foreground TimerNotificationService is sent a dismiss_notif intent first; the
        // notification is cancelled by id in either case.
        if(isServiceRunning(TimerNotificationService.class, context)) {
            Intent serviceIntent = new Intent(context, TimerNotificationService.class);
            serviceIntent.putExtra("dismiss_notif", true);
            ContextCompat.startForegroundService(context, serviceIntent);
        }

        cancelNotification(context,customNotifyId);
    }

    public void cancelNotification(Context context, int customNotificationId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(customNotificationId);
    }


    /**
     * Only sets isGifStopped; the arguments are not used.
     */
    public void cancelNotification(String notificationStatus, String customNotificationId) {
        isGifStopped =  true;
    }

    public void onPushMessageTouchPoint(String tp_name) {
        if(nordaliaCallback != null && nordaliaCallback.get() != null) {
            nordaliaCallback.get().onPushMessageTouchPointName(tp_name);
        }
    }

    public void onPushMessageReceived(RemoteMessage message) {
        if(nordaliaCallback != null && nordaliaCallback.get() != null) {
            nordaliaCallback.get().onPushMessageReceived(message);
        }
    }

    public String getPushRegistrationId() {
        System.out.println(dataStore.getString("pushRegId", ""));
        String regId = dataStore.getString("pushRegId", "");
        // A saved id counts only if it was stored under the current versionCode; after an app
        // update this returns "" until a new token is saved.
        if (regId.isEmpty()) {
            return "";
        }
        int existingVersion = dataStore.getInt("appVersion", Integer.MIN_VALUE);
        int currentVersion = getAppVersion();
        if (existingVersion != currentVersion) {
            // Updating application
            return "";
        }

        return regId;
    }

    public void savePushRegistrationId(String regId) {
        // Blank ids are ignored, so they never replace a saved id.
        if (regId == null || regId.trim().equalsIgnoreCase("")) {
            return;
        }

        // Save in cache
        SharedPreferences.Editor editor = dataStore.edit();
        int appVersion = getAppVersion();
        editor.putString("pushRegId", regId);
        editor.putInt("appVersion", appVersion);
        editor.commit();

        // Update vpr, push notification id
        pushProperty(getPushKey(appCtxt), "1:" + regId);
        String paDeviceId = getPaDeviceId();
        if (paDeviceId != null && !paDeviceId.equalsIgnoreCase("")) {
            pushProperty("_push_pa_devid", paDeviceId);
        }
    }

    public String getPushKey(Context context) {
        String ret = getFromManifest(context, "NORDALIA_PUSH_KEY_PROPERTY");

        if (ret == null || ret.equalsIgnoreCase("")) {
            ret = "_push_regid";
        }

        return ret;
    }

    /**
     * Drops both activity references; in-app notifications then report "_topActivity is not
     * registered" until an activity resumes again.
     */
    public void cleanUp() {
        _topActivity = null;
        topActivity = null;
    }

    public boolean isInitialized() {
        return inited;
    }

    /**
     * Reads initThread and evQue, so it needs initialize to have run; true while the init thread
     * is alive or events are still queued.
     */
    public boolean isInitDone() {
        return initThread.isAlive() || evQue.size() > 0;
    }



    /**
     * Copies the FCM data map into a Bundle tagged "android_fcm" with the message id, then hands
     * it to PushHandler, with duplicate checking when PushAmplifyClient is on.
     */
    public void handleNordaliaPush(RemoteMessage message) {
        PushHandler handler = new PushHandler(appCtxt);
        Bundle b = new Bundle();
        b.putString("device", "android_fcm");
        for (Object key : message.getData().keySet()) {
            String val = message.getData().get(key);
            if (val == null) {
                b.putString(String.valueOf(key), null);
            } else {
                b.putString(String.valueOf(key), val);
            }
        }
        //put messageId from remote message to bundle.
        String messageId = message.getMessageId();
        b.putString("message_id", messageId);

        String paDeviceId = null;
        try {
            // With PushAmplifyClient enabled and a non-empty "_gmg_device_map", this device's
            // entry decides: no entry means handle now, and an entry is handled only if
            // PushAmplifyClient has not marked it received yet.
            if (isPaEnabled() && b.getString("_gmg_device_map") != null && new JSONObject(b.getString("_gmg_device_map")).length() > 0) {
                paDeviceId = PushAmplifyClient.getDeviceId(appCtxt);
                String device_map = new JSONObject(b.getString("_gmg_device_map")).optString(paDeviceId, null);
                if (device_map == null || device_map.equalsIgnoreCase("")) {
                    // Handle push message
                    onPushMessageTouchPoint(b.containsKey("tp_name") ? b.getString("tp_name") : null);
                    handler.handlePushPayload(b);
                } else {
                    // Check for received message
                    if (!PushAmplifyClient.isReceived(appCtxt, device_map)) {
                        // Mark as received
                        PushAmplifyClient.markReceivedByFCM(appCtxt, device_map);
                        logIfDevel(appCtxt, "NordaliaClient", b.toString());
                        // Handle push message
                        onPushMessageTouchPoint(b.containsKey("tp_name") ? b.getString("tp_name") : null);
                        handler.handlePushPayload(b);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            logIfDevel(appCtxt, "NordaliaClient", b.toString());
            // paDeviceId stays null when the device-map path was not taken or failed before the id
            // was read; such messages are handled here instead.
            if (paDeviceId == null) {
                onPushMessageTouchPoint(b.containsKey("tp_name") ? b.getString("tp_name") : null);
                handler.handlePushPayload(b);
            }
        }
    }

    /**
     * Same flow as the RemoteMessage overload, but it writes "device" into the caller's own
     * bundle.
     */
    public void handleNordaliaPush(Bundle bundle) {
        PushHandler handler = new PushHandler(appCtxt);
        bundle.putString("device", "android_fcm");
        String paDeviceId = null;
        try {
            if (isPaEnabled() && bundle.getString("_gmg_device_map") != null && new JSONObject(bundle.getString("_gmg_device_map")).length() > 0) {
                paDeviceId = PushAmplifyClient.getDeviceId(appCtxt);
                String device_map = new JSONObject(bundle.getString("_gmg_device_map")).optString(paDeviceId, null);
                if (device_map == null || device_map.equalsIgnoreCase("")) {
                    // Handle push message
                    onPushMessageTouchPoint(bundle.containsKey("tp_name") ? bundle.getString("tp_name") : null);
                    handler.handlePushPayload(bundle);
                } else {
                    // Check for received message
                    if (!PushAmplifyClient.isReceived(appCtxt, device_map)) {
                        // Mark as received
                        PushAmplifyClient.markReceivedByFCM(appCtxt, device_map);
                        logIfDevel(appCtxt, "NordaliaClient", bundle.toString());
                        // Handle push message
                        onPushMessageTouchPoint(bundle.containsKey("tp_name") ? bundle.getString("tp_name") : null);
                        handler.handlePushPayload(bundle);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            logIfDevel(appCtxt, "NordaliaClient", bundle.toString());
            if (paDeviceId == null) {
                onPushMessageTouchPoint(bundle.containsKey("tp_name") ? bundle.getString("tp_name") : null);
                handler.handlePushPayload(bundle);
            }
        }
    }

    public boolean isNordaliaPush(RemoteMessage message) {
        boolean ret = false;
        // A message counts as this client's push when its data has any value under "__nordalia".
        if (message.getData().get("__nordalia") != null) {
            ret = true;
        }
        return ret;
    }

    public void handlePushFromPA(Bundle bundle) {
        PushHandler handler = new PushHandler(appCtxt);
        bundle.putString("device", "android_pa");

        // PushAmplifyClient bundles carry these flags as ints, and a missing key reads as 0; they
        // are rewritten as "true"/"false" strings for PushHandler.
        boolean __nordalia = (bundle.getInt("__nordalia") == 1);
        boolean is_silent = (bundle.getInt("is_silent") == 1);

        bundle.putString("__nordalia", String.valueOf(__nordalia));
        bundle.putString("is_silent", String.valueOf(is_silent));

        handler.handlePushPayload(bundle);
    }

    /**
     * The callbacks reach the client through the static fields and getInstance; the stored tac
     * reference is not read in the shown methods.
     */
    public static class TACActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        private TargetActClient tac;

        public TACActivityLifecycleCallbacks(TargetActClient tac) {
            this.tac = tac;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            logIfDevel(activity, "NordaliaClient", "created: " + activity.getLocalClassName() + ", " + activity.getPackageName());
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            logIfDevel(activity, "NordaliaClient", "destroyed: " + activity.getLocalClassName() + ", " + activity.getPackageName());
            synchronized (activityLock) {
                // Only clears the reference when the destroyed activity is the one being tracked,
                // so a background activity's destroy does not drop the current one.
                if (topActivity != null && topActivity.get() == activity) {
                    topActivity = null;
                }
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            logIfDevel(activity, "NordaliaClient", "paused: " + activity.getLocalClassName() + ", " + activity.getPackageName());
            // Unregistering and nulling the manager makes the next resume set the detector up
            // again.
            if (mSensorManager != null) {
                mSensorManager.unregisterListener(mMotionEventDetector);
                mMotionEventDetector.setOnMotionEventListener(null);
                mMotionEventDetector = null;
                mSensorManager = null;
                logIfDevel(activity, "NordaliaClient", "paused: " + activity.getLocalClassName() + ", " + "removed the context");
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // The resumed activity becomes the target for in-app notifications, held both weakly
            // and in the strong _topActivity.
            topActivity = new WeakReference<Activity>(activity);
            TargetActClient.getInstance()._topActivity = activity;
            logIfDevel(activity, "NordaliaClient", "resumed: " + activity.getLocalClassName() + ", " + activity.getPackageName());
            if (mSensorManager == null) {
                TargetActClient.getInstance().registerSensorManager(topActivity);
            }
            if (mSensorManager != null) {
                // Registers the detector at SENSOR_DELAY_UI rate; when the sensor flag is false
                // the manager stays null and nothing is registered.
                mSensorManager.registerListener(mMotionEventDetector, mAccelerometer, SensorManager.SENSOR_DELAY_UI);
            }

            try {
                JSONObject json = new JSONObject();
                // Every resume queues a "viewed_screen" event with the activity's simple class
                // name and the app versionCode.
                json.put("screen_name", activity.getClass().getSimpleName());
                json.put("app_version", TargetActClient.getInstance().getAppVersion());

                TargetActClient.getInstance().pushEvent("viewed_screen", json);
            } catch (JSONException ignored) {
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            logIfDevel(activity, "NordaliaClient", "saveinstance: " + activity.getLocalClassName() + ", " + activity.getPackageName());
        }

        @Override
        public void onActivityStarted(Activity activity) {
            logIfDevel(activity, "NordaliaClient", "started: " + activity.getLocalClassName() + ", " + activity.getPackageName());
        }

        @Override
        public void onActivityStopped(Activity activity) {

            logIfDevel(activity, "NordaliaClient", "stopped: " + activity.getLocalClassName() + ", " + activity.getPackageName());
            // Dropping the manager and accelerometer forces registerSensorManager to look them up
            // again on the next resume.
            mSensorManager = null;
            mAccelerometer = null;

            // An InfoDialog still open is dismissed on stop and the reference cleared, so the next
            // shake builds a new one.
            if(TargetActClient.getInstance().infoDialog != null && TargetActClient.getInstance().infoDialog.isShowing()){
                TargetActClient.getInstance().infoDialog.dismiss();
                logIfDevel(activity, "NordaliaClient", "stopped: " + activity.getLocalClassName() + ", " + "dismiss the dialog & null");
            }
            TargetActClient.getInstance().infoDialog = null;

        }
    }
}
