// Stand-in for the Singular attribution SDK (com.singular.sdk:singular_sdk, served by no registry
// here): only the members the app calls. Nothing is sent; events are written to the log and the
// last ones kept in memory.
package com.singular.sdk

import android.content.Context
import android.util.Log
import org.json.JSONObject

class SingularConfig(val apiKey: String, val secret: String)

object Singular {
    private const val TAG = "Singular"
    private var config: SingularConfig? = null
    @JvmStatic var lastCustomUserId: String? = null
        private set
    @JvmStatic var lastFcmDeviceToken: String? = null
        private set
    @JvmStatic val events: MutableList<Pair<String, JSONObject?>> = java.util.Collections.synchronizedList(ArrayList())

    @JvmStatic
    fun init(context: Context, config: SingularConfig): Boolean {
        this.config = config
        return true
    }

    @JvmStatic
    fun event(name: String): Boolean = record(name, null)

    @JvmStatic
    fun eventJSON(name: String, args: JSONObject): Boolean = record(name, args)

    @JvmStatic
    fun setCustomUserId(id: String?) { lastCustomUserId = id }

    @JvmStatic
    fun setFCMDeviceToken(token: String?) { lastFcmDeviceToken = token }

    private fun record(name: String, args: JSONObject?): Boolean {
        if (config == null) return false
        if (events.size >= 100) events.removeAt(0)
        events.add(name to args)
        Log.d(TAG, "stand-in: event $name ${args ?: ""}")
        return true
    }
}
