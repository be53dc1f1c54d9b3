/*
 * Holds one app-wide SharedPreferences file and stores objects in it as Gson JSON strings under a
 * given key.
 */
package com.elsavo.equity.scenes.common

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.SharedPreferences
import com.google.gson.GsonBuilder

object EQPreferencesManager {

    private const val PREFERENCES_FILE_NAME = "PREFERENCES_FILE_NAME"

    @SuppressLint("StaticFieldLeak")
    lateinit var preferences: SharedPreferences

    /**
     * Must run before put or remove, because reading the lateinit field earlier throws.
     */
    fun with(application: Application) {
        preferences =
            application.getSharedPreferences(PREFERENCES_FILE_NAME, Activity.MODE_PRIVATE)
    }

    fun <T> put(`object`: T, key: String) {
        val jsonString = GsonBuilder().create().toJson(`object`)
        // apply returns before the write reaches disk.
        preferences!!.edit().putString(key, jsonString).apply()
    }

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }
}
