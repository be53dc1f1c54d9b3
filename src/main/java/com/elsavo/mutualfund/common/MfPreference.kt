/*
 * Holds key-value settings for the mutual fund feature in one private SharedPreferences file,
 * mf_pref, which every method here shares. Two keys hold JSON through kotlinx.serialization:
 * solsavik_event_list keeps a SolsavikEventWrapper of event names, and ob_campaign keeps an
 * OBCampaign. The remaining helpers read and write plain strings and booleans under keys the
 * caller chooses. Saving a tracked event is a read-modify-write: it reads through
 * getTrackedEventFromSharedPreferences and writes the whole re-encoded wrapper back through
 * putString. Each write ends with apply.
 */
package com.elsavo.mutualfund.common

import android.content.Context
import com.elsavo.MyApplication
import com.elsavo.network.model.request.OBCampaign
import com.elsavo.network.model.request.SolsavikEventWrapper
import com.elsavo.util.add
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object MfPreference {

    private val sharedPref =
        MyApplication.getInstance().getSharedPreferences("mf_pref", Context.MODE_PRIVATE)


    /**
     * Decodes the stored list, passes the new name to add, then re-encodes the whole wrapper under
     * solsavik_event_list.
     */
    fun saveTrackedEventsToSharedPreferences(selectedEvents: String) {
        val trackedEvent = getTrackedEventFromSharedPreferences()
        // If nothing is stored or the stored JSON cannot be read, this starts from a fresh
        // SolsavikEventWrapper.
        val eventsList =
            (trackedEvent ?: SolsavikEventWrapper()).eventsName

        val updatedEventList = eventsList?.add(selectedEvents)

        val updatedSelectedType = Json.encodeToString(SolsavikEventWrapper(updatedEventList))
        putString("solsavik_event_list", updatedSelectedType)
    }

    /**
     * Returns null both when the key is absent and when the stored text fails to decode, so
     * callers cannot tell these two cases apart.
     */
    fun getTrackedEventFromSharedPreferences(): SolsavikEventWrapper? {
        sharedPref.getString("solsavik_event_list", null)?.let {
            return try {
                Json.decodeFromString<SolsavikEventWrapper>(it)
            } catch (e: Exception) {
                null
            }
        }
        return null
    }

    fun getOBCampaignFromSharedPreferences(): OBCampaign? {
        // An absent key gives null, but stored text that fails to decode throws its exception to
        // the caller instead of returning null.
        val value = sharedPref.getString("ob_campaign", null) ?: return null
        return Json.decodeFromString<OBCampaign?>(value)
    }

    fun saveOBCampaignToSharedPreferences(obCampaign: OBCampaign) {
        val value = Json.encodeToString(obCampaign)
        putString("ob_campaign", value)
    }

    fun getValueString(keyName: String, defaultValue: String): String =
        sharedPref.getString(keyName, defaultValue) ?: defaultValue

    fun getValueBoolean(keyName: String, defaultValue: Boolean): Boolean =
        sharedPref.getBoolean(keyName, defaultValue)

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a read
     * straight after this call sees the new text.
     */
    fun putString(keyName: String, text: String) {
        val prefsEditor = sharedPref.edit()
        prefsEditor.putString(keyName, text)
        prefsEditor.apply()
    }

    fun removeValue(KEY_NAME: String) {
        val prefsEditor = sharedPref.edit()
        prefsEditor.remove(KEY_NAME)
        prefsEditor.apply()
    }

    fun putBoolean(keyName: String, status: Boolean) {
        val prefsEditor = sharedPref.edit()
        prefsEditor.putBoolean(keyName, status)
        prefsEditor.apply()
    }
}
