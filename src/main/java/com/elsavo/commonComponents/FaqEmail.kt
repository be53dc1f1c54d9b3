/*
 * Launches an ACTION_SENDTO intent whose data is the given string as a Uri through emailLauncher;
 * for a mailto: Uri, this opens a mail app.
 */
package com.elsavo.commonComponents

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

private class FaqEmail(private val emailLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>): (String) -> Unit {
    override fun invoke(it: String) {

        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.data =
            Uri.parse(it)
        emailLauncher.launch(emailIntent)
    }
}
