/*
 * Builds an ACTION_VIEW intent from the given string and launches it through openBrowser only when
 * the package manager finds an activity for it; with none, nothing happens.
 */
package com.elsavo.commonComponents

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

private class FaqOpenBrowserIfResolvable(
    private val context: Context,
    private val openBrowser: ManagedActivityResultLauncher<Intent, ActivityResult>
) : (String) -> Unit {
    override fun invoke(it: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
        if (intent.resolveActivity(context.packageManager) != null) {
            openBrowser.launch(intent)
        }
    }
}
