package com.elsavo.onboarding.mf.reviewscreen

import android.app.DownloadManager
import android.content.Context
import android.os.Environment
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import unnamed.NotificationHelper

/**
 * Saves a downloaded document (the stream of an OBFileContentData) under the app's Downloads
 * folder, adds it to the downloads list and posts the download notification. The file keeps the
 * server's file name; a name without an extension gets the one of its MIME type. Returns the
 * file's path, or null when there was nothing to write or writing failed (then the failure
 * notification is posted).
 */
fun writeInputStreamToFile(
    context: Context,
    inputStream: InputStream?,
    fileName: String,
    mimeType: String,
): String? {
    if (inputStream == null) {
        NotificationHelper.updateNotification(context, false)
        return null
    }
    return try {
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        // A Content-Disposition name may come quoted or with a path; only its last part is used.
        val baseName = File(fileName.trim().trim('"')).name.ifEmpty { "document_${System.currentTimeMillis()}" }
        val name = if (extension != null && !baseName.contains('.')) "$baseName.$extension" else baseName
        val directory = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir
        directory.mkdirs()
        val file = File(directory, name)
        inputStream.use { input -> FileOutputStream(file).use { output -> input.copyTo(output) } }
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
        downloadManager?.addCompletedDownload(
            file.name, file.name, true,
            mimeType.ifEmpty { "application/octet-stream" }, file.absolutePath, file.length(), true
        )
        NotificationHelper.updateNotification(context, true)
        file.absolutePath
    } catch (e: IOException) {
        NotificationHelper.updateNotification(context, false)
        null
    }
}

@JvmName("writeInputStreamToFileFrom")
fun Context.writeInputStreamToFile(inputStream: InputStream?, fileName: String, mimeType: String): String? =
    writeInputStreamToFile(this, inputStream, fileName, mimeType)
