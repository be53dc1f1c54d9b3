/*
 * Sets up process-wide services at app start and keeps app-wide state: the CleverTap notification
 * channel, Zoho chat, an SDK configured with keys read from native code, Sentry, connectivity,
 * preferences, analytics and the global image loader. Firebase Remote Config is created first in
 * onCreate, and the feature-flag and contact getters read it, creating it on demand when the field
 * is null. Values read before the asynchronous fetch finishes come from the defaults. An
 * inactivity timer is restarted on each user interaction and, when it expires, calls the one
 * registered LogoutListener. Foreground and forced-logout flags are stored in Preferences through
 * static helpers.
 */
package com.elsavo;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.multidex.MultiDex;

import com.clevertap.android.sdk.ActivityLifecycleCallback;
import com.clevertap.android.sdk.CleverTapAPI;
import com.fiadvisor.R;
import com.elsavo.analytics.AnalyticsManager;
import com.elsavo.equity.scenes.common.EQPreferencesManager;
import com.elsavo.equity.utils.CrashlyticsExceptionHandler;
import com.elsavo.equity.utils.EquityLogger;
import com.elsavo.mutualfund.services.network.FIConnectivityService;
import com.elsavo.session_timeout.LogoutListener;
import com.elsavo.utils.CrashlyticsUtils;
import com.elsavo.utils.Preferences;
import com.elsavo.utils.Utils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.solsavik.sdk.SolsavikSDK;
import com.solsavik.sdk.SolsavikSDKConfig;
import com.zoho.commons.InitConfig;
import com.zoho.livechat.android.listeners.InitListener;
import com.zoho.salesiqembed.ZohoSalesIQ;

import dagger.hilt.android.HiltAndroidApp;

import io.sentry.Hint;
import io.sentry.SentryEvent;
import io.sentry.SentryLevel;
import io.sentry.android.core.SentryAndroid;
import io.sentry.android.core.SentryAndroidOptions;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

@HiltAndroidApp
public class MyApplication extends Hilt_MyApplication {

    public static final String TAG = MyApplication.class.getSimpleName();
    protected PackageInfo packageInfo;
    /**
     * Assigned in onCreate, after which getInstance returns this object.
     */
    private static MyApplication instance;
    /**
     * The no-argument Handler binds to the Looper of the thread that loads this class, and
     * runOnUiThread posts to it, so that thread must be the main thread.
     */
    private static final Handler mHandler = new Handler();

    static {
        // Runs once at class initialization, before onCreate, so the native key getters below can
        // be resolved.
        System.loadLibrary("native-lib");
    }

    private FIConnectivityService mConnectivityService;

    private Timer timer;
    private LogoutListener listener;
    private AnalyticsManager mAnalyticsMngr;

    protected FirebaseRemoteConfig firebaseRemoteConfig;

    public static void onRemoteConfigActivated(Task<Boolean> task) {
        handleRemoteConfigFetchResult(task);
    }

    public static void configureSentryOptions(String dsn, SentryAndroidOptions options) {
        applySentryOptions(dsn, options);
    }

    /**
     * Sentry discards an event when the before-send callback returns null, which here happens only
     * for DEBUG-level events.
     */
    public static SentryEvent dropDebugSentryEvents(SentryEvent event, Hint hint) {
        return filterDebugSentryEvent(event, hint);
    }

    /**
     * A stored PID that differs from the current one means this is a new process since the last
     * run, so the logout flag is reset. For example, stored 1234 and current 5678 gives
     * setLogOut(false) and then stores 5678; a matching PID leaves the flag alone.
     */
    private void checkAndSetProcessId() {
        Context context = this;
        Preferences mPrefernces = Preferences.getInstance(this);
        int referenceID = Preferences.getInstance(context).getProcessId();
        int cProcessID = android.os.Process.myPid();
        if (referenceID != cProcessID) {
            mPrefernces.setLogOut(false);
        }
        mPrefernces.setProcessId(cProcessID);
    }

    public static boolean didUserLoggedIn() {
       return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @Override
    public void onCreate() {
        // Registered before super.onCreate(), so CleverTap's lifecycle callbacks are in place
        // before Hilt injection and the rest of startup.
        ActivityLifecycleCallback.register(this);
        super.onCreate();
        // Creates the remote config before the Zoho check, so isZohoChatEnabled reads a real flag
        // instead of the true it returns when the config is null.
        getFirebaseRemoteConfig();
        CleverTapAPI.createNotificationChannel(getApplicationContext(),"ElsaVo",
                "ElsaVo", "FI APP", NotificationManager.IMPORTANCE_DEFAULT, true);
        InitConfig initConfig = new InitConfig();
        String appKey = getZohoAppKey();
        String accessKey = getZohoAccessKey();
        if (isZohoChatEnabled() && Utils.isFIFlavor()) {
            try {
                ZohoSalesIQ.init(this, appKey, accessKey, initConfig, new InitListener() {
                    @Override
                    public void onInitError(int errorCode, String errorMessage) {

                    }

                    @Override
                    public void onInitSuccess() {
                        // After a successful init, the chat launcher is kept hidden.
                        ZohoSalesIQ.Launcher.show(ZohoSalesIQ.Launcher.VisibilityMode.NEVER);
                    }
                });
            } catch (Exception e) {
                CrashlyticsUtils.logHandledException(e);
            }
        }

        // All of these keys, and the Sentry DSN, come from native-lib.
        String solsavikSdkKey = getSdkKey();
        String appSecretId = getSecretID();
        String appSecretKey = getSecretKey();
        String sentryDNSKey = getSentryDNSKey();

        SolsavikSDKConfig config = new SolsavikSDKConfig(this, solsavikSdkKey, getConfiguredEnvironment());
        config.setAppSecret(appSecretId, appSecretKey);
        SolsavikSDK.initialize(config);

        instance = this;
        mConnectivityService = FIConnectivityService.Companion.getInstance();
        mConnectivityService.initialize(this);

        EQPreferencesManager.INSTANCE.with(this);

        setSentryEnvironment(sentryDNSKey);

        checkAndSetProcessId();
        mAnalyticsMngr = AnalyticsManager.Companion.getInstance(getApplicationContext());
        initImageLoader(getApplicationContext());

        EquityLogger.Companion.initialiseExceptionHandler(new CrashlyticsExceptionHandler());

        // On NameNotFoundException the field is left null, and getPackageInfo retries the lookup
        // later.
        try{
            packageInfo =  Utils.getPackageInfo(this,0);
        }catch (PackageManager.NameNotFoundException  e){
            packageInfo = null;
        }
    }

    private String getConfiguredEnvironment() {
        return "production";
    }

    /**
     * Configures the global ImageLoader singleton; any exception is caught so app startup goes on.
     */
    public static void initImageLoader(Context context) {
        try {
            ImageLoaderConfiguration.Builder localBuilder = new ImageLoaderConfiguration.Builder(context);
            localBuilder.threadPriority(3);
            // Keeps only one decoded size of each image in the memory cache.
            localBuilder.denyCacheImageMultipleSizesInMemory();
            localBuilder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
            // 50 * 1024 * 1024 = 52,428,800 bytes of disk cache.
            localBuilder.diskCacheSize(50 * 1024 * 1024);
            // LIFO loads the most recently requested images first, such as rows that have just
            // scrolled into view.
            localBuilder.tasksProcessingOrder(QueueProcessingType.LIFO);
            localBuilder.writeDebugLogs();
            // The same progress drawable is shown while loading, for an empty URI and on failure.
            DisplayImageOptions localDisplayImageOptions =
                    new DisplayImageOptions.Builder()
                            .showImageOnLoading(R.drawable.ic_app_progress)
                            .showImageForEmptyUri(R.drawable.ic_app_progress)
                            .showImageOnFail(R.drawable.ic_app_progress)
                            .cacheInMemory(true)
                            .cacheOnDisk(true)
                            .build();
            localBuilder.defaultDisplayImageOptions(localDisplayImageOptions);
            ImageLoaderConfiguration config = localBuilder.build();
            ImageLoader.getInstance().init(config);
        } catch (Exception localException) {
        }
    }

    /**
     * Returns the flag written by onResume(true) and onPause(false).
     */
    public static boolean isForeground(Context context) {
        return Preferences.getInstance(context).getIsAppInForeGround();
    }

    private static void handleRemoteConfigFetchResult(Task<Boolean> task) {
        if (task.isSuccessful()) {
            boolean updated = task.getResult();
        }
    }

    private native String getSdkKey();
    private native String getSecretID();
    private native String getSecretKey();
    private native String getZohoAppKey();
    private native String getZohoAccessKey();
    private native String getSentryDNSKey();

    private static SentryEvent filterDebugSentryEvent(SentryEvent event, Hint hint) {
        return SentryLevel.DEBUG.equals(event.getLevel()) ? null : event;
    }

    private static void applySentryOptions(String dsn, SentryAndroidOptions options) {
        options.setDsn(dsn);
        options.setEnvironment("production");
        options.setBeforeSend(MyApplication::dropDebugSentryEvents);
    }

    public static void onPause(Context context) {
        Preferences.getInstance(context).setIsAppInForeGround(false);
    }


    public PackageInfo getPackageInfo() {
        if(packageInfo == null){
            try {
                packageInfo =  Utils.getPackageInfo(this,0);
            }catch (PackageManager.NameNotFoundException  e){
                return null;
            }
        }
        return packageInfo;
    }

    public Timer getTimer() {
        return timer;
    }

    /**
     * Outside the FI flavor the result is always false. In the FI flavor it is true when the
     * config is null, otherwise the "and_enable_zoho" flag.
     */
    public Boolean isZohoChatEnabled() {
        Boolean shouldEnableZoho = true;
        if (Utils.isFIFlavor()) {
            if (firebaseRemoteConfig != null) {
               shouldEnableZoho =  firebaseRemoteConfig.getBoolean("and_enable_zoho");
            }
        } else {
            shouldEnableZoho = false;
        }

        return shouldEnableZoho;
    }

    /**
     * Sentry is set up with the DSN from native code and the "production" environment, and DEBUG
     * events are filtered out.
     */
    private void setSentryEnvironment(String dsn) {
        SentryAndroid.init(this, options -> {
            options.setDsn(dsn);
            options.setEnvironment("production");
            // Called before an event is sent to Sentry; returning null discards the event.
            options.setBeforeSend((event, hint) -> {
                // Ignore debug events
                if (SentryLevel.DEBUG.equals(event.getLevel())) return null;
                return event;
            });
        });
    }

    public AnalyticsManager getAnalyticsManager(){
        return this.mAnalyticsMngr;
    }

    /**
     * The default is 10 * 60 * 1000 = 600,000 ms. A remote value replaces it, but any value of
     * zero or below falls back, including the 0 that getLong returns for a missing key.
     */
    private long getSessionLockTimeout() {
        long lockTimeout =  10 * 60 * 1000L; // 10 minutes by default
        if (firebaseRemoteConfig != null) {
            lockTimeout =  firebaseRemoteConfig.getLong("session_lock_timeout");
        }

        if (lockTimeout <= 0) {
            lockTimeout = 10 * 60 * 1000L;
        }

        return lockTimeout;
    }

    public static synchronized MyApplication getInstance() {
        if (instance == null) {
            instance = new MyApplication();
        }
        return instance;
    }

    /**
     * A cancelled Timer cannot be scheduled again, so each call cancels the old timer and creates
     * a new one. The task then runs once, on the Timer's own thread, the lock timeout after the
     * latest call.
     */
    public void startUserSession() {
        cancelTimer(); //cancel any existing timer first

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                doSessionLogout();
            }
        }, getSessionLockTimeout());
    }
    /**
     * The field keeps the cancelled Timer; startUserSession replaces it.
     */
    public void cancelTimer() {
        if (this.timer != null) { //existing timer cancel first
            this.timer.cancel();
        }
    }

    /**
     * Only one listener is held, so a new registration replaces the previous one.
     */
    public void registerLogoutListener(LogoutListener listener) {
        this.listener = listener;
    }

    /**
     * Only the listener still registered is dropped: a screen finished after the next one
     * registered (sign-in before the dashboard) leaves the next one's registration in place.
     */
    public void unregisterLogoutListener(LogoutListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void doSessionLogout() {
        // Reading the field once means an unregister between the check and the call cannot null it
        // mid-use; this runs on the Timer thread, not the main thread.
        LogoutListener current = this.listener;
        if (current == null) {
            return;
        }

        current.onSessionLogout();
    }

    public void onUserInteraction() {
        // Each interaction restarts the full countdown.
        startUserSession();
    }
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Called from attachBaseContext, so classes in secondary dex files can load before
        // onCreate runs.
        MultiDex.install(this);
    }

    public static void onResume(Context context) {
        Preferences.getInstance(context).setIsAppInForeGround(true);
    }

    public static void runOnUiThread(Runnable action) {
        // On the main thread the action runs at once and synchronously; from other threads it is
        // queued and runs later.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            action.run();
        } else {
            mHandler.post(action);
        }
    }

    public boolean isFNOEnabled() {
        // Returns false until the remote config exists.
        if (firebaseRemoteConfig != null) {
            return firebaseRemoteConfig.getBoolean("enable_fno");
        }
        return false;

    }

    /**
     * When the field is null this initializes the config on the getInstance() object and then
     * reads this object's field, so it relies on both being the same instance.
     */
    public Boolean getIsLegacyOnboardingFlowEnabled() {
        if (firebaseRemoteConfig != null) {
            return firebaseRemoteConfig.getBoolean("onboarding_legacy_flow_enabled");
        } else {
            getInstance().getFirebaseRemoteConfig();
            return firebaseRemoteConfig.getBoolean("onboarding_legacy_flow_enabled");
        }
    }
    public boolean isDeviceLockEnabled() {
        // Device lock defaults to enabled when the config is missing.
        if (firebaseRemoteConfig != null) {
            return firebaseRemoteConfig.getBoolean("and_is_device_lock_enabled");
        }
        return true;
    }


    public FirebaseRemoteConfig getFirebaseRemoteConfig() {
        if (this.firebaseRemoteConfig==null) {
            initFirebaseConfig();
        }
        return firebaseRemoteConfig;
    }

    /**
     * Any Throwable is printed and swallowed, which can leave the field null so callers' null
     * checks still apply. Defaults are set, fetchAndActivate reports to onRemoteConfigActivated,
     * and the real-time update listener is attached.
     */
    public void initFirebaseConfig() {
        try {
            firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
            if (firebaseRemoteConfig != null) {
                firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(
                        task -> onRemoteConfigActivated(task));
                addOnConfigUpdateListener();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void addOnConfigUpdateListener() {
        firebaseRemoteConfig.addOnConfigUpdateListener(new ConfigUpdateListener() {
            @Override
            public void onError(@NonNull FirebaseRemoteConfigException error) {
                String tag = MyApplication.TAG;
                String errorCode = Objects.toString(error.getCode());
            }

            @Override
            public void onUpdate(@NonNull ConfigUpdate configUpdate) {
                String tag = MyApplication.TAG;
                String updatedKeys = Objects.toString(configUpdate.getUpdatedKeys());

                // Values from a real-time update stay pending until activate() runs; only then do
                // the getters above see them.
                firebaseRemoteConfig.activate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        String tag = MyApplication.TAG;
                        String updatedKeys = Objects.toString(configUpdate.getUpdatedKeys());
                    }
                });
            }
        });
    }
    /**
     * This getter and the three after it share one pattern: a null config is created on the
     * singleton and the key is read as a string.
     */
    public String getFIContactNumber (){
        if (firebaseRemoteConfig!= null) {
            return firebaseRemoteConfig.getString("and_fi_contact_number");
        } else {
            getInstance().getFirebaseRemoteConfig();
            return firebaseRemoteConfig.getString("and_fi_contact_number");
        }
    }

    public String getFIEmail () {
        if (firebaseRemoteConfig != null) {
            return firebaseRemoteConfig.getString("and_fi_email");
        } else {
            getInstance().getFirebaseRemoteConfig();
            return firebaseRemoteConfig.getString("and_fi_email");
        }

    }
    public String getFIPContactNumber(){
        if (firebaseRemoteConfig != null) {
            return firebaseRemoteConfig.getString("and_fip_contact_number");
        } else {
            getInstance().getFirebaseRemoteConfig();
            return firebaseRemoteConfig.getString("and_fip_contact_number");
        }
    }

    public String getFIPEmail() {
        if (firebaseRemoteConfig != null) {
            return firebaseRemoteConfig.getString("and_fip_email");
        } else {
            getInstance().getFirebaseRemoteConfig();
            return firebaseRemoteConfig.getString("and_fip_email");
        }
    }

    public Boolean isOtherEnabled () {
        // Unlike the getters above, this initializes only when null and then reads the key in both
        // cases.
        if (firebaseRemoteConfig == null) {
            getInstance().getFirebaseRemoteConfig();
        }
        return firebaseRemoteConfig.getBoolean("and_acc_agg_show_others");
    }

    /**
     * The flag persists in Preferences, so it outlives this process.
     */
    public static void setShouldForceLogout(Context context, boolean shouldForceLogout) {
        Preferences.getInstance(context).setShouldForceLogout(shouldForceLogout);
    }

    public static boolean shouldForceLogout(Context context) {
        return Preferences.getInstance(context).shouldForceLogout();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
