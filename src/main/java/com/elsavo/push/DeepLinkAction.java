/*
 * Maps a numeric deep-link action id to an Intent and starts it from the given activity. Most ids
 * open FIDashboardActivity with the notification_deep_link flag and the id as extras. Id 13 opens
 * FixedDepositActivity instead, and id 12 may become an app-link intent for an equity URL. After
 * starting, a NotificationActivity caller finishes itself so it does not stay behind the new
 * screen.
 */
package com.elsavo.push;

import android.app.Activity;
import android.content.Intent;

import com.elsavo.MyApplication;
import com.elsavo.abstracts.BaseActivity;
import com.elsavo.analytics.AnalyticsManager;
import com.elsavo.dashboard.view.FIDashboardActivity;
import com.elsavo.equity.service.AppLinkAction;
import com.elsavo.investment.fixeddeposit.FixedDepositActivity;

import java.io.Serializable;

public class DeepLinkAction {

    /**
     * Returns without building an intent when the activity is null, finishing or destroyed.
     */
    public static void callAction(Activity activity, int actionId, Serializable serializableExtra, boolean fromNotificationList, String deepType) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        AnalyticsManager analyticsManager = null;
        if (activity.getApplicationContext() != null) {
            // Casts the application context to MyApplication; of all the ids, only id 12 uses the
            // analytics manager.
            analyticsManager = ((MyApplication) activity.getApplicationContext()).getAnalyticsManager();
        }
        Intent intent;
        switch (actionId) {
            // Ids 9, 10, 11 and 19 share one branch and attach the serializable payload only when
            // it is not null.
            case 9:
            case 11:
            case 19:
            case 10:
                intent = new Intent(activity, FIDashboardActivity.class);
                intent.putExtra("notification_deep_link", true);
                intent.putExtra("notification_deep_type", actionId);
                if (serializableExtra != null)
                    intent.putExtra("notification_deep_data", serializableExtra);
                break;
            case 17:
                intent = new Intent(activity,
                        FIDashboardActivity.class);
                intent.putExtra("notification_deep_link", true); // set the flag
                intent.putExtra(
                        "notification_deep_type", actionId);
                // Ids 14, 15 and 17 put their own id again under the data key and carry no
                // payload.
                intent.putExtra("data", 17);
                break;
            case 16:
                intent = new Intent(activity,
                        FIDashboardActivity.class);
                intent.putExtra("notification_deep_link", true); // set the flag
                intent.putExtra(
                        "notification_deep_type", actionId);
                // Unlike the shared branch, id 16 puts the payload even when it is null.
                intent.putExtra("notification_deep_data", serializableExtra);
                break;
            case 15:
                intent = new Intent(activity,
                        FIDashboardActivity.class);
                intent.putExtra("notification_deep_link", true); // set the flag
                intent.putExtra(
                        "notification_deep_type", actionId);
                intent.putExtra("data", 15);
                break;
            case 14:
                intent = new Intent(activity,
                        FIDashboardActivity.class);
                intent.putExtra("notification_deep_link", true); // set the flag
                intent.putExtra(
                        "notification_deep_type", actionId);
                intent.putExtra("data", 14);
                break;
            case 13:
                // The only id that leaves the dashboard; it sends data 1 and no
                // notification_deep_type.
                intent = new Intent(activity, FixedDepositActivity.class);
                intent.putExtra("notification_deep_link", true); // set the flag
                intent.putExtra("data", 1);
                break;
            case 12:
                // Logs the stocks event only when the call comes from the notification list,
                // inside a BaseActivity, with analytics available; NotificationActivity passes
                // false, so its calls never log.
                if (activity instanceof BaseActivity && fromNotificationList && analyticsManager != null) {
                    analyticsManager.logEvent(15,
                            "Dashboard_stocks");
                }
                intent = new Intent(activity,
                        FIDashboardActivity.class);
                // A deepType containing "equity" is converted to a URI and turned into an app-link
                // intent built on the dashboard intent; any other deepType only sets the deep link
                // flag.
                if (deepType != null && deepType.contains("equity")) {
                    intent = AppLinkAction.INSTANCE.getAppLinkIntent(intent, AppLinkAction.INSTANCE.convertStringUrlToURI(deepType));
                } else {
                    intent.putExtra("notification_deep_link", true); // set the flag
                }
                break;
            default:
                // Unknown ids open the dashboard with no extras.
                intent = new Intent(activity,
                        FIDashboardActivity.class);
        }

        startNextActivity(activity, intent);
    }

    private static void startNextActivity(Activity activity, Intent intent) {
        // Checks the activity again because this is a separate entry point; finishing a
        // NotificationActivity after the launch keeps back navigation from returning to it.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        activity.startActivity(intent);
        try {
            if (activity instanceof NotificationActivity)
                activity.finish();
        } catch (Throwable e) {
            e.getMessage();
        }
    }
}
