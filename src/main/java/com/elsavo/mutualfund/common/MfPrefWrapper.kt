/*
 * Gives named accessors over MfPreference for the notification flag, the default holding profile
 * ID, per-user external portfolio flags, a saved OBCampaign and tracked events. Callers use these
 * instead of raw preference keys.
 */
package com.elsavo.mutualfund.common

import com.elsavo.network.model.request.OBCampaign
import com.elsavo.network.model.request.SolsavikEventWrapper

object MfPrefWrapper {
    fun isNotificationRegistered(): Boolean {
        return MfPreference.getValueBoolean("notifications", false)
    }

    /**
     * This only ever stores true; nothing in this object sets the flag back to false.
     */
    fun setNotificationRegisterValue() {
        MfPreference.putBoolean("notifications", true)
    }

    /**
     * Returns the empty default when nothing has been saved, or after
     * removeDefaultHoldingProfileID.
     */
    fun getDefaultHoldingProfileID(): String {
        return MfPreference.getValueString("default_holding_profile_id", "")
    }

    fun setDefaultHoldingProfileID(holdingProfileId: String) {
        MfPreference.putString("default_holding_profile_id", holdingProfileId)
    }

    /**
     * The preference key is the user ID itself, so each user has a separate flag. A user with no
     * flag saved reads false.
     */
    fun getExternalPortfolioTag(userID: String): Boolean {
        MfPreference.getValueBoolean(userID, false)
        return MfPreference.getValueBoolean(userID, false)
    }

    fun setExternalPortfolioTag(userID: String, isShown: Boolean) {
        MfPreference.putBoolean(userID, isShown)
    }

    fun removeDefaultHoldingProfileID() {
        MfPreference.removeValue("default_holding_profile_id")
    }

    fun getOBCampaignFromSharedPreferences(): OBCampaign? {
        return MfPreference.getOBCampaignFromSharedPreferences()
    }

    fun saveOBCampaignToSharedPreferences(obCampaign: OBCampaign) {
        MfPreference.saveOBCampaignToSharedPreferences(obCampaign)
    }

    fun getTrackedEventFromSharedPreferences(): SolsavikEventWrapper? {
        return MfPreference.getTrackedEventFromSharedPreferences()
    }

    fun saveTrackedEventsToSharedPreferences(events: String) {
        MfPreference.saveTrackedEventsToSharedPreferences(events)
    }
}
