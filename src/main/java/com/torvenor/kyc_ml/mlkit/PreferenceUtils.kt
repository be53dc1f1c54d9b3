/*
 * Writes a boolean into the app's default shared preferences under a key read from a string
 * resource, and writes nothing when the value is null.
 */
package com.torvenor.kyc_ml.mlkit

import android.content.Context
import androidx.annotation.StringRes
import androidx.preference.PreferenceManager

class PreferenceUtils {

    companion object {

        fun setCameraLiveportEnabled(context: Context, value: Boolean?, @StringRes prefKeyId: Int) {
            value?.let {
                val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
                sharedPrefs
                    .edit()
                    .putBoolean(context.getString(prefKeyId), it)
                    .apply()
            }

        }
    }
}
