package com.elsavo.customComponent

import android.content.Context
import com.elsavo.util.redirectToPlayStore

/**
 * Opens this app's store listing, so the user can install the update the force-update screen asks
 * for.
 */
fun redirectFundIndia(context: Context) {
    context.redirectToPlayStore("https://play.google.com/store/apps/details?id=${context.packageName}")
}
