// Stand-in for a class of the marketing push SDK (com.nordalia.targetact.client) that its partial
// copy in the tree lacks: an accelerometer listener that reports a shake (acceleration beyond
// gravity above a threshold, at most once a second) to its listener.
package com.nordalia.targetact.client;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

public class MotionEventDetector implements SensorEventListener {
    public interface OnMotionEventListener {
        void onEvent(boolean is_moving);
    }

    private static final float SHAKE_THRESHOLD = 2.5f * SensorManager.GRAVITY_EARTH;
    private static final long MIN_INTERVAL_MS = 1000;
    private OnMotionEventListener listener;
    private long lastEventAt;

    public void setOnMotionEventListener(OnMotionEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (listener == null || event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) return;
        float x = event.values[0], y = event.values[1], z = event.values[2];
        double g = Math.sqrt(x * x + y * y + z * z);
        long now = SystemClock.elapsedRealtime();
        if (g > SHAKE_THRESHOLD && now - lastEventAt > MIN_INTERVAL_MS) {
            lastEventAt = now;
            listener.onEvent(true);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
