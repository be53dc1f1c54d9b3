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
    override fun invoke(it: String) {
        val emailIntent2 = Intent(Intent.ACTION_SENDTO)
        emailIntent2.data = Uri.parse(it)
        // Launches only if some app handles SENDTO for this URI; otherwise the call does nothing.
        if (emailIntent2.resolveActivity(context.packageManager) != null) {
            emailLauncher.launch(emailIntent2)
        }
    }
}
