/*
 * Counts app launches in the "apprater" preferences and shows a rating dialog once the app has
 * launched at least 7 times, 3 days have passed since the first launch, and Utils.isFinished
 * returns false. Nothing resets the counter, so the dialog comes back on every later launch until
 * "No thanks" stores dontshowagain. Once that flag is set, app_launched returns at once. "Rate
 * now" opens the store app, and falls back to the web store page.
 */
package com.elsavo.utils;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.fiadvisor.R;

public class AppRater {

    public static void handleNoThanksClick(SharedPreferences.Editor prefEditor, Dialog dialog, View view) {

        if (prefEditor != null) {
            prefEditor.putBoolean("dontshowagain", true);
            // commit writes synchronously, so the flag is saved before the dialog closes.
            prefEditor.commit();
        }
        dialog.dismiss();
    }

    public static void app_launched(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("apprater", 0);
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // Zero works as the "not yet recorded" marker, so the first launch's time is stored once
        // and then kept.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // Wait for at least 7 launches
        if (launch_count >= 7 && !Utils.isFinished(context)) {

            // Wait for at least 3 days after the first launch
            if (System.currentTimeMillis() >= date_firstLaunch + (3 * 24 * 60 * 60 * 1000)) {
                // The wait is 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms, which still fits in int
                // arithmetic before being added to the long timestamp.
                showRateDialog(context, editor);
            }
        }

        // Runs whether or not the dialog was shown, so the launch count and first-launch date are
        // always saved.
        editor.commit();
    }

    public static void handleLaterClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void handleRateNowClick(Context context, Dialog dialog, View view) {

        try {
            // Tried first; if no installed activity handles the market scheme, the web URL below
            // is opened instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.elsavo")));
        } catch (ActivityNotFoundException anf) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.elsavo")));
        }
        dialog.dismiss();
    }


    public static void showRateDialog(final Context context, final SharedPreferences.Editor editor) {
        final Dialog dialog = new Dialog(context,R.style.FullHeightDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_app_rating, null,false);
        Button rateNowButton = view.findViewById(R.id.rate_rate_now_btn);
        rateNowButton.setOnClickListener(v -> handleRateNowClick(context, dialog, v));
        Button laterButton = view.findViewById(R.id.rate_later_btn);
        laterButton.setOnClickListener(v -> handleLaterClick(dialog, v));
        Button noThanksButton = view.findViewById(R.id.rate_no_thanks_btn);
        // Shares the editor from app_launched, so "No thanks" commits through the same editor.
        noThanksButton.setOnClickListener(v -> handleNoThanksClick(editor, dialog, v));
        dialog.setContentView(view);
        dialog.show();
    }

}
