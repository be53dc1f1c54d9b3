/*
 * Clears the PAN-exist error, then opens the app with the package name below if it is installed,
 * or else sends the user to its Play Store listing.
 */
package com.elsavo.onboarding.mf.mobileverfication

import android.content.Context
import androidx.compose.runtime.MutableState
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.util.isAppInstalled
import com.elsavo.util.openApp
import com.elsavo.util.redirectToPlayStore

/**
 * Lambda that clears the PAN-exist error and opens or redirects to the FIAdvisor app.
 */
internal class OpenFiAdvisorAction(
  private val context: Context,
  private val panExistError: MutableState<ApiResultEvents.PanExistError?>
) : () -> Unit {
  override fun invoke() {
    // The error is cleared before either branch runs.
    panExistError.value = null
    val packageName = "com.fiadvisor"
    if (context.isAppInstalled(packageName)) {
      context.openApp(packageName)
    } else {
      // The listing URL embeds the same package name as the install check.
      context.redirectToPlayStore("https://play.google.com/store/apps/details?id=$packageName")
    }
  }
}
