/*
 * Builds and sends a file message from a file or a stream. It sets the timestamp, writes the
 * stream to a cache file when no file is given, and reads image bounds or media duration. Then it
 * picks the message type and passes everything to chatViewModel.sendMessage. The function suspends
 * and switches to the main dispatcher only for UI calls, so the rest runs on the caller's
 * dispatcher.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.UploadFileType
import com.zoho.livechat.android.utils.ImageUtils
import com.zoho.livechat.android.utils.LiveChatUtil
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChatFragment.shareFileInBackground(file:File?,messageTime:Long?,stream:InputStream?,fileName:String?,size:Long,mimetype:String?,isVoiceNote:Boolean) {
    // With no message time, the server time is used. The same value names the cache file and
    // becomes the sent-time string.
    var time = messageTime
    if(time == null) {
        time = LDChatConfig.getServerTime()
    }
    var chatfile:File? = file
    // The stream is read only when no file was given. The cache file name comes from fileName and
    // the resolved time.
    if(chatfile == null && stream != null) {
        chatfile = ImageUtils.writeFileToCacheDirectory(stream, ImageUtils.getFileName(fileName, time))
    }
    // With nothing to send, the function returns early and skips the focus, scroll and
    // action-state reset below.
    if (chatfile == null) {
        return
    }
    var dimensions: Message.Attachment.Dimension? = null
    // A value of -1 means the duration is unknown. It stays -1 for non-media files, when context
    // is null, or when the duration metadata is missing or not numeric.
    var duration: Long = -1
    var formattedduration: String? = null
    var hasexception = false

    // Image dimensions are only read for files within the upload size limit (in bytes)
    if(size <= 51200000L) {

        if (mimetype != null && mimetype.contains("image")) {

            // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and
            // allocates no pixels.
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            options.inInputShareable = false
            options.inPurgeable = true
            options.inPreferredConfig = Bitmap.Config.ALPHA_8
            options.inDither = true

            BitmapFactory.decodeFile(
                chatfile.absolutePath, options
            )
            dimensions = ImageUtils.getDimensions(options.outWidth, options.outHeight)
        }

    }

    // A failed setDataSource sets hasexception. That later turns a video into a plain File
    // message, but an audio message is not affected.
    if(mimetype != null && (mimetype.contains("video") || mimetype.contains("audio"))) {
        if (context != null) {
            val time2 = MediaMetadataRetriever()
            try {
                time2.setDataSource(context, Uri.fromFile(chatfile))
            } catch (throwable: Throwable) {
                hasexception = true
                LiveChatUtil.log(throwable)
            }
            val metaTime =
                time2.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) as String?
            duration = metaTime?.toLongOrNull() ?: -1
            time2.release()
            // For example, 125000 ms gives 125 s, so min is 2 and sec is 5, which formats as
            // "02:05".
            if (duration != -1L) {
                val seconds = (duration / 1000)
                val min = seconds / 60
                val sec = seconds % 60
                // mm:ss, each part padded to two digits
                formattedduration = "${if (min < 10L) "0" else ""}$min:${if (sec < 10L) "0" else ""}$sec"
            }
        }
    }

    salesIQChat?.let {
        val chid = it.chid
        val visitorid = it.visitorid
        val rchatid = it.rchatid
        // A missing id only leaves this let block. The UI reset after it still runs.
        if(chid == null || visitorid == null || rchatid == null) {
            return@let
        }
        // Image is checked first, then video only when the metadata read did not fail, then audio.
        // Anything else stays File.
        var messageType: Message.Type = Message.Type.File
        if (mimetype != null && mimetype.contains("image")) {
            messageType = Message.Type.Image
        } else if(mimetype != null && mimetype.contains("video") && !hasexception) {
            messageType = Message.Type.Video
        }else if(mimetype != null && mimetype.contains("audio")) {
            messageType = Message.Type.Audio
        }

        val messageSentTime = time.toString()
        // Files of 51200000 bytes or more are still sent, but the size-limit message is shown
        // first and isFileSizeExceeded is set.
        val isLargeFile = size >= 51200000L
        if (isLargeFile) {
            withContext(Dispatchers.Main) {
                showFileSizeLimitExceededMessage()
            }
        }
        chatViewModel.sendMessage(it.convID, chid, visitorid, null, messageType, messageSentTime,
            Message.Attachment(
                null,
                null,
                null,
                null,
                null,
                null,
                mimetype,
                null,
                size,
                fileName,
                chatfile.absolutePath,
                dimensions,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                mimetype
            ),
            Message.Extras(
                chatfile.absolutePath, chatfile.name, size, duration, formattedduration, type = when {
                    // The voice-note flag alone picks the upload type in the extras. The message
                    // type comes from the mimetype.
                    isVoiceNote -> {
                        UploadFileType.VoiceNote
                    }
                    else -> {
                        UploadFileType.Attachment
                    }
                }
            ),
            file = chatfile, isFileSizeExceeded = isLargeFile)
    }
    // This runs whether or not a message was sent. The action state is then reset on the caller's
    // dispatcher.
    withContext(Dispatchers.Main){
        chatViewHolder.msgEditText.clearFocus()
        scrollToBottom()
    }
    chatViewModel.resetMessageActionState()
}
