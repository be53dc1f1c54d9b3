/*
 * Opens the system's application-details settings screen for this app, addressed by a "package"
 * URI built from the context's package name. It then calls the dismiss callback.
 */
package com.elsavo.onboarding.mf.bank

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

private class OpenAppSettingsAction(
    private val context: Context,
    private val onDismissRequest: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", context.packageName, null)
        }
        context.startActivity(intent)
        onDismissRequest()
    }
}
