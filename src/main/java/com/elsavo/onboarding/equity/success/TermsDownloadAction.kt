/*
 * A callback that downloads one fixed PDF, saved under a fixed file name, through
 * FIFileDownloader.
 */
package com.elsavo.onboarding.equity.success

import android.content.Context
import com.elsavo.services.download.FIFileDownloader

internal class TermsDownloadAction(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // A new downloader is built on every call, and the empty HashMap passes no extra entries
        // to downloadFile.
        FIFileDownloader(context).downloadFile(
            "https://cdn.example/equity/terms-conditions-segment.pdf",
            "terms-conditions-segment.pdf",
            HashMap()
        )
    }
}
