/*
 * Joins the URI and page index with a hyphen; index 3 gives "<uri>-3".
 */
package com.elsavo.onboarding.mf.reviewscreen

import android.net.Uri

class PdfPageUriFormatter(
    private val pdfUri:Uri
):(Int)->String {
    override fun invoke(index:Int): String {
        return "$pdfUri-$index"
    }
}
