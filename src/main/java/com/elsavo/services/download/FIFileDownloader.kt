package com.elsavo.services.download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment

class FIFileDownloader(context: Context) {

    private val downloadManager =
        context.getSystemService(DownloadManager::class.java) as DownloadManager

    /**
     * Blocks the calling thread until a status is final, and returns true on success and false on
     * failure.
     */
    fun downloadFile(url: String, fileName: String, headers: Map<String, String>): Boolean {

        val uri: Uri = Uri.parse(url)

        val request: DownloadManager.Request = DownloadManager.Request(uri)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setTitle(fileName)


        // Either Wi-Fi or mobile data may carry the download.
        request.setAllowedNetworkTypes(
            DownloadManager.Request.NETWORK_WIFI or
                    DownloadManager.Request.NETWORK_MOBILE
        )
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        // An empty map adds no headers.
        for ((key, value) in headers) {
            request.addRequestHeader(key, value)
        }
        val downloadId = downloadManager.enqueue(request)

        val query = DownloadManager.Query()
        // The filter allows every status of this download only.
        query.setFilterById(downloadId)
        query.setFilterByStatus(DownloadManager.STATUS_PAUSED or DownloadManager.STATUS_PENDING or DownloadManager.STATUS_RUNNING or DownloadManager.STATUS_SUCCESSFUL or DownloadManager.STATUS_FAILED)

        // Polls until the download reaches a final state; pending, running and paused downloads are queried again
        while (true) {
            // Each pass opens a new cursor and closes it before the next, with no delay between
            // passes.
            val cursor = downloadManager.query(query)
            if (cursor.moveToFirst()) {
                val status: Int = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                when (status) {
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        cursor.close()
                        return true
                    }
                    DownloadManager.STATUS_FAILED -> {
                        cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON))
                        cursor.close()
                        return false
                    }
                }
            } else {
                // The download's row is gone, for example when the user cancelled it.
                cursor.close()
                return false
            }
            cursor.close()
        }
    }
}
