// Stand-in for a class of the marketing push SDK (com.nordalia.targetact.client) that its partial
// copy in the tree lacks: the activity a push notification (or one of its buttons) opens. It
// dismisses the notification, then opens the push's target: the app activity named in the
// "activity" extra (with the push's extras), a link if that extra is a URL, else the app's launcher
// activity; then it finishes.
package com.nordalia.targetact.client;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class GcmActivityShower extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        int notificationId = in.getIntExtra("notification_id", -1);
        if (notificationId != -1) {
            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (nm != null) nm.cancel(in.getStringExtra("__push_tag"), notificationId);
        }
        Intent target = targetFor(in.getStringExtra("activity"));
        if (target != null) {
            if (in.getExtras() != null) target.putExtras(in.getExtras());
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(target);
            } catch (RuntimeException ignored) {
                // no activity can open this target
            }
        }
        finish();
    }

    private Intent targetFor(String activity) {
        if (activity != null && !activity.trim().isEmpty()) {
            String a = activity.trim();
            if (a.contains("://")) return new Intent(Intent.ACTION_VIEW, Uri.parse(a));
            String cls = a.startsWith(".") ? getPackageName() + a : a;
            try {
                Class.forName(cls);
                return new Intent().setClassName(this, cls);
            } catch (ClassNotFoundException ignored) {
                // not an activity of this app: fall back to the launcher
            }
        }
        return getPackageManager().getLaunchIntentForPackage(getPackageName());
    }
}
