/*
 * Runs a countdown notification as a foreground service until an absolute end time taken from the
 * push data. onStartCommand turns timer_ttl into the milliseconds left, posts a first notification
 * through startForeground, and then starts a CountDownTimer. That timer rebuilds the notification
 * every second through CreateTimerNormalNotification and reposts it under the same id. Each build
 * writes the remaining time as hours:minutes:seconds into the title, may add a progress bar and
 * action buttons, and adds a DISMISS action that broadcasts to TimerNotificationBroadcastReceiver.
 * The fields countDownTime, secondsRemaining, countDownTimer and bmp carry state between start
 * requests, ticks and builds.
 */
package com.nordalia.targetact.client;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.Html;
import android.text.Spanned;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.elsavo.mutualfund.scenes.dialog.NotificationChannelHelper;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimerNotificationService extends Service {
    public static final String TAG = "NordaliaClient";
    /**
     * Holds milliseconds, not seconds. onTick stores millisUntilFinished here, onStartCommand
     * passes this value as the milli argument of its first build, and a dismiss request resets it
     * to 0.
     */
    long secondsRemaining = 0;
    String showTime = "";
    /**
     * Set on the main thread by the download task's onPostExecute. A build reads whatever an
     * earlier download left here, and a failed or skipped download sets it back to null.
     */
    Bitmap bmp = null;
    /**
     * Pads each time part to at least two digits, so 5 becomes 05. A value of 100 or more keeps
     * all its digits.
     */
    static final DecimalFormat formatter = new DecimalFormat("00");
    private CountDownTimer countDownTimer;
    /**
     * The whole span in milliseconds from the start request until timer_ttl. It is the progress
     * bar maximum and the CountDownTimer length, and it is negative when the end time has already
     * passed.
     */
    long countDownTime;

    /**
     * Builds one countdown notification for the given remaining milliseconds. The bundle must hold
     * timer_ttl and progress_bar, color must parse, and trace_id must be numeric. When
     * action_buttons is not valid JSON, the notification is built without its buttons.
     */
    public Notification CreateTimerNormalNotification( String title, String largemessage, String bigpicurl, String color, String actid, String kvs, String trig_id, String typeofaction, String run_id, String tag, String trace_id, Bundle bundle, int largeicon, int smallicon, String notifSound, String channelId,long milli) {

    // Only the API 26+ branch below uses this manager, passing it to the channel helper.
    NotificationManager notifManager = PushHandler.getNotificationManager(getApplicationContext());

        // Shared by both catch blocks of the download task. Its single error key is overwritten
        // with the kind of failure before the event is pushed.
        final JSONObject exceptionMessage = new JSONObject();
        // Downloads the big picture off the main thread. execute returns at once and this build
        // never waits, so the result only reaches bmp in time for a later build.
        class AsyncTaskExample extends AsyncTask<String, String, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            // A null URL, an empty one or the literal text null skips the download. The task then
            // returns null, which clears bmp.
            if (bigpicurl != null && !bigpicurl.equals("") && !bigpicurl.equals("null")) {
                try {
                    URL aURL = new URL(bigpicurl);
                    InputStream input = FirebasePerfUrlConnection.openStream(aURL);
                    Bitmap bitmap = BitmapFactory.decodeStream(input);
                    input.close();
                    return bitmap;
                } catch (MalformedURLException e1) {

                    TargetActClient.logIfDevel(getApplicationContext(), "NordaliaClient", "Unable to open URL, MalformedURL",e1);

                    try {
                        exceptionMessage.put("error", "MalformedURL");
                    } catch (JSONException e) {

                        TargetActClient.logIfDevel(getApplicationContext(), "NordaliaClient", e.getMessage(),e);

                    }
                    // Reports the failure as an event whose name ends with trig_id; for example,
                    // trig_id 7 gives "^push recved error - 7". It then falls through to return
                    // null.
                    TargetActClient.getInstance().pushEvent("^push recved error - " + trig_id, exceptionMessage);

                } catch (IOException e1) {
                    TargetActClient.logIfDevel(getApplicationContext(), "NordaliaClient", "Unable to load URL, IOException",e1);
                    try {
                        exceptionMessage.put("error", "IOException");
                    } catch (JSONException e) {

                        TargetActClient.logIfDevel(getApplicationContext(), "NordaliaClient", e.getMessage(),e);
                    }
                    TargetActClient.getInstance().pushEvent("^push recved error - " + trig_id, exceptionMessage);

                }

            }

            return null;
        }

        @Override
        protected void onPostExecute(Bitmap map) {
            super.onPostExecute(map);
            // Builds also run on the main thread, from onStartCommand and onTick, so bmp can only
            // change between builds, never partway through one.
            bmp = map;
        }
    }
        AsyncTaskExample async = new AsyncTaskExample();
        async.execute();



        // Tapping the notification opens GcmActivityShower. The extras carry the push fields plus
        // is_timer_notification and the numeric notification_id.
        Intent mainIntent = new Intent(getApplicationContext(), GcmActivityShower.class);

        mainIntent.putExtra("activity", actid);
        mainIntent.putExtra("__run_id", run_id);
        mainIntent.putExtra("__trace_id", trace_id);
        mainIntent.putExtra("__push_tag", tag);
        mainIntent.putExtra("kvs", kvs);
        mainIntent.putExtra("trig_id", trig_id);
        mainIntent.putExtra("typeofaction", typeofaction);
        mainIntent.putExtra("__lgicon", largeicon);
        mainIntent.putExtra("__sicon", smallicon);
        mainIntent.putExtra("channelId", channelId);
        mainIntent.putExtra("__notifSound", notifSound);
        mainIntent.putExtra("notifColor", color);
        mainIntent.putExtra("__push_body", bundle);
        // trace_id is parsed as a float and then truncated, so "42" and "42.9" both give id 42.
        // Large ids can round through the float: 16777217 gives 16777216. Text that is not a
        // number throws NumberFormatException and the whole build fails.
        mainIntent.putExtra("notification_id", (int) Float.parseFloat(trace_id));
        mainIntent.putExtra("is_timer_notification", true);



        // The lower 32 bits of the clock give each build fresh request codes. Its PendingIntents
        // therefore stay separate from those of builds made at other times.
        int mainIntentCode = (int) (System.currentTimeMillis());

        PendingIntent pMainIntent = PendingIntent.getActivity(getApplicationContext(), 333 + mainIntentCode, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Splits the remaining milliseconds into clock parts, and the hours are not wrapped. For
        // milli 3725000: seconds are 3725 % 60 = 5, minutes are 62 % 60 = 2 and hours are 1, which
        // gives 01:02:05.
        int second = (int) (milli / 1000) % 60 ;
        int minute = (int) ((milli / (1000*60)) % 60);
        int hour   = (int) (milli / (1000*60*60));
        showTime = formatter.format(hour) + ":" + formatter.format(minute) + ":" + formatter.format(second);
        // The literal timer_ttl text inside the title is the placeholder that gets swapped for the
        // time, so a title without it stays unchanged. A missing timer_ttl makes replace throw.
        title = title.replace(bundle.getString("timer_ttl"), showTime);
        NotificationCompat.Builder notifyBuild;
        int version = Build.VERSION.SDK_INT;
        Spanned textGifHtml = Html.fromHtml(title, 0);
        Spanned htmlMessage = null;
        // Optional HTML versions of the message and subtext. A missing or empty value leaves the
        // plain text to be used instead.
        if (bundle.containsKey("message_html") && bundle.getString("message_html") != null && !Objects.requireNonNull(bundle.getString("message_html")).equalsIgnoreCase("")) {
            htmlMessage = Html.fromHtml(bundle.getString("message_html"), 0);
        }
        Spanned htmlSubText = null;
        if (bundle.containsKey("subtext_html") && bundle.getString("subtext_html") != null && !Objects.requireNonNull(bundle.getString("subtext_html")).equalsIgnoreCase("")) {
            htmlSubText = Html.fromHtml(bundle.getString("subtext_html"), 0);
        }
        // The DISMISS action carries the same numeric id as the notification. Its request code,
        // mainIntentCode + 2, stays apart from the tap intent's mainIntentCode + 333.
        Intent notificationIntent = new Intent(this, TimerNotificationBroadcastReceiver.class);
        notificationIntent.putExtra("dismiss_notif", true);
        notificationIntent.putExtra("notification_id", (int) Float.parseFloat(trace_id));
        PendingIntent pendingNotificationIntent = PendingIntent.getBroadcast(getApplicationContext(), mainIntentCode + 2, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String subText = bundle.getString("subtext");
        // Below API 26 there are no channels, so the builder takes no channel id and the sound is
        // set on the notification itself. setOnlyAlertOnce keeps the once-a-second reposts from
        // sounding again.
        if (version < 26) {
            notifyBuild = new NotificationCompat.Builder(getApplicationContext())
                    .setSmallIcon(smallicon)
                    .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), largeicon))
                    .setContentTitle(textGifHtml != null ? textGifHtml : title)
                    .setColor(Color.parseColor(color))
                    .setContentText(htmlMessage != null ? htmlMessage : largemessage)
                    .setSound(Uri.parse(notifSound)).
                    setOnlyAlertOnce(true).addAction(largeicon, "DISMISS", pendingNotificationIntent);
            // progress_bar must be present or this throws. The bar shows elapsed time out of
            // countDownTime: countDownTime 60000 with milli 45000 gives 15000 of 60000, a quarter
            // full. With no positive span, the bar is drawn full at 100 of 100.
            if(bundle.getString("progress_bar").equalsIgnoreCase("true"))
            {
                if(countDownTime > 0)
                {
                    notifyBuild.setProgress((int) countDownTime, (int) (countDownTime - milli), false);
                }
                else {
                    notifyBuild.setProgress(100, 100, false);
                }

            }
            try {
                // Each JSON entry becomes an action that opens GcmActivityShower. Its extras come
                // from PushHandler.checkAndAddCopyCoupon, and its label is read back from the
                // title extra, so the label is null when no title extra was put.
                if (bundle.containsKey("action_buttons") && bundle.getString("action_buttons") != null && !Objects.equals(bundle.getString("action_buttons"), "")) {
                    String action_buttons = bundle.getString("action_buttons");

                    JSONArray act_buttons = new JSONArray(action_buttons);
                    if (act_buttons.length() > 0) {
                        for (int i = 0; i < act_buttons.length(); i++) {

                            JSONObject button = act_buttons.getJSONObject(i);
                            Intent buttondetailsIntent = new Intent(getApplicationContext(), GcmActivityShower.class);
                            buttondetailsIntent.putExtras(PushHandler.checkAndAddCopyCoupon(button, buttondetailsIntent));
                            String str_title = buttondetailsIntent.getStringExtra("title");
                            buttondetailsIntent.putExtra("__run_id", run_id);
                            buttondetailsIntent.putExtra("__trace_id", trace_id);
                            buttondetailsIntent.putExtra("notification_id", (int) Float.parseFloat(trace_id));
                            buttondetailsIntent.putExtra("__push_tag", tag);
                            buttondetailsIntent.putExtra("kvs", kvs);
                            buttondetailsIntent.putExtra("trig_id", trig_id);
                            buttondetailsIntent.putExtra("__push_body", bundle);
                            buttondetailsIntent.putExtra("is_timer_notification", true);
                            // For i = 0 the request codes start at mainIntentCode + 11, clear of
                            // the dismiss code at mainIntentCode + 2.
                            PendingIntent pendingbutton = PendingIntent.getActivity(getApplicationContext(), mainIntentCode + i + 11, buttondetailsIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            notifyBuild.addAction(largeicon, str_title, pendingbutton);
                        }
                    }

                }
            } catch (JSONException jso) {
                TargetActClient.logIfDevel(getApplicationContext(), "JSONException:", "eror parsing",jso);

                // A malformed button entry leaves out that button and the ones after it; the
                // notification is still built, as startForeground and notify need one.
            }
            if(subText != null && !subText.equalsIgnoreCase("")) {
                notifyBuild.setSubText(htmlSubText != null ? htmlSubText : subText);
            }

        }
        else{
            // Called before every build on API 26+. From API 26 the sound comes from the channel's
            // settings, so this branch sets none and posts to channelId.
            NotificationChannelHelper.deleteNordaliaChannel(notifManager);
            notifyBuild = new NotificationCompat.Builder(getApplicationContext(), channelId)
                    .setSmallIcon(smallicon)
                    .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), largeicon))
                    .setContentTitle(textGifHtml != null ? textGifHtml : title)
                    .setContentText(htmlMessage != null ? htmlMessage : largemessage)
                    .setChannelId(channelId)
                    .setColor(Color.parseColor(color))
                    .setOnlyAlertOnce(true).addAction(largeicon, "DISMISS", pendingNotificationIntent);
            if(bundle.getString("progress_bar").equalsIgnoreCase("true"))
            {
                if(countDownTime > 0)
                {
                    notifyBuild.setProgress((int) countDownTime, (int) (countDownTime - milli), false);
                }
                else {
                    notifyBuild.setProgress(100, 100, false);
                }

            }
            if(subText != null && !subText.equalsIgnoreCase("")) {
                notifyBuild.setSubText(htmlSubText != null ? htmlSubText : subText);
            }
            try {
                if (bundle.containsKey("action_buttons") && bundle.getString("action_buttons") != null && !Objects.equals(bundle.getString("action_buttons"), "")) {
                    String action_buttons = bundle.getString("action_buttons");

                    JSONArray act_buttons = new JSONArray(action_buttons);
                    if (act_buttons.length() > 0) {
                        for (int i = 0; i < act_buttons.length(); i++) {

                            JSONObject button = act_buttons.getJSONObject(i);
                            Intent buttondetailsIntent = new Intent(getApplicationContext(), GcmActivityShower.class);
                            buttondetailsIntent.putExtras(PushHandler.checkAndAddCopyCoupon(button, buttondetailsIntent));
                            String str_title = buttondetailsIntent.getStringExtra("title");
                            buttondetailsIntent.putExtra("__run_id", run_id);
                            buttondetailsIntent.putExtra("__trace_id", trace_id);
                            buttondetailsIntent.putExtra("notification_id", (int) Float.parseFloat(trace_id));
                            buttondetailsIntent.putExtra("__push_tag", tag);
                            buttondetailsIntent.putExtra("kvs", kvs);
                            buttondetailsIntent.putExtra("trig_id", trig_id);
                            buttondetailsIntent.putExtra("__push_body", bundle);
                            buttondetailsIntent.putExtra("is_timer_notification", true);

                            // This branch offsets the codes by 22 instead of 11. Either way the
                            // first button's code sits above the dismiss code.
                            PendingIntent pendingbutton = PendingIntent.getActivity(getApplicationContext(), mainIntentCode + i + 22, buttondetailsIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            notifyBuild.addAction(largeicon, str_title, pendingbutton);
                        }
                    }

                }
            } catch (JSONException jso) {
                TargetActClient.logIfDevel(getApplicationContext(), "JSONException:", "eror parsing",jso);
            }

        }
    // When a picture has been downloaded, the expanded view shows it with the message as its
    // summary. Otherwise the message is shown as expanded text.
    notifyBuild
                .setStyle(bmp != null ? new NotificationCompat.BigPictureStyle().bigPicture(bmp)
                .setSummaryText(htmlMessage != null ? htmlMessage : largemessage) :
            new NotificationCompat.BigTextStyle().bigText(htmlMessage != null ? htmlMessage : largemessage));



    notifyBuild.setContentIntent(pMainIntent);
    return notifyBuild.build();
}
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported. The service is driven only through start intents.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent does nothing, and START_NOT_STICKY is still returned.
        if (intent != null) {
            // For a dismiss request, the ticks are stopped first so that no later onTick reposts
            // the notification. The timer state is then cleared, and stopForeground(true) removes
            // the notification.
            if (intent.hasExtra("dismiss_notif") && intent.getBooleanExtra("dismiss_notif", false)) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                secondsRemaining = 0;
                countDownTime = 0;
                showTime = "";
                stopForeground(true);
            } else {
                // The extras must hold a data bundle with __trace_id and timer_ttl. If any of
                // these is missing, the lines below throw.
                Bundle data = intent.getExtras().getBundle("data");
                String channelId = intent.getStringExtra("channelId");
                String tag = intent.getStringExtra("tag");
                String run_id = intent.getStringExtra("__run_id");
                int lgicon = intent.getIntExtra("lgicon", 0);
                int smicon = intent.getIntExtra("smicon", 0);
                String notifyColor = intent.getStringExtra("notifColor");
                String notifSound = intent.getStringExtra("notifSound");
                String traceId = data.getString("__trace_id");
                // timer_ttl is an absolute end time in epoch milliseconds. An end 90000 ms away
                // gives 90000 here, and an end already past gives a negative value.
                countDownTime = Long.parseLong(data.getString("timer_ttl")) - System.currentTimeMillis();

                TargetActClient.logIfDevel(getApplicationContext(), TAG,  "  countDownTime : " + countDownTime);

                String timer_title = data.getString("timer_title");
                String message = data.getString("message");
                String bigimgurl = data.getString("bigimg");
                String activityaction = data.getString("activity");
                String kv_pair = data.getString("kvs");
                String trig_id = data.getString("trig_id");
                String typeOfAction = data.getString("typeofaction");
                // The first build passes secondsRemaining. On a fresh service this is 0, so the
                // notification shows 00:00:00 until the first tick; after an earlier timer it
                // still holds that timer's last tick.
                final Notification notification = CreateTimerNormalNotification(timer_title, message, bigimgurl, notifyColor, activityaction, kv_pair, trig_id, typeOfAction, run_id, tag, traceId, data, lgicon, smicon, notifSound, channelId,secondsRemaining);
                // Any earlier timer is cancelled before the new one starts, so only one timer
                // reposts at a time.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // startForeground and every onTick notify use the same trace-based id, so each
                // tick replaces the foreground notification in place.
                startForeground((int) Float.parseFloat(traceId), notification);
                TargetActClient.logIfDevel(getApplicationContext(), TAG,  "TimerNotificationService :end " + traceId);
                // Ticks every 1000 ms on the main thread. The length is cast to int, so spans
                // beyond about 24.8 days do not keep their value. A length of zero or less calls
                // onFinish at once.
                countDownTimer = new CountDownTimer((int) countDownTime, 1000) {
                    public void onTick(long millisUntilFinished) {
                        secondsRemaining = millisUntilFinished;
                        // Each tick rereads the fields from data and rebuilds the whole
                        // notification, which also starts a fresh picture download.
                        int notificationId = (int) Float.parseFloat(data.getString("__trace_id"));
                        Notification notification =CreateTimerNormalNotification(data.getString("timer_title"),data.getString("message"), data.getString("bigimg"), notifyColor, data.getString("activity"), data.getString("kvs"), data.getString("trig_id"), data.getString("typeofaction"), run_id, tag, data.getString("__trace_id"), data, lgicon, smicon,notifSound,channelId,secondsRemaining);
                        NotificationManager notificationManager = PushHandler.getNotificationManager(getApplicationContext());
                        notificationManager.notify(notificationId, notification);
                    }

                    public void onFinish() {
                        TargetActClient.logIfDevel(getApplicationContext(), TAG,  "TimerNotificationService finishing the service : " + channelId);
                        // stopForeground(false) leaves the last notification showing, whereas
                        // stop(true) would remove it.
                        stop(false);
                    }
                }.start();
            }
        }

        // If the system kills the service, it is not recreated to resume the countdown unless new
        // start intents are pending.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    /**
     * Only leaves the foreground state: true also removes the notification, and false keeps it. It
     * does not cancel countDownTimer.
     */
    public void stop(boolean forceToRemoveNotification) {
        stopForeground(forceToRemoveNotification);
    }
}
