/*
 * Static helpers for setting up notification channels, plus a fixed India time zone, a timestamp
 * formatter, and broadcast receiver registration. The channel setters change only the channel
 * object they are given. Android applies most of these settings only if they are made before the
 * channel is passed to createNotificationChannel.
 */
package com.elsavo.mutualfund.scenes.dialog;

public final class NotificationChannelHelper {

    public static void enableLights(android.app.NotificationChannel channel) {
        channel.enableLights(true);
    }

    public static void setBlueLight(android.app.NotificationChannel channel) {
        channel.setLightColor(android.graphics.Color.BLUE);
    }

    public static void disableVibration(android.app.NotificationChannel channel) {
        channel.enableVibration(false);
    }

    public static void enableBadge(android.app.NotificationChannel channel) {
        channel.setShowBadge(true);
    }

    public static void clearSound(android.app.NotificationChannel channel) {
        // Null sound and null attributes mean that notifications on this channel play no sound.
        channel.setSound(null, null);
    }

    public static void deleteNordaliaChannel(android.app.NotificationManager manager) {
        // Deleting a channel id that does not exist has no effect. If the id exists, the channel
        // is removed with all of its user settings.
        manager.deleteNotificationChannel("nordalia_custom_id");
    }

    public static android.app.NotificationChannel createChannel(int importance, String id, String name) {
        // Takes the importance first and reorders it into the constructor's (id, name,
        // importance). Swapping arguments at a call site therefore changes which value is the id
        // and which is the name.
        return new android.app.NotificationChannel(id, name, importance);
    }

    public static android.app.NotificationChannel createEquityChannel() {
        return new android.app.NotificationChannel(
                "fi.android.equity", "Equity", android.app.NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static android.app.NotificationChannel getGmsAvailabilityChannel(android.app.NotificationManager manager) {
        // NotificationManager returns null if no channel with this id has been created yet.
        return manager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static android.app.NotificationChannel createGmsAvailabilityChannel(String name) {
        return new android.app.NotificationChannel(
                "com.google.android.gms.availability",
                name,
                android.app.NotificationManager.IMPORTANCE_HIGH
        );
    }

    public static java.time.ZoneId getIndiaZone() {
        // A region id, not a fixed offset. It resolves to UTC+05:30.
        return java.time.ZoneId.of("Asia/Kolkata");
    }

    public static java.time.format.DateTimeFormatter getTimestampFormatter() {
        // The quoted 'Z' is a literal character. The formatter writes no offset of its own, so the
        // output ends in Z whatever zone the formatted value is in. HH is the 24-hour clock.
        return java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss'Z'");
    }

    public static void registerReceiver(
            android.content.Context context,
            android.content.BroadcastReceiver receiver,
            android.content.IntentFilter filter
    ) {
        // With the exported flag, apps other than this one can also deliver broadcasts that match
        // the filter.
        context.registerReceiver(receiver, filter, android.content.Context.RECEIVER_EXPORTED);
    }

    public static void registerSmsReceiver(
            android.content.Context context,
            com.elsavo.network.receiver.SmsBroadcastReceiver receiver,
            android.content.IntentFilter filter
    ) {
        // Only senders that hold the named permission can deliver to this receiver. A null
        // scheduler makes onReceive run on the main thread.
        context.registerReceiver(
                receiver,
                filter,
                "com.google.android.gms.auth.api.phone.permission.SEND",
                null,
                android.content.Context.RECEIVER_EXPORTED
        );
    }
}
