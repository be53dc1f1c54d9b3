// Stand-in for the Solsavik attribution SDK (no public coordinates; the tree holds only its two
// Moshi adapters, ResponseDataJsonAdapter and SolsavikEventJsonAdapter, whose fields these classes
// follow). Nothing is sent: initialize keeps the config, trackEvent logs the event as JSON (through
// the tree's adapter) and keeps the last ones; getPartner is the install partner of the attribution
// response, empty while there is none.
package com.solsavik.sdk

import android.content.Context
import android.util.Log
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
class SolsavikEvent(val id: String) {
    var orderId: String? = null
    var currency: String? = null
    var param1: String? = null
    var param2: String? = null
    var param3: String? = null
    var param4: String? = null
    var param5: String? = null
    var param6: String? = null
    var param7: String? = null
    var param8: String? = null
    var param9: String? = null
    var param10: String? = null
    var couponCode: String? = null
    var discount: Float? = null
    var revenue: Double? = null
    var ev: MutableMap<String, Any> = mutableMapOf()
}

@JsonClass(generateAdapter = true)
data class ResponseData(
    val success: Boolean,
    val id: String,
    val ad: String,
    val adId: String,
    val camp: String,
    val campId: String,
    val adSet: String,
    val adSetId: String,
    val channel: String,
    val p1: String,
    val p2: String,
    val p3: String,
    val p4: String,
    val p5: String,
    val clickId: String,
    val dlv: String,
    val pid: String,
    val partner: String,
    val isRetargeting: Boolean,
)

class SolsavikSDKConfig(val context: Context, val sdkKey: String, val environment: String) {
    var appSecretId: String? = null
        private set
    var appSecretKey: String? = null
        private set

    fun setAppSecret(id: String?, key: String?) {
        appSecretId = id
        appSecretKey = key
    }
}

object SolsavikSDK {
    private const val TAG = "SolsavikSDK"
    private val eventAdapter by lazy { SolsavikEventJsonAdapter(Moshi.Builder().build()) }
    @Volatile private var config: SolsavikSDKConfig? = null
    @JvmStatic var currentUserId: String = ""
        private set
    /** Attribution of the install, once known (never, with no server behind the stand-in). */
    @JvmStatic var attribution: ResponseData? = null
    @JvmStatic val trackedEvents: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    @JvmStatic
    fun initialize(config: SolsavikSDKConfig) { this.config = config }

    @JvmStatic
    fun getPartner(): String = attribution?.partner ?: ""

    @JvmStatic
    fun setUserId(id: String) { currentUserId = id }

    @JvmStatic
    fun trackEvent(event: SolsavikEvent) {
        if (config == null) return
        val json = eventAdapter.toJson(event)
        if (trackedEvents.size >= 100) trackedEvents.removeAt(0)
        trackedEvents.add(json)
        Log.d(TAG, "stand-in: trackEvent $json")
    }
}
