/*
 * Contract for producing a map of custom HTTP headers from a Context.
 */
package com.elsavo.utils.webView

import android.content.Context

import java.util.HashMap

interface WebViewCommonDelegation {
    fun getCustomHttpHeaders(context: Context) : HashMap<String, String>
}
