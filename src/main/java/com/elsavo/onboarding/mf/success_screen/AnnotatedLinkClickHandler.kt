/*
 * Handles a tap on annotated text by taking the first annotation that covers the tapped offset and
 * opening an email composer or a phone dialer.
 */
package com.elsavo.onboarding.mf.success_screen

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import com.fiadvisor.R

class AnnotatedLinkClickHandler(private val annotatedString: AnnotatedString,private val context: Context): (Int) -> Unit{
    override fun invoke(offset: Int) {
        annotatedString
            .getStringAnnotations(offset, offset)
            .firstOrNull()?.let { annotation ->
                when (annotation.item) {
                    context.resources.getString(R.string.contact_fundsindiacom) -> {
                        composeEmail(annotation.item, context)
                    }
                    else -> {
                        // Any annotation whose item differs from the contact string dials the
                        // phone; a tap that hits no annotation does nothing.
                        dialPhone(context)
                    }
                }
            }
    }
}
