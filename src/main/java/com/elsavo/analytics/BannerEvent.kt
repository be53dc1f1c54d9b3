/*
 * Builds a banner event from a JSON object and treats two events as equal when their ids match.
 */
package com.elsavo.analytics

import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

class BannerEvent(params: JSONObject) {
    var message: String? = null
        private set
    private var id: String? = null
    private var title: String? = null
    var type: Int? = null
        private set
    var data: Serializable? = null
        private set

    init {
        // Keys are read in order. The first missing or mistyped key stops parsing and leaves that
        // field and every later one null.
        try {
            id = params.getString("id")
            title = params.getString("title")
            message = params.getString("message")
            type = params.getInt("type")
            data = params.getString("data")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj == null || BannerEvent::class.java != obj.javaClass) return false
        val that = obj as BannerEvent
        // Only id is compared, so two events whose ids are both null are equal, which matches
        // hashCode returning 0 for a null id.
        return id == that.id
    }

    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }
}
