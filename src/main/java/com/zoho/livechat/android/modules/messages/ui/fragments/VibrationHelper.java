/*
 * Builds a single 150 ms vibration at amplitude 10 on the platform's 1 to 255 scale.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments;

import android.os.VibrationEffect;

public final class VibrationHelper {
    public static VibrationEffect createClickVibration() {
        return VibrationEffect.createOneShot(150, 10);
    }
}
