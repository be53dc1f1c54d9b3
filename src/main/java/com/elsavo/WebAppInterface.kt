/*
 * Receives the e-sign result from page JavaScript, decodes the JSON into ESignCallbackResponse,
 * returns it to the caller under the "eSignResponse" extra with RESULT_OK, and closes the
 * activity.
 */
package com.elsavo

import android.app.Activity
import android.content.Intent
import android.webkit.JavascriptInterface

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class WebAppInterface(private val context: Activity, private val productType: String) {

    @JavascriptInterface
    fun eSignResponse(response: String) {
        // Lenient parsing that skips unknown keys lets extra or loosely quoted fields in the
        // page's JSON still decode.
        val json = Json {
            explicitNulls = false
            encodeDefaults = true
            ignoreUnknownKeys = true
            isLenient = true
        }
        // A decode failure throws here, before setResult, so the activity stays open.
        val eSignCallbackResponse = json.decodeFromString<ESignCallbackResponse>(response)
        val resultIntent = Intent()
        resultIntent.putExtra("eSignResponse", eSignCallbackResponse)
        context.setResult(Activity.RESULT_OK, resultIntent)
        context.finish()
    }

    companion object {
    }

}
