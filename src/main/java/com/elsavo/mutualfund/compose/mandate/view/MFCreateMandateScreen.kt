/*
 * Holds the mandate-creation screen's Compose UI and the helpers it calls. MFCreateMandateScreen
 * takes the caller's navigation callbacks, adjusts them using flags on MFCreateMandateViewModel,
 * and passes them to MFCreateMandateScreenUI. MandateSetUpCard draws one selectable mandate
 * option. A terms PDF is fetched by initiateDownload, which builds a URL from view-model data and
 * passes it to downLoadFile; that function enqueues the request with DownloadManager and polls its
 * status on a background coroutine. The remaining functions ask for storage permission, list
 * installed apps that accept UPI payment links, and start the payment activity through a
 * caller-supplied launcher.
 */
package com.elsavo.mutualfund.compose.mandate.view

import android.Manifest
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.elsavo.mutualfund.compose.mandate.viewmodel.MFCreateMandateViewModel
import androidx.compose.runtime.MutableState
import com.elsavo.mutualfund.compose.mandate.component.MFVpaFieldStatus
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.extensions.noRippleClickable
import com.elsavo.mutualfund.compose.mandate.component.ShowWarning
import com.elsavo.mutualfund.services.model.enumeration.MFMandateType
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.fi_white_color
import com.elsavo.theme.green
import com.elsavo.theme.mfMandateSetupTextStyle
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import androidx.activity.result.ActivityResult
import com.elsavo.mutualfund.scenes.investment.MFPGActivity
import com.elsavo.mutualfund.services.model.RecommendedUPIApp
import com.elsavo.mutualfund.utils.MFUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Requests the storage write permission when the screen is first composed.
@Composable
fun DownloadFileScreen(permissionLauncher: ManagedActivityResultLauncher<String, Boolean>) {
    // This flag is remembered across recompositions and decides whether the permission request is
    // made at all.
    val isGranted = remember { mutableStateOf(false) }
    if (!isGranted.value) {
        // The effect is keyed on Unit, so it runs the launch once when it enters composition, not
        // on every recomposition.
        LaunchedEffect(key1 = Unit) {
            permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }
}

/**
 * Holds no state of its own. It swaps in wrapped callbacks and passes the view model, the
 * scheme-listing callback, backAction and onSuccessCallback through unchanged.
 */
@Composable
fun MFCreateMandateScreen(
    onNavigateToTimerScreen: (Boolean) -> Unit,
    viewModel: MFCreateMandateViewModel,
    onProceedNext: () -> Unit,
    redirectToInvestmentBasket: (shouldRefresh: Boolean) -> Unit,
    redirectToSchemeListing: () -> Unit,
    backAction:() -> Unit,
    onSuccessCallback: ((Boolean) -> Unit)? = null
) {
    MFCreateMandateScreenUI(
        viewModel,onProceedNext = {
            if(viewModel.isFromBankDetails)
            onNavigateToTimerScreen(viewModel.isFromBankDetails)
        else
            onProceedNext()
          },
        redirectToInvestmentBasket = {
            viewModel.clearMandateUIModel()
            redirectToInvestmentBasket(it)
        },{
            redirectToSchemeListing()
        }, backAction, onSuccessCallback
    )
}

// Small helpers that read and write Compose state values used by the mandate creation screen.
private fun readMandateStatus30(s: MutableState<MandateStatusModel>): MandateStatusModel = s.value
private fun writeMandateStatus31(s: MutableState<MandateStatusModel>, v: MandateStatusModel) { s.value = v }
/**
 * Each helper only reads or assigns MutableState.value. Writes therefore trigger recomposition of
 * any composable that read the same state.
 */
private fun readFlag13(s: MutableState<Boolean>): Boolean = s.value
private fun readVpaStatus10(s: MutableState<MFVpaFieldStatus>): MFVpaFieldStatus = s.value
private fun writeVpaStatus11(s: MutableState<MFVpaFieldStatus>, v: MFVpaFieldStatus) { s.value = v }
private fun writeFlag14(s: MutableState<Boolean>, v: Boolean) { s.value = v }
private fun readFlag16(s: MutableState<Boolean>): Boolean = s.value
private fun writeFlag17(s: MutableState<Boolean>, v: Boolean) { s.value = v }
private fun readFlag19(s: MutableState<Boolean>): Boolean = s.value
private fun writeFlag20(s: MutableState<Boolean>, v: Boolean) { s.value = v }
private fun readFlag22(s: MutableState<Boolean>): Boolean = s.value
private fun writeFlag23(s: MutableState<Boolean>, v: Boolean) { s.value = v }
private fun readFlag27(s: MutableState<Boolean>): Boolean = s.value
private fun writeFlag28(s: MutableState<Boolean>, v: Boolean) { s.value = v }
private fun readFlag34(s: MutableState<Boolean>): Boolean = s.value
private fun writeFlag35(s: MutableState<Boolean>, v: Boolean) { s.value = v }
private fun readFlag4(s: MutableState<Boolean>): Boolean = s.value
private fun readFlag42(s: MutableState<Boolean>): Boolean = s.value
private fun writeFlag43(s: MutableState<Boolean>, v: Boolean) { s.value = v }
private fun readFlag47(s: MutableState<Boolean>): Boolean = s.value
private fun writeFlag48(s: MutableState<Boolean>, v: Boolean) { s.value = v }
private fun writeFlag5(s: MutableState<Boolean>, v: Boolean) { s.value = v }
private fun readFlag7(s: MutableState<Boolean>): Boolean = s.value
private fun writeFlag8(s: MutableState<Boolean>, v: Boolean) { s.value = v }

/**
 * Draws a clickable card for one mandate type. Tapping the card or its arrow icon calls onClick
 * with that type. The optional info icon calls its own callback, and the optional badge and
 * warning depend on isPreferred and errorMsg.
 */
@Composable
fun MandateSetUpCard(
    image: Painter,
    mandateType: MFMandateType,
    onClick: (MFMandateType) -> Unit,
    infoOnClick: (() -> Unit)? = null,
    isPreferred: Boolean = false,
    isDisabled: Boolean = false,
    errorMsg: String = "",
) {
    // isDisabled changes only opacity here. The icon, label, badge and arrow are drawn at 0.3
    // alpha, and the click handlers are attached either way.
    val alphaVal = if (isDisabled) 0.3f else 1f
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable {
                // The card passes back the mandateType it was built with, so one onClick lambda
                // can serve several cards.
                onClick(mandateType)
            },
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(
            containerColor = fi_white_color,
            contentColor = Color.Transparent
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 2.dp
        )
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                modifier = Modifier
                    .background(color = fi_milk_white_color)
                    .fillMaxWidth()
                    .padding(start = 20.dp, end = 0.dp, top = 20.dp, bottom = 20.dp),
                horizontalArrangement = Arrangement.Start
            ) {
                Image(
                    modifier = Modifier
                        .size(30.dp)
                        .alpha(alphaVal),
                    painter = image,
                    contentDescription = ""
                )
                Spacer(Modifier.width(15.dp))
                // The label row and the arrow row share the width left after the icon and spacer
                // by weight, 2f against 0.5f. With 250 dp left, the label row gets 200 dp and the
                // arrow row 50 dp.
                Row(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .weight(2f),
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .alpha(alphaVal),
                        text = MFMandateType.getDisplayValue(mandateType),
                        textAlign = TextAlign.Center,
                        style = mfMandateSetupTextStyle.copy(
                            fontSize = 16.sp
                        )
                    )

                    // The info icon is drawn only when a callback is supplied. Its alpha is fixed
                    // at 1f, so it stays fully visible even on a disabled card.
                    if (infoOnClick != null) {
                        Image(
                            modifier = Modifier
                                .padding(start = 5.dp)
                                .align(Alignment.CenterVertically)
                                .noRippleClickable {
                                    infoOnClick()
                                }
                                .alpha(1f),
                            painter = painterResource(id = R.drawable.ic_mf_info_active),
                            contentDescription = null
                        )
                    }
                    if (isPreferred) {
                        // The very large corner radius turns this small card into a pill-shaped
                        // badge around the "Preferred" text.
                        Card(
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .wrapContentSize()
                                .padding(start = 5.dp)
                                .alpha(alphaVal),
                            shape = RoundedCornerShape(125.dp),
                            colors = CardDefaults.cardColors(
                                containerColor = green,
                                contentColor = Color.Transparent
                            ),
                        ) {
                            Text(
                                modifier = Modifier.padding(
                                    horizontal = 10.dp,
                                    vertical = 1.dp
                                ),
                                text = "Preferred",
                                textAlign = TextAlign.Center,
                                style = mfMandateSetupTextStyle.copy(
                                    color = fi_white_color,
                                    fontSize = 8.sp
                                )
                            )
                        }
                    }
                }
                Row(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .weight(0.5f)
                        .alpha(alphaVal),
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The arrow has its own click handler with the same onClick(mandateType) call
                    // as the card, so a tap on it is handled directly.
                    Image(
                        modifier =
                            Modifier
                                .size(20.dp)
                                .padding(start = 12.dp)
                                .align(Alignment.CenterVertically)
                                .noRippleClickable {
                                    onClick(mandateType)
                                },
                        painter = painterResource(id = R.drawable.ic_mf_next),
                        contentDescription = null
                    )
                }
            }
            // The default empty errorMsg hides the warning. Any non-blank text shows it below the
            // header row, inside the card.
            if (errorMsg.isNotBlank()) {
                ShowWarning(errorMsg)
            }
        }
    }
}

// Download the file to local storage
fun downLoadFile(
    context: Context,
    url: String,
    fileName: String,
    accessToken: String,
    onDownLoadSuccess: (Boolean) -> Unit
) {

    // The work runs in a new coroutine scope on the IO dispatcher. onDownLoadSuccess is therefore
    // called from a background thread, and callers that update UI must switch threads themselves.
    CoroutineScope(Dispatchers.IO).launch {
        val downloadManager = context.getSystemService(DownloadManager::class.java)
        // A system notification stays visible while the download runs and after it completes,
        // titled with the file name.
        val request = DownloadManager.Request(Uri.parse(url)).setNotificationVisibility(
            DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
        ).setTitle(fileName)
        // Either Wi-Fi or mobile data may be used. The file is saved in the public Downloads
        // directory under fileName, so a name that is already taken there is handled by
        // DownloadManager, not here.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            .setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS, fileName
            )
        // These headers go with the HTTP request DownloadManager makes. The access token is sent
        // as a header, not in the URL.
        request.addRequestHeader("x-api-version", "1.01.1")
        request.addRequestHeader("channel-id", "11")
        request.addRequestHeader("x-fi-access-token", accessToken)
        // The id returned by enqueue is the only link to this download and is used by the status
        // query below.
        val downloadId = downloadManager.enqueue(
            request
        )
        var isCompleted = false

        // The filter ORs every status flag and restricts the rows to this download.
        val query =
            DownloadManager.Query().setFilterById(downloadId).setFilterByStatus(DownloadManager.STATUS_PENDING or DownloadManager.STATUS_PAUSED or DownloadManager.STATUS_RUNNING or DownloadManager.STATUS_SUCCESSFUL or DownloadManager.STATUS_FAILED)

        while (
            !isCompleted
        ) {

            // A new cursor is queried on every pass, so each iteration sees the latest status row.
            val cursor =
                downloadManager.query(query)

            try {

                if (cursor.moveToFirst()) {

                    val index = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                    val status = cursor.getInt(index)
                    // Only SUCCESSFUL and FAILED end the loop. Any other status matches no branch
                    // and leaves isCompleted false.
                    when (status) {
                        DownloadManager.STATUS_SUCCESSFUL -> {
                            // The callback runs before the flag is set, so it is reported exactly
                            // once per terminal status.
                            onDownLoadSuccess(true)
                            isCompleted = true
                        }

                        DownloadManager.STATUS_FAILED -> {
                            onDownLoadSuccess(false)
                            isCompleted = true
                        }
                    }
                } else {
                    // The download's row is gone, for example when the user cancelled it.
                    onDownLoadSuccess(false)
                    isCompleted = true
                }
            } finally {
                // The finally block closes the cursor on every iteration, even if the callback
                // throws.
                cursor.close()
            }
            // Polls every 200 ms until a SUCCESSFUL or FAILED status is seen or the download's row
            // is gone. Pending, paused and running statuses keep the loop going.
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

    // MATCH_DEFAULT_ONLY limits the results to activities that can take an implicit intent, the
    // way startActivity would resolve it.
    packageManager.queryIntentActivities(upiIntent, PackageManager.MATCH_DEFAULT_ONLY).forEach {

        val packageInfo = it.activityInfo.applicationInfo

        // The label is a CharSequence. The string template below turns it into a plain String.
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
    // Returns a read-only copy, so callers cannot add to the list that was built here.
    return upiApps.toList()
}

fun initiateDownload(
    viewModel: MFCreateMandateViewModel,
    context: Context,
    onDownLoadSuccess: (Boolean) -> Unit
) {
    // A URL is built only when both the UI model and its investorID are non-null. If either is
    // null, pdfUrl is null, no download starts and onDownLoadSuccess is never called.
    val pdfUrl =
        viewModel.mfCreateMandateUIModel.value?.investorID?.let {
            MFUtils.getTermsAndConditionsPdfUrl(
                investorIds = it, consumerCode = viewModel.consumerCode
            )
        }

    // Using the current epoch milliseconds as the name gives a distinct file per call, for example
    // 1234567890123.pdf.
    val fileName = "${System.currentTimeMillis()}.pdf"

    pdfUrl?.let {
        downLoadFile(
            context = context,
            url = pdfUrl, fileName = fileName, accessToken = viewModel.accessToken.orEmpty()
        ) {
            onDownLoadSuccess(it)
        }
    }
}

/**
 * Opens MFPGActivity for the view model's cart through the supplied launcher. The payment outcome
 * comes back as an ActivityResult to whatever callback registered upiPaymentLauncher, not to this
 * function.
 */
internal fun startPaymentActivityNew(
    context: Context,
    viewModel: MFCreateMandateViewModel,
    upiPaymentLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    val intent = Intent(context, MFPGActivity::class.java)
    intent.putExtra("cartId", viewModel.cartId)
    intent.putExtra("paymentFor", 106)
    // A null token is replaced with an empty string, so the extra is always present as a String.
    intent.putExtra("token", viewModel.token ?: "")
    // The paymentSuccess extra is always set to true here, before the payment activity has run.
    intent.putExtra("paymentSuccess", true)
    upiPaymentLauncher.launch(intent)

}
