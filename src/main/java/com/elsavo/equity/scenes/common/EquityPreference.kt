/*
 * Wraps one private SharedPreferences file with typed getters and setters. Every write goes
 * through an editor and apply, so it returns before the disk write finishes. Lists are stored as
 * Gson JSON strings and read back as List<String>.
 */
package com.elsavo.equity.scenes.common

import android.content.Context
import android.content.SharedPreferences
import com.elsavo.MyApplication
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object EquityPreference {

    /**
     * Opened when the object is first used, so MyApplication.getInstance() must already return the
     * application by then.
     */
    private val sharedPref: SharedPreferences =
        MyApplication.getInstance().getSharedPreferences(EQUITY_PREF, Context.MODE_PRIVATE)

    fun getString(keyName: String): String? {
        return sharedPref.getString(keyName, null)
    }

    fun putString(keyName: String, text: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString(keyName, text)
        editor.apply()
    }

    fun saveArrayList(key: String, stringList: List<String>) {
        setList(key, stringList)
    }

    /**
     * Null when the key is absent; otherwise the stored JSON array is parsed, so ["a","b"] gives a
     * two-item list.
     */
    fun getArrayList(key: String): List<String>? {
        val data = sharedPref.getString(key, null)
        if (data != null) {
            val type: Type = object : TypeToken<List<String?>?>() {}.type
            val gson = Gson()
            return gson.fromJson<List<String>>(data, type)
        }
        return null
    }

    /**
     * Gson serializes the list to a JSON array string, which is stored through set.
     */
    fun <T> setList(key: String, list: List<T>) {
        val gson = Gson()
        val json: String = gson.toJson(list)
        set(key, json)
    }

    /**
     * Declared as an operator, it also allows the form EquityPreference[key] = value.
     */
    operator fun set(key: String, value: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString(key, value)
        editor.apply()
    }

    fun clearArrayList(key: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.remove(key)
        editor.apply()
    }

    /**
     * A missing key reads as 0, the same as a stored 0.
     */
    fun getValueInt(keyName: String): Int {
        return sharedPref.getInt(keyName, 0)
    }

    fun putInt(keyName: String, value: Int) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putInt(keyName, value)
        editor.apply()
    }

    fun putLong(keyName: String, value: Long) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putLong(keyName, value)
        editor.apply()
    }

    fun getValueLong(keyName: String): Long {
        return sharedPref.getLong(keyName, 0)
    }

    /**
     * The elvis covers a platform null, so the result is never null.
     */
    fun getValueString(keyName: String, defaultValue: String): String {
        return sharedPref.getString(keyName, defaultValue) ?: defaultValue
    }

    fun removeValue(KEY_NAME: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.remove(KEY_NAME)
        editor.apply()
    }

    /**
     * Removes every key in this file, not just the keys set through this object.
     */
    fun clearAll() {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.clear()
        editor.apply()
    }

    private const val EQUITY_PREF = "equity_pref"
}
