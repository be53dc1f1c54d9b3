/*
 * Builds an ACTION_SENDTO intent from the given string, then asks the package manager for a
 * matching activity. The intent is launched through emailLauncher only when one resolves;
 * otherwise the call does nothing.
 */
package com.elsavo.commonComponents

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

private class FaqEmailIfResolvable(
    private val context: Context,
    private val emailLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
) : (String) -> Unit {
    override fun invoke(uri: String) {
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.data = Uri.parse(uri)
        if (emailIntent.resolveActivity(context.packageManager) != null) {
            emailLauncher.launch(emailIntent)
        }
    }
}
