package com.elsavo.mutualfund.compose.mandate.view

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.elsavo.mutualfund.compose.mandate.viewmodel.MFCreateMandateViewModel
import com.elsavo.mutualfund.scenes.investment.MFPGActivity
import com.elsavo.mutualfund.services.model.RecommendedUPIApp
import com.elsavo.mutualfund.utils.MFUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Download the file to local storage
fun downLoadFile(
    context: Context,
    url: String,
    fileName: String,
    accessToken: String,
    onDownLoadSuccess: (Boolean) -> Unit
) {

    // Status polling blocks between checks, so it runs on Dispatchers.IO, and onDownLoadSuccess is
    // called on that background thread.
    CoroutineScope(Dispatchers.IO).launch {
        val downloadManager = context.getSystemService(DownloadManager::class.java)
        val request = DownloadManager.Request(Uri.parse(url)).setNotificationVisibility(
            DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
        ).setTitle(fileName)
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            .setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS, fileName
            )
        request.addRequestHeader("x-api-version", "1.01.1")
        request.addRequestHeader("channel-id", "11")
        request.addRequestHeader("x-fi-access-token", accessToken)
        downloadManager.enqueue(
            request
        )
        var isCompleted = false

        // The filter ORs every status flag and does not restrict by download id, so the loop reads
        // whichever download row the cursor returns first.
        val query =
            DownloadManager.Query().setFilterByStatus(DownloadManager.STATUS_PENDING or DownloadManager.STATUS_PAUSED or DownloadManager.STATUS_RUNNING or DownloadManager.STATUS_SUCCESSFUL or DownloadManager.STATUS_FAILED)

        while (
            !isCompleted
        ) {

            val cursor =
                downloadManager.query(query)

            try {

                if (cursor.moveToFirst()) {

                    val index = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                    val status = cursor.getInt(index)
                    when (status) {
                        DownloadManager.STATUS_SUCCESSFUL -> {
                            onDownLoadSuccess(true)
                            isCompleted = true
                        }

                        DownloadManager.STATUS_FAILED -> {
                            onDownLoadSuccess(false)
                            isCompleted = true
                        }
                    }
                }
            } finally {
                // Closed on every pass, including when the query returns no rows.
                cursor.close()
            }
            // Polls every 200 ms until a SUCCESSFUL or FAILED status is seen. Pending, paused and
            // running statuses keep the loop going.
            if (!isCompleted) delay(200)
        }
    }
}

fun getInstalledAndUPIAndUpdate(packageManager: PackageManager): List<RecommendedUPIApp> {

    val upiApps = mutableListOf<RecommendedUPIApp>()

    val uri = Uri.parse("upi://pay")
    val upiIntent = Intent(
        Intent.ACTION_VIEW,
        uri
    )

    packageManager.queryIntentActivities(upiIntent, PackageManager.MATCH_DEFAULT_ONLY).forEach {

        val packageInfo = it.activityInfo.applicationInfo

        val appName = packageManager.getApplicationLabel(packageInfo)
        val packageName = packageInfo.packageName
        upiApps.add(
            RecommendedUPIApp(
                appName = "$appName",
                packageName = packageName,
                ""
            )
        )
    }
    return upiApps.toList()
}

fun initiateDownload(
    viewModel: MFCreateMandateViewModel,
    context: Context,
    onDownLoadSuccess: (Boolean) -> Unit
) {
    val pdfUrl =
        viewModel.mfCreateMandateUIModel.value?.investorID?.let {
            MFUtils.getTermsAndConditionsPdfUrl(
                investorID = it, consumerCode = viewModel.consumerCode
            )
        }

    // A millisecond timestamp name keeps repeated downloads from colliding in the public Downloads
    // directory.
    val fileName = "${System.currentTimeMillis()}.pdf"

    // With no investorID there is no URL, and onDownLoadSuccess is never called.
    pdfUrl?.let {
        downLoadFile(
            context = context,
            url = pdfUrl, fileName = fileName, accessToken = viewModel.accessToken
        ) {
            onDownLoadSuccess(it)
        }
    }
}

internal fun startPaymentActivityNew(
    context: Context,
    viewModel: MFCreateMandateViewModel,
    upiPaymentLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    val intent = Intent(context, MFPGActivity::class.java)
    intent.putExtra("cartId", viewModel.cartId)
    intent.putExtra("paymentFor", 106)
    // A null token is sent as an empty string.
    intent.putExtra("token", viewModel.token ?: "")
    intent.putExtra("paymentSuccess", true)
    upiPaymentLauncher.launch(intent)

}
