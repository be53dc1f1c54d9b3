/*
 * Bridges a payment-gateway web page to native code. Methods exposed to JavaScript open a UPI
 * payment bottom sheet, log add-cash success or failure, close the hosting screen, or forward
 * analytics events.
 */
package com.elsavo.equity.scenes.cash

import android.content.Context
import android.webkit.JavascriptInterface

import androidx.fragment.app.FragmentManager

import com.elsavo.MyApplication
import com.elsavo.scenes.upi.MFUPIIntentFlowBottomSheetDialogFragment
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Utils

internal class PGJavaScriptInterface(private val context: Context, private val fm: FragmentManager) {

    /**
     * JavaScript calls arrive on a WebView background thread, so UI work is moved to the main
     * thread. The static visibility flag is set before showing, so repeated requests open only one
     * sheet.
     */
    @JavascriptInterface
    fun UPIPaymentRequest(request: String?) {
        MyApplication.runOnUiThread {
            if (!MFUPIIntentFlowBottomSheetDialogFragment.isBottomSheetVisible) {
                MFUPIIntentFlowBottomSheetDialogFragment.isBottomSheetVisible = true
                val dialog = MFUPIIntentFlowBottomSheetDialogFragment.newInstance(request,1)
                dialog.show(this@PGJavaScriptInterface.fm, MFUPIIntentFlowBottomSheetDialogFragment.TAG)
            }
        }
    }

    @JavascriptInterface
    fun PaymentStatus(paymentStatusJSON: String) {
    }

    @JavascriptInterface
    fun actionGotoDashboard(isPaymentSuccess: Boolean) {
        MyApplication.runOnUiThread {
            // The context is cast to EQPGActivity so it can be finished. Any other context throws,
            // which is logged and leaves the screen open.
            try {
                if (!isPaymentSuccess)
                    MyApplication.getInstance().analyticsManager.logEvent("EN_add_cash_failure")
                else {
                    MyApplication.getInstance().analyticsManager.logEvent("EN_add_cash_success")
                }
                (context as EQPGActivity).finish()
            } catch (e: Exception) {
                CrashlyticsUtils.logHandledException(e)
            }
        }
    }

    @JavascriptInterface
    fun recordEvent(name: String,value:String) {
        Utils.recordEventToAnalytics(name,value)
    }
}
