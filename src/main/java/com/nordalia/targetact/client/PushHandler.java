/*
 * Turns incoming push bundles into Android notifications and reports each one to TargetActClient
 * as events. handlePushPayload is the entry point: it ignores bundles without __nordalia "true",
 * then routes on carousel_type, on type with image_type, on isCustom and on timer_ttl, falling
 * back to sendNotification. The senders log a "^push recved - <id>" event, check visitor ids with
 * isCorrectPush, download images, fill RemoteViews or a standard style, resolve a channel on API
 * 26 and up, and post under tag __push_tag with __run_id as the numeric id. The timer sender hands
 * its work to TimerNotificationService instead. Static caches keep downloaded bitmaps and bytes
 * between calls, and two background tasks repost animation frames from the shared builder.
 */
package com.nordalia.targetact.client;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.fiadvisor.R;
import com.elsavo.mutualfund.scenes.dialog.NotificationChannelHelper;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One handler is built per context. The constructor fixes the dark-mode flag and the manifest
 * colours, and handlePushPayload is then called once per received bundle. Several fields are
 * static, so caches and the notification manager outlive a single handler and are shared by every
 * handler in the process.
 */
@SuppressWarnings("unused")
public class PushHandler {

    /**
     * Holds the builder assembled by the most recent send method. BannerTask and GifTask rebuild
     * and repost from this same builder on every frame, so a later send on the same handler
     * changes what a running task posts.
     */
    private NotificationCompat.Builder mBuilder;
    /**
     * Set once in the constructor from darkModeCheck. Every background and text-colour helper
     * reads it, so a theme switch made after construction is only seen by a newly created handler.
     */
    private boolean isDarkMode;
    /**
     * The dark-mode colours are static but are rewritten by every constructor from the manifest.
     * Each stays null when its key is absent or blank, and setTextColorForDarkTheme and
     * setNotifColor then fall back to fixed colours or to the colour the caller passes.
     */
    private static String darkModeNotifColor;
    private static String darkModeNotifTitleTextColor;
    private static String darkModeNotifSubTitleTextColor;
    /**
     * Cached system notification manager. getNotificationManager returns this value whenever it is
     * non-null, so after the first handler sets it, every later lookup in the process reuses the
     * same manager.
     */
    private static NotificationManager mNotificationManager;

    /**
     * Maps a push's __trace_id to the bitmaps downloaded for its carousel or slider. An
     * image-switch redraw of the same push reads the images from here instead of downloading them
     * again. Entries are added after each full download and removed only through
     * removeRichNotifBitmap.
     */
    private static Map<String, Bitmap[]> bmpList = new HashMap<>();
    /**
     * The array the slider fills during a download. Once it is filled (and scaled down if needed)
     * it is stored in bmpList under the push's trace id, and all drawing reads it back from there.
     */
    private static Bitmap[] sliderbmpList;

    /**
     * img_url and byteArray together cache the last banner or GIF download: the url that was
     * requested and the raw bytes that were read. Banner and GIF pushes share them, so a banner
     * with the same url as the previous GIF reuses its bytes.
     */
    private static String img_url = null;
    private static byte[] byteArray = null;
    /**
     * The carousel's download array. Like sliderbmpList it is placed in bmpList under the trace id
     * before any image is drawn.
     */
    private static Bitmap[] bmpListArray;
    /**
     * The animated-banner task started most recently. stopAllTasks flags it to stop and clears it.
     * A new animated banner replaces the reference without stopping the task it held before.
     */
    private static BannerTask bannerTask = null;

    private Context pushContext;

    /**
     * pushContext has to be assigned first, because darkModeCheck, getColor and
     * getNotificationManager all read it. Each construction resets the static dark-mode colours to
     * what the manifest currently holds.
     */
    @SuppressWarnings("unused")
    public PushHandler(Context context) {
        this.pushContext = context;
        isDarkMode = darkModeCheck();
        darkModeNotifColor = getColor("NORDALIA_DARK_MODE_RICH_NOTIF_COLOR");
        darkModeNotifTitleTextColor = getColor("NORDALIA_DARK_MODE_RICH_NOTIF_TITLE_TEXT_COLOR");
        darkModeNotifSubTitleTextColor = getColor("NORDALIA_DARK_MODE_RICH_NOTIF_SUBTITLE_TEXT_COLOR");
        // Keeps the cached manager when one exists; otherwise it fetches NOTIFICATION_SERVICE from
        // this context.
        mNotificationManager = getNotificationManager(pushContext);
    }

    /**
     * Copies the button fields from one action_buttons JSON entry onto the intent and returns that
     * same intent, which the callers then pass to putExtras on itself. The keys activity, type and
     * title are read with getString, which throws JSONException when any of them is missing. That
     * exception ends the caller's button loop in its JSON catch, and every sender except
     * sendCustomNormalNotification then abandons the whole notification.
     */
    public static Intent checkAndAddCopyCoupon(JSONObject jsonObject, Intent intent) throws JSONException {

        if (jsonObject.has("couponCodeData")) {
            if (jsonObject.getString("couponCodeData") != null) {
                intent.putExtra("couponCodeData", jsonObject.getString("couponCodeData"));
            }
        }
        intent.putExtra("activity", jsonObject.getString("activity"));
        // The payload key "type" is stored under the extra name "typeofaction", which is the name
        // the main-content intents use as well.
        intent.putExtra("typeofaction", jsonObject.getString("type"));
        intent.putExtra("title", jsonObject.getString("title"));

        return intent;
    }

    /**
     * UC : creates the custom channel
     * @param bundle
     * @param defaultSoundUri
     * @param isCustomNotification : if custom rich notif then custom sound else default
     * @return : channel id
     */
    private String createCustomNotificationChannel(Bundle bundle, Uri defaultSoundUri, boolean isCustomNotification){

        // Below API 26 the id stays null and is returned unchanged, because channels exist only
        // from Android O onward.
        String channelId = null;
        String channelName = "nordalia channel";
        String channelDescription = "Nordalia Channel Communication";
        // This default is replaced in both branches below: by channel_info's importance, or by the
        // manifest value that defaults to 3.
        int importance = NotificationManager.IMPORTANCE_DEFAULT ;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Refreshes the static manager before it is used for lookups and channel creation.
            mNotificationManager = getNotificationManager(pushContext);

            // Custom sends take their id from getChannelId, which may pick a per-tone channel.
            // Other sends use the manifest rich-push id, and that id can still be overridden by
            // channel_info just below.
            if(isCustomNotification) {
                channelId = getChannelId(bundle);
            } else {
                channelId = getFromManifestOrDefault(
                        pushContext,
                        "NORDALIA_RICH_PUSH_CHANNEL_ID",
                        "id_rich_alert" //default channel
                );
            }
            //from payload
            JSONObject channelInfoJson = new JSONObject();

            // When the payload carries channel_info, that JSON decides id, name, description and
            // importance. These are read in order, so a JSONException leaves the earlier fields
            // updated and the later ones unchanged. For example, a channel_info with channel_id,
            // channel_name and description but no importance keeps IMPORTANCE_DEFAULT. A string
            // that does not parse at all keeps the id picked above and the "nordalia channel"
            // name.
            if(bundle.containsKey("channel_info") && bundle.getString("channel_info") != null && !bundle.getString("channel_info").trim().equalsIgnoreCase("") ){
                try {
                    channelInfoJson = new JSONObject(bundle.getString("channel_info"));
                    channelId = channelInfoJson.getString("channel_id");
                    channelName = channelInfoJson.getString("channel_name");
                    channelDescription = channelInfoJson.getString("description");
                    importance = channelInfoJson.getInt("importance");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // fallback
                channelName = getChannelName(channelId, mNotificationManager);

                channelDescription = getFromManifestOrDefault(
                        pushContext,
                        "NORDALIA_PUSH_CHANNEL_DESCRIPTION",
                        "Notifications regarding our products and services"
                );

                // The default 3 equals NotificationManager.IMPORTANCE_DEFAULT.
                // getIntFromManifestOrDefault treats 0 as absent, so a manifest importance of 0
                // (IMPORTANCE_NONE) also ends up as 3.
                importance = getIntFromManifestOrDefault(
                        pushContext,
                        "NORDALIA_PUSH_CHANNEL_IMPORTANCE",
                        3
                );

            }
            // The channel is created only when no channel with this id exists. Android keeps a
            // channel's sound and importance fixed once it has been created, so the settings below
            // apply only to the first push that uses a given id. Later pushes on the same id
            // inherit them whatever their ctone or importance say.
            if (mNotificationManager.getNotificationChannel(channelId) == null) {
                // creating channel if not created already with the help of fallback
                NotificationChannel notificationChannel = NotificationChannelHelper.createChannel(importance, channelId, channelName);
                notificationChannel.setDescription(channelDescription);
                NotificationChannelHelper.enableLights(notificationChannel);
                NotificationChannelHelper.disableVibration(notificationChannel);

                // The badge helper is applied only when the freshly built channel already reports
                // that it can show a badge.
                if (notificationChannel.canShowBadge()) {
                    NotificationChannelHelper.enableBadge(notificationChannel);
                }
                // The notification usage attributes are needed only for the custom sound set
                // below.
                AudioAttributes attributes = new AudioAttributes
                        .Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build();

                // A non-custom channel, which is what rich pushes get when ringtone is false, has
                // its sound cleared by the helper. A custom channel gets the uri from getSound:
                // the ctone raw resource or the system default notification sound.
                if (!isCustomNotification) {
                    NotificationChannelHelper.clearSound(notificationChannel);
                } else {
                    notificationChannel.setSound(defaultSoundUri, attributes);
                }

                NotificationChannelHelper.setBlueLight(notificationChannel);
                mNotificationManager.createNotificationChannel(notificationChannel);
            }
            TargetActClient.logIfDevel(pushContext, "NORDALIA_PUSH_HANDLER", "channelId : " + channelId);
        } else {
            TargetActClient.logIfDevel(pushContext, "NORDALIA_PUSH_HANDLER", "channelId : NULLLL");
        }

        return channelId;
    }

    /**
     * UC : verifies whether the darkMode is enabled or not and returns for future reference
     * @return returns true/false whether dark mode is enabled/disabled
     */
    private boolean darkModeCheck() {
        // Masks uiMode down to its night bits. Night "yes" gives true, and "no" or "undefined"
        // give false. The method also writes isDarkMode, which the constructor then assigns again
        // from the return value.
        switch (pushContext.getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_YES:
                isDarkMode = true;
                return true;
            case Configuration.UI_MODE_NIGHT_NO:
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
                isDarkMode = false;
                return false;
        }
        // Any other masked value also counts as light mode.
        return false;
    }

    /**
     * down scales the image as per the preferred size required by the system
     * @param bmpListArray incoming array of images
     * @return final Bitmap array
     */
    private Bitmap[] downScaleImages(Bitmap[] bmpListArray) {
        // Shares a total budget of 4,500,000 bytes evenly among the images and shrinks each bitmap
        // that exceeds its share. Callers run this only after the summed byte count is above
        // 4,500,000, so the array holds at least one bitmap and the division by its length is
        // defined.
        Bitmap[] tempBmpList = new Bitmap[bmpListArray.length];
        int totalResize = 0;
        // Integer division: with 3 images each share is 4,500,000 / 3 = 1,500,000 bytes, and with
        // 7 images it is 642,857.
        int sizeAny = (int) Math.round(4.5 * 1000000) / bmpListArray.length;

        TargetActClient.logIfDevel(pushContext, "NORDALIA_PUSH_HANDLER", " maxImageSizeAllowed ==> " + sizeAny);
        for (int i = 0; i < bmpListArray.length; i++) {
            //check if bitmap is bigger than maxImageSize
            if (bmpListArray[i].getByteCount() < sizeAny) {
                //if image is smaller than required size then don't down scale
                tempBmpList[i] = bmpListArray[i];
                TargetActClient.logIfDevel(pushContext, "NORDALIA_PUSH_HANDLER", " one image satisfied the condition , skip");
            } else {
                //calculate ratio with bitmap's byteCount
                double ratio = (double) sizeAny / bmpListArray[i].getByteCount();
                //scale image with calculated ratio in terms of Width and Height
                tempBmpList[i] = Bitmap.createScaledBitmap(
                        bmpListArray[i],
                        (int) (bmpListArray[i].getWidth() * ratio),
                        (int) (bmpListArray[i].getHeight() * ratio),
                        true);
            }
            // The running total is used only for the developer log; it does not affect which
            // images are scaled.
            totalResize += tempBmpList[i].getByteCount(); //sum up the byteSize of images as per the requirement

            TargetActClient.logIfDevel(pushContext, "NORDALIA_PUSH_HANDLER", " totalResize ==> " + totalResize);

        }
        return tempBmpList;
    }

    /**
     * finds the channel using bundle for the given push
     * @param bundle
     * @return channelId or null
     */
    @SuppressLint("NewApi")
    private String getChannelId(Bundle bundle) {
        // Channel id priority: channel_info's channel_id, then the fixed prefix plus ctone when
        // that raw sound exists, then the manifest NORDALIA_PUSH_CHANNEL_ID, then "id_alert". Each
        // tone gets its own id because a channel's sound is fixed once created. For example, ctone
        // "chime" gives the prefix followed by "chime".
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel_info branch records the channel in TargetActClient's channel registry:
            // storeNewChannel when getChannel reports it unknown, otherwise updateChannel. If the
            // JSON does not parse, the id stays "nordalia_channel". If registry storage throws
            // after channel_id was read, the parsed id is still returned. Each sender calls this
            // once for its blocked check, and createCustomNotificationChannel calls it again for
            // custom channels, so the registry sees the same id more than once per push.
            if (bundle.containsKey("channel_info") && bundle.getString("channel_info") != null && !bundle.getString("channel_info").trim().equalsIgnoreCase("")) {
                String channelId = "nordalia_channel"; // default nordalia channel
                try {
                    JSONObject channelInfoJson = new JSONObject(bundle.getString("channel_info"));
                    channelId = channelInfoJson.getString("channel_id");

                    if (!TargetActClient.getInstance().getChannel(channelId)) { // if not exists in map
                        TargetActClient.logIfDevel(pushContext, "NORDALIA_PUSH_HANDLER", "notificationManager value :-  " + mNotificationManager);
                        TargetActClient.getInstance().storeNewChannel(channelId, mNotificationManager);
                    } else { // already created
                        TargetActClient.getInstance().updateChannel(channelId);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return channelId;
            } else if (bundle.containsKey("ctone") && bundle.getString("ctone") != null && !bundle.getString("ctone").trim().equalsIgnoreCase("")) {
                // getSoundFile returns the raw resource id, or 0 when no such resource exists. A
                // ctone without a matching sound file skips the per-tone channel and falls through
                // to the manifest default.
                if (getSoundFile(bundle.getString("ctone")) > 0) { //if sound file exist for bundle
                    // Example: ctone "chime" with res/raw/chime present gives channel id
                    // "nordalia_chime", and is registered the same way as the channel_info branch.
                    String channelId = "nordalia_" + bundle.getString("ctone");
                    try {
                        if (!TargetActClient.getInstance().getChannel(channelId)) {
                            TargetActClient.logIfDevel(pushContext, "NORDALIA_PUSH_HANDLER", "notificationManager value :-  " + mNotificationManager);
                            TargetActClient.getInstance().storeNewChannel(channelId, mNotificationManager);
                        } else {
                            TargetActClient.getInstance().updateChannel(channelId);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return channelId;
                }
            }
            return getFromManifestOrDefault(pushContext, "NORDALIA_PUSH_CHANNEL_ID", "id_alert");
        }else {
            // Below API 26 there is no channel. Callers pass this null into
            // isNotificationChannelEnabled, which ignores the id on those versions.
            return null;
        }
    }

    /**
     * Prefers the name of a channel already registered under this id. Otherwise it builds the
     * manifest NORDALIA_PUSH_CHANNEL_NAME (default "alerts") followed by the registry size plus
     * one. Example: with two channels registered and no manifest name, a new channel is called
     * "alerts3".
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private String getChannelName(String channelId, NotificationManager notificationManager) {
        String channelName = null;

        if (notificationManager.getNotificationChannel(channelId) != null) {
            // take the name from the created already
            channelName = (String) notificationManager.getNotificationChannel(channelId).getName();
        }

        if(channelName == null || channelName.trim().equalsIgnoreCase(""))
            // name for a new channel
            channelName = getFromManifestOrDefault(
                    pushContext,
                    "NORDALIA_PUSH_CHANNEL_NAME",
                    "alerts"
            ) + (TargetActClient.getInstance().getChannelList().size() + 1 );

        return channelName;
    }

    // reads a color from the manifest, null if absent or blank
    private String getColor(String tag) {
        // Passes null as the default, so a missing key and a blank value both end as null. The
        // dark-mode helpers test for that null before using the value.
        String color = null;
        color = getFromManifestOrDefault(
                pushContext,
                tag,
                null
        );
        if(color != null && !color.trim().equalsIgnoreCase("")){
            return color;
        }else {
            return null;
        }
    }

    /**
     * Reads the payload's "device" key, which may be any object type since equals is used, and
     * passes through only "android_fcm" and "android_pa". Anything else, including a missing key,
     * is reported as "android_???" in the received event.
     */
    private String getDeviceChannel(Bundle data){
        String deviceChannel;
        if(data.get("device") !=null && data.get("device").equals("android_fcm")){
            deviceChannel = "android_fcm";
        } else if(data.get("device") !=null && data.get("device").equals("android_pa")){
            deviceChannel = "android_pa";
        }
        else {
            deviceChannel = "android_???";
        }
        return deviceChannel;
    }
    /**
     * Looks up a string from the application's meta-data. The result is null when the package has
     * no meta-data bundle, when the key is missing, or when the value is not a String, because
     * Bundle.getString returns null for other types. A NameNotFoundException for the app's own
     * package is swallowed and also gives null.
     */
    private String getFromManifest(Context context, String key) {
        String val = null;
        ApplicationInfo ai = null;

        try {
            ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle aBundle = ai.metaData;

            if (aBundle != null) {
                val = aBundle.getString(key);
            }
        } catch (PackageManager.NameNotFoundException nexc) {
        }

        return val;
    }

    /**
     * Only null triggers the default, so a manifest value of "" is returned as "". That is why
     * getColor and the icon lookups test for blank values themselves.
     */
    private String getFromManifestOrDefault(Context context, String key, String defaultValue) {
        String val = getFromManifest(context, key);
        if (val == null) {
            val = defaultValue;
        }
        return val;
    }

    /**
     * Resolves a resource name in the app package as a drawable first, then as a mipmap. The
     * result is 0 when the name is null or empty or when neither resource exists.
     */
    private int getIcon(String iconName) {
        int id = 0;
        if (iconName != null && iconName.length() > 0) {
            id = pushContext.getResources().getIdentifier(iconName, "drawable", pushContext.getApplicationContext().getPackageName());
        }
        if (iconName != null && iconName.length() > 0 && id == 0) {
            id = pushContext.getResources().getIdentifier(iconName, "mipmap", pushContext.getApplicationContext().getPackageName());
        }
        return id;
    }

    /**
     * The manifest value comes from TargetActClient.getIntFromManifest, and 0 is taken to mean
     * "not set". A configured 0 is therefore indistinguishable from absence and becomes the
     * default.
     */
    private int getIntFromManifestOrDefault(Context context, String key, int defaultValueInt) {
        int val = TargetActClient.getInstance().getIntFromManifest(context, key);

        if (val == 0) {
            val = defaultValueInt;
        }
        return val;
    }

    /**
     * Fallback chain: the payload icon name, then the manifest NORDALIA_DEFAULT_NOTIF_ICON as
     * drawable, then as mipmap, then the platform info icon. The result is never 0, so
     * BitmapFactory.decodeResource always gets a real resource id.
     */
    private int getLargeIcon(String iconName) {
        int icon =  getIcon(iconName);
        if (icon == 0 && getFromManifest(pushContext, "NORDALIA_DEFAULT_NOTIF_ICON") != null && !(getFromManifest(pushContext, "NORDALIA_DEFAULT_NOTIF_ICON")).equalsIgnoreCase("")) {
            icon = pushContext.getResources().getIdentifier(getFromManifest(pushContext, "NORDALIA_DEFAULT_NOTIF_ICON"), "drawable", pushContext.getApplicationContext().getPackageName());
        }

        if (icon == 0 && getFromManifest(pushContext, "NORDALIA_DEFAULT_NOTIF_ICON") != null && !(getFromManifest(pushContext, "NORDALIA_DEFAULT_NOTIF_ICON")).equalsIgnoreCase("")) {
            icon = pushContext.getResources().getIdentifier(getFromManifest(pushContext, "NORDALIA_DEFAULT_NOTIF_ICON"), "mipmap", pushContext.getApplicationContext().getPackageName());
        }

        if (icon == 0) {
            icon = android.R.drawable.ic_dialog_info;
        }
        return icon;
    }

    /**
     * Static so callers without a handler can use it. It returns the cached manager whenever one
     * exists, and the context argument is used only when the cache is still empty.
     */
    public static NotificationManager getNotificationManager(Context context) {
        if (mNotificationManager != null)
            return mNotificationManager;
        else
            return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Same chain as getLargeIcon but keyed on NORDALIA_DEFAULT_NOTIF_SMALL_ICON. It also ends at
     * the platform info icon, so setSmallIcon always receives a non-zero id.
     */
    private int getSmallIcon(String iconName) {
        int icon = getIcon(iconName);
        if (icon == 0 && getFromManifest(pushContext, "NORDALIA_DEFAULT_NOTIF_SMALL_ICON") != null && !(getFromManifest(pushContext, "NORDALIA_DEFAULT_NOTIF_SMALL_ICON")).equalsIgnoreCase("")) {
            icon = pushContext.getResources().getIdentifier(getFromManifest(pushContext, "NORDALIA_DEFAULT_NOTIF_SMALL_ICON"), "drawable", pushContext.getApplicationContext().getPackageName());
        }
        if (icon == 0 && getFromManifest(pushContext, "NORDALIA_DEFAULT_NOTIF_SMALL_ICON") != null && !(getFromManifest(pushContext, "NORDALIA_DEFAULT_NOTIF_SMALL_ICON")).equalsIgnoreCase("")) {
            icon = pushContext.getResources().getIdentifier(getFromManifest(pushContext, "NORDALIA_DEFAULT_NOTIF_SMALL_ICON"), "mipmap", pushContext.getApplicationContext().getPackageName());
        }
        if (icon == 0) {
            icon = android.R.drawable.ic_dialog_info;
        }
        return icon;
    }

    /**
     * gets sound of the push notification || if not present gets sound from value provided by system
     * @param bundle
     * @return sound uri
     */
    private Uri getSound(Bundle bundle){
        // A non-blank ctone becomes an android.resource uri built from the package name and the
        // raw resource id. No ctone, or a blank one, gives
        // Settings.System.DEFAULT_NOTIFICATION_URI.
        String soundFileName = null;
        if(bundle.containsKey("ctone")){
            soundFileName = bundle.getString("ctone");
        }

        Uri soundUri;
        if(soundFileName != null && !soundFileName.toString().trim().equalsIgnoreCase("")){
            // The uri uses the numeric id from getSoundFile. A ctone with no matching raw resource
            // still yields a resource uri, ending in "/0".
            soundUri = Uri.parse(
                    ContentResolver.SCHEME_ANDROID_RESOURCE
                            + "://"
                            + pushContext.getPackageName()
                            + "/"
                            + getSoundFile(soundFileName));
        }
        else{
            soundUri = Settings.System.DEFAULT_NOTIFICATION_URI;
        }
        return soundUri;
    }
    /**
     * Returns 0 when no raw resource has this name; getChannelId relies on a value above 0 to mean
     * the file exists.
     */
    private int getSoundFile(String soundFileName){

        int soundFile = pushContext.getResources().getIdentifier(
                soundFileName,
                "raw",
                pushContext.getApplicationContext().getPackageName());
        return soundFile;
    }

    /**
     * Compares the push's __visid and __uniqid with the ids stored locally, ignoring case. If
     * either pair differs it triggers doPushRegistration and returns false, and the callers then
     * drop the notification. If any of the four ids is missing or null on either side, the push is
     * accepted. Example: local visid "V1" with push visid "v1" matches, while "V1" against "V2"
     * fails even when the unique ids agree.
     */
    private boolean isCorrectPush(Context context,Bundle bundle)
    {
        String visId=TargetActClient.getInstance().getVisId(context);
        String uniqId=TargetActClient.getInstance().getUniqueId(context);
        if(bundle!=null && bundle.containsKey("__uniqid") && bundle.containsKey("__visid") && uniqId!=null && visId!=null)
        {
            String uniqIdPush=bundle.getString("__uniqid");
            String visIdPush=bundle.getString("__visid");
            if(uniqIdPush !=null && visIdPush!=null && (!visId.equalsIgnoreCase(visIdPush) || !uniqId.equalsIgnoreCase(uniqIdPush))) {
                TargetActClient.logIfDevel(context, "NordaliaClient", "PUSH  __uniqid :" + uniqIdPush + " or __visid : " + visIdPush + " did not matched with local  __uniqid :" + uniqId + " or __visid : " + visId);
                TargetActClient.getInstance().doPushRegistration();
                return false;
            }
            TargetActClient.logIfDevel(context, "NordaliaClient", " __uniqid :" + uniqIdPush + " or __visid : " + visIdPush + " is null or absent or matched with local  __uniqid :" + uniqId + " or __visid : " + visId);
            return true;
        }
        else
        {
            TargetActClient.logIfDevel(context,"NordaliaClient"," __uniqid or __visid is null or absent in local or with push ");
            return true;
        }


    }

    /**
     * Turns a failure into an analytics event. Every bundle entry is copied into JSON, and the
     * JSON text is URL-encoded under "args" next to the exception message ("extype") and stack
     * trace ("extrace"). The client is initialised first if needed. Any further exception is only
     * logged, so handlePushPayload's catch block never throws.
     */
    private void pushExceptionAsEvent(Bundle data, Exception e, String eventName) {
        try {
            String traceString = Log.getStackTraceString(e);
            String excType = e.getMessage();

            JSONObject args = new JSONObject();

            for (String key: data.keySet()) {
                try {
                    // A value JSONObject rejects makes only that key go missing; the loop carries
                    // on with the rest of the bundle.
                    args.put(key, data.get(key));
                } catch (JSONException e2) {
                    TargetActClient.logIfDevel(pushContext, "NORDALIA_PUSH_HANDLER", e2.getMessage(), e2);
                }
            }

            JSONObject argsWrapper = new JSONObject();
            try {
                argsWrapper.put("extype", excType);
                argsWrapper.put("extrace", traceString);
                // URLEncoder.encode with "UTF-8" can throw UnsupportedEncodingException, which is
                // not a JSONException, so it is caught by the outer catch-all and the event is not
                // sent.
                argsWrapper.put("args", URLEncoder.encode(args.toString(),"UTF-8"));

            } catch (JSONException e3) {
                TargetActClient.logIfDevel(pushContext, "NORDALIA_PUSH_HANDLER", e3.getMessage(), e3);
            }

            if (!TargetActClient.getInstance().isInitialized()) {
                TargetActClient.getInstance().initialize(pushContext, false);
            }

            TargetActClient.getInstance().pushEvent(eventName, argsWrapper);
        } catch (Exception e4) {
            TargetActClient.logIfDevel(pushContext, "NORDALIA_PUSH_HANDLER", e4.getMessage(), e4);
        }
    }

    /**
     * Static so callers need no handler instance. It drops the cached bitmaps for one push's trace
     * id; a later carousel or slider call for that trace id then downloads the images again.
     */
    public static void removeRichNotifBitmap(String traceId){
        if(bmpList!= null) {
            bmpList.remove(traceId);
        }
    }
    @SuppressWarnings("SameParameterValue")
    private void sendBannerNotification(Bundle data, String pushId, String bigImageUrl, String activity, String kvs, String typeOfAction) {
        JSONObject argsWrapper = new JSONObject();
        String runId = data.getString("__run_id");
        String trace_id = data.getString("__trace_id");
        String notif_tag = data.getString("__push_tag");
        String notif_icon = data.getString("icon");
        String notif_sicon = data.getString("sicon");
        String notif_si_color = data.getString("si_color");
        // The static manager is refreshed here because BannerTask later reads it directly from its
        // background thread.
        mNotificationManager = getNotificationManager(pushContext);

        //dynamic notification for custom small icon color
        String notif_color;
        // Normalises the small-icon colour. "ff0000" becomes "#ff0000", a value that already
        // starts with "#" is used as is (without trimming), and null or empty falls back to the
        // manifest default or "#EF0707". The result is later parsed with Color.parseColor.
        if(notif_si_color != null && !(notif_si_color.isEmpty())){
            if(notif_si_color.startsWith("#"))
                notif_color = notif_si_color;
            else
                notif_color = "#" + notif_si_color.trim();
        } else {
            notif_color = getFromManifestOrDefault(pushContext, "NORDALIA_DEFAULT_SMALL_ICON_COLOR", "#EF0707");
        }

        try {
            argsWrapper.put("trace_id",trace_id);
            argsWrapper.put("device", getDeviceChannel(data));
            argsWrapper.put("device_make", Build.MANUFACTURER);
            argsWrapper.put("device_model", android.os.Build.MODEL);
            // Marks the event "blocked" when the resolved channel's importance is NONE on API 26
            // and up, or when notifications are disabled for the whole app below it.
            if(!isNotificationChannelEnabled(pushContext,getChannelId(data)))
            {
                argsWrapper.put("blocked", "true");
            }
            // A run id of "0" is what handlePushPayload inserts when the payload has none. In that
            // case the event gets a "-" placeholder pair instead of run_id.
            if (!runId.equals("0"))
                argsWrapper.put("run_id", runId);
            else
                argsWrapper.put("-","-");

        } catch (JSONException ignored) {
        }

        // Before the client is initialized, the event goes straight to pushEvent with the id
        // appended to the name. Afterwards pushEvent gets the same name with the id
        // appended. A missing company id in the manifest drops the received event silently.
        if (!(TargetActClient.getInstance().isInitialized())) {
            try {
                TargetActClient.getInstance().initialize(pushContext, false);
                TargetActClient.getInstance().pushEvent("^push recved - "+pushId, argsWrapper);
            } catch (CompanyIdNotInManifestException ignored) {

            }
        }
        else{
            TargetActClient.getInstance().pushEvent("^push recved - "+pushId, argsWrapper);
        }

        // The id check comes after the received event, so a push for another visitor is still
        // counted as received and then gets a separate error event before being dropped.
        if(!isCorrectPush(pushContext,data))
        {
            try {
                argsWrapper.put("error", "Visitor Id or Unique Id is not matching");

            } catch (JSONException ignored) {
            }
            TargetActClient.getInstance().pushEvent("^push recved error - "+pushId, argsWrapper);
            return;
        }

        Bitmap bigImgBitmap = null;

        // reuse the cached image unless another url was loaded before
        if (byteArray == null || (img_url != null && !img_url.equals(bigImageUrl))) {
            if (bigImageUrl == null || bigImageUrl.equals("")) {
                return;
            }

            // The url is recorded before the download starts, so it is updated even when the
            // download then fails.
            img_url = bigImageUrl;

            InputStream inputStream;

            try {
                // Opening through FirebasePerfUrlConnection lets Firebase Performance record the
                // request. The whole response is then read into memory by readBytes.
                inputStream = FirebasePerfUrlConnection.openStream((new URL(bigImageUrl)));
                byteArray = readBytes(inputStream);
                inputStream.close();
            } catch (MalformedURLException ex) {
                TargetActClient.logIfDevel(pushContext, "NordaliaClient", "Unable to open URL, MalformedURL", ex);

                try {
                    argsWrapper.put("error", "MalformedURL");

                } catch (JSONException ignored) {
                }
                TargetActClient.getInstance().pushEvent("^push recved error - "+pushId, argsWrapper);
                return;
            } catch (IOException ex) {
                TargetActClient.logIfDevel(pushContext, "NordaliaClient", "Unable to load URL, IOException", ex);

                try {
                    argsWrapper.put("error", "IOException");

                } catch (JSONException ignored) {
                }
                TargetActClient.getInstance().pushEvent("^push recved error - "+pushId, argsWrapper);
                return;
            }
        }

        // Tapping the banner opens GcmActivityShower with everything needed to route the tap and
        // attribute it: run, trace and tag ids, kvs, trigger id, action type, colour and the full
        // bundle.
        Intent targetActivity = new Intent(pushContext, GcmActivityShower.class);
        targetActivity.putExtra("activity", activity);
        targetActivity.putExtra("__run_id", runId);
        targetActivity.putExtra("__trace_id",trace_id);
        targetActivity.putExtra("__push_tag",notif_tag);
        targetActivity.putExtra("kvs", kvs);
        targetActivity.putExtra("trig_id", pushId);
        targetActivity.putExtra("typeofaction", typeOfAction);
        targetActivity.putExtra("si_color", notif_color);
        targetActivity.putExtra("__push_body", data);


        // Only the two image types routed here reach this method, and only animated_banner adds
        // this marker extra.
        if (data.getString("image_type").equals("animated_banner")) {
            targetActivity.putExtra("animated_banner", "true");
        }
        // The milliseconds are truncated to int, and the +99 offset keeps this request code apart
        // from the button intents built in the same millisecond. FLAG_UPDATE_CURRENT makes a
        // matching PendingIntent take these new extras. FLAG_IMMUTABLE meets the mutability flag
        // Android 12 and later require.
        int requestID = (int) System.currentTimeMillis();
        PendingIntent targetPendingIntent = PendingIntent.getActivity(
                pushContext,
                requestID + 99,
                targetActivity,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        int notif_largeIcon = getLargeIcon(notif_icon);
        int notif_smallIcon = getSmallIcon(notif_sicon);

        // Below API 26 the sound is set on the builder. From API 26 it belongs to the channel,
        // which createCustomNotificationChannel creates with the payload's custom sound on first
        // use.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mBuilder =
                    new NotificationCompat.Builder(pushContext)
                            .setSmallIcon(notif_smallIcon)
                            .setSound(getSound(data))
                            .setLargeIcon(BitmapFactory.decodeResource(pushContext.getResources(), notif_largeIcon));
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            String channelId = createCustomNotificationChannel(data, getSound(data), true);

            mBuilder =
                    new NotificationCompat.Builder(pushContext, channelId)
                            .setSmallIcon(notif_smallIcon)
                            .setLargeIcon(BitmapFactory.decodeResource(pushContext.getResources(), notif_largeIcon));

        }

        RemoteViews bannerNotficationLayout = new RemoteViews(pushContext.getPackageName(),
                R.layout.bannernotification);

        try {

            // All button rows start hidden, so a banner without action_buttons shows none of them.
            bannerNotficationLayout.setViewVisibility(R.id.titlebar, View.GONE);
            bannerNotficationLayout.setViewVisibility(R.id.image1button, View.GONE);
            bannerNotficationLayout.setViewVisibility(R.id.image2buttons, View.GONE);
            bannerNotficationLayout.setViewVisibility(R.id.image3buttons, View.GONE);

            // action_buttons is a JSON array string with one to three entries. The row for the
            // count is made visible, and btns is indexed by [count - 1][button index]; for
            // example, two buttons use row 1, giving button2_1 and button2_2. Four or more entries
            // throw ArrayIndexOutOfBoundsException, which skips the JSON catch and reaches
            // handlePushPayload's catch-all, so nothing is shown and an error event is sent.
            if ((data.getString("action_buttons") != null)) {
                String actionButtonString = data.getString("action_buttons");
                JSONArray statusArray = new JSONArray(actionButtonString);

                if (statusArray.length() > 0) {
                    bannerNotficationLayout.setViewVisibility(R.id.titlebar, View.VISIBLE);

                    if (statusArray.length() == 1) {
                        bannerNotficationLayout.setViewVisibility(R.id.image1button, View.VISIBLE);
                    } else if (statusArray.length() == 2) {
                        bannerNotficationLayout.setViewVisibility(R.id.image2buttons, View.VISIBLE);
                    } else if (statusArray.length() == 3) {
                        bannerNotficationLayout.setViewVisibility(R.id.image3buttons, View.VISIBLE);
                    }

                    int[][] btns = new int[][]{
                            {R.id.button1_1, 0, 0},
                            {R.id.button2_1, R.id.button2_2, 0},
                            {R.id.button3_1, R.id.button3_2, R.id.button3_3}
                    };

                    // One timestamp for all buttons; adding i + 111 gives each button its own
                    // request code, so the PendingIntents do not overwrite each other's extras.
                    int requestId = (int) System.currentTimeMillis();

                    for (int i = 0; i < statusArray.length(); i++) {

                        JSONObject jsonObj = statusArray.getJSONObject(i);

                        Intent targetAction = new Intent(pushContext, GcmActivityShower.class);

                        // checkAndAddCopyCoupon writes into targetAction and returns it, so this
                        // putExtras copies the intent's extras onto itself.
                        targetAction.putExtras(checkAndAddCopyCoupon(jsonObj, targetAction));

                        String statusName = targetAction.getStringExtra("title");

                        targetAction.putExtra("__run_id", runId);
                        targetAction.putExtra("__trace_id", trace_id);
                        targetAction.putExtra("__push_tag", notif_tag);
                        // A button's own kvs wins over the push-level kvs.
                        if(jsonObj.has("kvs"))
                            targetAction.putExtra("kvs", jsonObj.getString("kvs"));
                        else
                            targetAction.putExtra("kvs", kvs);
                        targetAction.putExtra("trig_id", pushId);
                        targetAction.putExtra("si_color", notif_color);
                        targetAction.putExtra("__push_body",  data);

                        PendingIntent targetAct = PendingIntent.getActivity(
                                pushContext,
                                requestId + i + 111,
                                targetAction,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                        );

                        // In dark mode this sets the button text to the title colour; in light
                        // mode the layout's own colour stays.
                        setTextColorForDarkTheme(bannerNotficationLayout, btns[statusArray.length() - 1][i], 1, notif_color);
                        bannerNotficationLayout.setTextViewText(btns[statusArray.length() - 1][i], statusName);

                        bannerNotficationLayout.setOnClickPendingIntent(
                                btns[statusArray.length() - 1][i],
                                targetAct);
                    }
                }
            }
        } catch (JSONException e2) {
            // A malformed action_buttons string drops the whole banner after the received event
            // has already been sent.
            TargetActClient.logIfDevel(pushContext, "JSONException:", "eror parsing", e2);
            return;
        }
        // Only the first frame is drawn here; BannerTask then advances the same decoder on a
        // background thread and reposts each frame through mBuilder.
        if (data.getString("image_type").equals("animated_banner")) {
            GifDecoder decoder = new GifDecoder();
            decoder.read(byteArray);
            decoder.advance();
            Bitmap bmp = decoder.getNextFrame();
            bannerNotficationLayout.setImageViewBitmap(R.id.imagebanner, bmp);
            // The reference is kept so that a later __stopAnimation bundle can reach this task
            // through stopAllTasks.
            bannerTask = new BannerTask(bannerNotficationLayout, decoder,notif_tag,runId);
            bannerTask.execute();

            // Swiping the animated banner away sends a broadcast carrying __nordalia and
            // __stopAnimation. These are the keys handlePushPayload checks before reaching
            // stopAllTasks. Request code 0 with FLAG_UPDATE_CURRENT means each new animated banner
            // refreshes the extras of the previous delete intent rather than adding one.
            Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
            intent.putExtra("__nordalia", "true");
            intent.putExtra("__stopAnimation", "true");
            intent.putExtra("__run_id", runId);
            intent.putExtra("__trace_id",trace_id);
            intent.putExtra("__push_tag",notif_tag);
            PendingIntent intent1 = PendingIntent.getBroadcast(pushContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            mBuilder.setDeleteIntent(intent1);
        } else {
            // A static banner decodes the cached bytes directly; if they are not a decodable image
            // the ImageView receives null.
            bigImgBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            bannerNotficationLayout.setImageViewBitmap(R.id.imagebanner, bigImgBitmap);
        }

        bannerNotficationLayout.setOnClickPendingIntent(R.id.imagebanner,
                targetPendingIntent);

        // The same RemoteViews is used for the collapsed content and as bigContentView, so the
        // banner looks the same collapsed and expanded.
        mBuilder.setContentIntent(targetPendingIntent);
        mBuilder.setContent(bannerNotficationLayout);
        Notification myBuilder = mBuilder.build();
        myBuilder.bigContentView = bannerNotficationLayout;

        // __run_id must be numeric: Integer.parseInt throws NumberFormatException otherwise, and
        // that reaches handlePushPayload's catch-all. Tag plus id identify the notification, so a
        // repost with the same pair replaces it.
        mNotificationManager.notify(notif_tag,Integer.parseInt(runId), myBuilder);

    }

    /**
     * Draws a three-image carousel (previous, selected, next) from carouselInfo JSON. The arrow
     * buttons send broadcasts that carry imageSwitch "true" and the new index back in. A call
     * without imageSwitch is the first display: it logs the received event and checks the ids. A
     * redraw skips both and reuses the cached bitmaps for the trace id when they are present.
     */
    @SuppressWarnings("SameParameterValue")
    private void sendCarousalNotification(Bundle data, String pushId,
                                          String carouselInfo) {
        JSONObject argsWrapper = new JSONObject();
        String runId = data.getString("__run_id");
        String trace_id = data.getString("__trace_id");
        String notif_tag = data.getString("__push_tag");
        mNotificationManager = getNotificationManager(pushContext);
        if(data.getString("imageSwitch")==null)
        {

            try {
                argsWrapper.put("trace_id",trace_id);
                argsWrapper.put("device", getDeviceChannel(data));
                argsWrapper.put("device_make", Build.MANUFACTURER);
                argsWrapper.put("device_model", android.os.Build.MODEL);
                if(!isNotificationChannelEnabled(pushContext,getChannelId(data)))
                {
                    argsWrapper.put("blocked", "true");
                }
                if (!runId.equals("0"))
                    argsWrapper.put("run_id", runId);
                else
                    argsWrapper.put("-","-");

            } catch (JSONException e2) {
                TargetActClient.logIfDevel(pushContext, "NORDALIA_PUSH_HANDLER", e2.getMessage(),e2);
            }

            if (!(TargetActClient.getInstance().isInitialized())) {
                try {
                    TargetActClient.getInstance().initialize(pushContext, false);
                    TargetActClient.getInstance().pushEvent("^push recved - "+pushId, argsWrapper);
                } catch (CompanyIdNotInManifestException malfunction) {
                    TargetActClient.logIfDevel(pushContext, "NORDALIA_PUSH_HANDLER", malfunction.getMessage(),malfunction);
                }

            } else {
                TargetActClient.getInstance().pushEvent("^push recved - "+pushId, argsWrapper);
            }
            if(!isCorrectPush(pushContext,data))
            {
                try {
                    argsWrapper.put("error", "Visitor Id or Unique Id is not matching");

                } catch (JSONException e2) {
                    TargetActClient.logIfDevel(pushContext, "NORDALIA_PUSH_HANDLER", e2.getMessage(),e2);
                }
                TargetActClient.getInstance().pushEvent("^push recved error - "+pushId, argsWrapper);
                return;
            }
        }


        RemoteViews carousalNotficationLayout = new RemoteViews(pushContext.getPackageName(),
                R.layout.carouselnotificationv2);

        // Base for the request codes below; each PendingIntent adds its own offset so that none of
        // them share extras.
        int uniq = (int) System.currentTimeMillis();
        JSONArray carsProdArray;

        String activity;
        String typeOfAction;
        String icon;
        String sicon;
        int length;
        String si_color;
        JSONObject jobj;
        Spanned title_html=null;
        Spanned message_html=null;
        // Defaults to ringing. Every redraw and action intent below sets custom_rich_ringtone to
        // false, so only the first display plays a sound.
        boolean ringtone = true;
        String selectedImage;
        String notifTitle;
        String notifMsgBody;

        try {
            jobj = new JSONObject(carouselInfo);
            activity = jobj.getString("activity");
            carsProdArray = jobj.getJSONArray("data");
            length = carsProdArray.length();
            // selectedImage comes from the bundle as a string and defaults to "0". A non-numeric
            // value throws NumberFormatException from the Integer.valueOf calls below, which
            // reaches handlePushPayload's catch-all.
            selectedImage = data.getString("selectedImage");
            if (selectedImage == null) {
                selectedImage = "0";
            }
            ringtone = data.getBoolean("custom_rich_ringtone", true);

            typeOfAction = jobj.getString("typeofaction");
            icon = jobj.getString("icon");
            sicon = jobj.getString("sicon");

            notifTitle = jobj.getString("title");
            notifMsgBody = jobj.getString("msg");

            // Same colour normalisation as the other senders, but read from carouselInfo instead
            // of the bundle; a missing or empty si_color falls back to the manifest or "#EF0707".
            if (jobj.has("si_color")) { // if si_color key present in json
                si_color = jobj.getString("si_color");
                if (si_color != null && !(si_color.isEmpty()) ) {
                    if (!si_color.startsWith("#"))
                        si_color = "#" + si_color.trim();
                } else {
                    si_color = getFromManifestOrDefault(pushContext, "NORDALIA_DEFAULT_SMALL_ICON_COLOR", "#EF0707");
                }
            } else {
                si_color = getFromManifestOrDefault(pushContext, "NORDALIA_DEFAULT_SMALL_ICON_COLOR", "#EF0707");
            }

            if(jobj.has("title_html") && jobj.getString("title_html") != null && !jobj.getString("title_html").equalsIgnoreCase(""))
            {
                // Html.fromHtml turns the markup into styled text; the plain title is used only
                // when no title_html is given.
                title_html=Html.fromHtml(jobj.getString("title_html"),Html.FROM_HTML_MODE_LEGACY);
            }
            if(jobj.has("message_html") && jobj.getString("message_html") != null && !jobj.getString("message_html").equalsIgnoreCase(""))
            {
                message_html=Html.fromHtml(jobj.getString("message_html"),Html.FROM_HTML_MODE_LEGACY);
            }

            // Set when any carousel item has a non-empty title. That switches the layout from the
            // main title bar to the subtitle bar.
            boolean on = false;

            // Reuse is limited to redraws whose trace id already has a cached array with a first
            // element. Any other case takes the download branch, even when the images were cached
            // before.
            if (data.getString("imageSwitch") != null && bmpList != null && bmpList.get(trace_id) != null && bmpList.get(trace_id)[0] != null) {
                // images already cached for this push
                for (int index = 0; index < length; index++) {
                    JSONObject json = carsProdArray.getJSONObject(index);
                    if (json.getString("title") != null && !(json.getString("title").isEmpty())) {
                        on = true;
                    }
                }
            } else {
                // Each item's url is fetched in turn. A malformed url, an unreadable stream or an
                // undecodable image does not abort the carousel: that slot gets the
                // nordalia_close_black drawable and its own error event is sent. Example: with 3
                // urls of which the second fails, the carousel shows image 1, the placeholder,
                // then image 3.
                bmpListArray = new Bitmap[length];
                Long byteCount = 0L;
                for (int index = 0; index < length; index++) {
                    JSONObject json = carsProdArray.getJSONObject(index);
                    String imageUrl = json.getString("url");
                    try {
                        InputStream inputStream = FirebasePerfUrlConnection.openStream(new URL(imageUrl));
                        bmpListArray[index] = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                        if (bmpListArray[index] == null) {
                            throw new IOException("Unable to decode image");
                        }
                        byteCount += bmpListArray[index].getByteCount();
                    } catch (MalformedURLException e) {
                        TargetActClient.logIfDevel(pushContext, "NordaliaClient", "Unable to open URL, MalformedURL", e);

                        try {
                            argsWrapper.put("error", "MalformedURL");

                        } catch (JSONException e1) {
                            TargetActClient.logIfDevel(pushContext, "NORDALIA_PUSH_HANDLER", e.getMessage(),e);
                        }
                        TargetActClient.getInstance().pushEvent("^push recved error - "+pushId, argsWrapper);
                        bmpListArray[index] = BitmapFactory.decodeResource(pushContext.getResources(), R.drawable.nordalia_close_black);

                    } catch (IOException e) {
                        TargetActClient.logIfDevel(pushContext, "NordaliaClient", "Unable to load URL, IOException", e);

                        try {
                            argsWrapper.put("error", "IOException");

                        } catch (JSONException e1) {
                            TargetActClient.logIfDevel(pushContext, "NORDALIA_PUSH_HANDLER", e.getMessage(),e);
                        }
                        TargetActClient.getInstance().pushEvent("^push recved error - "+pushId, argsWrapper);
                        bmpListArray[index] = BitmapFactory.decodeResource(pushContext.getResources(), R.drawable.nordalia_close_black);

                    }

                    if (json.getString("title") != null && !(json.getString("title").isEmpty())) {
                        on = true;
                    }
                }
                // Scaling happens only when the decoded images together exceed 4,500,000 bytes;
                // below that they are kept at full size.
                if (byteCount > (int) Math.round(4.5 * 1000000))
                    bmpListArray = downScaleImages(bmpListArray);

                // The array has to be in bmpList before the image views below read from it by
                // trace id.
                bmpList.put(trace_id, bmpListArray);
            }

            if (on) {
                carousalNotficationLayout.setViewVisibility(R.id.subtitlebar, View.VISIBLE);
                carousalNotficationLayout.setViewVisibility(R.id.maintitlebar, View.GONE);

            } else {
                carousalNotficationLayout.setViewVisibility(R.id.subtitlebar, View.GONE);
                carousalNotficationLayout.setViewVisibility(R.id.maintitlebar, View.VISIBLE);
            }

            // dynamic notification
            setNotifBackgroundColor(carousalNotficationLayout, R.id.carousal_parent_layout, Color.parseColor("#FFFFFF"), Color.parseColor("#000000"));

            carousalNotficationLayout.setViewVisibility(R.id.custom_action_layout, View.GONE);
            carousalNotficationLayout.setViewVisibility(R.id.custom_action_one, View.GONE);
            carousalNotficationLayout.setViewVisibility(R.id.custom_action_two, View.GONE);
            carousalNotficationLayout.setViewVisibility(R.id.custom_action_three, View.GONE);

            // Neighbour indices wrap around. With 4 images and selection 0, the middle shows 0,
            // the right 1 and the left 3; with selection 3 the right wraps to 0 and the left is 2.
            carousalNotficationLayout.setImageViewBitmap(R.id.imagenotimiddle,
                    bmpList.get(trace_id)[Integer.valueOf(selectedImage)]);

            carousalNotficationLayout.setImageViewBitmap(R.id.imageright,
                    bmpList.get(trace_id)[(Integer.valueOf(selectedImage) + 1) % length]);

            carousalNotficationLayout.setImageViewBitmap(R.id.imageleft,
                    bmpList.get(trace_id)[Integer.valueOf(selectedImage) > 0 ? Integer.valueOf(selectedImage) - 1 : length - 1]);

            // The selected item's own title and subtitle fill the text under the middle image.
            JSONObject selectedItem = carsProdArray.getJSONObject(Integer.valueOf(selectedImage));

            carousalNotficationLayout.setTextViewText(R.id.imagetitleopen,
                    title_html!=null? title_html:jobj.getString("title"));
            // Dark-mode text colours are applied after the text, and only in dark mode; colour
            // number 1 is the title colour.
            setTextColorForDarkTheme(carousalNotficationLayout, R.id.imagetitleopen, 1, si_color);

            // title_open is optional header text shown under the main title; without it the view
            // is hidden.
            if (jobj.has("title_open")) {
                setTextColorForDarkTheme(carousalNotficationLayout, R.id.imagesubtitleopen, 2, si_color);
                carousalNotficationLayout.setViewVisibility(R.id.imagesubtitleopen, View.VISIBLE);
                carousalNotficationLayout.setTextViewText(R.id.imagesubtitleopen,
                        jobj.getString("title_open"));
            } else {
                carousalNotficationLayout.setViewVisibility(R.id.imagesubtitleopen, View.GONE);
            }

            if (selectedItem.has("title") && !selectedItem.getString("title").toString().trim().equalsIgnoreCase("")) {
                setTextColorForDarkTheme(carousalNotficationLayout, R.id.imagetitle, 1, si_color);
                carousalNotficationLayout.setViewVisibility(R.id.imagetitle, View.VISIBLE);
                carousalNotficationLayout.setTextViewText(R.id.imagetitle,
                        selectedItem.getString("title"));
            } else {
                carousalNotficationLayout.setViewVisibility(R.id.imagetitle, View.GONE);
            }

            if (selectedItem.has("subtitle") && !selectedItem.getString("subtitle").toString().trim().equalsIgnoreCase("")) {
                setTextColorForDarkTheme(carousalNotficationLayout, R.id.imagesubtitle, 2, si_color);
                carousalNotficationLayout.setViewVisibility(R.id.imagesubtitle, View.VISIBLE);
                carousalNotficationLayout.setTextViewText(R.id.imagesubtitle,
                        selectedItem.getString("subtitle"));
            } else {
                carousalNotficationLayout.setViewVisibility(R.id.imagesubtitle, View.GONE);
            }

            // Hides the subtitle bar whenever the selected item has no title or a blank one, even
            // if another item's title turned the bar on above.
            if (selectedItem.has("title")) {
                if (selectedItem.getString("title").toString().trim().equalsIgnoreCase(""))
                    carousalNotficationLayout.setViewVisibility(R.id.subtitlebar, View.GONE);

            } else {
                carousalNotficationLayout.setViewVisibility(R.id.subtitlebar, View.GONE);
            }

            // The action buttons come from carouselInfo as a JSON array here, not from a bundle
            // string as in the banner and GIF senders.
            if ((jobj.has("action_buttons") && jobj.getJSONArray("action_buttons")!= null)) {
                JSONArray statusArray = jobj.getJSONArray("action_buttons");

                if (statusArray.length() > 0) {
                    carousalNotficationLayout.setViewVisibility(R.id.custom_action_layout, View.VISIBLE);

                    if (statusArray.length() == 1) {
                        carousalNotficationLayout.setViewVisibility(R.id.custom_action_one, View.VISIBLE);
                    } else if (statusArray.length() == 2) {
                        carousalNotficationLayout.setViewVisibility(R.id.custom_action_one, View.VISIBLE);
                        carousalNotficationLayout.setViewVisibility(R.id.custom_action_two, View.VISIBLE);
                    } else if (statusArray.length() == 3) {
                        carousalNotficationLayout.setViewVisibility(R.id.custom_action_one, View.VISIBLE);
                        carousalNotficationLayout.setViewVisibility(R.id.custom_action_two, View.VISIBLE);
                        carousalNotficationLayout.setViewVisibility(R.id.custom_action_three, View.VISIBLE);
                    }

                    int[][] btns = new int[][]{
                            {R.id.custom_action_one, 0, 0},
                            {R.id.custom_action_one, R.id.custom_action_two, 0},
                            {R.id.custom_action_one, R.id.custom_action_two, R.id.custom_action_three}
                    };

                    // Uses the same [count - 1][index] table as the other senders; more than three
                    // buttons throws ArrayIndexOutOfBoundsException.
                    for (int i = 0; i < statusArray.length(); i++) {
                        JSONObject jsonObj = statusArray.getJSONObject(i);
                        Intent targetAction = new Intent(pushContext, GcmActivityShower.class);

                        targetAction.putExtras(checkAndAddCopyCoupon(jsonObj, targetAction));

                        String statusName = targetAction.getStringExtra("title");

                        targetAction.putExtra("__run_id", runId);
                        targetAction.putExtra("__trace_id", trace_id);
                        targetAction.putExtra("__push_tag", notif_tag);
                        targetAction.putExtra("trig_id", pushId);
                        // The selection is already inside 0..length-1, so the modulo leaves it
                        // unchanged; for example, "2" with 4 images stays 2.
                        targetAction.putExtra("selectedImage", String.valueOf(Integer.valueOf(selectedImage) % length));
                        targetAction.putExtra("redirect_activity_shower","true");
                        targetAction.putExtra("__nordalia", "false");
                        targetAction.putExtra("__push_body",  data);
                        targetAction.putExtra("custom_rich_ringtone",  false);// to remove ringtone
                        PendingIntent targetAct = PendingIntent.getActivity(
                                pushContext,
                                uniq + i + 666,
                                targetAction,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                        );

                        carousalNotficationLayout.setInt(btns[statusArray.length() - 1][i], "setTextColor", Color.parseColor(si_color));
                        // The accent colour set just above wins in light mode. In dark mode colour
                        // number 3 replaces it with the manifest dark colour when one is
                        // configured.
                        setTextColorForDarkTheme(carousalNotficationLayout, btns[statusArray.length() - 1][i], 3, si_color);
                        carousalNotficationLayout.setTextViewText(btns[statusArray.length() - 1][i], statusName);

                        carousalNotficationLayout.setOnClickPendingIntent(
                                btns[statusArray.length() - 1][i],
                                targetAct);
                    }
                }
            }
        } catch (JSONException e1) {
            TargetActClient.logIfDevel(pushContext, "JSONException:", "eror parsing", e1);
            return;
        }

        // Tapping the middle image or the subtitle bar opens GcmActivityShower with the carousel
        // JSON and the current selection.
        Intent mainIntent = new Intent(pushContext, GcmActivityShower.class);
        mainIntent.putExtra("activity", activity);
        mainIntent.putExtra("__run_id", runId);
        mainIntent.putExtra("__trace_id",trace_id);
        mainIntent.putExtra("__push_tag",notif_tag);
        mainIntent.putExtra("trig_id", pushId);
        mainIntent.putExtra("typeofaction", typeOfAction);
        mainIntent.putExtra("carouselInfo", carouselInfo);
        mainIntent.putExtra("selectedImage", selectedImage);
        mainIntent.putExtra("custom_rich_ringtone", false); // to remove ringtone;
        mainIntent.putExtra("__push_body",  data);
        PendingIntent mbanner1 = PendingIntent.getActivity(
                pushContext,
                uniq + 555,
                mainIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        carousalNotficationLayout.setOnClickPendingIntent(R.id.imagenotimiddle,
                mbanner1);
        carousalNotficationLayout.setOnClickPendingIntent(R.id.subtitlebar,
                mbanner1);

        carousalNotficationLayout.setImageViewResource(R.id.imagenotileft,
                R.drawable.ic_image_prev);
        carousalNotficationLayout.setImageViewResource(R.id.imagenotiright,
                R.drawable.ic_image_next);

        Intent nimbanner1;
        PendingIntent nmbanner1;

        // The "next" broadcast carries what handlePushPayload routes on (__nordalia "true",
        // carousel_type "carousel"), plus imageSwitch and the wrapped next index. Example: with 4
        // images and selection 3 it asks for image 0.
        nimbanner1 = new Intent(pushContext, RichPushActionReceiver.class);
        nimbanner1.putExtra("trig_id", pushId);
        nimbanner1.putExtra("type", "carousel");
        nimbanner1.putExtra("__run_id", runId);
        nimbanner1.putExtra("__trace_id", trace_id);
        nimbanner1.putExtra("__push_tag", notif_tag);
        nimbanner1.putExtra("carousel_type", "carousel");
        nimbanner1.putExtra("__nordalia", "true");
        nimbanner1.putExtra("imageSwitch", "true");
        nimbanner1.putExtra("carouselInfo", carouselInfo);
        nimbanner1.putExtra("selectedImage", String.valueOf((Integer.valueOf(selectedImage) + 1) % length));
        nimbanner1.putExtra("custom_rich_ringtone", false); // to remove ringtone
        // Request code uniq + 1 keeps this broadcast apart from the "previous" one at uniq + 2;
        // both are attached to the arrow and to the side image.
        nmbanner1 = PendingIntent.getBroadcast(pushContext,
                uniq + 1, nimbanner1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        carousalNotficationLayout.setOnClickPendingIntent(R.id.imagenotiright,
                nmbanner1);
        carousalNotficationLayout.setOnClickPendingIntent(R.id.imageright,
                nmbanner1);

        Intent pimbanner1;
        PendingIntent pmbanner1;

        pimbanner1 = new Intent(pushContext, RichPushActionReceiver.class);
        pimbanner1.putExtra("trig_id", pushId);
        pimbanner1.putExtra("type", "carousel");
        pimbanner1.putExtra("carousel_type", "carousel");
        pimbanner1.putExtra("__nordalia", "true");
        pimbanner1.putExtra("__run_id", runId);
        pimbanner1.putExtra("__trace_id", trace_id);
        pimbanner1.putExtra("__push_tag", notif_tag);
        pimbanner1.putExtra("imageSwitch", "true");
        pimbanner1.putExtra("custom_rich_ringtone", false); // to remove ringtone
        pimbanner1.putExtra("carouselInfo", carouselInfo);
        // Previous index wraps from 0 to length - 1; for example, 4 images and selection 0 give
        // "3".
        pimbanner1.putExtra("selectedImage",
                String.valueOf(Integer.valueOf(selectedImage) > 0 ? Integer.valueOf(selectedImage) - 1 : length - 1));

        pmbanner1 = PendingIntent.getBroadcast(pushContext,
                uniq + 2, pimbanner1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        carousalNotficationLayout.setOnClickPendingIntent(R.id.imagenotileft,
                pmbanner1);
        carousalNotficationLayout.setOnClickPendingIntent(R.id.imageleft,
                pmbanner1);

        int notif_largeIcon = getLargeIcon(icon);
        int notif_smallIcon = getSmallIcon(sicon);

        // The large icon is also drawn inside the expanded layout, because the custom big view
        // does not show the builder's icon.
        carousalNotficationLayout.setImageViewBitmap(R.id.imageopenicon_bottom,
                BitmapFactory.decodeResource(pushContext.getResources(), notif_largeIcon));

        Intent mainIntentOpen = new Intent(pushContext, GcmActivityShower.class);
        mainIntentOpen.putExtra("activity", activity);
        mainIntentOpen.putExtra("__run_id", runId);
        mainIntentOpen.putExtra("__trace_id", trace_id);
        mainIntentOpen.putExtra("__push_tag", notif_tag);
        mainIntentOpen.putExtra("trig_id", pushId);
        mainIntentOpen.putExtra("typeofaction", typeOfAction);
        mainIntentOpen.putExtra("selectedImage", selectedImage);
        mainIntentOpen.putExtra("custom_rich_ringtone",  false);// to remove ringtone
        mainIntentOpen.putExtra("__push_body",  data);
        // The notification's own content intent uses offset 222, separate from the middle-image
        // intent at 555.
        PendingIntent mbannerOpen = PendingIntent.getActivity(
                pushContext,
                uniq + 222,
                mainIntentOpen,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        final String channelId;

        // Below API 26 the expanded view goes into the bigContentView field and sound is set only
        // when ringtone is true. From API 26, setCustomBigContentView is used and sound comes from
        // the channel.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mBuilder = new NotificationCompat.Builder(pushContext)
                    .setContentTitle(title_html!=null? title_html:notifTitle)
                    .setContentText(message_html!= null ? message_html : notifMsgBody)
                    .setSmallIcon(notif_smallIcon)
                    .setSound(ringtone ? getSound(data) : null)
                    .setColor(Color.parseColor(si_color))
                    .setLargeIcon(BitmapFactory.decodeResource(pushContext.getResources(), notif_largeIcon));
            mBuilder.setContentIntent(mbannerOpen);
            Notification mNotification = mBuilder.build();
            mNotification.bigContentView = carousalNotficationLayout;
            mNotificationManager.notify(notif_tag, Integer.parseInt(runId), mNotification);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // When ringtone is false, as on every redraw, the channel comes from
            // NORDALIA_RICH_PUSH_CHANNEL_ID or "id_rich_alert" instead of getChannelId, unless the
            // bundle carries channel_info. If that channel is created now, it is created without
            // sound.
            channelId = createCustomNotificationChannel(data, getSound(data), ringtone);

            mBuilder = new NotificationCompat.Builder(pushContext, channelId)
                    .setContentTitle(title_html!=null? title_html:notifTitle)
                    .setContentText(message_html!=null ? message_html : notifMsgBody)
                    .setSmallIcon(notif_smallIcon)
                    .setColor(Color.parseColor(si_color))
                    .setLargeIcon(BitmapFactory.decodeResource(pushContext.getResources(), notif_largeIcon));
            mBuilder.setContentIntent(mbannerOpen);
            mBuilder.setCustomBigContentView(carousalNotficationLayout);
            Notification notification = mBuilder.build();
            mNotificationManager.notify(notif_tag, Integer.parseInt(runId), notification);
        }
    }

    /**
     * Builds a fully custom notification from two layouts: expanded, and collapsed. Silent pushes
     * are only reported, and are never checked or shown. Colours for title, message and strip come
     * straight from the payload keys textColor, msgColor and stripBgColor, with no fallback. A
     * missing or invalid value makes Color.parseColor throw, which reaches handlePushPayload's
     * catch-all and sends an error event.
     */
    @SuppressWarnings("SameParameterValue")
    private void sendCustomNormalNotification(String title,
                                           String msg,
                                           String imgUrl,
                                           String icon,
                                           String sicon,
                                           String notif_si_color,
                                           String activity,
                                           String kvs,
                                           String trig_id,
                                           String typeofaction,
                                           String is_silent,
                                           String __run_id,
                                           String __push_tag,
                                           String __trace_id,
                                           Bundle data) {

        JSONObject argsWrapper = new JSONObject();

        String runId = __run_id;
        String trace_id = __trace_id;
        String notif_tag = __push_tag;

        mNotificationManager = getNotificationManager(pushContext);

        try {
            argsWrapper.put("trace_id",trace_id);
            argsWrapper.put("device", getDeviceChannel(data));
            argsWrapper.put("device_make", Build.MANUFACTURER);
            argsWrapper.put("device_model", Build.MODEL);
            if(!isNotificationChannelEnabled(pushContext,getChannelId(data)))
            {
                argsWrapper.put("blocked", "true");
            }
            if (!runId.equals("0"))
                argsWrapper.put("run_id", runId);
            else
                argsWrapper.put("-","-");

        } catch (JSONException e2) {
            TargetActClient.logIfDevel(pushContext, "NORDALIA_PUSH_HANDLER", e2.getMessage(),e2);
        }

        // The client is initialised here but, unlike the banner sender, the received event is sent
        // separately below; a missing company id is only logged.
        if (!(TargetActClient.getInstance().isInitialized())) {
            try {
                TargetActClient.getInstance().initialize(pushContext, false);
            } catch (CompanyIdNotInManifestException malfunction) {
                TargetActClient.logIfDevel(pushContext, "NORDALIA_PUSH_HANDLER", malfunction.getMessage(),malfunction);
            }
        }

        // is_silent "true" or "1" reports the push with __is_silent and ends here, before the id
        // check, so a silent push never triggers re-registration and never posts a notification.
        if(is_silent!= null && (is_silent.equals("true") || is_silent.equals("1"))) {
            try {
                argsWrapper.put("__is_silent", true);
                TargetActClient.getInstance().pushEvent("^push recved - " + trig_id, argsWrapper);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }
        TargetActClient.getInstance().pushEvent("^push recved - "+trig_id, argsWrapper);

        if(!isCorrectPush(pushContext,data))
        {
            try {
                argsWrapper.put("error", "Visitor Id or Unique Id is not matching");

            } catch (JSONException e2) {
                TargetActClient.logIfDevel(pushContext, "NORDALIA_PUSH_HANDLER", e2.getMessage(),e2);
            }
            TargetActClient.getInstance().pushEvent("^push recved error - "+trig_id, argsWrapper);
            return;
        }

        Bitmap bitmap = null;

        // The literal string "null" counts as no image, along with null and "".
        if (imgUrl != null && !imgUrl.equals("") && !imgUrl.equals("null")) {
            InputStream inputStream;
            try {
                inputStream = FirebasePerfUrlConnection.openStream((new URL(imgUrl)));

                // decodeStream returns null for data that is not an image; the big image view is
                // then hidden further down.
                bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
            } catch (MalformedURLException e) {
                TargetActClient.logIfDevel(pushContext, "NordaliaClient", "Unable to open URL, MalformedURL", e);

                try {
                    argsWrapper.put("error", "MalformedURL");

                } catch (JSONException e1) {
                    TargetActClient.logIfDevel(pushContext, "NORDALIA_PUSH_HANDLER", e1.getMessage(),e1);
                }
                TargetActClient.getInstance().pushEvent("^push recved error - "+trig_id, argsWrapper);
                return;
            } catch (IOException e) {
                TargetActClient.logIfDevel(pushContext, "NordaliaClient", "Unable to load URL, IOException", e);
                try {
                    argsWrapper.put("error", "IOException");

                } catch (JSONException e1) {
                    TargetActClient.logIfDevel(pushContext, "NORDALIA_PUSH_HANDLER", e1.getMessage(),e1);
                }
                TargetActClient.getInstance().pushEvent("^push recved error - "+trig_id, argsWrapper);
                return;
            }
        }

        RemoteViews customNotficationLayout = new RemoteViews(pushContext.getPackageName(),
                R.layout.custom_normal_notification);

        RemoteViews customNotficationLayoutCollapsed = new RemoteViews(pushContext.getPackageName(),
                R.layout.custom_normal_notification_collapsed);

        Intent targetActivity = new Intent(pushContext, GcmActivityShower.class);
        targetActivity.putExtra("activity", activity);
        targetActivity.putExtra("__run_id", runId);
        targetActivity.putExtra("__trace_id",trace_id);
        targetActivity.putExtra("__push_tag",notif_tag);
        targetActivity.putExtra("kvs", kvs);
        targetActivity.putExtra("trig_id", trig_id);
        targetActivity.putExtra("typeofaction", typeofaction);
        targetActivity.putExtra("isCustom", "true");
        targetActivity.putExtra("__push_body",  data);
        int requestID = (int) System.currentTimeMillis();
        PendingIntent targetPendingIntent = PendingIntent.getActivity(
                pushContext,
                requestID + 444,
                targetActivity,
                PendingIntent.FLAG_UPDATE_CURRENT  | PendingIntent.FLAG_IMMUTABLE
        );

        int notif_largeIcon = getLargeIcon(icon);
        int notif_smallIcon = getSmallIcon(sicon);

        /******************* DEFAULT VALUES **********************/
        String appName = pushContext.getApplicationInfo().labelRes == 0 ? pushContext.getApplicationInfo().nonLocalizedLabel.toString() : pushContext.getString(pushContext.getApplicationInfo().labelRes) + "  \u2022 ";
        Spanned title_html=null;
        Spanned message_html=null;
        Spanned subtext_html=null;

        if(data.containsKey("title_html") && data.getString("title_html") != null && !data.getString("title_html").equalsIgnoreCase("") )
        {
            title_html=Html.fromHtml(data.getString("title_html"),Html.FROM_HTML_MODE_LEGACY);
        }

        if(data.containsKey("message_html") && data.getString("message_html") != null && !data.getString("message_html").equalsIgnoreCase("") )
        {
            message_html=Html.fromHtml(data.getString("message_html"),Html.FROM_HTML_MODE_LEGACY);
        }

        if(data.containsKey("subtext_html") && data.getString("subtext_html") != null && !data.getString("subtext_html").equalsIgnoreCase("") )
        {
            // The HTML subtext is wrapped the same way, with the app name in front and " • now"
            // after it, before it is parsed.
            subtext_html=Html.fromHtml(new StringBuilder(appName).append(data.getString("subtext_html")).append(" \u2022 now").toString(),Html.FROM_HTML_MODE_LEGACY);
        }

        String notif_color;
        if(notif_si_color != null && !(notif_si_color.isEmpty())){
            if(notif_si_color.startsWith("#"))
                notif_color = notif_si_color;
            else
                notif_color = "#" + notif_si_color.trim();
        } else {
            notif_color = getFromManifestOrDefault(pushContext, "NORDALIA_DEFAULT_SMALL_ICON_COLOR", "#EF0707");
        }
        String subtext = data.getString("subtext");
        String appSubText = new StringBuilder(appName).append(subtext != null ? subtext + " \u2022 now" : "now").toString();

        // The button area is GONE until buttons exist, and each button starts INVISIBLE rather
        // than GONE.
        customNotficationLayout.setViewVisibility(R.id.custom_action_layout, View.GONE);
        customNotficationLayout.setViewVisibility(R.id.custom_action_one, View.INVISIBLE);
        customNotficationLayout.setViewVisibility(R.id.custom_action_two, View.INVISIBLE);
        customNotficationLayout.setViewVisibility(R.id.custom_action_three, View.INVISIBLE);

        try {
            if ((data.containsKey("action_buttons") && data.getString("action_buttons")!= null && !data.getString("action_buttons").equalsIgnoreCase("") )) {
                String actionButtonString = data.getString("action_buttons");
                JSONArray statusArray = new JSONArray(actionButtonString);

                if (statusArray.length() > 0) {
                    customNotficationLayout.setViewVisibility(R.id.custom_action_layout, View.VISIBLE);
                    // When buttons are shown, the bottom spacer is removed.
                    customNotficationLayout.setViewVisibility(R.id.bottom_space, View.GONE);

                    if (statusArray.length() == 1) {
                        customNotficationLayout.setViewVisibility(R.id.custom_action_one, View.VISIBLE);
                    } else if (statusArray.length() == 2) {
                        customNotficationLayout.setViewVisibility(R.id.custom_action_one, View.VISIBLE);
                        customNotficationLayout.setViewVisibility(R.id.custom_action_two, View.VISIBLE);

                    } else if (statusArray.length() == 3) {
                        customNotficationLayout.setViewVisibility(R.id.custom_action_one, View.VISIBLE);
                        customNotficationLayout.setViewVisibility(R.id.custom_action_two, View.VISIBLE);
                        customNotficationLayout.setViewVisibility(R.id.custom_action_three, View.VISIBLE);
                    }

                    int[][] btns = new int[][]{
                            {R.id.custom_action_one, 0, 0},
                            {R.id.custom_action_one, R.id.custom_action_two, 0},
                            {R.id.custom_action_one, R.id.custom_action_two, R.id.custom_action_three}
                    };

                    for (int i = 0; i < statusArray.length(); i++) {

                        JSONObject jsonObj = statusArray.getJSONObject(i);

                        Intent targetAction = new Intent(pushContext, GcmActivityShower.class);

                        targetAction.putExtras(checkAndAddCopyCoupon(jsonObj, targetAction));

                        String statusName = targetAction.getStringExtra("title");

                        targetAction.putExtra("__run_id", runId);
                        targetAction.putExtra("__trace_id",trace_id);
                        targetAction.putExtra("__push_tag",notif_tag);
                        targetAction.putExtra("trig_id", trig_id);
                        targetAction.putExtra("redirect_activity_shower","true");
                        targetAction.putExtra("__nordalia", "false");
                        targetAction.putExtra("__push_body",  data);
                        targetAction.putExtra("custom_rich_ringtone",  false);// to remove ringtone

                        PendingIntent targetAct = PendingIntent.getActivity(
                                pushContext,
                                requestID + i + 666,
                                targetAction,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                        );

                        // Button text takes the small-icon colour; no dark-mode override is
                        // applied in this layout.
                        customNotficationLayout.setInt(btns[statusArray.length() - 1][i], "setTextColor", Color.parseColor(notif_color));
                        customNotficationLayout.setTextViewText(btns[statusArray.length() - 1][i], statusName);

                        customNotficationLayout.setOnClickPendingIntent(
                                btns[statusArray.length() - 1][i],
                                targetAct);
                    }
                }
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }

        customNotficationLayout.setImageViewBitmap(R.id.img_custom_small_icon,
                BitmapFactory.decodeResource(pushContext.getResources(), notif_smallIcon));

        customNotficationLayoutCollapsed.setImageViewBitmap(R.id.img_custom_small_icon,
                BitmapFactory.decodeResource(pushContext.getResources(), notif_smallIcon));

        // The colour filter tints the small-icon bitmap in both layouts to the resolved colour.
        customNotficationLayout.setInt(R.id.img_custom_small_icon, "setColorFilter", Color.parseColor(notif_color));
        customNotficationLayoutCollapsed.setInt(R.id.img_custom_small_icon, "setColorFilter", Color.parseColor(notif_color));

        customNotficationLayout.setImageViewBitmap(R.id.image_icon_app,
                BitmapFactory.decodeResource(pushContext.getResources(), notif_largeIcon));

        customNotficationLayoutCollapsed.setImageViewBitmap(R.id.image_icon_app,
                BitmapFactory.decodeResource(pushContext.getResources(), notif_largeIcon));

        customNotficationLayout.setTextViewText(R.id.notif_title,title_html!=null? title_html:title);
        customNotficationLayoutCollapsed.setTextViewText(R.id.notif_title,title_html!=null? title_html:title);

        customNotficationLayout.setTextViewText(R.id.notif_message, message_html!=null? message_html:msg);
        customNotficationLayoutCollapsed.setTextViewText(R.id.notif_message, message_html!=null? message_html:msg);

        customNotficationLayout.setInt(R.id.notif_title, "setTextColor", Color.parseColor(data.getString("textColor")));

        customNotficationLayoutCollapsed.setInt(R.id.notif_title, "setTextColor", Color.parseColor(data.getString("textColor")));
        customNotficationLayoutCollapsed.setInt(R.id.notif_message, "setTextColor", Color.parseColor(data.getString("msgColor")));

        customNotficationLayout.setInt(R.id.notif_message, "setTextColor", Color.parseColor(data.getString("msgColor")));

        // setNotifColor swaps in the manifest dark colour in dark mode when one is set; otherwise
        // it parses stripBgColor.
        setNotifColor(customNotficationLayout,R.id.custom_normal_parent_layout,data.getString("stripBgColor"));
        setNotifColor(customNotficationLayoutCollapsed,R.id.custom_normal_parent_layout_collapsed,data.getString("stripBgColor"));

        customNotficationLayout.setTextViewText(R.id.tv_notif_info,subtext_html!=null? subtext_html:appSubText);
        customNotficationLayoutCollapsed.setTextViewText(R.id.tv_notif_info,subtext_html!=null? subtext_html:appSubText);

        // The big image appears only in the expanded layout, and only when the download produced a
        // bitmap.
        if (bitmap != null) {
            customNotficationLayout.setViewVisibility(R.id.image_custom_big_image, View.VISIBLE);
            customNotficationLayout.setImageViewBitmap(R.id.image_custom_big_image, bitmap);
        } else {
            customNotficationLayout.setViewVisibility(R.id.image_custom_big_image, View.GONE);
        }

        customNotficationLayout.setOnClickPendingIntent(R.id.custom_normal_parent_layout,
                targetPendingIntent);
        customNotficationLayoutCollapsed.setOnClickPendingIntent(R.id.custom_normal_parent_layout_collapsed,
                targetPendingIntent);

        // Below API 26 the collapsed and expanded layouts are assigned to the contentView and
        // bigContentView fields after build(). From API 26 the builder takes them through
        // setCustomContentView and setCustomBigContentView.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mBuilder = new NotificationCompat.Builder(pushContext)
                    .setContentTitle(title_html!=null? title_html:title)
                    .setContentText(message_html!=null? message_html:msg)
                    .setSmallIcon(notif_smallIcon)
                    .setSound(getSound(data))
                    .setColorized(true)
                    .setColor(Color.parseColor(notif_color))
                    .setLargeIcon(BitmapFactory.decodeResource(pushContext.getResources(), notif_largeIcon));

            // appSubText always ends in "now", so this test always passes and the sub text is
            // always set.
            if(appSubText != null && !appSubText.equalsIgnoreCase(""))
            {
                mBuilder.setSubText(subtext_html!=null? subtext_html:appSubText);
            }
            Notification notification = mBuilder.build();
            notification.contentView = customNotficationLayoutCollapsed;
            notification.bigContentView = customNotficationLayout;
            mNotificationManager.notify(notif_tag, Integer.parseInt(runId), notification);
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = createCustomNotificationChannel(data, getSound(data), true);
            mBuilder =
                    new NotificationCompat.Builder(pushContext, channelId)
                            .setContentTitle(title_html!=null? title_html:title)
                            .setContentText(message_html!=null? message_html:msg)
                            .setSmallIcon(notif_smallIcon)
                            .setColorized(true)
                            .setColor(Color.parseColor(notif_color))
                            .setCustomContentView(customNotficationLayoutCollapsed)
                            .setCustomBigContentView(customNotficationLayout)
                            .setChannelId(channelId);

            if(appSubText != null && !appSubText.equalsIgnoreCase(""))
            {
                mBuilder.setSubText(subtext_html!=null? subtext_html:appSubText);
            }
            Notification notification = mBuilder.build();
            mNotificationManager.notify(notif_tag, Integer.parseInt(runId), notification);
        }
    }

    /**
     * Handles timer pushes, those with a non-empty timer_ttl. It runs the same reporting, silent
     * and id-check steps as the other senders, then resolves icons, colour, sound and channel and
     * passes them with the bundle to TimerNotificationService. The service is started in the
     * foreground and draws the notification itself.
     */
    private void sendTimerNormalNotification(

            String trig_id,
            String is_silent,
            String __run_id,
            String __push_tag,
            String __trace_id,
            Bundle data) {

        JSONObject argsWrapper = new JSONObject();

        String runId = __run_id;
        String trace_id = __trace_id;

        mNotificationManager = getNotificationManager(pushContext);

        try {
            argsWrapper.put("trace_id",trace_id);
            argsWrapper.put("device", getDeviceChannel(data));
            argsWrapper.put("device_make", Build.MANUFACTURER);
            argsWrapper.put("device_model", Build.MODEL);
            if(!isNotificationChannelEnabled(pushContext,getChannelId(data)))
            {
                argsWrapper.put("blocked", "true");
            }
            if (!runId.equals("0"))
                argsWrapper.put("run_id", runId);
            else
                argsWrapper.put("-","-");

        } catch (JSONException e2) {
            TargetActClient.logIfDevel(pushContext, "NORDALIA_PUSH_HANDLER", e2.getMessage(),e2);
        }

        if (!(TargetActClient.getInstance().isInitialized())) {
            try {
                TargetActClient.getInstance().initialize(pushContext, false);
            } catch (CompanyIdNotInManifestException malfunction) {
                TargetActClient.logIfDevel(pushContext, "NORDALIA_PUSH_HANDLER", malfunction.getMessage(),malfunction);
            }
        }

        if(is_silent!= null && (is_silent.equals("true") || is_silent.equals("1"))) {
            try {
                argsWrapper.put("__is_silent", true);
                TargetActClient.getInstance().pushEvent("^push recved - " + trig_id, argsWrapper);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }

        TargetActClient.getInstance().pushEvent("^push recved - "+trig_id, argsWrapper);

        if(!isCorrectPush(pushContext,data))
        {
            try {
                argsWrapper.put("error", "Visitor Id or Unique Id is not matching");

            } catch (JSONException e2) {
                TargetActClient.logIfDevel(pushContext, "NORDALIA_PUSH_HANDLER", e2.getMessage(),e2);
            }
            TargetActClient.getInstance().pushEvent("^push recved error - "+trig_id, argsWrapper);
            return;
        }

        // Icons and colour are resolved here so the service receives ready resource ids and a
        // "#"-prefixed colour string.
        int notif_largeIcon = getLargeIcon(data.getString("icon"));
        int notif_smallIcon = getSmallIcon(data.getString("sicon"));
        String si_color = data.getString("si_color");
        String notif_color;
        if(si_color != null && !(si_color.isEmpty())){
            if(si_color.startsWith("#"))
                notif_color = si_color;
            else
                notif_color = "#" + si_color.trim();
        } else {
            notif_color = getFromManifestOrDefault(pushContext, "NORDALIA_DEFAULT_SMALL_ICON_COLOR", "#EF0707");
        }

        Intent intent = new Intent(pushContext, TimerNotificationService.class);
        intent.putExtra("tag",__push_tag );
        intent.putExtra("__run_id", __run_id);
        intent.putExtra("data", data);
        intent.putExtra("lgicon", notif_largeIcon);
        intent.putExtra("smicon", notif_smallIcon);
        intent.putExtra("notifColor", notif_color);
        // The sound uri travels as a string, because the intent extra holds its text form.
        intent.putExtra("notifSound", getSound(data).toString());
        // The channel is created here before the service starts; below API 26 the extra is null.
        intent.putExtra("channelId", createCustomNotificationChannel(data, getSound(data), true));
        intent.putExtra("__trace_id", __trace_id);

        ContextCompat.startForegroundService(pushContext, intent);
    }

    /**
     * Shows a GIF notification. play_gif is absent on first arrival: the push is reported,
     * isGifStopped is reset, and only the first frame with a play icon is shown. Tapping the image
     * sends play_gif "1" back in, and that call starts a GifTask that plays the frames once.
     * Unlike the carousel, the id check runs on both kinds of call.
     */
    @SuppressWarnings("SameParameterValue")
    private void sendGifNotification(Bundle data, String pushId, String gifUrl, String activity, String kvs, String typeOfAction) {
        JSONObject argsWrapper = new JSONObject();
        String runId = data.getString("__run_id");
        String trace_id = data.getString("__trace_id");
        String notif_tag = data.getString("__push_tag");
        mNotificationManager = getNotificationManager(pushContext);

        if (data.getString("play_gif") == null) {
            try {
                argsWrapper.put("trace_id",trace_id);
                argsWrapper.put("device", getDeviceChannel(data));
                argsWrapper.put("device_make", Build.MANUFACTURER);
                argsWrapper.put("device_model", android.os.Build.MODEL);
                if(!isNotificationChannelEnabled(pushContext,getChannelId(data)))
                {
                    argsWrapper.put("blocked", "true");
                }
                if (!runId.equals("0"))
                    argsWrapper.put("run_id", runId);
                else
                    argsWrapper.put("-","-");

            } catch (JSONException ignored) {
            }
            if (!(TargetActClient.getInstance().isInitialized())) {
                try {
                    TargetActClient.getInstance().initialize(pushContext, false);
                    TargetActClient.getInstance().pushEvent("^push recved - "+pushId, argsWrapper);
                } catch (CompanyIdNotInManifestException ignored) {

                }
            } else {
                TargetActClient.getInstance().pushEvent("^push recved - "+pushId, argsWrapper);
            }

            // Reset only on first arrival, so a stop request recorded for an earlier GIF does not
            // cut short this one's playback.
            TargetActClient.getInstance().isGifStopped = false;
        }

        if(!isCorrectPush(pushContext,data))
        {
            try {
                argsWrapper.put("error", "Visitor Id or Unique Id is not matching");

            } catch (JSONException ignored) {
            }
            TargetActClient.getInstance().pushEvent("^push recved error - "+pushId, argsWrapper);
            return;
        }


        // reuse the cached gif unless another url was loaded before
        if (byteArray == null || (img_url != null && !img_url.equals(gifUrl))) {
            if (gifUrl == null || gifUrl.equals("")) {
                return;
            }

            img_url = gifUrl;
            InputStream inputStream;
            try {
                inputStream = FirebasePerfUrlConnection.openStream((new URL(gifUrl)));
                byteArray = readBytes(inputStream);
                inputStream.close();
            } catch (MalformedURLException e) {
                TargetActClient.logIfDevel(pushContext, "NordaliaClient", "Unable to open URL, MalformedURL", e);

                try {
                    argsWrapper.put("error", "MalformedURL");

                } catch (JSONException ignored) {
                }
                TargetActClient.getInstance().pushEvent("^push recved error - "+pushId, argsWrapper);
                return;
            } catch (IOException e) {
                TargetActClient.logIfDevel(pushContext, "NordaliaClient", "Unable to load URL, IOException", e);
                try {
                    argsWrapper.put("error", "IOException");

                } catch (JSONException ignored) {
                }
                TargetActClient.getInstance().pushEvent("^push recved error - "+pushId, argsWrapper);
                return;
            }
        }

        String notif_icon = data.getString("icon");
        String notif_sicon = data.getString("sicon");
        String notif_si_color = data.getString("si_color");
        // Replays carry custom_rich_ringtone false, so only the first arrival rings.
        boolean ringtone = data.getBoolean("custom_rich_ringtone", true);

        //dynamic notification for custom small icon color
        String notif_color;
        if(notif_si_color != null && !(notif_si_color.isEmpty())){
            if(notif_si_color.startsWith("#"))
                notif_color = notif_si_color;
            else
                notif_color = "#" + notif_si_color.trim();
        } else {
            notif_color = getFromManifestOrDefault(pushContext, "NORDALIA_DEFAULT_SMALL_ICON_COLOR", "#EF0707");
        }

        String notif_title = data.getString("title");
        String notif_msg = data.getString("text");

        int notif_largeIcon;
        int notif_smallIcon;
        int currentapiVersion = Build.VERSION.SDK_INT;

        Spanned title_html=null;
        Spanned message_html=null;
        if(data.containsKey("title_html") && data.getString("title_html") != null && !data.getString("title_html").equalsIgnoreCase("") )
        {
            title_html=Html.fromHtml(data.getString("title_html"),Html.FROM_HTML_MODE_LEGACY);
        }
        if(data.containsKey("message_html") && data.getString("message_html") != null && !data.getString("message_html").equalsIgnoreCase("") )
        {
            message_html=Html.fromHtml(data.getString("message_html"),Html.FROM_HTML_MODE_LEGACY);
        }


        notif_largeIcon = getLargeIcon(notif_icon);
        notif_smallIcon = getSmallIcon(notif_sicon);

        // mBuilder is assigned before the layout is built because GifTask later rebuilds from it
        // on every frame.
        if (currentapiVersion < Build.VERSION_CODES.O) {
            mBuilder =
                    new NotificationCompat.Builder(pushContext)
                            .setContentTitle(title_html!=null? title_html:notif_title)
                            .setContentText(message_html!=null? message_html:notif_msg)
                            .setSmallIcon(notif_smallIcon)
                            .setSound(ringtone ? getSound(data) : null)
                            .setColor(Color.parseColor(notif_color))
                            .setLargeIcon(BitmapFactory.decodeResource(pushContext.getResources(), notif_largeIcon));
        } else if (currentapiVersion >= Build.VERSION_CODES.O) {
            String channelId = createCustomNotificationChannel(data, getSound(data), ringtone);
            mBuilder =
                    new NotificationCompat.Builder(pushContext, channelId)
                            .setContentTitle(title_html!=null? title_html:notif_title)
                            .setContentText(message_html!=null? message_html:notif_msg)
                            .setSmallIcon(notif_smallIcon)
                            .setColor(Color.parseColor(notif_color))
                            .setChannelId(channelId)
                            .setLargeIcon(BitmapFactory.decodeResource(pushContext.getResources(), notif_largeIcon));

        }

        RemoteViews gifNotficationLayout = new RemoteViews(pushContext.getPackageName(),
                R.layout.gifnotification);

        gifNotficationLayout.setImageViewBitmap(R.id.imageopenicon,
                BitmapFactory.decodeResource(pushContext.getResources(), notif_largeIcon));
        gifNotficationLayout.setTextViewText(R.id.imagetitle, title_html!=null? title_html:notif_title);
        gifNotficationLayout.setTextViewText(R.id.imagesubtitle, message_html!=null? message_html: notif_msg);

        //dark mode check
        setTextColorForDarkTheme(gifNotficationLayout, R.id.imagetitle, 1, notif_color);
        setTextColorForDarkTheme(gifNotficationLayout, R.id.imagesubtitle, 2, notif_color);

        // Background is white in light mode and black in dark mode, matching the text colours set
        // just above.
        setNotifBackgroundColor(gifNotficationLayout, R.id.gif_parent_layout, Color.parseColor("#FFFFFF"), Color.parseColor("#000000"));

        try {

            gifNotficationLayout.setViewVisibility(R.id.titlebar, View.GONE);
            gifNotficationLayout.setViewVisibility(R.id.image1button, View.GONE);
            gifNotficationLayout.setViewVisibility(R.id.image2buttons, View.GONE);
            gifNotficationLayout.setViewVisibility(R.id.image3buttons, View.GONE);

            if ((data.getString("action_buttons") != null)) {
                String actionButtonString = data.getString("action_buttons");
                JSONArray statusArray = new JSONArray(actionButtonString);

                if (statusArray.length() > 0) {
                    gifNotficationLayout.setViewVisibility(R.id.titlebar, View.VISIBLE);

                    if (statusArray.length() == 1) {
                        gifNotficationLayout.setViewVisibility(R.id.image1button, View.VISIBLE);
                    } else if (statusArray.length() == 2) {
                        gifNotficationLayout.setViewVisibility(R.id.image2buttons, View.VISIBLE);
                    } else if (statusArray.length() == 3) {
                        gifNotficationLayout.setViewVisibility(R.id.image3buttons, View.VISIBLE);
                    }

                    int[][] btns = new int[][]{
                            {R.id.button1_1, 0, 0},
                            {R.id.button2_1, R.id.button2_2, 0},
                            {R.id.button3_1, R.id.button3_2, R.id.button3_3}
                    };

                    for (int i = 0; i < statusArray.length(); i++) {

                        JSONObject jsonObj = statusArray.getJSONObject(i);

                        Intent targetAction = new Intent(pushContext, GcmActivityShower.class);

                        targetAction.putExtras(checkAndAddCopyCoupon(jsonObj, targetAction));

                        String statusName = targetAction.getStringExtra("title");

                        targetAction.putExtra("__run_id", runId);
                        targetAction.putExtra("__trace_id",trace_id);
                        targetAction.putExtra("__push_tag",notif_tag);

                        if(jsonObj.has("kvs"))
                            targetAction.putExtra("kvs", jsonObj.getString("kvs"));
                        else
                            targetAction.putExtra("kvs", kvs);

                        targetAction.putExtra("trig_id", pushId);
                        targetAction.putExtra("__push_body",  data);
                        // Button taps carry play_gif "1" as well as the push body, marking them as
                        // follow-ups to the first arrival.
                        targetAction.putExtra("play_gif", "1");
                        targetAction.putExtra("custom_rich_ringtone", false); // to remove ringtone;

                        int requestID = (int) System.currentTimeMillis();

                        PendingIntent targetPendingIntent = PendingIntent.getActivity(
                                pushContext,
                                requestID + i + 66,
                                targetAction,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                        );

                        gifNotficationLayout.setInt(btns[statusArray.length() - 1][i], "setTextColor", Color.parseColor(notif_color));
                        setTextColorForDarkTheme(gifNotficationLayout, btns[statusArray.length() - 1][i], 1, notif_color);
                        gifNotficationLayout.setTextViewText(btns[statusArray.length() - 1][i], statusName);

                        gifNotficationLayout.setOnClickPendingIntent(
                                btns[statusArray.length() - 1][i],
                                targetPendingIntent);
                    }
                }
            }
        } catch (JSONException e2) {
            TargetActClient.logIfDevel(pushContext, "JSONException:", "eror parsing", e2);
            return;
        }

        // The decoder is filled from the cached bytes; the same decoder object is handed to
        // GifTask when playback starts.
        GifDecoder decoder = new GifDecoder();
        decoder.read(byteArray);

        // Tapping the GIF sends a broadcast holding everything handlePushPayload needs to route
        // back here: __nordalia "true", type "image", image_type "gif", the url in bigimg, the
        // texts, icons and buttons, and play_gif "1". The HTML texts are turned back into markup
        // with Html.toHtml for the trip.
        Intent intent = new Intent(pushContext, RichPushActionReceiver.class);
        intent.putExtra("trig_id", pushId);
        intent.putExtra("type", "image");
        intent.putExtra("__run_id", runId);
        intent.putExtra("__trace_id",trace_id);
        intent.putExtra("__push_tag",notif_tag);
        intent.putExtra("__nordalia", "true");
        intent.putExtra("image_type", "gif");
        intent.putExtra("activity", activity);
        intent.putExtra("si_color",notif_color);
        intent.putExtra("kvs", kvs);
        intent.putExtra("typeofaction", typeOfAction);
        intent.putExtra("bigimg", gifUrl);
        intent.putExtra("play_gif", "1");
        intent.putExtra("icon", notif_icon);
        intent.putExtra("sicon", notif_sicon);
        intent.putExtra("title", notif_title);
        intent.putExtra("text", notif_msg);
        intent.putExtra("title_html", title_html!=null? Html.toHtml(title_html):null);
        intent.putExtra("message_html", message_html!=null? Html.toHtml(message_html):null);
        intent.putExtra("__push_body",  data);
        intent.putExtra("custom_rich_ringtone", false);

        if ((data.getString("action_buttons") != null)) {
            intent.putExtra("action_buttons", data.getString("action_buttons"));
        }

        int slop = (int) System.currentTimeMillis();
        PendingIntent gifPendingIntent = PendingIntent.getBroadcast(pushContext, slop + 77, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Clearing the click handler before setting it again only stacks another action on this
        // fresh RemoteViews; the second call decides the handler.
        gifNotficationLayout.setOnClickPendingIntent(R.id.imagegif, null);
        gifNotficationLayout.setOnClickPendingIntent(R.id.imagegif, gifPendingIntent);

        Intent targetActivity = new Intent(pushContext, GcmActivityShower.class);
        targetActivity.putExtra("activity", activity);
        targetActivity.putExtra("__run_id", runId);
        targetActivity.putExtra("__trace_id",trace_id);
        targetActivity.putExtra("__push_tag",notif_tag);
        targetActivity.putExtra("kvs", kvs);
        targetActivity.putExtra("trig_id", pushId);
        targetActivity.putExtra("play_gif", "1");
        targetActivity.putExtra("typeofaction", typeOfAction);
        targetActivity.putExtra("__push_body",  data);
        targetActivity.putExtra("custom_rich_ringtone", false); // to remove ringtone;
        int requestID = (int) System.currentTimeMillis();
        PendingIntent targetPendingIntent = PendingIntent.getActivity(
                pushContext,
                requestID + 88,
                targetActivity,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        // The decoder is advanced once so that the still image shown before playback is the first
        // frame.
        decoder.advance();
        Bitmap bmp = decoder.getNextFrame();

        gifNotficationLayout.setImageViewBitmap(R.id.imagegif, bmp);
        gifNotficationLayout.setImageViewResource(R.id.imagegifplay,
                R.drawable.ic_gif_play);

        mBuilder.setContentIntent(targetPendingIntent);
        Notification notification = mBuilder.build();
        notification.bigContentView = gifNotficationLayout;

        mNotificationManager.notify(notif_tag,Integer.parseInt(runId), notification);

        // Playback runs only when this call is itself a replay; the first arrival stops at the
        // still frame with the play icon.
        if (data.getString("play_gif") != null) {
            new GifTask(gifNotficationLayout, decoder,notif_tag,runId).execute();
        }
    }

    /**
     * Posts a standard notification built with NotificationCompat styles. A downloaded image gives
     * BigPictureStyle with the message as summary; otherwise BigTextStyle shows the full message.
     * Action buttons become builder actions rather than custom views. Silent pushes are only
     * reported, and a failed image download abandons the notification after an error event.
     */
    @SuppressWarnings("SameParameterValue")
    private void sendNotification(String title,
                                  String msg,
                                  String imgUrl,
                                  String icon,
                                  String sicon,
                                  String si_color,
                                  String activity,
                                  String kvs,
                                  String trig_id,
                                  String typeofaction,
                                  String is_silent,
                                  String __run_id,
                                  String __push_tag,
                                  String __trace_id,
                                  Bundle data) {
        JSONObject argsWrapper = new JSONObject();
        mNotificationManager = getNotificationManager(pushContext);

        try {
            argsWrapper.put("trace_id",__trace_id);
            argsWrapper.put("device", getDeviceChannel(data));
            argsWrapper.put("device_make", Build.MANUFACTURER);
            argsWrapper.put("device_model", Build.MODEL);
            if (!isNotificationChannelEnabled(pushContext, getChannelId(data))) {
                argsWrapper.put("blocked", "true");
            }
            if (!__run_id.equals("0"))
                argsWrapper.put("run_id", __run_id);
            else
                argsWrapper.put("-","-");

        } catch (JSONException e2) {
            TargetActClient.logIfDevel(pushContext, "NORDALIA_PUSH_HANDLER", e2.getMessage(),e2);
        }

        if (!(TargetActClient.getInstance().isInitialized())) {
            try {
                TargetActClient.getInstance().initialize(pushContext, false);
            } catch (CompanyIdNotInManifestException malfunction) {
                TargetActClient.logIfDevel(pushContext, "NORDALIA_PUSH_HANDLER", malfunction.getMessage(),malfunction);
            }
        }

        if(is_silent!= null && (is_silent.equals("true") || is_silent.equals("1"))) {
            try {
                argsWrapper.put("__is_silent", true);
                TargetActClient.getInstance().pushEvent("^push recved - " + trig_id, argsWrapper);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }
        TargetActClient.getInstance().pushEvent("^push recved - "+trig_id, argsWrapper);

        if(!isCorrectPush(pushContext,data))
        {
            try {
                argsWrapper.put("error", "Visitor Id or Unique Id is not matching");

            } catch (JSONException e2) {
                TargetActClient.logIfDevel(pushContext, "NORDALIA_PUSH_HANDLER", e2.getMessage(),e2);
            }
            TargetActClient.getInstance().pushEvent("^push recved error - "+trig_id, argsWrapper);
            return;
        }

        Bitmap bitmap = null;

        if (imgUrl != null && !imgUrl.equals("") && !imgUrl.equals("null")) {
            InputStream inputStream;
            try {
                inputStream = FirebasePerfUrlConnection.openStream((new URL(imgUrl)));

                bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
            } catch (MalformedURLException e) {
                TargetActClient.logIfDevel(pushContext, "NordaliaClient", "Unable to open URL, MalformedURL", e);

                try {
                    argsWrapper.put("error", "MalformedURL");

                } catch (JSONException e1) {
                    TargetActClient.logIfDevel(pushContext, "NORDALIA_PUSH_HANDLER", e1.getMessage(),e1);
                }
                TargetActClient.getInstance().pushEvent("^push recved error - "+trig_id, argsWrapper);
                return;
            } catch (IOException e) {
                TargetActClient.logIfDevel(pushContext, "NordaliaClient", "Unable to load URL, IOException", e);
                try {
                    argsWrapper.put("error", "IOException");

                } catch (JSONException e1) {
                    TargetActClient.logIfDevel(pushContext, "NORDALIA_PUSH_HANDLER", e.getMessage(),e);
                }
                TargetActClient.getInstance().pushEvent("^push recved error - "+trig_id, argsWrapper);
                return;
            }
        }

        Intent targetActivity = new Intent(pushContext, GcmActivityShower.class);
        targetActivity.putExtra("activity", activity);
        targetActivity.putExtra("__run_id", __run_id);
        targetActivity.putExtra("__trace_id",__trace_id);
        targetActivity.putExtra("__push_tag",__push_tag);
        targetActivity.putExtra("kvs", kvs);
        targetActivity.putExtra("trig_id", trig_id);
        targetActivity.putExtra("typeofaction", typeofaction);
        targetActivity.putExtra("__push_body",  data);
        int requestID = (int) System.currentTimeMillis();
        PendingIntent targetPendingIntent = PendingIntent.getActivity(
                pushContext,
                requestID + 333,
                targetActivity,
                PendingIntent.FLAG_UPDATE_CURRENT  | PendingIntent.FLAG_IMMUTABLE
        );

        int notif_largeIcon = getLargeIcon(icon);
        int notif_smallIcon = getSmallIcon(sicon);
        int currentapiVersion = Build.VERSION.SDK_INT;

        Spanned title_html=null;
        Spanned message_html=null;
        Spanned subtext_html=null;

        if(data.containsKey("title_html") && data.getString("title_html") != null && !data.getString("title_html").equalsIgnoreCase("") )
        {
            title_html=Html.fromHtml(data.getString("title_html"),Html.FROM_HTML_MODE_LEGACY);
        }
        if(data.containsKey("message_html") && data.getString("message_html") != null && !data.getString("message_html").equalsIgnoreCase("") )
        {
            message_html=Html.fromHtml(data.getString("message_html"),Html.FROM_HTML_MODE_LEGACY);
        }
        if(data.containsKey("subtext_html") && data.getString("subtext_html") != null && !data.getString("subtext_html").equalsIgnoreCase("") )
        {
            subtext_html=Html.fromHtml(data.getString("subtext_html"),Html.FROM_HTML_MODE_LEGACY);
        }

        //dynamic notification for custom small icon color
        String notif_color;
        if(si_color != null && !(si_color.isEmpty())){
            if(si_color.startsWith("#"))
                notif_color = si_color;
            else
                notif_color = "#" + si_color.trim();
        } else {
            notif_color = getFromManifestOrDefault(pushContext, "NORDALIA_DEFAULT_SMALL_ICON_COLOR", "#EF0707");
        }

        String subtext = data.getString("subtext");

        // Below API 26 sound is set on the builder; buttons are added after it, and the subtext
        // goes last.
        if (currentapiVersion < Build.VERSION_CODES.O) {

            mBuilder = new NotificationCompat.Builder(pushContext)
                    .setSmallIcon(notif_smallIcon)
                    .setLargeIcon(BitmapFactory.decodeResource(pushContext.getResources(), notif_largeIcon))
                    .setContentTitle(title_html != null ? title_html : title)
                    .setColor(Color.parseColor(notif_color))
                    .setContentText(message_html != null ? message_html : msg)
                    .setSound(getSound(data));

            try {
                if ((data.containsKey("action_buttons") && data.getString("action_buttons") != null && !data.getString("action_buttons").equalsIgnoreCase(""))) {
                    String actionButtonString = data.getString("action_buttons");
                    JSONArray statusArray = new JSONArray(actionButtonString);

                    if (statusArray.length() > 0) {
                        for (int i = 0; i < statusArray.length(); i++) {

                            JSONObject jsonObj = statusArray.getJSONObject(i);

                            Intent targetAction = new Intent(pushContext, GcmActivityShower.class);

                            targetAction.putExtras(checkAndAddCopyCoupon(jsonObj, targetAction));

                            String statusName = targetAction.getStringExtra("title");

                            targetAction.putExtra("__run_id", __run_id);
                            targetAction.putExtra("__trace_id",__trace_id);
                            targetAction.putExtra("__push_tag",__push_tag);
                            targetAction.putExtra("kvs", kvs);
                            targetAction.putExtra("trig_id", trig_id);
                            targetAction.putExtra("__push_body",  data);


                            // Request codes use requestID + i + 11 here and + 22 in the API 26
                            // branch, both separate from the content intent at + 333.
                            PendingIntent targetAct = PendingIntent.getActivity(
                                    pushContext,
                                    requestID + i + 11,
                                    targetAction,
                                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                            );

                            // Each action uses the notification's large icon as its icon.
                            int buttonIcon = getLargeIcon(icon);
                            mBuilder.addAction(buttonIcon, statusName, targetAct);
                        }
                    }
                }
            } catch (JSONException e2) {
                TargetActClient.logIfDevel(pushContext, "JSONException:", "eror parsing", e2);
                return;
            }
            if(subtext != null && !subtext.equalsIgnoreCase(""))
            {
                mBuilder.setSubText(subtext_html!=null? subtext_html: subtext);
            }

        } else if (currentapiVersion >= Build.VERSION_CODES.O) {
            // On API 26 and up this helper runs on every standard push, before the channel is
            // resolved.
            NotificationChannelHelper.deleteNordaliaChannel(mNotificationManager);

            String channelId = createCustomNotificationChannel(data, getSound(data), true);

            mBuilder = new NotificationCompat.Builder(pushContext, channelId)
                    .setSmallIcon(notif_smallIcon)
                    .setLargeIcon(BitmapFactory.decodeResource(pushContext.getResources(), notif_largeIcon))
                    .setContentTitle(title_html!=null? title_html:title)
                    .setContentText(message_html!=null? message_html:msg)
                    .setChannelId(channelId)
                    .setColor(Color.parseColor(notif_color));

            if(subtext != null && !subtext.equalsIgnoreCase(""))
            {
                mBuilder.setSubText(subtext_html!=null? subtext_html: subtext);
            }

            try {
                if ((data.containsKey("action_buttons") && data.getString("action_buttons") != null && !data.getString("action_buttons").equalsIgnoreCase(""))) {
                    String actionButtonString = data.getString("action_buttons");
                    JSONArray statusArray = new JSONArray(actionButtonString);

                    if (statusArray.length() > 0) {
                        for (int i = 0; i < statusArray.length(); i++) {
                            JSONObject jsonObj = statusArray.getJSONObject(i);

                            Intent targetAction = new Intent(pushContext, GcmActivityShower.class);

                            targetAction.putExtras(checkAndAddCopyCoupon(jsonObj, targetAction));

                            String statusName = targetAction.getStringExtra("title");

                            targetAction.putExtra("__run_id", __run_id);
                            targetAction.putExtra("__trace_id",__trace_id);
                            targetAction.putExtra("__push_tag",__push_tag);
                            targetAction.putExtra("kvs", kvs);
                            targetAction.putExtra("trig_id", trig_id);
                            targetAction.putExtra("__push_body",  data);

                            PendingIntent targetAct = PendingIntent.getActivity(
                                    pushContext,
                                    requestID + i + 22,
                                    targetAction,
                                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                            );

                            int buttonIcon = getLargeIcon(icon);
                            mBuilder.addAction(buttonIcon, statusName, targetAct);
                        }
                    }
                }
            } catch (JSONException e2) {
                TargetActClient.logIfDevel(pushContext, "JSONException:", "eror parsing", e2);
                return;
            }

        }

        // The style is chosen after both builder branches, so it applies the same way on every API
        // level.
        NotificationCompat.Style notifStyle;

        if (bitmap != null) {
            notifStyle = new NotificationCompat.BigPictureStyle()
                    .bigPicture(bitmap)
                    .setSummaryText(message_html != null ? message_html : msg);
        } else {
            notifStyle = new NotificationCompat.BigTextStyle()
                    .bigText(message_html != null ? message_html : msg);
        }
        mBuilder.setStyle(notifStyle);
        mBuilder.setContentIntent(targetPendingIntent);

        // Unlike the banner path, __push_tag and __run_id come in as parameters, and the run id
        // must still parse as an int.
        mNotificationManager.notify(__push_tag,Integer.parseInt(__run_id), mBuilder.build());
    }

    /**
     * Shows a two-tile slider: the selected item and the next one, with arrows that send the
     * wrapped next or previous index back through RichPushActionReceiver. The received event is
     * logged only when imageSwitch is absent, but the id check runs on every call. Bitmaps are
     * downloaded once per trace id and read from bmpList on redraws.
     */
    @SuppressWarnings("SameParameterValue")
    private void sendSliderNotification(Bundle data, String pushId, String carouselInfo) {
        JSONObject argsWrapper = new JSONObject();
        String runId = data.getString("__run_id");
        String trace_id = data.getString("__trace_id");
        String notif_tag = data.getString("__push_tag");
        mNotificationManager = getNotificationManager(pushContext);
        if(data.getString("imageSwitch")==null)
        {
            try {
                argsWrapper.put("trace_id",trace_id);
                argsWrapper.put("device", getDeviceChannel(data));
                argsWrapper.put("device_make", Build.MANUFACTURER);
                argsWrapper.put("device_model", Build.MODEL);
                if(!isNotificationChannelEnabled(pushContext,getChannelId(data)))
                {
                    argsWrapper.put("blocked", "true");
                }
                if (!runId.equals("0"))
                    argsWrapper.put("run_id", runId);
                else
                    argsWrapper.put("-","-");

            } catch (JSONException e2) {
                TargetActClient.logIfDevel(pushContext, "NORDALIA_PUSH_HANDLER", e2.getMessage(),e2);
            }

            if (!(TargetActClient.getInstance().isInitialized())) {
                try {
                    TargetActClient.getInstance().initialize(pushContext, false);
                    TargetActClient.getInstance().pushEvent("^push recved - "+pushId, argsWrapper);
                } catch (CompanyIdNotInManifestException malfunction) {
                    TargetActClient.logIfDevel(pushContext, "NORDALIA_PUSH_HANDLER", malfunction.getMessage(),malfunction);
                }

            } else {
                TargetActClient.getInstance().pushEvent("^push recved - "+pushId, argsWrapper);
            }
        }

        if(!isCorrectPush(pushContext,data))
        {
            try {
                argsWrapper.put("error", "Visitor Id or Unique Id is not matching");

            } catch (JSONException e2) {
                TargetActClient.logIfDevel(pushContext, "NORDALIA_PUSH_HANDLER", e2.getMessage(),e2);
            }
            TargetActClient.getInstance().pushEvent("^push recved error - "+pushId, argsWrapper);
            return;
        }

        RemoteViews sliderNotficationLayout = new RemoteViews(pushContext.getPackageName(),
                R.layout.slidernotification);

        int uniq = (int) System.currentTimeMillis();
        JSONArray carsProdArray = null;
        String activity;
        String typeOfAction;
        String icon;
        String sicon;
        String title;
        int length;
        String si_color;
        String msg;
        JSONObject jobj;
        String selectedImage;
        boolean ringtone;
        Spanned title_html=null;
        Spanned message_html=null;


        try {
            jobj = new JSONObject(carouselInfo);
            activity = jobj.getString("activity");
            carsProdArray = jobj.getJSONArray("data");
            length = carsProdArray.length();
            ringtone = data.getBoolean("custom_rich_ringtone", true);

            selectedImage = data.getString("selectedImage");
            if(selectedImage == null) {
                selectedImage = "0";
            }
            typeOfAction = jobj.getString("typeofaction");

            // carouselInfo is parsed a second time for icon, title, colour and msg. A failure here
            // returns from inside this block, which the outer JSON catch would otherwise have
            // handled.
            try {
                JSONObject jobject = new JSONObject(carouselInfo);

                icon = jobject.getString("icon");
                sicon = jobject.getString("sicon");
                title = jobject.getString("title");
                if(jobject.has("si_color")) { // if si_color key present in json
                    si_color = jobject.getString("si_color");
                    if (si_color != null && !(si_color.isEmpty())) {
                        if (si_color.startsWith("#"))
                            si_color = jobject.getString("si_color");
                        else
                            si_color = "#" + jobject.getString("si_color").trim();
                    } else {
                        si_color = getFromManifestOrDefault(pushContext, "NORDALIA_DEFAULT_SMALL_ICON_COLOR", "#EF0707");
                    }
                }
                else{
                    si_color = getFromManifestOrDefault(pushContext, "NORDALIA_DEFAULT_SMALL_ICON_COLOR", "#EF0707");
                }
                msg = jobject.getString("msg");
            } catch (JSONException e1) {
                TargetActClient.logIfDevel(pushContext, "JSONException:", "eror parsing", e1);
                return;
            }

            //dynamic notification condition for slider
            setNotifBackgroundColor(sliderNotficationLayout, R.id.slider_parent_layout, Color.parseColor("#FFFFFF"), Color.parseColor("#000000"));
            // The side cards swap between white and black rounded backgrounds, and the item strip
            // between light and dark grey, depending on the dark-mode flag.
            setNotifBackground(sliderNotficationLayout, R.id.carousal_left_item, R.drawable.white_rounded_corners, R.drawable.black_rounded_corners);
            setNotifBackground(sliderNotficationLayout, R.id.carousal_right_item, R.drawable.white_rounded_corners, R.drawable.black_rounded_corners);
            setNotifBackgroundColor(sliderNotficationLayout, R.id.carousal_item_background, Color.parseColor("#f0f0f0"), Color.parseColor("#1d1d1d"));

            if(jobj.has("title_html") && jobj.getString("title_html") != null && !jobj.getString("title_html").equalsIgnoreCase("") )
            {
                title_html=Html.fromHtml(jobj.getString("title_html"),Html.FROM_HTML_MODE_LEGACY);
            }
            if(jobj.has("message_html") && jobj.getString("message_html") != null && !jobj.getString("message_html").equalsIgnoreCase("") )
            {
                message_html=Html.fromHtml(jobj.getString("message_html"),Html.FROM_HTML_MODE_LEGACY);
            }

            // Downloads again on a first display, or when no usable cache exists for the trace id;
            // redraws with a cached first bitmap skip the network.
            if (data.getString("imageSwitch") == null || bmpList == null || bmpList.get(trace_id) == null || bmpList.get(trace_id)[0] == null) {

                sliderbmpList = new Bitmap[length];
                Long byteCount = 0L;

                for (int index = 0; index < length; index++) {
                    String imageUrl = carsProdArray.getJSONObject(index).getString("url");
                    InputStream inputStream;

                    try {
                        inputStream = FirebasePerfUrlConnection.openStream((new URL(imageUrl)));
                        sliderbmpList[index] = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                        if (sliderbmpList[index] == null) {
                            throw new IOException("Unable to decode image");
                        }
                        byteCount += sliderbmpList[index].getByteCount();
                    } catch (MalformedURLException e) {

                        TargetActClient.logIfDevel(pushContext, "NordaliaClient", "Unable to open URL, MalformedURL", e);

                        try {
                            argsWrapper.put("error", "MalformedURL");

                        } catch (JSONException e1) {
                        }

                        TargetActClient.getInstance().pushEvent("^push recved error - "+pushId, argsWrapper);
                        // As in the carousel, a failed item becomes the nordalia_close_black
                        // placeholder and its own error event is sent, while the other items still
                        // load.
                        sliderbmpList[index] = BitmapFactory.decodeResource(pushContext.getResources(), R.drawable.nordalia_close_black);

                    } catch (IOException e) {

                        TargetActClient.logIfDevel(pushContext, "NordaliaClient", "Unable to load URL, IOException", e);

                        try {
                            argsWrapper.put("error", "IOException");

                        } catch (JSONException e1) {
                        }

                        TargetActClient.getInstance().pushEvent("^push recved error - "+pushId, argsWrapper);
                        sliderbmpList[index] = BitmapFactory.decodeResource(pushContext.getResources(), R.drawable.nordalia_close_black);

                    }
                }

                if (byteCount > (int) Math.round(4.5 * 1000000))
                    sliderbmpList = downScaleImages(sliderbmpList);

                bmpList.put(trace_id, sliderbmpList);

            }

            /* DATA FROM CLICKED IMAGE */
            JSONObject currentItem = carsProdArray.getJSONObject(Integer.valueOf(selectedImage));

            sliderNotficationLayout.setTextViewText(R.id.imagetitleopen, title_html!=null? title_html: jobj.getString("title"));
            setTextColorForDarkTheme(sliderNotficationLayout, R.id.imagetitleopen, 1, si_color);

            if (jobj.has("title_open")) {
                setTextColorForDarkTheme(sliderNotficationLayout, R.id.imagesubtitleopen, 2, si_color);
                sliderNotficationLayout.setViewVisibility(R.id.imagesubtitleopen, View.VISIBLE);
                sliderNotficationLayout.setTextViewText(R.id.imagesubtitleopen,  jobj.getString("title_open"));
            } else {
                sliderNotficationLayout.setViewVisibility(R.id.imagesubtitleopen, View.GONE);
            }

            // Tile one shows the selected item, and tile two, further down, shows the next item;
            // titles and subtitles are shown only when the item has those keys.
            sliderNotficationLayout.setImageViewBitmap(R.id.imagenotimiddle1, bmpList.get(trace_id)[Integer.valueOf(selectedImage)]);
            if (currentItem.has("title")) {
                setTextColorForDarkTheme(sliderNotficationLayout, R.id.imagetitle1, 1, si_color);
                sliderNotficationLayout.setViewVisibility(R.id.imagetitle1, View.VISIBLE);
                sliderNotficationLayout.setTextViewText(R.id.imagetitle1,  currentItem.getString("title"));
            } else {
                sliderNotficationLayout.setViewVisibility(R.id.imagetitle1, View.GONE);
            }

            if (currentItem.has("subtitle")) {
                setTextColorForDarkTheme(sliderNotficationLayout, R.id.imagesubtitle1, 2, si_color);
                sliderNotficationLayout.setViewVisibility(R.id.imagesubtitle1, View.VISIBLE);
                sliderNotficationLayout.setTextViewText(R.id.imagesubtitle1,  currentItem.getString("subtitle"));
            } else {
                sliderNotficationLayout.setViewVisibility(R.id.imagesubtitle1, View.GONE);
            }


            /** DATA FOR NEXT IMAGE*/
            int nextIndex = (Integer.valueOf(selectedImage) + 1) % length;
            JSONObject nextItem = carsProdArray.getJSONObject(nextIndex);


            sliderNotficationLayout.setImageViewBitmap(R.id.imagenotimiddle2, bmpList.get(trace_id)[nextIndex]);

            //dark mode check
            if (nextItem.has("title")) {
                setTextColorForDarkTheme(sliderNotficationLayout, R.id.imagetitle2, 1, si_color);
                sliderNotficationLayout.setViewVisibility(R.id.imagetitle2, View.VISIBLE);
                sliderNotficationLayout.setTextViewText(R.id.imagetitle2,  nextItem.getString("title"));
            } else {
                sliderNotficationLayout.setViewVisibility(R.id.imagetitle2, View.GONE);
            }
            if (nextItem.has("subtitle")) {
                setTextColorForDarkTheme(sliderNotficationLayout, R.id.imagesubtitle2, 2, si_color);
                sliderNotficationLayout.setViewVisibility(R.id.imagesubtitle2, View.VISIBLE);
                sliderNotficationLayout.setTextViewText(R.id.imagesubtitle2,  nextItem.getString("subtitle"));
            } else {
                sliderNotficationLayout.setViewVisibility(R.id.imagesubtitle2, View.GONE);
            }

            // hide both title rows unless both items have a title
            if (!currentItem.has("title") || !nextItem.has("title")
                    || currentItem.getString("title").toString().trim().equalsIgnoreCase("")
                    || nextItem.getString("title").toString().trim().equalsIgnoreCase("")) {
                sliderNotficationLayout.setViewVisibility(R.id.title_layout_one, View.GONE); // for first title
                sliderNotficationLayout.setViewVisibility(R.id.title_layout_two, View.GONE); //for second title
            }

            /* ACTION BUTTONS */
            sliderNotficationLayout.setViewVisibility(R.id.custom_action_layout, View.GONE);
            sliderNotficationLayout.setViewVisibility(R.id.custom_action_one, View.GONE);
            sliderNotficationLayout.setViewVisibility(R.id.custom_action_two, View.GONE);
            sliderNotficationLayout.setViewVisibility(R.id.custom_action_three, View.GONE);

            if ((jobj.has("action_buttons") && jobj.getJSONArray("action_buttons")!= null)) {
                JSONArray statusArray = jobj.getJSONArray("action_buttons");

                if (statusArray.length() > 0) {
                    sliderNotficationLayout.setViewVisibility(R.id.custom_action_layout, View.VISIBLE);

                    if (statusArray.length() == 1) {
                        sliderNotficationLayout.setViewVisibility(R.id.custom_action_one, View.VISIBLE);
                    } else if (statusArray.length() == 2) {
                        sliderNotficationLayout.setViewVisibility(R.id.custom_action_one, View.VISIBLE);
                        sliderNotficationLayout.setViewVisibility(R.id.custom_action_two, View.VISIBLE);

                    } else if (statusArray.length() == 3) {
                        sliderNotficationLayout.setViewVisibility(R.id.custom_action_one, View.VISIBLE);
                        sliderNotficationLayout.setViewVisibility(R.id.custom_action_two, View.VISIBLE);
                        sliderNotficationLayout.setViewVisibility(R.id.custom_action_three, View.VISIBLE);
                    }

                    int[][] btns = new int[][]{
                            {R.id.custom_action_one, 0, 0},
                            {R.id.custom_action_one, R.id.custom_action_two, 0},
                            {R.id.custom_action_one, R.id.custom_action_two, R.id.custom_action_three}
                    };

                    for (int i = 0; i < statusArray.length(); i++) {
                        JSONObject jsonObj = statusArray.getJSONObject(i);
                        Intent targetAction = new Intent(pushContext, GcmActivityShower.class);

                        targetAction.putExtras(checkAndAddCopyCoupon(jsonObj, targetAction));

                        String statusName = targetAction.getStringExtra("title");

                        targetAction.putExtra("__run_id", runId);
                        targetAction.putExtra("__trace_id", trace_id);
                        targetAction.putExtra("__push_tag", notif_tag);
                        targetAction.putExtra("trig_id", pushId);
                        // Each button passes the current selection so the action can be tied to
                        // the item on screen.
                        targetAction.putExtra("selectedImage", String.valueOf(Integer.valueOf(selectedImage) % length));
                        targetAction.putExtra("redirect_activity_shower","true");
                        targetAction.putExtra("__nordalia", "false");
                        targetAction.putExtra("__push_body",  data);
                        targetAction.putExtra("custom_rich_ringtone",  false);// to remove ringtone

                        PendingIntent targetAct = PendingIntent.getActivity(
                                pushContext,
                                uniq + i + 33,
                                targetAction,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                        );

                        sliderNotficationLayout.setInt(btns[statusArray.length() - 1][i], "setTextColor", Color.parseColor(si_color));
                        setTextColorForDarkTheme(sliderNotficationLayout, btns[statusArray.length() - 1][i],  1, si_color);
                        sliderNotficationLayout.setTextViewText(btns[statusArray.length() - 1][i], statusName);

                        sliderNotficationLayout.setOnClickPendingIntent(
                                btns[statusArray.length() - 1][i],
                                targetAct);
                    }
                }
            }
        } catch (JSONException e1) {
            TargetActClient.logIfDevel(pushContext, "JSONException:", "eror parsing", e1);
            return;
        }

        // Tile one opens the current item with __nordalia "false"; tile two, below, opens the next
        // item with __nordalia "true". Request codes 44 and 1 keep the two PendingIntents apart.
        Intent targetActivity = new Intent(pushContext, GcmActivityShower.class);
        targetActivity.putExtra("activity", activity);
        targetActivity.putExtra("__run_id", runId);
        targetActivity.putExtra("__trace_id",trace_id);
        targetActivity.putExtra("__push_tag",notif_tag);

        targetActivity.putExtra("trig_id", pushId);
        targetActivity.putExtra("typeofaction", typeOfAction);
        targetActivity.putExtra("carouselInfo", carouselInfo);
        targetActivity.putExtra("selectedImage", String.valueOf(Integer.valueOf(selectedImage) % length));
        targetActivity.putExtra("redirect_activity_shower","true");
        targetActivity.putExtra("__nordalia", "false");
        targetActivity.putExtra("__push_body",  data);
        targetActivity.putExtra("custom_rich_ringtone", false); // to remove ringtone
        PendingIntent appTargetPendingIntent = PendingIntent.getActivity(
                pushContext,
                uniq + 44,
                targetActivity,
                PendingIntent.FLAG_UPDATE_CURRENT  | PendingIntent.FLAG_IMMUTABLE
        );

        sliderNotficationLayout.setOnClickPendingIntent(R.id.imagenotimiddle1,
                appTargetPendingIntent);

        sliderNotficationLayout.setOnClickPendingIntent(R.id.title_layout_one,
                appTargetPendingIntent);

        Intent targetActivity2 = new Intent(pushContext, GcmActivityShower.class);
        targetActivity2.putExtra("activity", activity);
        targetActivity2.putExtra("__run_id", runId);
        targetActivity2.putExtra("__trace_id",trace_id);
        targetActivity2.putExtra("__push_tag",notif_tag);

        targetActivity2.putExtra("trig_id", pushId);
        targetActivity2.putExtra("typeofaction", typeOfAction);
        targetActivity2.putExtra("carouselInfo", carouselInfo);
        targetActivity2.putExtra("selectedImage",String.valueOf((Integer.valueOf(selectedImage) + 1) % length));
        targetActivity2.putExtra("redirect_activity_shower","true");
        targetActivity2.putExtra("__nordalia", "true");
        targetActivity2.putExtra("__push_body",  data);
        targetActivity2.putExtra("custom_rich_ringtone", false); // to remove ringtone
        PendingIntent appTargetPendingIntent2 = PendingIntent.getActivity(
                pushContext,
                uniq + 1,
                targetActivity2,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        sliderNotficationLayout.setOnClickPendingIntent(R.id.imagenotimiddle2,
                appTargetPendingIntent2);

        sliderNotficationLayout.setOnClickPendingIntent(R.id.title_layout_two,
                appTargetPendingIntent2);


        sliderNotficationLayout.setImageViewResource(R.id.imagenotileft,
                R.drawable.ic_image_prev);
        sliderNotficationLayout.setImageViewResource(R.id.imagenotiright,
                R.drawable.ic_image_next);

        // The slider's next arrow uses uniq + 2 and its previous arrow uniq + 3; uniq + 1 is
        // already held by the second tile's activity intent.
        Intent nimbanner1 = null;
        PendingIntent nmbanner1 = null;

        nimbanner1 = new Intent(pushContext, RichPushActionReceiver.class);
        nimbanner1.putExtra("trig_id", pushId);
        nimbanner1.putExtra("type", "carousel");
        nimbanner1.putExtra("__run_id", runId);
        nimbanner1.putExtra("__trace_id",trace_id);
        nimbanner1.putExtra("__push_tag",notif_tag);
        nimbanner1.putExtra("carousel_type", "slider");
        nimbanner1.putExtra("__nordalia", "true");
        nimbanner1.putExtra("imageSwitch", "true");
        nimbanner1.putExtra("carouselInfo", carouselInfo);
        nimbanner1.putExtra("custom_rich_ringtone", false); // to remove ringtone
        // Example: with 3 items and selection 2 the next broadcast asks for "0", and the previous
        // one below asks for "1".
        nimbanner1.putExtra("selectedImage",String.valueOf((Integer.valueOf(selectedImage) + 1) % length));
        nmbanner1 = PendingIntent.getBroadcast(pushContext,
                uniq + 2, nimbanner1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        sliderNotficationLayout.setOnClickPendingIntent(R.id.imagenotiright,
                nmbanner1);

        Intent pimbanner1 = null;
        PendingIntent pmbanner1 = null;

        pimbanner1 = new Intent(pushContext, RichPushActionReceiver.class);
        pimbanner1.putExtra("trig_id", pushId);
        pimbanner1.putExtra("type", "carousel");
        pimbanner1.putExtra("carousel_type", "slider");
        pimbanner1.putExtra("__nordalia", "true");
        pimbanner1.putExtra("__run_id", runId);
        pimbanner1.putExtra("__trace_id", trace_id);
        pimbanner1.putExtra("__push_tag", notif_tag);
        pimbanner1.putExtra("imageSwitch", "true");
        pimbanner1.putExtra("carouselInfo", carouselInfo);
        pimbanner1.putExtra("custom_rich_ringtone", false); // to remove ringtone
        pimbanner1.putExtra("selectedImage",
                String.valueOf(Integer.valueOf(selectedImage) > 0 ? Integer.valueOf(selectedImage) - 1 : length -1) );

        pmbanner1 = PendingIntent.getBroadcast(pushContext,
                uniq + 3, pimbanner1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        sliderNotficationLayout.setOnClickPendingIntent(R.id.imagenotileft,
                pmbanner1);

        int notif_largeIcon = getLargeIcon(icon);
        int notif_smallIcon = getSmallIcon(sicon);

        sliderNotficationLayout.setImageViewBitmap(R.id.imageopenicon,
                BitmapFactory.decodeResource(pushContext.getResources(), notif_largeIcon));

        // The content intent opens the current item with the same redirect flags as tile one, but
        // at its own request code, uniq + 55.
        Intent mainIntentOpen = new Intent(pushContext, GcmActivityShower.class);

        mainIntentOpen.putExtra("activity", activity);
        mainIntentOpen.putExtra("__run_id", runId);
        mainIntentOpen.putExtra("__trace_id",trace_id);
        mainIntentOpen.putExtra("__push_tag",notif_tag);
        mainIntentOpen.putExtra("trig_id", pushId);
        mainIntentOpen.putExtra("typeofaction", typeOfAction);
        mainIntentOpen.putExtra("selectedImage", String.valueOf(Integer.valueOf(selectedImage) % length));
        mainIntentOpen.putExtra("redirect_activity_shower","true");
        mainIntentOpen.putExtra("__nordalia", "false");
        mainIntentOpen.putExtra("__push_body",  data);
        mainIntentOpen.putExtra("custom_rich_ringtone",  false);// to remove ringtone
        PendingIntent mbannerOpen = PendingIntent.getActivity(
                pushContext,
                uniq + 55,
                mainIntentOpen,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mBuilder = new NotificationCompat.Builder(pushContext)
                    .setContentTitle(title_html!=null? title_html:title)
                    .setContentText(message_html!=null? message_html:msg)
                    .setSmallIcon(notif_smallIcon)
                    .setSound(ringtone ? getSound(data) : null)
                    .setColor(Color.parseColor(si_color))
                    .setLargeIcon(BitmapFactory.decodeResource(pushContext.getResources(), notif_largeIcon));
            mBuilder.setContentIntent(mbannerOpen);
            Notification notification = mBuilder.build();
            notification.bigContentView = sliderNotficationLayout;

            mNotificationManager.notify(notif_tag, Integer.parseInt(runId), notification);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // As with the carousel, a redraw with ringtone false resolves the rich-push channel
            // rather than getChannelId, and that channel is created silent if it is new.
            String channelId = createCustomNotificationChannel(data, getSound(data), ringtone);

            mBuilder = new NotificationCompat.Builder(pushContext, channelId)
                    .setContentTitle(title_html!=null? title_html:title)
                    .setContentText(message_html!=null? message_html:msg)
                    .setSmallIcon(notif_smallIcon)
                    .setColor(Color.parseColor(si_color))
                    .setLargeIcon(BitmapFactory.decodeResource(pushContext.getResources(), notif_largeIcon));
            mBuilder.setContentIntent(mbannerOpen);
            mBuilder.setCustomBigContentView(sliderNotficationLayout);
            Notification notification = mBuilder.build();
            mNotificationManager.notify(notif_tag, Integer.parseInt(runId), notification);
        }
    }

    /**
     * Picks one of two drawable resources by the dark-mode flag and applies it through the view's
     * setBackgroundResource.
     */
    private void setNotifBackground(RemoteViews view, int imageView, int lightModeBackground, int darkModeBackground) {
        view.setInt(imageView, "setBackgroundResource", isDarkMode ? darkModeBackground : lightModeBackground);
    }

    /**
     * Same choice as setNotifBackground but with colour ints, applied through setBackgroundColor.
     */
    private void setNotifBackgroundColor(RemoteViews view, int viewId, int lightModeColor, int darkModeColor) {
        view.setInt(viewId, "setBackgroundColor", isDarkMode ? darkModeColor : lightModeColor);
    }

    /**
     * The manifest dark colour overrides the payload colour only in dark mode and only when
     * configured. A null light colour is passed to Color.parseColor unchanged.
     */
    private void setNotifColor(RemoteViews view, int id,String lightModeColor) {
        if (isDarkMode && (darkModeNotifColor != null))
            lightModeColor = darkModeNotifColor;
        view.setInt(id, "setBackgroundColor", Color.parseColor(lightModeColor));

    }

    /**
     * Does nothing in light mode, leaving whatever colour the caller or layout set. In dark mode,
     * colour 1 uses the manifest title colour or white, 2 uses the manifest subtitle colour or
     * "#D3D3D3", and 3 uses the manifest rich colour or the colour passed in. Any other number is
     * ignored.
     */
    private void setTextColorForDarkTheme(RemoteViews view, int textView, int colorNo, String color) {
        if (isDarkMode) {
            switch (colorNo) {
                case 1:
                    view.setInt(textView, "setTextColor", Color.parseColor(darkModeNotifTitleTextColor != null ? darkModeNotifTitleTextColor : "#ffffff"));
                    break;
                case 2:
                    view.setInt(textView, "setTextColor", Color.parseColor(darkModeNotifSubTitleTextColor != null ? darkModeNotifSubTitleTextColor : "#D3D3D3"));
                    break;
                case 3:
                    view.setInt(textView, "setTextColor", Color.parseColor(darkModeNotifColor != null ? darkModeNotifColor : color));
                    break;
            }
        }
    }

    /**
     * Reached only from a bundle carrying __stopAnimation. It flags the current banner task and
     * drops the reference; the task cancels its notification by itself after its current frame
     * delay. Running GIF tasks are not affected.
     */
    private static void stopAllTasks() {
        if (bannerTask != null) {
            bannerTask.setDismiss(true);
        }

        bannerTask = null;
    }

    public void handlePushPayload(Bundle data) {
        try {
            // Only bundles whose __nordalia is "true", in any case, are handled. Any other bundle
            // is just logged key by key and ignored.
            if(data.getString("__nordalia") == null || !data.getString("__nordalia").equalsIgnoreCase("true")) {
                // not a Nordalia push: only log its contents
                Iterator<String> iterator = data.keySet().iterator();

                while (iterator.hasNext()) {
                    String key = iterator.next();
                    TargetActClient.logIfDevel(pushContext,"Bundle Debug", key + " = \"" + data.get(key) + "\"");
                }
                return;
            }

            // Inserting "0" here guarantees every sender finds a run id; the change to the bundle
            // is also carried in the __push_body extras of the intents built later.
            if (data.containsKey("__run_id") == false) data.putString("__run_id", "0"); // default run id when missing

            Iterator<String> iterator = data.keySet().iterator();

            while (iterator.hasNext()) {
                String key = iterator.next();
                TargetActClient.logIfDevel(pushContext,"Bundle Debug", key + " = \"" + data.get(key) + "\"");
            }

            // The stop request is handled before any routing, so a stop bundle never builds a
            // notification even if it carries other keys.
            if (data.getString("__stopAnimation") != null) {
                stopAllTasks();
                return;
            }

            // Routing order decides which sender wins when several keys are present. Example: a
            // bundle with both isCustom and timer_ttl becomes a custom notification and is never
            // treated as a timer push.
            if (data.getString("carousel_type") != null && data.getString("carousel_type").equals("carousel")) {
                sendCarousalNotification(data, data.getString("trig_id"), data.getString("carouselInfo"));
                return;
            }

            if (data.getString("carousel_type") != null && data.getString("carousel_type").equals("slider")) {
                sendSliderNotification(data, data.getString("trig_id"), data.getString("carouselInfo"));
                return;
            }

            if (data.getString("type") != null && data.getString("type").equals("image") && data.getString("image_type") != null && data.getString("image_type").equals("gif")) {
                sendGifNotification(data, data.getString("trig_id"), data.getString("bigimg"), data.getString("activity"), data.getString("kvs"), data.getString("typeofaction"));
                return;
            }

            if (data.getString("type") != null && data.getString("type").equals("image") && data.getString("image_type") != null && (data.getString("image_type").equals("banner") || data.getString("image_type").equals("animated_banner"))) {
                sendBannerNotification(data, data.getString("trig_id"), data.getString("bigimg"), data.getString("activity"), data.getString("kvs"), data.getString("typeofaction"));
                return;
            }

            // isCustom counts when it is an Integer equal to 1 or a string equal to "true" in any
            // case. A string "1" does not match, because getString on an Integer value returns
            // null and the string test needs "true".
            if (data.containsKey("isCustom") && ((data.get("isCustom") instanceof Integer && data.getInt("isCustom") == 1) ||
                    ("true".equalsIgnoreCase(data.getString("isCustom"))))) {
                sendCustomNormalNotification(
                        data.getString("title"),
                        data.getString("message"),
                        data.getString("bigimg"),
                        data.getString("icon"),
                        data.getString("sicon"),
                        data.getString("custom_si_color"),
                        data.getString("activity"),
                        data.getString("kvs"),
                        data.getString("trig_id"),
                        data.getString("typeofaction"),
                        data.getString("is_silent"),
                        data.getString("__run_id"),
                        data.getString("__push_tag"),
                        data.getString("__trace_id"),
                        data
                );
                return;
            }

            // A timer push needs a non-empty timer_ttl; its value is not read here and travels to
            // the service inside the bundle.
            if (data.containsKey("timer_ttl") && data.getString("timer_ttl") != null && !(data.getString("timer_ttl")).equals("")) {
                sendTimerNormalNotification(
                        data.getString("trig_id"),
                        data.getString("is_silent"),
                        data.getString("__run_id"),
                        data.getString("__push_tag"),
                        data.getString("__trace_id"),
                        data
                );
                return;
            }


            sendNotification(
                    data.getString("title"),
                    data.getString("message"),
                    data.getString("bigimg"),
                    data.getString("icon"),
                    data.getString("sicon"),
                    data.getString("si_color"),
                    data.getString("activity"),
                    data.getString("kvs"),
                    data.getString("trig_id"),
                    data.getString("typeofaction"),
                    data.getString("is_silent"),
                    data.getString("__run_id"),
                    data.getString("__push_tag"),
                    data.getString("__trace_id"),
                    data
            );

        } catch (Exception e) {
            // Every exception a sender lets escape ends here, including number-format, array-index
            // and colour-parsing errors. The error event is named after trig_id, or "???" when
            // none is present.
            String eventName = data.getString("trig_id");

            if (eventName == null) {
                eventName = "???";
            }

            pushExceptionAsEvent(data, e, "^push recved error - "+eventName);
        }
    }

    /**
     * UC : verifies the importance of notification channel is set to none or not
     * @param context application context
     * @param channelId to be verified
     * @return if the notification importance is to none then returns false else true
     */
    public boolean isNotificationChannelEnabled(Context context, @Nullable String channelId){
        // On API 26 and up, only a channel set to IMPORTANCE_NONE counts as blocked, and an id
        // with no existing channel counts as enabled. Below API 26 the app-wide notification
        // switch decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = mNotificationManager.getNotificationChannel(channelId);
            if (channel == null) {
                return true;
            }

            return channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
        } else {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
    }
    /**
     * Reads in 1 KB chunks until read returns -1 and returns every byte received. The stream is
     * left open; the callers close it after this returns.
     */
    public byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }

    /**
     * Loops over the banner GIF's frames without end: each step sleeps for that frame's delay,
     * advances the decoder and reposts the notification with the new frame. It stops only when
     * dismiss is set, and then cancels the notification by tag and id.
     */
    public class BannerTask extends AsyncTask<Void, Void, Void> {

        /**
         * Marked volatile because stopAllTasks sets it on a different thread from the one running
         * doInBackground; this guarantees the loop sees the change.
         */
        private volatile boolean dismiss = false;
        private RemoteViews gifNotficationLayout;
        private GifDecoder gifDecoder;
        private String notif_tag;
        private String notification_id;

        private BannerTask(RemoteViews gifNotficationLayout, GifDecoder gifDecoder,String notif_tag,String notification_id) {
            this.gifNotficationLayout = gifNotficationLayout;
            this.gifDecoder = gifDecoder;
            this.notif_tag = notif_tag;
            this.notification_id = notification_id;
        }

        public void setDismiss(boolean dismiss) {
            this.dismiss = dismiss;
        }

        @Override
        public Void doInBackground(Void... params) {

            while (true) {

                // dismiss is checked after each frame's sleep, so a stop takes effect within one
                // frame delay. Example: with 100 ms frames the notification is cancelled at most
                // 100 ms after the flag is set.
                for (int i = 0; i < gifDecoder.getFrameCount(); i++) {
                    try {
                        Thread.sleep(gifDecoder.getDelay(i));
                    } catch (InterruptedException e) {
                        TargetActClient.logIfDevel(pushContext, "NORDALIA_PUSH_HANDLER", e.getMessage(),e);
                    }

                    if (dismiss) {
                        mNotificationManager.cancel(notif_tag,Integer.parseInt(notification_id));
                        return null;
                    }

                    gifDecoder.advance();
                    Bitmap bmp = gifDecoder.getNextFrame();
                    gifNotficationLayout.setImageViewBitmap(R.id.imagebanner, bmp);

                    // Clearing vibration on the shared builder before each repost stops the
                    // per-frame updates from vibrating.
                    mBuilder.setVibrate(null);
                    Notification notification = mBuilder.build();
                    notification.bigContentView = gifNotficationLayout;

                    // Reposting with the same tag and id replaces the notification in place
                    // instead of stacking copies.
                    mNotificationManager.notify(notif_tag,Integer.parseInt(notification_id), notification);
                }
                // A second check after a full pass covers the case where dismiss is set during the
                // last frame of a cycle.
                if (dismiss) {
                    mNotificationManager.cancel(notif_tag,Integer.parseInt(notification_id));
                    return null;
                }
            }
        }
    }

    /**
     * Plays the GIF notification's frames once and then restores the play icon. It stops early
     * when TargetActClient's isGifStopped turns true; in that case the notification is cancelled
     * at the end instead of being reposted.
     */
    public class GifTask extends AsyncTask<Void, Void, Void> {

        private RemoteViews gifNotficationLayout;
        private GifDecoder gifDecoder;
        private String notif_tag;
        private String notification_id;

        private GifTask(RemoteViews gifNotficationLayout, GifDecoder gifDecoder, String notif_tag, String notification_id) {
            this.gifNotficationLayout = gifNotficationLayout;
            this.gifDecoder = gifDecoder;
            this.notif_tag = notif_tag;
            this.notification_id = notification_id;

        }

        @Override
        public Void doInBackground(Void... params) {
            // The play icon is hidden while frames run; it is made visible again once the loop
            // ends.
            gifNotficationLayout.setViewVisibility(R.id.imagegifplay, View.INVISIBLE);
            Notification notification = null;

            for (int i = 0; i < gifDecoder.getFrameCount(); i++) {
                // The stop flag is checked before each frame's sleep, so a stop set during
                // playback ends the loop at the next frame.
                if(TargetActClient.getInstance().isGifStopped) {
                    break;
                }
                try {
                    Thread.sleep(gifDecoder.getDelay(i));
                } catch (InterruptedException e) {
                    TargetActClient.logIfDevel(pushContext, "NORDALIA_PUSH_HANDLER", e.getMessage(),e);
                }

                gifDecoder.advance();
                Bitmap bmp = gifDecoder.getNextFrame();
                gifNotficationLayout.setImageViewBitmap(R.id.imagegif, bmp);
                mBuilder.setVibrate(null);
                notification = mBuilder.build();
                notification.bigContentView = gifNotficationLayout;
                mNotificationManager.notify(notif_tag, Integer.parseInt(notification_id), notification);
            }

            gifNotficationLayout.setViewVisibility(R.id.imagegifplay, View.VISIBLE);
            gifNotficationLayout.setImageViewResource(R.id.imagegifplay,
                    R.drawable.ic_gif_play);

            // The final repost shows the last frame with the play icon back in place. notification
            // stays null when there are no frames, or when playback was stopped before the first
            // frame. If isGifStopped is set, the notification is cancelled instead.
            if (notification != null && !TargetActClient.getInstance().isGifStopped) {
                mNotificationManager.notify(notif_tag, Integer.parseInt(notification_id), notification);
            } else if(TargetActClient.getInstance().isGifStopped) {
                mNotificationManager.cancel(notif_tag, Integer.parseInt(notification_id));
            }

            return null;
        }
    }
}
