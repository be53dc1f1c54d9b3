/*
 * Turns a tap offset in annotated text into an action. It takes the string annotation at that
 * position and opens an email composer or the phone dialer, depending on which support value the
 * annotation's item matches.
 */
package com.elsavo.onboarding.equity.success

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import com.fiadvisor.R
import com.elsavo.onboarding.mf.success_screen.dialPhone
import com.elsavo.scenes.mf.MFUtils

internal class LinkClickHandler(
    private val annotatedString: AnnotatedString,
    private val supportEmail: String,
    private val context: Context,
    private val supportContact: String,
) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        // Tags are not filtered, so only the first annotation covering the offset is used.
        val annotation =
            annotatedString.getStringAnnotations(
                start = offset,
                end = offset,
            ).firstOrNull()
        // A tap outside any annotation, or on one matching neither support value, does nothing.
        annotation?.let {
            val url = it.item
            if (url == supportEmail) {
                val subject = context.getString(R.string.mailto)
                MFUtils.openEmailIntent(
                    mailTo = subject,
                    emailID = "contact@company.example",
                    subject = "",
                    context = context,
                )
            } else if (url == supportContact) {
                dialPhone(context)
            }
        }
    }
}
