/*
 * Builds a non-cancelable login error dialog that can send the user to an app store listing.
 * buildDialog picks one of three text sets: resource texts with a download button when isFIP is
 * true, the same title and button with the caller's description when that description equals a
 * specific redirect string resource, or otherwise the caller's title and description. The OK
 * handler runs the caller's callback, opens a listing through isRedirect in the two redirect
 * cases, then dismisses. buildDialog only constructs the dialog; show displays it.
 */
package com.elsavo.customviews

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import com.fiadvisor.R
import com.elsavo.databinding.AlertLoginErrorBinding
import com.elsavo.equity.scenes.common.setOnClickWithDebounce

class LoginErrorDialog(val context: Context) {
    fun buildDialog(errorTitle: String = "", errorDescription: String, isFIP: Boolean, onclick: () -> Unit): Dialog {
        val dialog = Dialog(context, R.style.CustomAlertDialog)
        val window: Window? = dialog.window
        // Dialog width is 60% of the screen width, e.g. 1080 pixels gives 648.
        val width = (context.resources.displayMetrics.widthPixels * 0.60).toInt()
        // With back and outside taps ignored, the OK button is the only way to close it.
        dialog.setCancelable(false)
        if (window != null) {
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
        }

        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = AlertLoginErrorBinding.inflate(layoutInflater)
        if (isFIP) {
            view.tvErrorTitle.text = context.getString(R.string.alert_fip_app_error_msg)
            view.tvErrorDescription.text = context.getString(R.string.alert_fip_redirect_message)
            view.tvOk.text = context.getString(R.string.download)

        } else if (errorDescription == context.getString(R.string.alert_fi_redirect_message)) {
            view.tvErrorTitle.text = context.getString(R.string.alert_fip_app_error_msg)
            view.tvErrorDescription.text = errorDescription
            view.tvOk.text = context.getString(R.string.download)
        } else {
            // An empty title leaves the layout's default title text in place.
            if (errorTitle.isNotEmpty())
                view.tvErrorTitle.text = errorTitle
            view.tvErrorDescription.text = errorDescription
        }

        dialog.setContentView(view.root)

        // Order is the caller's callback, then the optional redirect, then dismissal, so the
        // callback runs while the dialog is still showing.
        view.tvOk.setOnClickWithDebounce {
            onclick.invoke()
            if (isFIP) {
                isRedirect(context, isFIP)
            } else if (errorDescription == context.getString(R.string.alert_fi_redirect_message)) {
                isRedirect(context, isFIP)
            }

            dialog.dismiss()
        }
    return dialog

    }

    fun show(dialog: Dialog){
        dialog.show()
    }

    /**
     * Opens one of two store listing pages through an ACTION_VIEW intent, choosing the page by
     * isFIP.
     */
    internal fun isRedirect(context: Context, isFIP: Boolean) {
        context.startActivity(
            if (isFIP)
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.fiadvisor")
                )
            else
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.elsavo")
                )
        )
    }
}
