/*
 * Builds a lambda that runs onDismiss first, then opens the system details screen for this app's
 * package.
 */
package com.elsavo.onboarding.mf.digiLockerAadharKYCScreen

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

internal fun OpenAppSettingsAction(onDismiss: () -> Unit, context: Context) =
    {
        onDismiss()
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", context.packageName, null)
        intent.data = uri
        context.startActivity(intent)
    }
