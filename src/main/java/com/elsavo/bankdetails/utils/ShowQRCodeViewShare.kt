/*
 * Share action that decodes the QR code data to a bitmap, saves it to the cache and passes the
 * resulting Uri to the share callback.
 */
package com.elsavo.bankdetails.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

class ShowQRCodeViewShare (private val qrCodeData:String?,
                           private val onShareClick: (Uri?) -> Unit,
                           private val context:Context): () -> Unit {
    override fun invoke() {
        // With null data nothing happens and the callback is not called; a null decode or save
        // result still calls it with null.
        qrCodeData?.let { base64String ->
            val bitmap: Bitmap? = decodeDataUrlToBitmap(base64String)
            val pdfUri: Uri? = bitmap?.let {
                saveBitmapToCache(it, context)
            }
            onShareClick(pdfUri)
        }
    }
}
