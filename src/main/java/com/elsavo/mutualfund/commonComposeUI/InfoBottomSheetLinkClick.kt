package com.elsavo.mutualfund.commonComposeUI

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.text.AnnotatedString

/**
 * Here offset is a character position in annotatedString. Only the first annotation covering that
 * position is used.
 */
internal class InfoBottomSheetLinkClick(private val annotatedString: AnnotatedString,private val context:Context,private val onReInitiate:()->Unit) : ((Int) -> Unit) {
    override fun invoke(offset: Int) {
        annotatedString.getStringAnnotations(offset,offset).firstOrNull()?.let { span->
            if(span.tag == "EMAIL"){
                // span.item is a bare address; the helper needs a mailto: URI, so the address is
                // sent through one mailto: intent only.
                val emailIntent = Intent(Intent.ACTION_SENDTO)
                emailIntent.data = Uri.parse("mailto:${span.item}")
                context.startActivity(emailIntent)
            }
            if(span.tag == "CLICK_HERE")
            {
                onReInitiate()
            }
        }
    }
}
