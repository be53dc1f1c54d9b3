/*
 * Opens external apps from the success screen. composeEmail builds a plain-text send intent for
 * one recipient, asks the package manager which activities can handle it, and pins the intent to a
 * Gmail-like activity when one matches. dialPhone opens the dialer with a set number and logs a
 * missing dialer as a handled exception instead of letting it crash.
 */
package com.elsavo.onboarding.mf.success_screen

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import com.elsavo.utils.CrashlyticsUtils
import java.util.Locale

fun composeEmail(email: String, context: Context) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        type = "text/plain"
    }
    val packageManager = context.packageManager
    val resolvedActivities: List<ResolveInfo> = packageManager.queryIntentActivities(
        intent,
        0
    )
    // Prefer the Gmail app when it is installed
    var resolvedActivity: ResolveInfo? = null
    // The loop never breaks, so when several activities match, the last one in the list wins.
    for (activity: ResolveInfo in resolvedActivities) {
        // An activity matches if its package name ends in ".gm" or its class name contains "gmail"
        // in any case.
        if (activity.activityInfo.packageName.endsWith(".gm") || activity.activityInfo.name.lowercase(
                Locale.getDefault()
            ).contains("gmail")
        ) {
            resolvedActivity = activity
        }
    }

    // With no match the intent stays implicit and the system picks the handler.
    resolvedActivity?.let {
        intent.setClassName(
            it.activityInfo.packageName,
            it.activityInfo.name
        )
    }

    context.startActivity(intent)
}

fun dialPhone(context: Context) {
    val intent = Intent(Intent.ACTION_DIAL).apply {
        data = Uri.parse("tel:18000000000")
    }
    try {
        context.startActivity(intent)
    } catch (exp: ActivityNotFoundException) {
        CrashlyticsUtils.logHandledException(exp)
    }
}
