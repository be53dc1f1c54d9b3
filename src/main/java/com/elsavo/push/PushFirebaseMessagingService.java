/*
 * Turns incoming FCM messages into notifications and passes token changes on to the push and
 * attribution SDKs. onMessageReceived sends a message to CleverTap when its data marks it as a
 * CleverTap push. Outside the FIA flavor, the TargetActClient may take the message next. Anything
 * left is parsed into a FirebaseMessageData by the store steps and handleDeepLink.
 * sendNotification builds the tap intent on the calling thread, then downloads the image, draws
 * the icon and posts the notification on a new thread, with the shared intent and builder fields
 * guarded by the service's monitor. onNewToken saves the token in Preferences and registers it
 * with the TargetAct client and Singular.
 */
package com.elsavo.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableKt;

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.pushnotification.fcm.CTFcmMessageHandler;
import com.fiadvisor.R;
import com.elsavo.MyApplication;
import com.elsavo.http.URLS;
import com.elsavo.push.BO.Hooks;
import com.elsavo.utils.CrashlyticsUtils;
import com.elsavo.utils.Preferences;
import com.elsavo.utils.Utils;
import com.elsavo.utils.global.StringUtils;
import com.nordalia.targetact.client.TargetActClient;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;
import com.singular.sdk.Singular;

import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

/**
 * Receives FCM messages and token updates. CleverTap and Nordalia pushes go to their own SDKs;
 * every other message becomes a local notification built here. The intent and builder are kept in
 * fields that are shared across steps and threads.
 */
public class PushFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Builder for the notification being posted. createNotificationBuilder replaces it for each
     * notification, and setBuilderImage and setBuilderContent then fill it in, all inside the
     * block in sendNotification that is synchronized on the service.
     */
    private NotificationCompat.Builder mBuilder;

    /**
     * Tap target for the next notification. putIntentExtras writes it and
     * createNotificationBuilder reads it, so the background thread in sendNotification sets it
     * back to its own copy before building.
     */
    private Intent intent;
    /**
     * Set in onNewToken, where it receives the stored token; the message path does not read it.
     */
    private CleverTapAPI clevertapDefaultInstance;

    /**
     * Creates a fresh builder from the current intent field, so intent must already hold this
     * message's target. On Android O and later the message's channel is registered first, and the
     * builder is bound to that channel id. Registering an existing id again keeps that channel's
     * importance and only updates its name and description. Before O, NotificationCompat ignores
     * the channel id. The PendingIntent request code comes from the clock, so each notification
     * gets its own PendingIntent rather than having FLAG_UPDATE_CURRENT overwrite the extras of an
     * earlier one with the same code.
     */
    private NotificationCompat.Builder createNotificationBuilder(FirebaseMessageData put, NotificationManager notificationManager) {
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        PendingIntent resultPendingIntent = PendingIntent.getActivity(getApplicationContext(), (int) System.currentTimeMillis(), this.intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel(put.getChannelId(), put.getChannelName(), importance);
            notificationChannel.setDescription(put.getChannelDesc());
            notificationManager.createNotificationChannel(notificationChannel);
            this.mBuilder = new NotificationCompat.Builder(getApplicationContext(), put.getChannelId());
        } else {
            this.mBuilder = new NotificationCompat.Builder(getApplicationContext(), "Ignore");
        }

        this.mBuilder = this.mBuilder.setContentTitle(put.getContentTitle())
                .setContentText(put.getMessage())
                .setSound(soundUri)
                .setAutoCancel(true)
                .setContentIntent(resultPendingIntent);
        return this.mBuilder;
    }

    /**
     * Picks the large icon from the type that handleDeepLink set. Types 1 to 14 map to topic
     * icons, with 9, 10 and 11 sharing the mutual fund icon. Every other value, including the
     * default 0, gets the app's notification icon. For example, a type string of "equity_buy" sets
     * type 12 and gives the stocks icon.
     */
    private Drawable createVectorDrawables(FirebaseMessageData put) {
        Drawable networkDrawable;
        switch (put.getType()) {
            case 1:
                networkDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_no_moneymitr, null);
                break;
            case 2:
                networkDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_no_sip, null);
                break;
            case 3:
                networkDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_no_oti, null);
                break;
            case 4:
                networkDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_no_tax, null);
                break;
            case 5:
                networkDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_no_building_wealth, null);
                break;
            case 6:
                networkDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_no_education, null);
                break;
            case 7:
                networkDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_no_wedding, null);
                break;
            case 8:
                networkDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_no_retirement, null);
                break;
            case 9:
            case 10:
            case 11:
                networkDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_no_investment_mf, null);
                break;
            case 12:
                networkDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_no_investment_stocks, null);
                break;
            case 13:
                networkDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_no_investment_fd, null);
                break;
            case 14:
                networkDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_no_customercare, null);
                break;
            default:
                networkDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_app_notification, null);
                break;
        }
        return networkDrawable;
    }

    /**
     * Returns the token last saved in Preferences by handleFCMId, not a fresh one from Firebase.
     */
    public static String getFCMToken() {
        return Preferences.getInstance(MyApplication.getInstance()).getFCMTokenID();
    }

    /**
     * Decodes the "type" key into the routing fields used by putIntentExtras and the icon choice.
     * A type containing "equity" sets type 12 and the equity flag. A type containing "mf" keeps
     * only the raw string as the deep link type. Any other type must parse as an integer.
     * Examples: "equity_sip" gives 12, "mf_detail" leaves type at 0, "7" gives 7, and "promo"
     * throws NumberFormatException, which clears hasType while the data already copied stays set.
     * A missing or empty type also clears hasType.
     */
    private void handleDeepLink(Map<String, String> remoteMessage, FirebaseMessageData put) {
        if (remoteMessage.get("type") == null || StringUtils.isStringEmpty(remoteMessage.get("type"))) {
            put.setHasType(false);
        } else {
            try {
                put.setHasType(true);
                put.setData(remoteMessage.get("data"));
                String stringMessageType = remoteMessage.get("type");
                Objects.requireNonNull(stringMessageType);
                // Checked before "mf", so a type containing both words takes the equity path here.
                if (stringMessageType.contains("equity")) {
                    put.setDeepLinkType(remoteMessage.get("type"));
                    put.setType(12);
                    put.setHasEquityType(true);
                } else {
                    String stringMessageType1 = remoteMessage.get("type");
                    Objects.requireNonNull(stringMessageType1);
                    if (stringMessageType1.contains("mf")) {
                        put.setDeepLinkType(remoteMessage.get("type"));
                    } else {
                        String stringMessageType2 = remoteMessage.get("type");
                        Objects.requireNonNull(stringMessageType2);
                        put.setType(Integer.parseInt(stringMessageType2));
                    }
                }
            } catch (Exception Ex) {
                put.setHasType(false);
            }
        }
    }

    /**
     * Saves the token first so getFCMToken() returns it. Then it registers the token with Nordalia
     * (non-FIA flavors only) and with Singular.
     */
    private void handleFCMId(String token) {
        // Saved before the SDK calls, so if either of them throws the token is still readable
        // through getFCMToken.
        Preferences.getInstance(MyApplication.getInstance()).setFCMTokenID(token);
        sendRegistrationToServer(token);
        Singular.setFCMDeviceToken(token);
    }

    /**
     * For non-FIA flavors, Nordalia pushes are handed to its client and go no further. If getting
     * the client throws, the message falls through to normal handling.
     */
    private void handlePushNotification(RemoteMessage remoteMessage) {
        remoteMessage.getFrom();
        if (!Utils.isFIAFlavor()) {
            try {
                TargetActClient targetActClient = ((MyApplication) getApplicationContext()).getAnalyticsManager().getNordaliaTracker().getClient();
                if (targetActClient.isNordaliaPush(remoteMessage)) {
                    targetActClient.handleNordaliaPush(remoteMessage);
                    return;
                }
            } catch (Throwable e) {
                e.getMessage();
            }
        }
        Map<String, String> remoteData = remoteMessage.getData();
        RemoteMessage.Notification remoteMessageNotification = remoteMessage.getNotification();
        // Order matters: storeChannelDetails reads the channel id set by
        // storeDataFromNotification, and the browser and type fields must be filled before
        // sendNotification builds the intent and picks the icon.
        FirebaseMessageData put = new FirebaseMessageData();
        storeDataFromNotification(put, remoteData, remoteMessageNotification);
        storeDataPayload(put, remoteData);
        storeImage(put, remoteData, remoteMessageNotification);
        storeChannelDetails(put, remoteData);
        storeBrowserDetails(put, remoteData);
        handleDeepLink(remoteData, put);
        sendNotification(remoteData, put);
    }

    /**
     * Any exception from either path is logged to Crashlytics and the message is dropped without a
     * notification.
     */
    private void handlePushNotifications(RemoteMessage remoteMessage) {
        try {
            if (!this.isFromClevertap(remoteMessage)) {
                this.handlePushNotification(remoteMessage);
            } else {
                CTFcmMessageHandler messageHandler = new CTFcmMessageHandler();
                messageHandler.createNotification(getApplicationContext(), remoteMessage);
            }
        } catch (Exception e) {
            CrashlyticsUtils.logHandledException(e);
        }
    }

    /**
     * CleverTap's check takes a Bundle, so the data map is copied into one, entry by entry, as
     * strings. A message with no data keys, or one whose check throws, counts as not from
     * CleverTap and is shown by this service.
     */
    private boolean isFromClevertap(RemoteMessage message) {
        try {
            if (message.getData().size() > 0) {
                final Bundle data = new Bundle();
                for (final Map.Entry<String, String> entry : message.getData().entrySet()) {
                    data.putString(entry.getKey(), entry.getValue());
                }
                if (CleverTapAPI.getNotificationInfo(data).fromCleverTap) {
                    return true;
                }
            }
        } catch (Exception e) {
            CrashlyticsUtils.logHandledException(e);
        }
        return false;
    }

    /**
     * Completion callback for the token fetch that onNewToken starts when it gets an empty token.
     * A failed task only logs its exception, and an empty result is dropped, so in either case
     * nothing is saved.
     */
    public void onNewTokenTaskComplete(Task<String> task) {
        if (!task.isSuccessful()) {
            CrashlyticsUtils.logHandledException(task.getException());
            return;
        }
        String token = task.getResult();
        if (!StringUtils.isStringEmpty(token))
            handleFCMId(token);
    }

    private void putIntentExtras(Map<String, String> remoteMessage, FirebaseMessageData put) {
        if (put.hasBrowserURL) {
            this.intent = new Intent(Intent.ACTION_VIEW);
            try {
                this.intent.setData(Uri.parse(put.getBrowserURL().replaceAll("\\s", "").trim()));
            } catch (Exception e) {
                // If parsing the URL throws, the tap opens the base site URL instead.
                this.intent.setData(Uri.parse(URLS.BASE_URL.replaceAll("\\s", "").trim()));
            }
        } else {
            this.intent = new Intent(this, NotificationActivity.class);
        }
        // When logged out, CLEAR_TOP closes any activities above an existing instance of the
        // target.
        if (!Preferences.getInstance(getApplicationContext()).isLogin()) {
            this.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        if (put.isHasType()) {

            String stringMessageType = remoteMessage.get("type");
            Objects.requireNonNull(stringMessageType);
            // This tests the raw type string again rather than hasEquityType. A type holding both
            // "mf" and "equity" therefore gets the mf extras here, although handleDeepLink treated
            // it as equity.
            if (stringMessageType.contains("mf")) {
                this.intent.putExtra("mf_app_link", true);
                this.intent.putExtra("mf_data", put.getDeepLinkType());
            } else {
                this.intent.putExtra("notification_deep_link", true);
                if (put.isHasEquityType())
                    this.intent.putExtra("notification_deep_type_equity", put.getDeepLinkType());
                this.intent.putExtra("notification_deep_type", put.getType());
                // data is the raw "data" string from the message, so the instanceof test passes
                // any non-null value. JSON that Gson cannot map to CustomData leaves the extra out
                // rather than stopping the notification.
                if (put.getData() != null && put.getData() instanceof Serializable) {
                    try {
                        Hooks.CustomData customData = new Gson().fromJson(put.getData().toString(), Hooks.CustomData.class);
                        this.intent.putExtra("notification_deep_data", customData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } else if (put.getMessageId() != null) {
            // Messages with a message id and no usable type open the notifications list. Each
            // optional id is added only when it is non-empty.
            this.intent.putExtra("NotificationsList", true);
            this.intent.putExtra("messageId", put.getMessageId());

            if (put.getCommunicationId() != null && !StringUtils.isStringEmpty(put.getCommunicationId()))
                this.intent.putExtra("communicationId", put.getCommunicationId());

            if (put.getTargetURL() != null && !StringUtils.isStringEmpty(put.getTargetURL()))
                this.intent.putExtra("targetUrl", put.getTargetURL());

            if (put.getMessageType() != null && !StringUtils.isStringEmpty(put.getMessageType()))
                this.intent.putExtra("messageType", put.getMessageType());
        }
    }

    /**
     * Split over two threads. The intent is built here under the service's lock and a copy is
     * kept. A new thread then downloads the image and posts the notification, so this call returns
     * without waiting for the download.
     */
    private void sendNotification(Map<String, String> bundle, final FirebaseMessageData put) {

        Preferences.getInstance(getApplicationContext()).setHandledIntent(false);
        final Intent notificationIntent;
        synchronized (this) {
            putIntentExtras(bundle, put);
            // Local copy, because another message may overwrite the intent field before the thread
            // below runs.
            notificationIntent = intent;
        }

        new Thread() {
            public void run() {
                try {
                    Bitmap bitmap = null;
                    // storeImage sets an empty string when there is no image, so a length of 0
                    // skips the download. A failed download leaves bitmap null, and
                    // setBuilderContent then falls back to big text.
                    if (put.getImageURL().length() > 0)
                        bitmap = getBitmapFromUrl(put.getImageURL());

                    Drawable drawable = createVectorDrawables(put);
                    NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

                    // Building, decorating and posting happen under one lock, so the shared intent
                    // and builder fields belong to this notification from creation through notify.
                    synchronized (PushFirebaseMessagingService.this) {
                        intent = notificationIntent;
                        mBuilder = createNotificationBuilder(put, notificationManager);
                        setBuilderImage(drawable);

                        setBuilderContent(put, bitmap);

                        // A clock-based id gives each message its own notification instead of
                        // replacing the previous one.
                        notificationManager.notify((int) System.currentTimeMillis(), mBuilder.build());
                    }
                } catch (Exception e) {
                    // Any exception in the thread ends it with a printed stack trace and no
                    // notification posted.
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * FIA flavor builds skip this, and other flavors pass the token to the TargetAct client.
     * Unlike in handlePushNotification, a failure getting the client is not caught here and
     * propagates to the caller.
     */
    private void sendRegistrationToServer(String token) {
        if (!Utils.isFIAFlavor()) {
            TargetActClient mTargetActClient = ((MyApplication) getApplicationContext()).getAnalyticsManager().getNordaliaTracker().getClient();
            mTargetActClient.savePushRegistrationId(token);
        }
    }

    /**
     * A downloaded image gives an expanded picture with the message as its summary. Otherwise
     * BigTextStyle lets a long message show in full when the notification is expanded.
     */
    private void setBuilderContent(FirebaseMessageData put, Bitmap bitmap) {
        if (put.getImageURL() != null && (!put.getImageURL().isEmpty()) && (bitmap != null)) {
            this.mBuilder.setStyle(new NotificationCompat.BigPictureStyle()
                    .bigPicture(bitmap)
                    .setBigContentTitle(put.getContentTitle())
                    .setSummaryText(put.getMessage()));
        } else {
            this.mBuilder.setContentTitle(put.getContentTitle());
            this.mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(put.getMessage()));
        }
    }

    /**
     * setLargeIcon takes a Bitmap, so the drawable is rendered to one at its intrinsic size.
     * Errors from either icon setter are ignored and building continues.
     */
    private void setBuilderImage(Drawable drawable) {
        Bitmap largeImageBitmap = null;
        if (drawable != null)
            largeImageBitmap = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);

        try {
            this.mBuilder.setSmallIcon(R.drawable.ic_app_notification);
        } catch (Throwable t) {
        }

        try {
            if (largeImageBitmap != null)
                this.mBuilder.setLargeIcon(largeImageBitmap);
        } catch (Throwable t) {
        }
    }

    /**
     * hasBrowserURL is true only for a non-empty browserURL, which lets putIntentExtras use the
     * URL without a null check.
     */
    private void storeBrowserDetails(FirebaseMessageData put, Map<String, String> data) {
        if (StringUtils.isStringEmpty(data.get("browserURL"))) {
            put.setHasBrowserURL(false);
        } else {
            put.setBrowserURL(data.get("browserURL"));
            put.setHasBrowserURL(true);
        }
    }

    /**
     * Must run after storeDataFromNotification. An explicit channelName wins. Otherwise only the
     * default channel id gets the name "Notifications", and any other id keeps a null name.
     */
    private void storeChannelDetails(FirebaseMessageData firebaseMessagesDetails, Map<String, String> data) {
        if (!StringUtils.isStringEmpty(data.get("channelName")))
            firebaseMessagesDetails.setChannelName(data.get("channelName"));
        else if (firebaseMessagesDetails.channelId != null && firebaseMessagesDetails.channelId.equalsIgnoreCase("com.elsavo.android"))
            firebaseMessagesDetails.setChannelName("Notifications");

    }

    /**
     * Title, body and channel come from the notification payload when there is one, and otherwise
     * from the data keys "title", "message" and "channelId". Either way, a missing channel id
     * falls back to the app's default channel. The channel description is taken only from the data
     * key "description".
     */
    private void storeDataFromNotification(FirebaseMessageData put, Map<String, String> remoteData, RemoteMessage.Notification remoteMessageNotification) {
        if (remoteMessageNotification != null) {
            remoteMessageNotification.getBody();
            remoteMessageNotification.getTitle();
            remoteMessageNotification.getClickAction();
            Objects.toString(remoteMessageNotification.getLink());
            remoteMessageNotification.getColor();
            remoteMessageNotification.getIcon();
            remoteMessageNotification.getTag();
            remoteMessageNotification.getTitleLocalizationKey();
            Arrays.toString(remoteMessageNotification.getTitleLocalizationArgs());
            put.setContentTitle(remoteMessageNotification.getTitle());
            put.setMessage(remoteMessageNotification.getBody());
            if (remoteMessageNotification.getChannelId() != null)
                put.setChannelId(remoteMessageNotification.getChannelId());
            else
                put.setChannelId("com.elsavo.android");
        } else {
            put.setContentTitle(remoteData.get("title"));
            put.setMessage(remoteData.get("message"));
            if (remoteData.get("channelId") != null)
                put.setChannelId(remoteData.get("channelId"));
            else
                put.setChannelId("com.elsavo.android");
        }
        if (!StringUtils.isStringEmpty(remoteData.get("description")))
            put.setChannelDesc(remoteData.get("description"));
    }

    /**
     * Copies the campaign keys used by the notifications list extras. Absent keys stay null, which
     * putIntentExtras treats as not set.
     */
    private void storeDataPayload(FirebaseMessageData put, Map<String, String> remoteData) {
        if (remoteData.get("communicationId") != null)
            put.setCommunicationId(remoteData.get("communicationId"));

        if (remoteData.get("messageId") != null)
            put.setMessageId(remoteData.get("messageId"));

        if (remoteData.get("targetUrl") != null)
            put.setTargetURL(remoteData.get("targetUrl"));

        if (remoteData.get("messageType") != null)
            put.setMessageType(remoteData.get("messageType"));
    }

    /**
     * The data key "image" takes priority over the notification's image URL. With neither, the
     * empty string tells sendNotification there is no image. If this throws, imageURL stays null.
     */
    private void storeImage(FirebaseMessageData put, Map<String, String> remoteData, RemoteMessage.Notification remoteMessageNotification) {
        try {
            if (remoteData.get("image") != null)
                put.setImageURL(remoteData.get("image"));
            else if (remoteMessageNotification != null && remoteMessageNotification.getImageUrl() != null)
                put.setImageURL(remoteMessageNotification.getImageUrl().toString());
            else
                put.setImageURL("");
        } catch (Exception e) {
            CrashlyticsUtils.logHandledException(e);
        }
    }

    /**
     * Fetches and decodes an image over a connection instrumented by Firebase Performance
     * Monitoring. Returns null on any exception, and BitmapFactory also returns null when the
     * bytes are not a decodable image. The connection is disconnected whether or not decoding
     * succeeds.
     */
    public Bitmap getBitmapFromUrl(String imageUrl) {
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(imageUrl).openConnection());
            try {
                httpURLConnection.setDoInput(true);
                httpURLConnection.connect();
                try (InputStream inputStream = httpURLConnection.getInputStream()) {
                    return BitmapFactory.decodeStream(inputStream);
                }
            } finally {
                httpURLConnection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;

        }
    }


    /*
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Catches anything that escapes handlePushNotifications so no exception leaves the
        // callback.
        try {
            handlePushNotifications(remoteMessage);
        } catch (Exception e) {
            CrashlyticsUtils.logHandledException(e);
        }
    }

    /*
     * Called when the FCM registration token is updated.
     * An empty token is fetched again from FirebaseMessaging.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
        // CleverTap receives getFCMToken(), the token saved by an earlier handleFCMId, because the
        // new token is only saved further down.
        clevertapDefaultInstance.pushFcmRegistrationId(getFCMToken(), true);

        if (StringUtils.isStringEmpty(token))
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(this::onNewTokenTaskComplete);
        else
            handleFCMId(token);
    }

    /**
     * Mutable holder for one message's parsed fields. The store steps and handleDeepLink fill it,
     * and the intent and notification building read it. The private constructor limits creation to
     * the enclosing service.
     */
    public static class FirebaseMessageData {
        private String contentTitle;
        private String channelId;
        private String channelName;
        private String channelDesc;
        private String imageURL;
        private String message;
        /**
         * 0 means no numeric type, which selects the default icon.
         */
        private int type = 0;
        private String messageId;
        private String communicationId;
        private String targetURL;
        private String messageType;
        private boolean hasBrowserURL;
        private String browserURL;
        /**
         * Raw "data" string from the message, parsed into CustomData only when the intent is
         * built.
         */
        private Object data;
        /**
         * Raw type string kept for equity and mf links.
         */
        private String deepLinkType;
        private boolean hasEquityType = false;
        /**
         * False when the type is missing, empty or not parseable. It decides between deep link
         * extras and notifications list extras.
         */
        private boolean hasType;

        private FirebaseMessageData() {
        }

        public String getBrowserURL() {
            return this.browserURL;
        }

        public String getChannelDesc() {
            return this.channelDesc;
        }

        public String getChannelId() {
            return this.channelId;
        }

        public String getChannelName() {
            return this.channelName;
        }

        public String getCommunicationId() {
            return this.communicationId;
        }

        public String getContentTitle() {
            return this.contentTitle;
        }

        public Object getData() {
            return this.data;
        }

        public String getDeepLinkType() {
            return this.deepLinkType;
        }

        public String getImageURL() {
            return this.imageURL;
        }

        public String getMessage() {
            return this.message;
        }

        public String getMessageId() {
            return this.messageId;
        }

        public String getMessageType() {
            return this.messageType;
        }

        public String getTargetURL() {
            return this.targetURL;
        }

        public int getType() {
            return this.type;
        }

        public boolean isHasEquityType() {
            return this.hasEquityType;
        }

        public boolean isHasType() {
            return this.hasType;
        }

        public void setBrowserURL(String browserURL) {
            this.browserURL = browserURL;
        }

        public void setChannelDesc(String channelDesc) {
            this.channelDesc = channelDesc;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public void setCommunicationId(String communicationId) {
            this.communicationId = communicationId;
        }

        public void setContentTitle(String contentTitle) {
            this.contentTitle = contentTitle;
        }

        public void setData(Object data) {
            this.data = data;
        }

        public void setDeepLinkType(String deepLinkType) {
            this.deepLinkType = deepLinkType;
        }

        public void setHasBrowserURL(boolean hasBrowserURL) {
            this.hasBrowserURL = hasBrowserURL;
        }

        public void setHasEquityType(boolean hasEquityType) {
            this.hasEquityType = hasEquityType;
        }

        public void setHasType(boolean hasType) {
            this.hasType = hasType;
        }

        public void setImageURL(String imageURL) {
            this.imageURL = imageURL;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        public void setMessageType(String messageType) {
            this.messageType = messageType;
        }

        public void setTargetURL(String targetURL) {
            this.targetURL = targetURL;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
