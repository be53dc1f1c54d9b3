/*
 * Builds email intents and logs button and dialog click events through the application's analytics
 * manager.
 */
package com.elsavo.scenes.mf

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.elsavo.MyApplication

object MFUtils {
    fun openEmailIntent(mailTo: String, emailID: String, subject: String,
                        content: String? = null, context: Context) {
        // Sends to the mailTo URI and also lists emailID as recipient; the body extra is added
        // only when content is non-null.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse(mailTo)
            putExtra(Intent.EXTRA_EMAIL, arrayOf(emailID))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            content?.let {
                putExtra(Intent.EXTRA_TEXT, it)
            }
        }
        // Starting only when an activity resolves avoids a crash when no email app exists;
        // otherwise nothing happens.
        if(intent.resolveActivity(context.packageManager)!= null) {
            context.startActivity(intent)
        }
    }

    fun sendInvestButtonEvent(type: String) {
        val bundle = Bundle().apply {
            // Both event methods store the type under this key and differ only in event name.
            putString("PARAM_CLICK_EVENT", type)
        }
        MyApplication.getInstance().analyticsManager.logEvent("EVENT_INVEST_BUTTON", bundle)
    }

    fun sendMandateDialogEvent(type: String) {
        val bundle = Bundle().apply {
            putString("PARAM_CLICK_EVENT", type)
        }
        MyApplication.getInstance().analyticsManager.logEvent("EVENT_MANDATE_DIALOG", bundle)
    }
}
