/*
 * Gives named accessors over EquityPreference for watchlists, seen announcements, a saved day,
 * four market snapshots and three ETag strings. Lists, maps and Market objects are stored as JSON
 * strings through Gson or JSONObject, while ints and ETags are stored directly. When a key is
 * absent, the getters fall back to defaults: null for the watchlist names, 0 for the selection, an
 * empty map, zeroed market JSON or an empty ETag.
 */
package com.elsavo.equity.scenes.common

import com.elsavo.equity.scenes.model.Market
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject

object EquityPrefWrapper {

    /**
     * Returns null, not an empty list, until saveWatchListName has run, and again after
     * clearWatchListName.
     */
    fun getWatchListName(): List<String>? {
        return EquityPreference.getArrayList("watchlist")
    }

    fun saveWatchListName(list: List<String>) {
        EquityPreference.saveArrayList("watchlist", list)
    }

    fun clearWatchListName() {
        EquityPreference.clearArrayList("watchlist")
    }

    fun saveSelectedWatchList(value: Int) {
        EquityPreference.putInt("selected_watchlist", value)
    }

    /**
     * Returns 0 when no selection has been saved.
     */
    fun getSelectedWatchListName(): Int {
        return EquityPreference.getValueInt("selected_watchlist")
    }

    // Announcement
    fun getAnnouncements(): HashMap<String, Boolean> {
        // An absent key yields "{}", which Gson parses to an empty map.
        val result =
            EquityPreference.getValueString("equity_announcement", JSONObject().toString())
        return Gson().fromJson(result, object : TypeToken<HashMap<String, Boolean>>() {}.type)
    }

    fun setAnnouncements(seenMap: Map<String, Boolean>) {
        EquityPreference.removeValue("equity_announcement")
        // JSONObject turns the map into an object like {"id":true}, the form that getAnnouncements
        // reads back.
        EquityPreference.putString("equity_announcement", JSONObject(seenMap).toString())
    }

    private fun getDormantDate(): String? {
        return EquityPreference.getString("Dormant_Date")
    }

    /**
     * Records today's local date as yyyy-MM-dd, the same form that isNewDay compares against.
     */
    fun saveDormantDate() {
        val date1 = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        EquityPreference.putString("Dormant_Date", date1)
    }

    fun clearDormantDate() {
        EquityPreference.removeValue("Dormant_Date")
    }

    /**
     * Plain string comparison: true when no date is saved (null differs from any string) or the
     * saved day is not today, and false only after saveDormantDate has run on the same local day.
     */
    fun isNewDay(): Boolean {
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        return getDormantDate() != date
    }

    //Bank Nifty
    fun setBankNiftyValue(info: Market) {
        val jsonData = Gson().toJson(info)
        EquityPreference.putString("equity_bank_nifty", jsonData)
    }

    fun getBankNiftyValue(): Market? {
        // With nothing stored, this default JSON is parsed, so a Market is still returned rather
        // than null.
        val jsonData = EquityPreference.getValueString(
            "equity_bank_nifty",
            "{\"first\":0.0,\"second\":0.0,\"third\":0.0}"
        )
        return Gson().fromJson(jsonData, Market::class.java)
    }

    //Fin Nifty
    fun setFinNiftyValue(info: Market) {
        val jsonData = Gson().toJson(info)
        EquityPreference.putString("equity_fin_nifty", jsonData)
    }

    fun getFinNiftyValue(): Market? {
        val jsonData = EquityPreference.getValueString(
            "equity_fin_nifty",
            "{\"first\":0.0,\"second\":0.0,\"third\":0.0}"
        )
        return Gson().fromJson(jsonData, Market::class.java)
    }

    //Sensex
    fun setSensexValue(info: Market) {
        val jsonData = Gson().toJson(info)
        EquityPreference.putString("equity_sensex", jsonData)
    }

    fun getSensexValue(): Market? {
        val jsonData = EquityPreference.getValueString(
            "equity_sensex",
            "{\"first\":0.0,\"second\":0.0,\"third\":0.0}"
        )
        return Gson().fromJson(jsonData, Market::class.java)
    }

    //Nifty
    fun setNiftyValue(info: Market) {
        val jsonData = Gson().toJson(info)
        EquityPreference.putString("equity_nifty", jsonData)
    }

    fun getNiftyValue(): Market? {
        val jsonData = EquityPreference.getValueString(
            "equity_nifty",
            "{\"first\":0.0,\"second\":0.0,\"third\":0.0}"
        )
        return Gson().fromJson(jsonData, Market::class.java)
    }

    //E-Tag data
    fun getFNOETag(): String {
        return EquityPreference.getValueString("fno_etag", "")
    }

    fun getCashETag(): String {
        return EquityPreference.getValueString("cash_etag", "")
    }

    fun getCDSTag(): String {
        return EquityPreference.getValueString("cds_etag", "")
    }

    /**
     * The argument is stored unchanged as the FNO tag.
     */
    fun setFNOETag(contentLength: String) {
        EquityPreference.putString("fno_etag", contentLength)
    }

    fun setCashETag(contentLength: String) {
        EquityPreference.putString("cash_etag", contentLength)
    }

    fun setCDSTag(contentLength: String) {
        EquityPreference.putString("cds_etag", contentLength)
    }
}
