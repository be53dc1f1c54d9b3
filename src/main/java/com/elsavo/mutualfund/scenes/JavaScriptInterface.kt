/*
 * Bridge object exposed to WebView JavaScript. One method forwards a named event and value to
 * analytics. The other posts its work onto the UI thread, because bridge calls arrive on a WebView
 * background thread.
 */
package com.elsavo.mutualfund.scenes

import android.webkit.JavascriptInterface
import com.elsavo.MyApplication
import com.elsavo.utils.Utils

class JavaScriptInterface {
    @JavascriptInterface
    fun recordEvent(name: String, value: String) {
        Utils.recordEventToAnalytics(name, value)
    }

    @JavascriptInterface
    fun actionGotoDashboard() {
        MyApplication.runOnUiThread {
            actionGotoDashboardLambda()
        }
    }

    private fun actionGotoDashboardLambda() {
    }
}
