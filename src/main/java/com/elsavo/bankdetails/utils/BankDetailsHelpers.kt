/*
 * Helpers for the bank-details screens: bank-logo URL checking with a default fallback, PNG
 * data-URL decoding, account-number masking, a repeating tick flow, QR bitmap caching for sharing,
 * UPI app launching, view-data mapping and a list scrollbar modifier. getBankImageUrl depends on
 * checkImageUrl's HEAD probe to decide between the per-bank logo and the default one.
 * saveBitmapToCache always writes the same cache file.
 */
package com.elsavo.bankdetails.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import com.elsavo.bankdetails.data.repository.local.BankDetailsViewData
import com.elsavo.network.model.enumeration.OBAccountType
import com.elsavo.network.model.enumeration.OBBankAccountType
import com.elsavo.network.model.response.OBBankAddress
import com.elsavo.network.model.response.OBQRCallbackBankData
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * Returns true only when a HEAD request answers 200 with a content type containing "image/". Null
 * or empty input, non-HTTP connections, timeouts and any other exception give false.
 */
suspend fun checkImageUrl(imageUrl: String?): Boolean {
    return if (imageUrl.isNullOrEmpty()) {
        false
    } else {
        try {
            val url = withContext(Dispatchers.IO) {
                val connection = FirebasePerfUrlConnection.instrument(
                    URL(imageUrl).openConnection()
                )
                if (connection is HttpURLConnection) {
                    // HEAD fetches headers only, so the image body is not downloaded. The 3-second
                    // connect and read timeouts bound how long the caller suspends.
                    connection.requestMethod = "HEAD"
                    connection.connectTimeout = 3000
                    connection.readTimeout = 3000

                    val validation = try {
                        val status = connection.responseCode == HttpURLConnection.HTTP_OK
                        status && connection.contentType?.contains("image/") == true
                    } finally {
                        // Disconnecting in finally frees the connection even when reading the
                        // response throws. That exception then reaches the outer catch.
                        connection.disconnect()
                    }
                    validation
                } else false
            }
            url
        } catch (e: Exception) {
            false
        }
    }
}

fun decodeDataUrlToBitmap(dataUrl: String): Bitmap? {
    // Only PNG data URLs pass, so a "data:image/jpeg;base64," input returns null.
    if (!dataUrl.contains("data:image/png;base64,")) return null

    val base64String = dataUrl.removePrefix("data:image/png;base64,")
    if (base64String.isEmpty()) return null

    return try {
        val decodedBytes = Base64.decode(base64String, Base64.DEFAULT)
        // Malformed Base64 throws IllegalArgumentException, which is caught. Bytes that are not a
        // decodable image make decodeByteArray return null.
        BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
    } catch (e: IllegalArgumentException) {
        null
    }
}

/**
 * A null or empty id skips the network check and returns the default logo. Otherwise the per-bank
 * URL is used only if checkImageUrl confirms it.
 */
suspend fun getBankImageUrl(bankId: String?): String {
    val defaultUrl = "https://cdn.elsavo.com/postlogin/images/bankimages/banklogo/999.png"

    bankId ?: return defaultUrl
    if (bankId.isEmpty()) return defaultUrl

    val uri = "https://cdn.elsavo.com/postlogin/images/bankimages/banklogo/$bankId.png"
    return if (checkImageUrl(uri)) uri else defaultUrl
}

fun maskAccountNumber(accountNumber: String): String {
    // For example, "1234567890" becomes "XXXXXX7890". Inputs shorter than four characters come
    // back unmasked.
    if (accountNumber.length < 4) return accountNumber

    val atMask = "X".repeat(accountNumber.length - 4)
    val atLastFour = accountNumber.takeLast(4)
    return "$atMask$atLastFour"
}

/**
 * Emits at once, then after every period, and never completes. Each collector runs its own loop
 * until its coroutine is cancelled.
 */
fun periodicFlow(periodMillis: Long): Flow<Unit> = flow {
    while (true) {
        emit(Unit)
        delay(periodMillis)
    }
}

fun saveBitmapToCache(bitmap: Bitmap, context: Context): Uri? {
    return try {
        val cachePath = File(context.cacheDir, "images")
        cachePath.mkdirs()

        // The name is fixed, so each call overwrites the previous QR image.
        val file = File(cachePath, "qr_code.png")
        val fos = FileOutputStream(file)

        // PNG is lossless, so the quality value of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
        fos.flush()
        fos.close()

        // The authority must match a FileProvider declared as packageName plus ".fileprovider",
        // and the images directory must be among its shared paths. Otherwise the exception is
        // caught and null is returned.
        FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
    } catch (e: Exception) {
        null
    }
}

fun startUPIApp(packageName: String, upiLink: String, launcher: ActivityResultLauncher<Intent>) {
    val uri = upiLink.toUri()
    val intent = Intent(Intent.ACTION_VIEW, uri).apply {
        // setPackage limits the intent to that one app. If the app is missing, launch throws and
        // the exception is swallowed, so nothing happens.
        setPackage(packageName)
    }
    try {
        launcher.launch(intent)
    } catch (e: Exception) {
        e.localizedMessage
    }
}

/**
 * The branch name becomes addressLine1, a null bank name becomes an empty string, and userBankId
 * becomes id.
 */
fun BankDetailsViewData.toOBQRCallbackBankData(): OBQRCallbackBankData {
    val addressArg = OBBankAddress(
        addressLine1 = this.branchName
    )
    return OBQRCallbackBankData(
        accountHolderName = this.firstAccountHolderName,
        secondAccountHolderName = this.secondAccountHolderName,
        bankName = bankName.orEmpty(),
        bankAddress = addressArg,
        ifsc = this.ifsc,
        accountNo = this.accountNo,
        accountType = this.accountType,
        bankAccountType = this.bankAccountType,
        id = this.userBankId,
        verificationId = this.verificationId,
    )
}

// Draws a fading scrollbar on the right edge while the list is scrolled.
@Composable
fun Modifier.verticalScrollbars(
    state: LazyListState,
    width: Dp = 6.dp
): Modifier {
    // Opacity rises to 0.5 in 150 ms while scrolling, then fades to 0 over 500 ms once scrolling
    // stops.
    val animate = animateFloatAsState(
        targetValue = if (state.isScrollInProgress) 0.5f else 0f,
        animationSpec = tween(durationMillis = if (state.isScrollInProgress) 150 else 500),
        label = ""
    )
    return this.drawWithContent {
        drawContent()

        val firstItem = state.layoutInfo.visibleItemsInfo
            .firstOrNull()?.index

        // The bar keeps drawing during the fade-out and is skipped when no item is visible.
        if ((state.isScrollInProgress || animate.value > 0f) && firstItem != null) {
            // Every item gets an equal slice of the height. With 1000 px and 50 items, each slice
            // is 20 px, so a first visible index of 10 puts the bar's top at 200 px, and 5 visible
            // items make it 100 px tall.
            val itemHeight = size.height / state.layoutInfo.totalItemsCount
            val scrollIndex = firstItem * itemHeight
            val visibleIndex = state.layoutInfo.visibleItemsInfo.size * itemHeight

            drawRect(
                color = Color.Gray,
                topLeft = Offset(size.width - width.toPx(), scrollIndex),
                size = Size(width = width.toPx(), height = visibleIndex),
                alpha = animate.value
            )
        }
    }
}
