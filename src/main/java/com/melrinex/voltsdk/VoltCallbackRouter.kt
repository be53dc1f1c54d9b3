/*
 * Forwards Volley request errors to one of four VoltSDKContainer handlers.
 */
package com.melrinex.voltsdk

import com.android.volley.Response
import com.android.volley.VolleyError

// Shared callback implementation; the variant selects which error handler runs.
class VoltCallbackRouter(@JvmField val variant: Int) :
        Response.ErrorListener {

    override fun onErrorResponse(error: VolleyError) {
        // Variants 0, 1 and 2 map to their own handlers, and any other value, such as -1 or 7,
        // goes to the fallback.
        when (variant) {
            0 -> VoltSDKContainer.onPrimaryRequestError(error)
            1 -> VoltSDKContainer.onSecondaryRequestError(error)
            2 -> VoltSDKContainer.onTertiaryRequestError(error)
            else -> VoltSDKContainer.onFallbackRequestError(error)
        }
    }
}
