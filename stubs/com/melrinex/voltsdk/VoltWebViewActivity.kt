// Stand-in for the lender SDK's web journey activity (not in the tree, served by no registry): the
// lender's web flow cannot be had, so it shows the loan page URL it was given. Back asks before
// leaving (DialogButtonListener 0 = leave, 1 = stay); page permission requests are granted.
package com.melrinex.voltsdk

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.widget.TextView

class VoltWebViewActivity : Activity() {
    lateinit var urlView: TextView
    var url: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = intent.getStringExtra(EXTRA_URL)
        urlView = TextView(this).apply { setPadding(40, 40, 40, 40) }
        setContentView(urlView)
        urlView.post(DeferredAction(this, 0))
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        AlertDialog.Builder(this)
            .setMessage("Leave the loan application?")
            .setPositiveButton(android.R.string.ok, DialogButtonListener(this, 0))
            .setNegativeButton(android.R.string.cancel, DialogButtonListener(this, 1))
            .show()
    }

    class VoltWebChromeClient : WebChromeClient() {
        override fun onPermissionRequest(request: PermissionRequest) = handlePermissionRequest(request)

        companion object {
            @JvmStatic fun handlePermissionRequest(request: PermissionRequest) = request.grant(request.resources)

            @JvmStatic fun onFirstDialogButtonClick(activity: VoltWebViewActivity, dialog: DialogInterface, which: Int) {
                dialog.dismiss()
                activity.finish()
            }

            @JvmStatic fun onSecondDialogButtonClick(activity: VoltWebViewActivity, dialog: DialogInterface, which: Int) =
                dialog.dismiss()
        }
    }

    companion object {
        const val EXTRA_URL = "volt_url"
        const val EXTRA_AUTH_TOKEN = "volt_auth_token"

        /** Shows the page the activity was opened on. */
        @JvmStatic fun runPendingTask(activity: VoltWebViewActivity) {
            activity.urlView.text = activity.url.orEmpty()
        }
    }
}
