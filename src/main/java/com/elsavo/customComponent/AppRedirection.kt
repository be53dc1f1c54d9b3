package com.elsavo.customComponent

import android.content.Context
import android.net.Uri
import com.elsavo.util.isAppInstalled
import com.elsavo.util.openApp
import com.elsavo.util.openWebBrowser
import com.elsavo.util.redirectToPlayStore

// Where the redirect sheets send a user who signed in to the wrong app: the partner app, the user
// app (each opened when installed, else its store listing), or the partner portal in the browser.
private const val PARTNER_APP_PACKAGE = "com.fiadvisor"
private const val USER_APP_PACKAGE = "com.elsavo"
private const val PARTNER_PORTAL_URL = "https://www.partner.portal.example"

fun redirectFundIndiaPartner(context: Context) = openAppOrStore(context, PARTNER_APP_PACKAGE)

fun redirectFundIndiaUser(context: Context) = openAppOrStore(context, USER_APP_PACKAGE)

fun redirectToPartnerPortal(context: Context) = context.openWebBrowser(Uri.parse(PARTNER_PORTAL_URL))

private fun openAppOrStore(context: Context, packageName: String) {
    if (context.isAppInstalled(packageName)) {
        context.openApp(packageName)
    } else {
        context.redirectToPlayStore("https://play.google.com/store/apps/details?id=$packageName")
    }
}
