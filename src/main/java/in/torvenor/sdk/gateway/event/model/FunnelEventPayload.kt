/*
 * Parses a funnel event's JSON into an optional type, an optional nested error and a flat data
 * map; each key is read only if present, so absent keys keep their defaults.
 */
package `in`.torvenor.sdk.gateway.event.model

import androidx.annotation.Keep

import java.io.Serializable

import org.json.JSONObject

@Keep
class FunnelEventPayload(val jsonObject: JSONObject) : Serializable {
    var type: String? = null
    var error: FunnelEventErrorPayload? = null
    var data: HashMap<String, Any> = HashMap()

    init {
        if (jsonObject.has("type")) {
            this.type = jsonObject.getString("type")
        }
        if (jsonObject.has("error")) {
            val errorObject = jsonObject.getJSONObject("error")
            this.error = FunnelEventErrorPayload(errorObject)
        }
        val dataObject: JSONObject
        if (jsonObject.has("data")) {
            dataObject = jsonObject.getJSONObject("data")
            for (key in dataObject.keys()) {
                // Values are kept as org.json returns them, so nested values stay JSONObject or
                // JSONArray rather than maps.
                data[key] = dataObject.get(key)
            }
        }
    }
}
