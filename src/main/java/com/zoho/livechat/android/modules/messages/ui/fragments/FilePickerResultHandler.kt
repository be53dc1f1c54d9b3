/*
 * Handles a file picker result by reading the picked file's type, name and size. It then either
 * hands the file's stream to the fragment for upload or shows a size error, and each of those
 * calls runs on the main dispatcher.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import androidx.activity.result.ActivityResult
import com.zoho.livechat.android.utils.ImageUtils
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.salesiqembed.ktx.toIntOrZero
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FilePickerResultHandler(
    private val fragment: ChatFragment
) {
    
    suspend fun handle(result: ActivityResult?) {
        val uri = result?.data?.data
        val contentType = MobilistenUtil.File.getMimeType(uri)
        val name = ImageUtils.getFileNameFromUri(uri)
        try {
            // A size of exactly 51200000 already takes the error branch.
            val size = uri?.let { fragment.size(it) }.toIntOrZero()

            // Only files below the upload size limit are read and handed on
            if (size < 51200000L) {
                val bos = fragment.getStream(uri)
                withContext(Dispatchers.Main) {
                    fragment.uploadPickedFile(name, contentType, bos, uri)
                }
            } else {
                withContext(Dispatchers.Main) {
                    fragment.showFileSizeLimitError()
                }
            }
        } catch (e: Throwable) {
            // Any throwable from the size, stream or main-thread calls is only logged.
            LiveChatUtil.log(e)
        }
    }
}
