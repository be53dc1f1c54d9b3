/*
 * Shows a non-cancelable alert about the state of the user's equity account. The public method
 * passes its flag to the private builder, which picks either the under-activation or the
 * not-signed-up message, each formatted with the investor phone string.
 */
package com.elsavo.dialogs

import android.content.Context

import androidx.appcompat.app.AlertDialog

import com.fiadvisor.R

class EquityAlertDialog(private val context: Context) {

    private fun buildAndShowDialogForInActiveUser(inActiveUserPresent: Boolean) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.alert)
        builder.setIcon(R.drawable.ic_alert_dialog)
        // Back press and outside taps don't close the dialog, so the OK button, which only
        // dismisses, is the one way out.
        builder.setCancelable(false)

        val investorPhone = context.getString(R.string.indian_investor_phone)
        val message = if (inActiveUserPresent) {
            builder.setNegativeButton(R.string.ok) { dialogInterface, _ -> dialogInterface.dismiss() }
            context.getString(R.string.equity_account_under_activation, investorPhone)
        } else {
            builder.setNegativeButton(R.string.ok) { dialogInterface, _ -> dialogInterface.dismiss() }
            context.getString(R.string.equity_account_not_signed_up, investorPhone)
        }

        builder.setMessage(message)
        builder.create().show()
    }

    fun buildAlertDialog(isInActiveUserPresent: Boolean) {
        return buildAndShowDialogForInActiveUser(isInActiveUserPresent)
    }
}
