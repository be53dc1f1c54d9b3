/*
 * Exposes a callback that JavaScript in a WebView can call to end the IPO flow, moving to the
 * entry screen on success or closing the activity otherwise.
 */
package com.elsavo.equity.scenes.ipo

import android.content.Context
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentManager
import com.elsavo.MyApplication
import com.elsavo.utils.CrashlyticsUtils

class IPoJavaScriptInterface(private val context: Context, private val fm: FragmentManager) {

    @JavascriptInterface
    fun actionGotoDashboard(isSuccess: Boolean) {
        // JavaScript bridge calls arrive off the main thread, so activity work is posted to the UI
        // thread.
        MyApplication.runOnUiThread {
            try {
                if (isSuccess) {
                    (context as EQIPOActivity).gotoEntryScreen(isSuccess)
                } else {
                    (context as EQIPOActivity).finish()
                }
            } catch (e: Exception) {
                // A context that is not an EQIPOActivity raises a cast exception here, which is
                // logged instead of crashing.
                CrashlyticsUtils.logHandledException(e)
            }
        }
    }
}
