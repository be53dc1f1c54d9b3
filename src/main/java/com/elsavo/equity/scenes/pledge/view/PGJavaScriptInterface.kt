/*
 * Bridge exposed to the CDSL page as HTMLOUT. Both methods pass the page's string to
 * EQCDSLActivity.setCDSLResult, so the context must be that activity or the cast throws.
 */
package com.elsavo.equity.scenes.pledge.view

import android.content.Context
import android.webkit.JavascriptInterface

internal class PGJavaScriptInterface(private val context: Context) {

    @JavascriptInterface
    fun setPledgeStatus(data: String) {
        (context as EQCDSLActivity).setCDSLResult(data)
    }

    @JavascriptInterface
    fun setTpinStatus(data: String) {
        (context as EQCDSLActivity).setCDSLResult(data)
    }
}
