// Stand-in for Firebase JobDispatcher's JobService (firebase-jobdispatcher not served): a Service
// whose job hooks do nothing unless a subclass overrides them (the app's fallback service has none).
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JobService extends Service {
    public boolean onStartJob(Object job) {
        return false;
    }

    public boolean onStopJob(Object job) {
        return false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!onStartJob(intent)) stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
