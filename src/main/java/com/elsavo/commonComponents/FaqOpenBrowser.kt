/*
 * Launches an ACTION_VIEW intent for the given string parsed as a Uri, so an http link opens in
 * whichever app handles it.
 */
package com.elsavo.commonComponents

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

private class FaqOpenBrowser(private val openBrowser: ManagedActivityResultLauncher<Intent, ActivityResult>): (String) -> Unit {
    override fun invoke(it: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
        openBrowser.launch(intent)
    }
}
