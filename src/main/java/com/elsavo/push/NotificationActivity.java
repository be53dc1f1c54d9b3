/*
 * Routes a notification, shortcut or app-link launch to the right screen, sending users who are
 * not logged in through onboarding first. onResume runs the routing once, guarded by
 * routingStarted, which survives recreation through the saved state. Logged-out users reach
 * OnboardActivity through an activity result launcher; an OK result continues into processIntents,
 * and any other result finishes. processIntents picks a target from boolean extras in a fixed
 * order and hands deep links to DeepLinkAction or to PushDetailActivity.
 */
package com.elsavo.push;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.elsavo.MyApplication;
import com.elsavo.OnboardActivity;
import com.elsavo.abstracts.BaseActivity;
import com.elsavo.dashboard.view.FIDashboardActivity;
import com.elsavo.mutualfund.utils.MFAnalytics;
import com.elsavo.push.BO.PushBO;
import com.elsavo.utils.AppRater;
import com.elsavo.utils.Preferences;
import com.google.gson.Gson;

import java.util.Objects;

public class NotificationActivity extends BaseActivity {
    private Preferences preferences;
    /**
     * The launch intent, cached on the first resume; processIntents and manageNotification read
     * their extras from it.
     */
    private Intent intent;
    /**
     * Set before any routing starts, so a later resume, or an instance restored from the bundle,
     * does not launch onboarding or a target a second time.
     */
    private boolean routingStarted;
    ActivityResultLauncher<Intent> activityResultLauncher;
    {
        // Registering in an instance initializer happens during construction, which is early
        // enough for the result API; results go to handleActivityResult.
        activityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> handleActivityResult(this, result));
    }

    /**
     * Copies every launch extra to the dashboard and finishes; processIntents still checks the
     * remaining flags after this returns.
     */
    private void handleShortCutRedirection(Bundle extras) {
        Intent i = new Intent(this, FIDashboardActivity.class);
        i.putExtras(extras);
        startActivity(i);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the guard so that recreating the activity during onboarding does not start
        // routing again.
        if (savedInstanceState != null)
            routingStarted = savedInstanceState.getBoolean("routing_started", false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("routing_started", routingStarted);
    }

    @Override
    public void onResume() {
        // Routing runs on the first resume only, so returning to this activity does not
        // dispatch again.
        super.onResume();
        if (routingStarted)
            return;
        routingStarted = true;
        // Preferences and the intent are loaded on the first resume, just before a path is chosen.
        preferences = Preferences.getInstance(this);
        intent = getIntent();
        if (intent == null) {
            finish();
        }
        // Logged-out users go through onboarding; the legacy flag decides whether the launch
        // extras are forwarded with them.
        if (!preferences.isLogin()) {
            if (MyApplication.getInstance().getIsLegacyOnboardingFlowEnabled()) {
                Intent onboardingIntent = new Intent(getApplicationContext(), OnboardActivity.class);
                onboardingIntent.putExtra("from_notification", true);
                // The legacy path forwards only the from_notification flag.
                activityResultLauncher.launch(getSignedIntent(onboardingIntent));
            } else {
                Bundle bundle = intent.getExtras();
                Intent loginIntent = new Intent(getApplicationContext(), OnboardActivity.class);
                loginIntent.putExtra("from_notification", true);

                if (bundle != null && !bundle.isEmpty()) {
                    // Logs each extra as value--key; for example, value 42 under key id logs
                    // 42--id, and a null value logs an empty string.
                    for (String key : bundle.keySet()) {
                        Object value = bundle.get(key);
                        String valueString = value != null ? value.toString().concat("--").concat(key) : "";
                        MFAnalytics.logEventsForAnalytics(valueString);
                    }
                    // The whole bundle is copied so onboarding also receives the notification
                    // extras.
                    loginIntent.putExtras(bundle);
                }

                activityResultLauncher.launch(getSignedIntent(loginIntent));
            }
        } else {
            processIntents();
        }
    }

    private void processActivityResult(ActivityResult result) {
        // Only RESULT_OK continues to routing; a cancel or any other code closes this screen.
        if (result.getResultCode() == RESULT_OK) {
            processIntents();
        } else {
            finish();
        }
    }

    public void processIntents() {
        // These guards let the method work from the result callback even if onResume has not
        // filled the fields.
        if (preferences == null)
            preferences = Preferences.getInstance(this);
        if (getIntent() == null)
            return;
        if (intent == null)
            intent = getIntent();
        Bundle extras = intent.getExtras();
        Objects.toString(extras);
        if (extras != null && extras.getString("keyShortcutId") != null) {
            handleShortCutRedirection(extras);
        }
        // Checks run in priority order: the notification flags first, then app_link,
        // NotificationsList, mf_app_link, ipo and nominee. The first true flag wins, and with none
        // the activity finishes.
        if (intent.getBooleanExtra("from_notification", false) || intent.getBooleanExtra("notification_deep_link", false)) {
            manageNotification(false);
        } else if (intent.getBooleanExtra("app_link", false)) {
            startDashboardActivity("app_link");
        } else if (intent.getBooleanExtra("NotificationsList", false)) {
            startDashboardActivity("NotificationsList");
        } else if (intent.getBooleanExtra("mf_app_link", false)) {
            startDashboardActivity("mf_app_link");
        } else if (intent.getBooleanExtra("ipo", false)) {
            startDashboardActivity("ipo");
        } else if (intent.getBooleanExtra("nominee", false)) {
            startDashboardActivity("nominee");
        } else {
            finish();
        }
        // Runs after every branch, including the one that finishes.
        AppRater.app_launched(this);
        Preferences.getInstance(this).setHandledIntent(false);
    }

    private void startDashboardActivity(String flag) {
        // Sets the chosen flag and then copies all launch extras on top of it, so the dashboard
        // sees both.
        Intent i = new Intent(this, FIDashboardActivity.class);
        i.putExtra(flag, true);
        i.putExtras(intent);
        startActivity(i);
        finish();
    }

    private void manageNotification(boolean fromNotificationList) {
        // Deep links are recognized by the flag on getIntent() rather than on the cached field.
        if (getIntent() != null && getIntent().getBooleanExtra("notification_deep_link",
                false)) {
            Intent intent = getIntent();
            int deepType = intent.getIntExtra("notification_deep_type", 0);
            // Reads the action id from notification_deep_type; the equity string is optional and
            // stays null when that extra is absent.
            int actionId = intent.getIntExtra("notification_deep_type", 0);
            String deepType_equity = intent.hasExtra("notification_deep_type_equity")
                    ? intent.getStringExtra("notification_deep_type_equity"):null;
            DeepLinkAction.
                    callAction(this, actionId, getIntent().getSerializableExtra("notification_deep_data"), false,deepType_equity);
        } else if (!fromNotificationList) {
            // Plain pushes need the cached intent, whose notification_data JSON is parsed into
            // PushBO.PushData.
            if (this.intent == null)
                return;
            PushBO.PushData pushData = new Gson().fromJson(intent.getStringExtra("notification_data"), PushBO.PushData.class);
            // Only type 0 opens PushDetailActivity, which gets the raw JSON, message and image to
            // build its own dialog; this activity is not finished here.
            if (pushData.type == 0) {
                Intent pushDetailsIntent = new Intent(this, PushDetailActivity.class);
                pushDetailsIntent.putExtra("notification_data", getIntent().getStringExtra("notification_data"));
                pushDetailsIntent.putExtra("notification_message", getIntent().getStringExtra("notification_message"));
                pushDetailsIntent.putExtra("notification_image", getIntent().getStringExtra("notification_image"));
                startActivity(pushDetailsIntent);
            }
        }
    }

    /**
     * Static bridge called by the launcher callback that is registered in the instance
     * initializer.
     */
    public static void handleActivityResult(NotificationActivity notificationActivity,
                                            ActivityResult result) {
        notificationActivity.processActivityResult(result);
    }
}
