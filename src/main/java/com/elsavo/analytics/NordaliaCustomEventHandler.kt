/*
 * Collects banner events that the Nordalia TargetAct client delivers as custom actions into a set
 * held by one lazily created instance. NordaliaTracker registers that instance as the client's
 * callback. Push callbacks are ignored.
 */
package com.elsavo.analytics

import com.nordalia.targetact.client.NordaliaCallback
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONException
import org.json.JSONObject

class NordaliaCustomEventHandler private constructor() : NordaliaCallback {
    private val dataString = "ca_data"
    val events: MutableSet<BannerEvent> = HashSet()

    override fun onCustomActionReceived(jsonString: String) {
        // The payload's ca_data field is itself a JSON string, parsed a second time into the
        // BannerEvent. Malformed input or a missing field is printed and leaves events unchanged.
        try {
            val jsonObject = JSONObject(jsonString)
            val bannerEvent = BannerEvent(JSONObject(jsonObject.getString(dataString)))
            events.add(bannerEvent)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onPushMessageTouchPointName(touchPointName: String) {}
    override fun onPushMessageReceived(remoteMessage: RemoteMessage) {}

    companion object {
        private const val LOGTAG = "NordaliaCustomEventHandler"
        private var _INSTANCE: NordaliaCustomEventHandler? = null

        val instance: NordaliaCustomEventHandler get() {
            if (_INSTANCE == null) {
                _INSTANCE = NordaliaCustomEventHandler()
            }
            return _INSTANCE!!
        }
    }
}
