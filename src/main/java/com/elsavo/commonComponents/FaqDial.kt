/*
 * Launches ACTION_DIAL with the given string parsed as a Uri, through the supplied result
 * launcher; the dialer opens prefilled, and no call is placed.
 */
package com.elsavo.commonComponents

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

private class FaqDial(private val dialerLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>): (String) -> Unit {
    override fun invoke(it: String) {

        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse(it)
        }

        dialerLauncher.launch(intent)
    }
}
